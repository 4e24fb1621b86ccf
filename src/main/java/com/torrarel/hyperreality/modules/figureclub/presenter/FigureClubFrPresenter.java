/*
 * Loads titles through FigureClubRPCManager.getFCTitle, which takes no parameters, once
 * NetworkUtils.checkNet returns true. If the check fails, the view receives onNetError and no
 * request is sent. Of the four callbacks, only onSucc reaches the view, and it hands over the
 * whole FCTitleBean. All four call ProgressDialog.dis().
 */
package com.torrarel.hyperreality.modules.figureclub.presenter;

import android.content.Context;

import com.torrarel.hyperreality.modules.figureclub.bean.FCTitleBean;
import com.torrarel.hyperreality.modules.figureclub.ipresenter.IFigureClubFrPresenter;
import com.torrarel.hyperreality.modules.figureclub.iview.IFigureClubFrView;
import com.torrarel.hyperreality.net.interfaces.SingleModelCallback;
import com.torrarel.hyperreality.net.rpc.FigureClubRPCManager;
import com.torrarel.hyperreality.net.rpc.data.ErrorData;
import com.torrarel.hyperreality.utils.NetworkUtils;
import com.torrarel.hyperreality.widget.ProgressDialog;

import java.util.List;

/**
 * 图片社群栏目
 */

public class FigureClubFrPresenter implements IFigureClubFrPresenter{

    private Context context;
    private IFigureClubFrView iFigureClubFrView;

    public FigureClubFrPresenter(Context context, IFigureClubFrView iFigureClubFrView) {
        this.context = context;
        this.iFigureClubFrView = iFigureClubFrView;
    }

    @Override
    public void getFCFrTitle() {
        if (NetworkUtils.checkNet(context)) {
            // A new manager is made on each call; the presenter keeps only the context and the
            // view.
            FigureClubRPCManager figureClubRPCManager = new FigureClubRPCManager(context);
            figureClubRPCManager.getFCTitle(new SingleModelCallback<FCTitleBean>() {
                @Override
                public void onSucc(FCTitleBean bean) {
                    ProgressDialog.dis();
                    iFigureClubFrView.onSuccessFCFrTitle(bean);
                }

                @Override
                public void onError(String code, String message, List<ErrorData> errors) {
                    // On a server error only ProgressDialog.dis() runs; onFailFCFrTitle is not
                    // called here.
                    ProgressDialog.dis();
                }

                @Override
                public void onNetError(Throwable e) {
                    // A network failure during the call also stays out of the view; onNetError
                    // fires only from the pre-check below.
                    ProgressDialog.dis();
                }

                @Override
                public void onNoMsg(FCTitleBean bean) {
                    // An empty result runs only ProgressDialog.dis().
                    ProgressDialog.dis();
                }
            });
        }else {
            // This branch makes no ProgressDialog.dis() call.
            iFigureClubFrView.onNetError();
        }
    }
}
