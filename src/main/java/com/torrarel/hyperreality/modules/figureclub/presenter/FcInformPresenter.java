/*
 * Submits a report map through FigureClubRPCManager.fcInform, but only when NetworkUtils.checkNet
 * returns true. Otherwise it calls onNetErrorFcInform and sends no request. The reply type is
 * NullData, and onSucc ignores its argument, so only the outcome matters. Every callback calls
 * ProgressDialog.dis(), but only success and server error notify the view.
 */
package com.torrarel.hyperreality.modules.figureclub.presenter;

import android.content.Context;

import com.torrarel.hyperreality.modules.figureclub.ipresenter.IFcInformPresenter;
import com.torrarel.hyperreality.modules.figureclub.iview.IFcInformView;
import com.torrarel.hyperreality.net.interfaces.SingleModelCallback;
import com.torrarel.hyperreality.net.rpc.FigureClubRPCManager;
import com.torrarel.hyperreality.net.rpc.data.ErrorData;
import com.torrarel.hyperreality.net.rpc.data.NullData;
import com.torrarel.hyperreality.utils.NetworkUtils;
import com.torrarel.hyperreality.widget.ProgressDialog;

import java.util.List;
import java.util.Map;

/**
 * 图片社群详情举报
 */

public class FcInformPresenter implements IFcInformPresenter{

    private Context context;
    private IFcInformView iFcInformView;

    public FcInformPresenter(Context context, IFcInformView iFcInformView) {
        this.context = context;
        this.iFcInformView = iFcInformView;
    }

    @Override
    public void fcInform(Map<String,Object> map) {
        if (NetworkUtils.checkNet(context)){
            // A fresh manager is made for each report.
            FigureClubRPCManager figureClubRPCManager = new FigureClubRPCManager(context);
            figureClubRPCManager.fcInform(map, new SingleModelCallback<NullData>() {
                @Override
                public void onSucc(NullData nullData) {
                    ProgressDialog.dis();
                    iFcInformView.onSuccessFcInform();
                }

                @Override
                public void onError(String code, String message, List<ErrorData> errors) {
                    ProgressDialog.dis();
                    // Code, message and errors are discarded, and no Toast is shown, unlike in the
                    // contribute presenter.
                    iFcInformView.onFailFcInform();
                }

                @Override
                public void onNetError(Throwable e) {
                    // A network failure during the call only runs ProgressDialog.dis(); the view
                    // gets no callback.
                    ProgressDialog.dis();
                }

                @Override
                public void onNoMsg(NullData nullData) {
                    // An empty reply likewise reaches no view method.
                    ProgressDialog.dis();
                }
            });
        }else {
            // This branch makes no ProgressDialog.dis() call.
            iFcInformView.onNetErrorFcInform();
        }
    }
}
