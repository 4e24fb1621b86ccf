/*
 * Receives results for the gold HB fragment: the column title list, a network-error signal, the
 * content list, and either the my-collect list or a signal that it is empty. It extends BaseIView,
 * so implementers also answer whatever callbacks that base declares.
 */
package com.torrarel.hyperreality.modules.goldheadedbar.iview;

import com.torrarel.hyperreality.modules.BaseIView;
import com.torrarel.hyperreality.modules.goldheadedbar.bean.ColumnInfoBean;
import com.torrarel.hyperreality.modules.goldheadedbar.bean.GoldContentBean;
import com.torrarel.hyperreality.modules.goldheadedbar.bean.GoldMyCollectBean;

import java.util.List;

public interface IGoldHBFragmentView extends BaseIView {

    /**
     * 获取标题成功
     */
    void onSuccessTitles(List<ColumnInfoBean> columnInfoBeanList);


    /**
     * 标题网络错误
     */
    void onNetError();

    /**
     * 获取文章成功
     */
    void onSuccessContent(List<GoldContentBean> goldContentBeanList);

    /**
     * 我的收藏成功
     */
    void onSuccessMyCollect(List<GoldMyCollectBean> goldMyCollectBeans);

    /**
     * 我的收藏没有文章
     */
    void onNoMsgMyCollect();
}
