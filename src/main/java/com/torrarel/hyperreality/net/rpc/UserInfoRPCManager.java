/*
 * User-account requests: profile edit, password change, avatar upload, picture delete, sign-out,
 * feedback, FAQ list, message list and the update check. Most methods forward a fixed URL, a map,
 * a callback and a bean class to the inherited sendRequest. checkUpdate builds its own map from
 * the app version, read through the Context the constructor stores. The profile and avatar calls
 * both parse into LoginInfo.USERBean under the key USER.
 */
package com.torrarel.hyperreality.net.rpc;

import android.content.Context;

import com.android.volley.toolbox.StringRequest;
import com.torrarel.hyperreality.modules.login.bean.LoginInfo;
import com.torrarel.hyperreality.modules.login.bean.UpdateBean;
import com.torrarel.hyperreality.modules.mine.bean.ComQuestionBean;
import com.torrarel.hyperreality.modules.mine.bean.MessageData;
import com.torrarel.hyperreality.net.base.BaseRPCManager;
import com.torrarel.hyperreality.net.interfaces.ListModelCallback;
import com.torrarel.hyperreality.net.interfaces.SingleModelCallback;
import com.torrarel.hyperreality.net.rpc.data.NullData;
import com.torrarel.hyperreality.utils.L;
import com.torrarel.hyperreality.utils.SysUtil;

import java.util.HashMap;
import java.util.Map;

/**
 * 用户信息 模块请求接口管理类
 */

public class UserInfoRPCManager extends BaseRPCManager {
    /**
     * Kept alongside the base class's copy only so checkUpdate can read the app version.
     */
    private Context context;
    public UserInfoRPCManager(Context context) {
        super(context);
        this.context = context;
    }

    //修改用户信息接口
    public StringRequest sendModifyUserInfoReq(SingleModelCallback<LoginInfo.USERBean> singleModelCallback, Map<String, Object> requestParams) {
        // The reply is the nested USERBean taken under the key USER with false, not the whole
        // LoginInfo that login returns.
        return sendRequest("http://api.example/v1/user/edit", requestParams,
                singleModelCallback, LoginInfo.USERBean.class, "USER", false);
    }

    //修改密码接口
    public StringRequest modifyPwdReq(SingleModelCallback<NullData> singleModelCallback, Map<String, Object> requestParams) {
        return sendRequest("http://api.example/v1/user/editpwd", requestParams,
                singleModelCallback, NullData.class, null, false);
    }

    //上传头像
    public StringRequest uploadHeadPortrait(SingleModelCallback<LoginInfo.USERBean> singleModelCallback, Map<String, String[]> requestParams) {
        // Null fills the query-map slot and the caller's String-array map fills the post slot of
        // the seven-argument overload, as in FigureClubManagerTwo.fcContribute.
        return sendRequest("http://api.example/v1/user/upload_head_portrait", null, requestParams,
                singleModelCallback, LoginInfo.USERBean.class, "USER", false);
    }

    //删除上传的图片
    public StringRequest deleteUploadingPic(Map<String, Object> requestParams, SingleModelCallback<NullData> singleModelCallback) {
        // Deletes one of the user's uploaded pictures on the pictureCommunity_del endpoint, the
        // removal counterpart to FigureClubRPCManager.getUploadingPic.
        return sendRequest("http://api.example/picture/api_v1/pictureCommunity_del", requestParams, singleModelCallback, NullData.class, null, false);
    }

    //退出登录
    public StringRequest logoutReq(){
        // Passes null as the callback, while LogoutRPCManager.logoutReq sends the same URL with
        // one.
        return sendRequest("http://api.example/v1/user/quit", null, null, NullData.class, null, false);
    }

    //提交意见、建议
    public StringRequest submitFeedback(SingleModelCallback<NullData> singleModelCallback, Map<String, Object> requestParams) {
        return sendRequest("http://api.example/v1/views/add", requestParams, singleModelCallback, NullData.class, null, false);
    }

    //获取常见问题列表
    public StringRequest getComqList(Map<String, Object> requestParams, ListModelCallback<ComQuestionBean> singleModelCallback) {
        // The FAQ list uses a ListModelCallback under COMQUESTION with true, although its
        // parameter is named singleModelCallback.
        return sendRequest("http://api.example/v1/comq/list", requestParams, singleModelCallback, ComQuestionBean.class, "COMQUESTION", true);
    }

    //获取消息列表
    public StringRequest getMessageList(Map<String, Object> requestParams, SingleModelCallback<MessageData> singleModelCallback) {
        return sendRequest("http://api.example/v1/userpush/newNotice", requestParams, singleModelCallback, MessageData.class, null, false);
    }


    //检测更新
    public void checkUpdate(SingleModelCallback<UpdateBean> singleModelCallback) {
        // For a version string such as 2.3.0, the map sent is appType=1 and appVersion=2.3.0; the
        // method returns void, so the caller cannot hold the request.
        String version = SysUtil.getVersion(this.context);
        L.d("--------------version--------------"+version);
        Map<String, Object> requestParams = new HashMap<>();
        requestParams.put("appType","1");
        requestParams.put("appVersion", version);
        sendRequest("http://api.example/v1/sys/list", requestParams, singleModelCallback, UpdateBean.class, null, false);
    }

}
