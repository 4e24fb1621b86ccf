/*
 * Presenter contract extending BaseIPresenter with a single call that fetches the type list.
 */
package com.torrarel.hyperreality.modules.product.ipresenter;

import com.torrarel.hyperreality.modules.BaseIPresenter;

public interface ISortTypePresenter extends BaseIPresenter {
    void getTypeList();
}
