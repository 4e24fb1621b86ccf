/*
 * Wraps the picture-community endpoints for the title list, content list, search, report, the
 * user's own uploads and the product-page list. Each public method hands the base class a fixed
 * URL, the caller's map, the caller's callback and the reply bean class through the inherited
 * sendRequest, then returns the StringRequest it gets back. Every call here passes a null key and
 * false as the last two arguments. The only state is whatever the base class keeps from the
 * Context given to the constructor.
 */
package com.torrarel.hyperreality.net.rpc;

import android.content.Context;

import com.android.volley.toolbox.StringRequest;
import com.torrarel.hyperreality.modules.figureclub.bean.FCListBean;
import com.torrarel.hyperreality.modules.figureclub.bean.FCSearchBean;
import com.torrarel.hyperreality.modules.figureclub.bean.FCTitleBean;
import com.torrarel.hyperreality.modules.figureclub.bean.MyFCUploadingBean;
import com.torrarel.hyperreality.net.base.BaseRPCManager;
import com.torrarel.hyperreality.net.interfaces.SingleModelCallback;
import com.torrarel.hyperreality.net.rpc.data.NullData;

import java.util.Map;

/**
 * 图片社区 模块请求接口管理类
 */

public class FigureClubRPCManager extends BaseRPCManager{

    public FigureClubRPCManager(Context context) {
        super(context);
    }

    //获取栏目标题
    public StringRequest getFCTitle(SingleModelCallback<FCTitleBean> singleModelCallback) {
        // The column titles take no parameters, so null goes in place of the request map.
        return sendRequest("http://api.example/v1/column/getPictureList", null, singleModelCallback, FCTitleBean.class, null, false);
    }

    //获取内容列表
    public StringRequest getFCContentList(Map<String, Object> requestParams, SingleModelCallback<FCListBean> singleModelCallback) {
        // This method and getProFcMsg share the FCListBean reply type but call different
        // endpoints, so a change to that bean touches both screens.
        return sendRequest("http://api.example/picture/api_v1/pictureCommunity_list", requestParams, singleModelCallback, FCListBean.class, null, false);
    }

    //获取搜索结果
    public StringRequest getFCSearch(Map<String, Object> requestParams, SingleModelCallback<FCSearchBean> singleModelCallback) {
        return sendRequest("http://api.example/picture/api_v1/pictureCommunity_search", requestParams, singleModelCallback, FCSearchBean.class, null, false);
    }

    //举报图片
    public StringRequest fcInform(Map<String, Object> requestParams, SingleModelCallback<NullData> singleModelCallback) {
        // The report returns nothing the caller reads, so the reply is typed as NullData and only
        // success or error matters.
        return sendRequest("http://api.example/picture/api_v1/pictureCommunity_report", requestParams, singleModelCallback, NullData.class, null, false);
    }

    //查看我的上传列表
    public StringRequest getUploadingPic(Map<String, Object> requestParmas, SingleModelCallback<MyFCUploadingBean> singleModelCallback) {
        // The map is passed through unchanged under its spelling requestParmas.
        return sendRequest("http://api.example/picture/api_v1/my_pictureCommunity_list", requestParmas, singleModelCallback, MyFCUploadingBean.class, null, false);
    }

    //产品界面 获取图片社区列表信息
    public StringRequest getProFcMsg(Map<String, Object> requestParams, SingleModelCallback<FCListBean> singleModelCallback) {
        return sendRequest("http://api.example/picture/api_v1/product_pictureCommunity_list", requestParams, singleModelCallback, FCListBean.class, null, false);
    }

}
