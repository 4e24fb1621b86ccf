/*
 * Callbacks the collection screen implements: the presenter delivers the collected list and
 * deletion success, and the adapter reports selection changes.
 */
package com.torrarel.hyperreality.modules.collection.mainLogic.iview;

import com.torrarel.hyperreality.modules.BaseIView;
import com.torrarel.hyperreality.modules.collection.mainLogic.bean.CollectionPro;

import java.util.List;

/**
 * 收藏 界面 view
 */
public interface IVCollection extends BaseIView {
    void showCollectionData(List<CollectionPro> collectionPros);
    void selectedChanged();
    void delProductCollect();
}
