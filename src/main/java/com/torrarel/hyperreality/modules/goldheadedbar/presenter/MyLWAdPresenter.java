/*
 * Sends praise and cancel-praise requests, each through a new PraiseRPCManager, and reports each
 * success to MyLWAdView. On failure the returned message goes to T.show and the view is not
 * called. No state is shared between calls beyond the stored Context and view.
 */
package com.torrarel.hyperreality.modules.goldheadedbar.presenter;

import android.content.Context;

import com.torrarel.hyperreality.modules.goldheadedbar.ipresenter.IMyLWAdPresenter;
import com.torrarel.hyperreality.modules.goldheadedbar.iview.MyLWAdView;
import com.torrarel.hyperreality.net.rpc.PraiseRPCManager;
import com.torrarel.hyperreality.utils.T;

import java.util.Map;

public class MyLWAdPresenter implements IMyLWAdPresenter {
    private Context context;
    /**
     * Receives only success callbacks; it never learns that a request failed.
     */
    private MyLWAdView myLWAdView;

    public MyLWAdPresenter(Context context, MyLWAdView myLWAdView) {
        this.context = context;
        this.myLWAdView = myLWAdView;
    }

    @Override
    public void praise(Map<String, Object> params) {
        // PraiseRPCManager takes the Context as an argument rather than in its constructor; params
        // is handed through as given.
        new PraiseRPCManager().praise(context, params, new PraiseRPCManager.PraiseCallBack() {
            @Override
            public void success() {
                myLWAdView.onSuccessMyLWPraise();
            }

            @Override
            public void failed(String msg) {
                T.show(context,msg,2000);
            }

        });
    }

    @Override
    public void cancelPraise(Map<String, Object> params) {
        // Unlike GoldHBPresenter.cancelPraise, the cancel here goes through
        // PraiseRPCManager.cancelPraise, with the same two-outcome callback as praise.
        new PraiseRPCManager().cancelPraise(context, params, new PraiseRPCManager.PraiseCallBack() {
            @Override
            public void success() {
                myLWAdView.onSuccessMyLWCancelPraise();
            }

            @Override
            public void failed(String msg) {
                T.show(context,msg,2000);
            }

        });
    }
}
