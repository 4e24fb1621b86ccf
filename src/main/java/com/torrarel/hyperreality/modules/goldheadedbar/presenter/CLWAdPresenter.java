/*
 * Forwards praise and cancel-praise requests to PraiseRPCManager and turns each reply into a view
 * call or a message. Each call builds a new PraiseRPCManager and passes the map through unchanged.
 * On success it calls the matching ICLWAdView method. On failure it hands the message to T.show
 * together with the stored context and 2000.
 */
package com.torrarel.hyperreality.modules.goldheadedbar.presenter;

import android.content.Context;

import com.torrarel.hyperreality.modules.goldheadedbar.ipresenter.ICLWAdPrensenter;
import com.torrarel.hyperreality.modules.goldheadedbar.iview.ICLWAdView;
import com.torrarel.hyperreality.net.rpc.PraiseRPCManager;
import com.torrarel.hyperreality.utils.T;

import java.util.Map;

public class CLWAdPresenter implements ICLWAdPrensenter {

    private ICLWAdView iclwAdView;
    private Context context;

    public CLWAdPresenter(Context context, ICLWAdView iclwAdView){
        this.context = context;
        this.iclwAdView = iclwAdView;
    }

    @Override
    public void praise(Map<String, Object> map) {
        // The presenter builds a fresh manager per request and keeps no request state, so the
        // outcome reaches the view only through this callback.
        new PraiseRPCManager().praise(context, map, new PraiseRPCManager.PraiseCallBack() {
            @Override
            public void success() {
                iclwAdView.onSuccessCLWPraise();
            }

            @Override
            public void failed(String msg) {
                // Failure is not passed to the view; only the message text goes to T.show.
                T.show(context,msg,2000);
            }
        });
    }

    @Override
    public void cancelPraise(Map<String, Object> map) {
        // This mirrors praise: it uses the same callback type, and the view method is the only
        // thing that differs on success.
        new PraiseRPCManager().cancelPraise(context, map, new PraiseRPCManager.PraiseCallBack() {
            @Override
            public void success() {
                iclwAdView.onSuccessCancelPriase();
            }

            @Override
            public void failed(String msg) {
                T.show(context,msg,2000);
            }
        });
    }
}
