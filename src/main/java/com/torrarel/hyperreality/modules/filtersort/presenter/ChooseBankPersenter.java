/*
 * Fetches the bank list for the logged-in user's company and caches the response as JSON in
 * preferences, under "bankListBean" as both file and key. It then tells the view to reload from
 * there, so the view reads the data from preferences instead of getting it as an argument. Server
 * and network failures each show a fixed toast, and an empty response does nothing.
 */
package com.torrarel.hyperreality.modules.filtersort.presenter;

import android.content.Context;

import com.torrarel.hyperreality.modules.filtersort.ipresenter.IChooseBankPersenter;
import com.torrarel.hyperreality.modules.filtersort.iview.IVChooseBank;
import com.torrarel.hyperreality.modules.login.bean.LoginInfo;
import com.torrarel.hyperreality.modules.mine.bean.SaleBankListBean;
import com.torrarel.hyperreality.net.interfaces.SingleModelCallback;
import com.torrarel.hyperreality.net.rpc.LoginRPCManager;
import com.torrarel.hyperreality.net.rpc.data.ErrorData;
import com.torrarel.hyperreality.utils.JsonUtil;
import com.torrarel.hyperreality.utils.SPUtil;
import com.torrarel.hyperreality.utils.T;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ChooseBankPersenter implements IChooseBankPersenter {

    private Context context;
    private IVChooseBank ivChooseBank;

    public ChooseBankPersenter(Context context,IVChooseBank ivChooseBank) {
        this.context = context;
        this.ivChooseBank = ivChooseBank;
    }

    @Override
    public void getBankList() {

        // companyId is read from the logged-in user singleton at call time, not when the presenter
        // is built.
        String companyid = LoginInfo.USERBean.getInstance().getCompanyid();
        Map<String, Object> params = new HashMap<>();
        params.put("companyId", companyid);

        // A new LoginRPCManager is built for each call with the stored context.
        LoginRPCManager saleManager = new LoginRPCManager(context);
        SingleModelCallback<SaleBankListBean> callback = new SingleModelCallback<SaleBankListBean>() {
            @Override
            public void onSucc(SaleBankListBean msg) {
                // Saved before the view is notified, so getBankDataFromSP finds the new data.
                SPUtil.put("bankListBean", "bankListBean",
                        JsonUtil.entity2Json(msg));

                ivChooseBank.getBankDataFromSP();
            }

            @Override
            public void onError(String status, String message, List<ErrorData> errorList) {
                // The server status, message and error list are ignored; only fixed text is shown.
                T.show(context, "公司列表获取失败！", 2000);
            }

            @Override
            public void onNetError(Throwable e) {
                T.show(context, "网络错误", 2000);
            }

            @Override
            public void onNoMsg(SaleBankListBean msg) {

            }
        };
        saleManager.getSaleBankListReq(callback, params);
    }
}
