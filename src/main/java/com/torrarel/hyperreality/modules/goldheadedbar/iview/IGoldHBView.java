/*
 * Receives the outcomes of the gold HB praise, collect and search calls. Most are argument-free
 * success signals. Search reports three cases separately: a result list, an empty result and a
 * network error. onFailTitles takes a ColumnInfoBean list. It extends BaseIView.
 */
package com.torrarel.hyperreality.modules.goldheadedbar.iview;

import com.torrarel.hyperreality.modules.BaseIView;
import com.torrarel.hyperreality.modules.goldheadedbar.bean.ColumnInfoBean;
import com.torrarel.hyperreality.modules.goldheadedbar.bean.GoldSearchBean;

import java.util.List;

public interface IGoldHBView extends BaseIView {

    /**
     * 获取标题失败
     */
    void onFailTitles(List<ColumnInfoBean> columnInfoBeanList);

    /**
     * 点赞成功
     */
    void onSuccessPraise();

    /**
     * 取消点赞成功
     */
    void onSuccessCancelPriase();

    /**
     * 收藏成功
     * */
    void onSuccessCollect();

    /**
     * 取消收藏成功
     */
    void onSuccessCancelCollect();

    /**
     * 搜索成功
     */
    void onSuccessSearch(List<GoldSearchBean> goldSearchBeanList);

    /**
     * 没有搜索到想搜的内容
     */
    void onNoMsgSearch();

    /**
     * 搜索网络错误
     * */
    void onNetErrorSearch();

}
