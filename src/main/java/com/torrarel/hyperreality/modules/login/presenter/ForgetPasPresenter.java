/*
 * Runs a password reset in two server calls through LoginRPCManager. sendMsg checks the login id
 * and requests a verification code; on success it tells the view to start its countdown. commit
 * then sends the id, code and new password and tells the view when the reset has succeeded. Error
 * and status messages go to T.show.
 */
package com.torrarel.hyperreality.modules.login.presenter;

import android.content.Context;
import android.text.TextUtils;

import com.torrarel.hyperreality.modules.login.bean.VerCodeBean;
import com.torrarel.hyperreality.modules.login.ipersenter.IForgetPasPresenter;
import com.torrarel.hyperreality.modules.login.iview.IForgetPasView;
import com.torrarel.hyperreality.net.interfaces.SingleModelCallback;
import com.torrarel.hyperreality.net.rpc.LoginRPCManager;
import com.torrarel.hyperreality.net.rpc.data.ErrorData;
import com.torrarel.hyperreality.net.rpc.data.NullData;
import com.torrarel.hyperreality.utils.T;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ForgetPasPresenter implements IForgetPasPresenter {
    private IForgetPasView iForgetPasView;
    private Context context;

    public ForgetPasPresenter(IForgetPasView iForgetPasView, Context context) {
        this.iForgetPasView = iForgetPasView;
        this.context = context;
    }

    @Override
    public void sendMsg(String loginId) {

        // Loading is shown before the check, so the empty-id branch below must hide it again
        // before returning.
        iForgetPasView.showLoading();
        Map<String, Object> params = new HashMap<>();
        // Only emptiness is checked here, meaning null or length 0; any non-empty text is sent
        // unchanged.
        if (!TextUtils.isEmpty(loginId))
            params.put("loginId", loginId);
        else {
            iForgetPasView.hideLoading();
            T.show(context, "手机号码不正确", 2000);
            return;
        }

        // Fixed code type value sent with every code request from this presenter.
        params.put("codeType", "1");
        // getPhoneCode takes the callback first and the params second, the reverse of forgetPwd
        // below.
        new LoginRPCManager(context).getPhoneCode(new SingleModelCallback<VerCodeBean>() {
            @Override
            public void onSucc(VerCodeBean data) {
                iForgetPasView.hideLoading();
                T.show(context, "验证码已发送，请注意查收", 2000);
                // The countdown starts only after the server confirms the send, and not on an
                // error or a network failure.
                iForgetPasView.getPhoneCodeCountdown();
            }

            @Override
            public void onNoMsg(VerCodeBean data) {
                iForgetPasView.hideLoading();
            }

            @Override
            public void onError(String errorCode, String errorMessage, List<ErrorData> data) {
                iForgetPasView.hideLoading();
                T.show(context, errorMessage, 2000);

            }

            @Override
            public void onNetError(Throwable e) {
                iForgetPasView.hideLoading();
                T.show(context, "网络连接错误", 2000);
            }
        }, params);
    }

    @Override
    public void commit(String loginId,String verCode, String loginPwd) {
        // Unlike sendMsg, this method uses no input check and no loading indicator; the values go
        // to the server unchanged.
        Map<String, Object> params = new HashMap<>();
        params.put("loginId", loginId);
        params.put("code", verCode);
        params.put("password", loginPwd);
        // conPassword gets the same value as password, so the confirmation always matches.
        params.put("conPassword", loginPwd);

        new LoginRPCManager(context).forgetPwd( params, new SingleModelCallback<NullData>() {
            @Override
            public void onSucc(NullData data) {
                T.show(context,"密码重置成功！",2000);

                // Only the success path notifies the view; the error paths just show the message.
                iForgetPasView.subMitSucc();
            }

            @Override
            public void onNoMsg(NullData data) {

            }

            @Override
            public void onError(String errorCode, String errorMessage, List<ErrorData> data) {
                T.show(context,errorMessage,2000);
            }

            @Override
            public void onNetError(Throwable e) {
                T.show(context, "网络连接错误", 2000);
            }
        });
    }

}
