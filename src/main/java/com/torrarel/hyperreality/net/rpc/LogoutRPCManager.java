/*
 * Sends the sign-out request on its own, with no parameters and a NullData reply, and returns the
 * StringRequest.
 */
package com.torrarel.hyperreality.net.rpc;

import android.content.Context;

import com.android.volley.toolbox.StringRequest;
import com.torrarel.hyperreality.net.base.BaseRPCManager;
import com.torrarel.hyperreality.net.interfaces.SingleModelCallback;
import com.torrarel.hyperreality.net.rpc.data.NullData;

public class LogoutRPCManager extends BaseRPCManager {

    public LogoutRPCManager(Context context) {
        super(context);
    }

    //退出登录
    public StringRequest logoutReq(SingleModelCallback<NullData> singleModelCallback) {
        // Null goes in place of the map. UserInfoRPCManager.logoutReq calls the same URL but
        // passes no callback.
        return sendRequest("http://api.example/v1/user/quit", null, singleModelCallback, NullData.class, null, false);
    }
}
