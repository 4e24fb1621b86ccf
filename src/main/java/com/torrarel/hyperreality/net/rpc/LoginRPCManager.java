/*
 * Holds the requests used before and around sign-in: the ad image, register, login, verification
 * code, forgotten password, the post-registration profile step, the bank list and the company
 * list. Each method forwards a fixed URL, the caller's map and callback, and a bean class to the
 * inherited sendRequest. Register, login and code-sending call v2 paths, and the rest call v1.
 * Only the ad call passes a named key with true; all others pass null and false.
 */
package com.torrarel.hyperreality.net.rpc;

import android.content.Context;

import com.android.volley.toolbox.StringRequest;
import com.torrarel.hyperreality.modules.ad.model.AdImgBean;
import com.torrarel.hyperreality.modules.filtersort.bean.CompanyBean;
import com.torrarel.hyperreality.modules.login.bean.LoginInfo;
import com.torrarel.hyperreality.modules.login.bean.VerCodeBean;
import com.torrarel.hyperreality.modules.mine.bean.SaleBankListBean;
import com.torrarel.hyperreality.net.base.BaseRPCManager;
import com.torrarel.hyperreality.net.interfaces.SingleModelCallback;
import com.torrarel.hyperreality.net.rpc.data.NullData;

import java.util.Map;

public class LoginRPCManager extends BaseRPCManager {

    public LoginRPCManager(Context context) {
        super(context);
    }

    /**
     * 获取广告图片
     */
    public StringRequest adImg(Map<String, Object> requestParams,
                               SingleModelCallback<AdImgBean.DataBean.ADVERTISEINFOBean> singleModelCallback) {
        // The callback is typed with the nested ADVERTISEINFOBean class and the key ADVERTISEINFO
        // with true, so the result is that inner type rather than the outer AdImgBean.
        return sendRequest("http://api.example/v1/adv/api_advertise_list", requestParams,
                singleModelCallback, AdImgBean.DataBean.ADVERTISEINFOBean.class, "ADVERTISEINFO", true);
    }

    /**
     * 发送注册请求
     */
    public StringRequest sendRegisterReq(SingleModelCallback<LoginInfo> singleModelCallback, Map<String, Object> requestParams) {
        // Register, login and the profile step all parse into LoginInfo. These three take the
        // callback before the map, the opposite order from adImg and forgetPwd.
        return sendRequest("http://api.example/v2/user/register", requestParams,
                singleModelCallback, LoginInfo.class, null, false);
    }

    /**
     * 发送普通登录请求
     */
    public StringRequest sendNormalLoginReq(SingleModelCallback<LoginInfo> singleModelCallback, Map<String, Object> requestParams) {
        return sendRequest("http://api.example/v2/user/login", requestParams,
                singleModelCallback, LoginInfo.class, null, false);
    }


    /**
     * 发送获取验证码请求
     */
    public StringRequest getPhoneCode(SingleModelCallback<VerCodeBean> singleModelCallback, Map<String, Object> requestParams) {
        // The verification-code reply is parsed into VerCodeBean.
        return sendRequest("http://api.example/v2/user/sendCode", requestParams,
                singleModelCallback, VerCodeBean.class, null, false);
    }

    /**
     * 发送忘记密码请求
     */
    public void forgetPwd(Map<String, Object> requestParams,
                          SingleModelCallback<NullData> singleModelCallback) {
        // Returns void, so the caller gets no handle to the StringRequest that sendRequest builds,
        // unlike the other methods here.
        sendRequest("http://api.example/v1/user/forgetpwd", requestParams, singleModelCallback, NullData.class, null, false);
    }

    /**
     * 添加用户信息(注册之后的必填项)
     */
    public StringRequest sendAddUserInfoReq(SingleModelCallback<LoginInfo> singleModelCallback, Map<String, Object> requestParams) {
        // Uses the v1 user path for the profile step that follows registration, although
        // registration itself uses v2.
        return sendRequest("http://api.example/v1/user/add", requestParams,
                singleModelCallback, LoginInfo.class, null, false);
    }

    /**
     * 获取行名列表
     */
    public StringRequest getSaleBankListReq(SingleModelCallback<SaleBankListBean> singleModelCallback, Map<String, Object> requestParams) {
        // The bank list is parsed into SaleBankListBean from the mine module, with a null key and
        // false.
        return sendRequest("http://api.example/v1/bank/list", requestParams,
                singleModelCallback, SaleBankListBean.class, null, false);
    }


    /**
     * 获取公司列表
     */
    public StringRequest getCompanyReq(SingleModelCallback<CompanyBean> singleModelCallback, Map<String, Object> requestParams) {
        // The company list reply is the CompanyBean type from the filter-sort module.
        return sendRequest("http://api.example/v1/com/list", requestParams,
                singleModelCallback, CompanyBean.class, null, false);
    }
}
