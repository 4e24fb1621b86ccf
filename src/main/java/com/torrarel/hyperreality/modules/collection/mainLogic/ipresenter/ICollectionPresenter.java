package com.torrarel.hyperreality.modules.collection.mainLogic.ipresenter;

import com.torrarel.hyperreality.modules.BaseIPresenter;

import java.util.List;

/**
 * 收藏 Presenter 接口
 */
public interface ICollectionPresenter  extends BaseIPresenter {
    // 获取收藏数据
    void getCollectionList();

    /**
     * 删除收藏
     *
     * @param productIds 要取消收藏的产品 id
     */
    void delProductCollect(List<String> productIds);
}
