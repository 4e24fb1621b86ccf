/*
 * Fetches the company bank list from the server with the login id and verification code saved
 * earlier, and passes the result to the view. Errors and network failures reach the view only as a
 * message; the list callback is not called in those cases.
 */
package com.torrarel.hyperreality.modules.login.presenter;

import android.content.Context;

import com.torrarel.hyperreality.modules.login.bean.LoginInfo;
import com.torrarel.hyperreality.modules.login.ipersenter.ISaleBankListPersenter;
import com.torrarel.hyperreality.modules.login.iview.IVSaleBankListView;
import com.torrarel.hyperreality.net.interfaces.SingleModelCallback;
import com.torrarel.hyperreality.net.rpc.LoginRPCManager;
import com.torrarel.hyperreality.net.rpc.data.ErrorData;
import com.torrarel.hyperreality.utils.SPUtil;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SaleBankListPersenter implements ISaleBankListPersenter {

    private Context context;
    private IVSaleBankListView ivSaleBankListView;

    public SaleBankListPersenter(Context context,IVSaleBankListView ivSaleBankListView){
        this.context = context;
        this.ivSaleBankListView = ivSaleBankListView;
    }

    @Override
    public void getSaleBankList() {
        // Both values come from the 'loginData' entry, which PerfectUseInfoPresenter clears after
        // a successful profile submit. If nothing is stored, the null default goes into params
        // unchanged.
        String loginId = SPUtil.get("loginData", "loginId", null);
        String code = SPUtil.get("loginData", "code", null);

        Map<String,Object> params = new HashMap<>();
        params.put("loginId",loginId);
        params.put("code",code);

        // The list comes from the LoginInfo reply to the register request, in its COMPANYBANK
        // part.
        new LoginRPCManager(context).sendRegisterReq(new SingleModelCallback<LoginInfo>() {
            @Override
            public void onSucc(LoginInfo data) {

                ivSaleBankListView.getBankData(data.getCOMPANYBANK());
            }

            @Override
            public void onNoMsg(LoginInfo data) {

            }

            @Override
            public void onError(String errorCode, String errorMessage, List<ErrorData> data) {

                ivSaleBankListView.showToast(errorMessage);
            }

            @Override
            public void onNetError(Throwable e) {

                ivSaleBankListView.showToast("网络连接错误");
            }
        },params);

    }
}
