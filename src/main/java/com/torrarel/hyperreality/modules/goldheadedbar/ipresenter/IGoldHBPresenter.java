/*
 * Declares the gold HB presenter contract. It has a title fetch with no arguments, then map-driven
 * calls for content, praise and collect with their cancellations, search, and my-collect lists. It
 * extends BaseIPresenter, so implementers also carry whatever that base declares.
 */
package com.torrarel.hyperreality.modules.goldheadedbar.ipresenter;

import com.torrarel.hyperreality.modules.BaseIPresenter;

import java.util.Map;

public interface IGoldHBPresenter extends BaseIPresenter{

    /**
     * 获取标题
     */
    void getGoldHBListFra();

    /**
     * 获取文章
     */
    void getGoldContentList(Map<String, Object> map);

    /**
     * 论文点赞
     */
    void praise(Map<String, Object> map);

    /**
     * 论文取消点赞
     */
    void cancelPraise(Map<String, Object> map);

    /**
     * 论文收藏
     */
    void collect(Map<String, Object> map);

    /**
     * 论文取消收藏
     * */
    void cancelCollect(Map<String, Object> map);


    /**
     * 黄金头条搜索
     */
    void goldSearch(Map<String, Object> map);

    /**
     *我的收藏
     */
    void myCollect(Map<String, Object> map);
}
