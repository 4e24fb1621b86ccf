/*
 * Submits the user's profile to the server and, on success, stores the returned session before
 * opening the main screen. Input is read through the view's getters at call time, so the view's
 * fields must be filled before submitUserInfo is called.
 */
package com.torrarel.hyperreality.modules.login.presenter;

import android.content.Context;

import com.torrarel.hyperreality.modules.login.bean.LoginInfo;
import com.torrarel.hyperreality.modules.login.ipersenter.IPerfectUseInfoPresenter;
import com.torrarel.hyperreality.modules.login.iview.IPerfectUserInfoView;
import com.torrarel.hyperreality.net.interfaces.SingleModelCallback;
import com.torrarel.hyperreality.net.rpc.LoginRPCManager;
import com.torrarel.hyperreality.net.rpc.data.ErrorData;
import com.torrarel.hyperreality.utils.SPUtil;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PerfectUseInfoPresenter implements IPerfectUseInfoPresenter {

    private IPerfectUserInfoView perfectUserInfoView;

    private Context context;

    public PerfectUseInfoPresenter(Context context, IPerfectUserInfoView perfectUserInfoView) {
        this.context = context;
        this.perfectUserInfoView = perfectUserInfoView;
    }


    @Override
    public void submitUserInfo() {
        // Paired with the hideLoading calls in onSucc, onError and onNetError.
        perfectUserInfoView.showLoading();

        // Six values are taken from the view unchanged, with no checks here.
        Map<String, Object> params = new HashMap<>();
        params.put("loginId", perfectUserInfoView.getLoginId());
        params.put("password", perfectUserInfoView.getPassword());
        params.put("userName", perfectUserInfoView.getUserName());
        params.put("userType", perfectUserInfoView.getUserType());
        params.put("bankId", perfectUserInfoView.getBankId());
        params.put("companyId", perfectUserInfoView.getCompanyId());

        new LoginRPCManager(context).sendAddUserInfoReq(new SingleModelCallback<LoginInfo>() {
            @Override
            public void onSucc(LoginInfo data) {
                // Saves the returned user and token before clearing the login data, so the session
                // outlives that cleanup.
                data.getUSER().saveInfoCache();
                LoginInfo.saveToken(data.getTOKEN());
                // Removes the 'loginData' entry from which SaleBankListPersenter reads loginId and
                // code, so that presenter has to run before this submit succeeds.
                SPUtil.clear("loginData");
                perfectUserInfoView.toMainActivity();
                perfectUserInfoView.hideLoading();
            }

            @Override
            public void onNoMsg(LoginInfo data) {

            }

            @Override
            public void onError(String errorCode, String errorMessage, List<ErrorData> data) {
                // The server's error message is shown unchanged.
                perfectUserInfoView.showToast(errorMessage);
                perfectUserInfoView.hideLoading();
            }

            @Override
            public void onNetError(Throwable e) {
                perfectUserInfoView.hideLoading();
                perfectUserInfoView.showToast("网络连接错误");
            }
        }, params);
    }


}
