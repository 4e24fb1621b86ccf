/*
 * Requests the company list for the logged-in user's bank and passes the response's COMPANY list
 * straight to the view. Unlike the bank presenter, it caches nothing. Server errors show the
 * server's own message as a toast, while network errors and empty responses are dropped with no
 * call to the view.
 */
package com.torrarel.hyperreality.modules.filtersort.presenter;

import android.content.Context;

import com.torrarel.hyperreality.modules.filtersort.bean.CompanyBean;
import com.torrarel.hyperreality.modules.filtersort.ipresenter.IChooseCompanyPersenter;
import com.torrarel.hyperreality.modules.filtersort.iview.IVChooseCompany;
import com.torrarel.hyperreality.modules.login.bean.LoginInfo;
import com.torrarel.hyperreality.net.interfaces.SingleModelCallback;
import com.torrarel.hyperreality.net.rpc.LoginRPCManager;
import com.torrarel.hyperreality.net.rpc.data.ErrorData;
import com.torrarel.hyperreality.utils.T;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ChooseCompanyPersenter implements IChooseCompanyPersenter {

    private Context context;
    private IVChooseCompany iFilterView;

    public ChooseCompanyPersenter(Context context, IVChooseCompany iFilterView) {
        this.context = context;
        this.iFilterView = iFilterView;
    }

    @Override
    public void getCompanyList() {
        // bankId is read from the user singleton on each call, so it follows the current login.
        String bankid = LoginInfo.USERBean.getInstance().getBankid();
        Map<String, Object> params = new HashMap<>();
        params.put("bankId", bankid);

        LoginRPCManager saleManager = new LoginRPCManager(context);
        SingleModelCallback<CompanyBean> callback = new SingleModelCallback<CompanyBean>() {
            @Override
            public void onSucc(CompanyBean msg) {
                // The list from getCOMPANY is passed on as is, with no null or empty check here.
                iFilterView.getCompanyData(msg.getCOMPANY());
            }

            @Override
            public void onError(String status, String message, List<ErrorData> errorList) {
                // Shows the server-supplied message instead of fixed text.
                T.show(context,message, 2000);
            }

            @Override
            public void onNetError(Throwable e) {
            }

            @Override
            public void onNoMsg(CompanyBean msg) {
            }
        };
        saleManager.getCompanyReq(callback, params);
    }
}
