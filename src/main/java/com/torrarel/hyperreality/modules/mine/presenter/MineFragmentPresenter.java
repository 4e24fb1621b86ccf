/*
 * Runs two loads, each through a new MineManager per call. getCustomMenu builds its own parameters
 * from the logged-in user's bank id and passes errors to T.show, so only successful menu data
 * reaches the view. getMonthlySales forwards the caller's parameters unchanged and reports every
 * outcome to the IMineView, including an empty reply.
 */
package com.torrarel.hyperreality.modules.mine.presenter;

import android.content.Context;

import com.torrarel.hyperreality.modules.login.bean.LoginInfo;
import com.torrarel.hyperreality.modules.mine.bean.CustomMenuBean;
import com.torrarel.hyperreality.modules.mine.bean.MonthlySalesBean;
import com.torrarel.hyperreality.modules.mine.ipresenter.IMineFragmentPresenter;
import com.torrarel.hyperreality.modules.mine.iview.IMineView;
import com.torrarel.hyperreality.modules.mine.manager.MineManager;
import com.torrarel.hyperreality.net.interfaces.SingleModelCallback;
import com.torrarel.hyperreality.net.rpc.data.ErrorData;
import com.torrarel.hyperreality.utils.T;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MineFragmentPresenter implements IMineFragmentPresenter {
    private Context context;
    private IMineView iMineView;

    public MineFragmentPresenter(Context context, IMineView iMineView) {
        this.context = context;
        this.iMineView = iMineView;
    }
    @Override
    public void getCustomMenu() {
        Map<String, Object> params1 = new HashMap<>();
        // The bank id is read from the LoginInfo.USERBean instance when this runs, so the request
        // carries whatever value that instance holds at that moment.
        params1.put("bankId", LoginInfo.USERBean.getInstance().getBankid());
        MineManager mineManager = new MineManager(context);
        mineManager.getCustomMenu(new SingleModelCallback<CustomMenuBean>() {
            @Override
            public void onSucc(CustomMenuBean list) {
                iMineView.getCustomMenuSuccess(list);
            }

            // An empty reply makes no view call here, so the view gets no callback at all in this
            // case.
            @Override
            public void onNoMsg(CustomMenuBean bean) {

            }

            @Override
            public void onError(String errorCode, String errorMessage, List<ErrorData> errorDetails) {
                T.show(context, errorMessage, 2000);
            }

            @Override
            public void onNetError(Throwable error) {
                T.show(context, "网络连接错误", 2000);
            }
        }, params1);
    }

    @Override
    public void getMonthlySales(Map<String, Object> params) {
        MineManager mineManager = new MineManager(context);
        mineManager.getMonthlySales(new SingleModelCallback<MonthlySalesBean>() {
            @Override
            public void onSucc(MonthlySalesBean monthlySalesBean) {
                iMineView.onSuccessMonthlySales(monthlySalesBean);
            }

            @Override
            public void onNoMsg(MonthlySalesBean monthlySalesBean) {
                iMineView.onNoMonthlySales();
            }

            @Override
            public void onError(String errorCode, String errorMessage, List<ErrorData> errorDetails) {
                iMineView.onFailMonthlySales();
            }

            @Override
            public void onNetError(Throwable error) {
                iMineView.onNetErrorMonthlySales();
            }
        }, params);
    }
}
