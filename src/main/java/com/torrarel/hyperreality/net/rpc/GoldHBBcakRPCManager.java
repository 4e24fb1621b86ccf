/*
 * Groups the headline-board requests: columns, headline list and search, praise, collect, comments
 * and recommended news. Each method is one call to the inherited sendRequest and returns the
 * StringRequest it builds. The column, headline, collection, search and my-comment calls pass a
 * named key with true. The praise, collect, comment-post and delete calls pass null and false and
 * expect NullData. postRelease and getRecommendNews mix a named key with false. PraiseRPCManager
 * builds a fresh instance of this class for each praise or cancel.
 */
package com.torrarel.hyperreality.net.rpc;

import android.content.Context;

import com.android.volley.toolbox.StringRequest;
import com.torrarel.hyperreality.modules.goldheadedbar.bean.ColumnInfoBean;
import com.torrarel.hyperreality.modules.goldheadedbar.bean.GoldChoicenessLWBean;
import com.torrarel.hyperreality.modules.goldheadedbar.bean.GoldContentBean;
import com.torrarel.hyperreality.modules.goldheadedbar.bean.GoldMyCollectBean;
import com.torrarel.hyperreality.modules.goldheadedbar.bean.GoldMyLWBean;
import com.torrarel.hyperreality.modules.goldheadedbar.bean.GoldReleaseLWBean;
import com.torrarel.hyperreality.modules.goldheadedbar.bean.GoldSearchBean;
import com.torrarel.hyperreality.net.base.BaseRPCManager;
import com.torrarel.hyperreality.net.interfaces.SingleModelCallback;
import com.torrarel.hyperreality.net.rpc.data.NullData;
import com.torrarel.hyperreality.push.entity.PushInfoBean;

import java.util.Map;

/**
 * The constructor only hands the Context to the base class; the class keeps no fields of its own.
 */
public class GoldHBBcakRPCManager extends BaseRPCManager {//金头条板块的请求管理类

    public GoldHBBcakRPCManager(Context context) {
        super(context);
    }

    //获取栏目列表
    public StringRequest getComqList(SingleModelCallback<ColumnInfoBean> singleModelCallback) {//1，获取栏目列表
        // No parameters are sent for the column list, and the key COLUMNINFO goes with true, the
        // same pattern the other list and search calls use with their own keys.
        return sendRequest("http://api.example/v1/column/getlist", null, singleModelCallback, ColumnInfoBean.class, "COLUMNINFO", true);
    }

    //获取内容列表
    public StringRequest getGoldContent(Map<String, Object> requestParams, SingleModelCallback<GoldContentBean> singleModelCallback) {//2，获取首页内容列表
        // The caller's paging or filter map is passed untouched, with the key HEADLINELIST and
        // true.
        return sendRequest("http://api.example/v1/gold/headline_list", requestParams, singleModelCallback, GoldContentBean.class, "HEADLINELIST", true);
    }

    //获取我的收藏列表
    public StringRequest getMyCollect(Map<String, Object> requestParams, SingleModelCallback<GoldMyCollectBean> singleModelCallback) {//3，获取我的收藏列表
        return sendRequest("http://api.example/v1/collect/list", requestParams, singleModelCallback, GoldMyCollectBean.class, "MYCOLLECT", true);
    }

    //点赞
    public StringRequest getPraise(Map<String, Object> requestParams, SingleModelCallback<NullData> singleModelCallback) {//4，点赞
        // Shares NullData, null and false with getCancelPraise; the two differ only in URL, save
        // here and update there.
        return sendRequest("http://api.example/v1/praise/save", requestParams, singleModelCallback, NullData.class, null, false);
    }

    //取消点赞
    public StringRequest getCancelPraise(Map<String, Object> requestParams, SingleModelCallback<NullData> singleModelCallback) {//5，取消点赞
        return sendRequest("http://api.example/v1/praise/update", requestParams, singleModelCallback, NullData.class, null, false);
    }

    //收藏
    public StringRequest getCollect(Map<String, Object> requestParams, SingleModelCallback<NullData> singleModelCallback) {//6，收藏
        return sendRequest("http://api.example/v1/collect/save", requestParams, singleModelCallback, NullData.class, null, false);
    }

    //取消收藏
    public StringRequest getCancelCollect(Map<String, Object> requestParams, SingleModelCallback<NullData> singleModelCallback) {//7，取消收藏
        // Cancelling a collection uses the updel endpoint, while
        // ProductRPCManager.delProductCollect uses collect/del for products.
        return sendRequest("http://api.example/v1/collect/updel", requestParams, singleModelCallback, NullData.class, null, false);
    }

    //搜索
    public StringRequest getGoldSearch(Map<String, Object> requestParams, SingleModelCallback<GoldSearchBean> singleModelCallback) {//8，搜索
        // Search is sent with the key HEADLINESEARCH and true, the same pattern as the headline
        // list.
        return sendRequest("http://api.example/v1/gold/headline_search", requestParams, singleModelCallback, GoldSearchBean.class, "HEADLINESEARCH", true);
    }

    //发布留言，返回留言数据
    public StringRequest postRelease(Map<String, Object> requestParams, SingleModelCallback<GoldReleaseLWBean> singleModelCallback) {
        // Uses the same save URL as postReleaseLW but parses the reply into GoldReleaseLWBean
        // under the key MYCOMMENT with false, so the caller receives the new comment's data.
        return sendRequest("http://api.example/comment/api_v1/save", requestParams, singleModelCallback, GoldReleaseLWBean.class, "MYCOMMENT", false);
    }

    //发布留言
    public StringRequest postReleaseLW(Map<String, Object> requestParams, SingleModelCallback<NullData> singleModelCallback) {//9，发布留言
        // Same endpoint as postRelease, but the reply is typed as NullData, for callers that only
        // need to know the post succeeded.
        return sendRequest("http://api.example/comment/api_v1/save", requestParams, singleModelCallback, NullData.class, null, false);
    }

    //我的留言
    public StringRequest getMyLw(Map<String, Object> requestParams, SingleModelCallback<GoldMyLWBean> singleModelCallback) {//10，我的留言
        // Passes MYCOMMENT with true, while postRelease passes the same key with false.
        return sendRequest("http://api.example/comment/api_v1/list_mycomment", requestParams, singleModelCallback, GoldMyLWBean.class, "MYCOMMENT", true);
    }

    //精彩留言
    public StringRequest getChoicenessLW(Map<String, Object> requestParams, SingleModelCallback<GoldChoicenessLWBean> singleModelCallback) {//11，精彩留言
        // Unlike the other list calls here, the featured-comment list passes a null key and false.
        return sendRequest("http://api.example/comment/api_v1/list_theme", requestParams, singleModelCallback, GoldChoicenessLWBean.class, null, false);
    }

    //获取推荐资讯列表
    public StringRequest getRecommendNews(Map<String, Object> requestParams, SingleModelCallback<PushInfoBean> singleModelCallback) {
        // Parses into PushInfoBean from the push package under the key NEWSRECOMMEND, with false
        // as the last argument.
        return sendRequest("http://api.example/v1/news/recommend_news", requestParams, singleModelCallback, PushInfoBean.class, "NEWSRECOMMEND", false);
    }

    //删除留言
    public StringRequest deletLW(Map<String, Object> requestParams, SingleModelCallback<NullData> singleModelCallback) {
        // Deleting a comment has no payload, so it follows the NullData, null, false pattern of
        // the other write calls.
        return sendRequest("http://api.example/comment/api_v1/delete", requestParams, singleModelCallback, NullData.class, null, false);
    }

}
