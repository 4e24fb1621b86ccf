/*
 * Sends one picture-community post through the inherited seven-argument sendRequest, which takes a
 * map of String arrays alongside the ordinary query map and returns the built StringRequest to the
 * caller.
 */
package com.torrarel.hyperreality.net.rpc;

import android.content.Context;

import com.android.volley.toolbox.StringRequest;
import com.torrarel.hyperreality.modules.figureclub.bean.FCContributeBean;
import com.torrarel.hyperreality.net.base.BaseRPCManager;
import com.torrarel.hyperreality.net.interfaces.SingleModelCallback;

import java.util.Map;

public class FigureClubManagerTwo extends BaseRPCManager {

    public FigureClubManagerTwo(Context context) {
        super(context);
    }

    //投稿图片
    public StringRequest fcContribute(Map<String, Object> queryParams, Map<String, String[]> postParams, SingleModelCallback<FCContributeBean> singleModelCallback) {
        // The query map and the String-array map go through as given, and the reply is parsed into
        // FCContributeBean with a null key and false as the final two arguments.
        return sendRequest("http://api.example/picture/api_v1/pictureCommunity_add", queryParams, postParams, singleModelCallback, FCContributeBean.class, null, false);
    }

}
