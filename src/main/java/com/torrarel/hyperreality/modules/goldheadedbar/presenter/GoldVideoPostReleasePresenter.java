/*
 * Sends one release request per releaseLW call, creating a new GoldHBBcakRPCManager from the
 * stored Context each time, and hands the single returned GoldReleaseLWBean to the view. No
 * loading widget is touched, so any progress display is left to the caller.
 */
package com.torrarel.hyperreality.modules.goldheadedbar.presenter;

import android.content.Context;

import com.torrarel.hyperreality.modules.goldheadedbar.bean.GoldReleaseLWBean;
import com.torrarel.hyperreality.modules.goldheadedbar.ipresenter.IGoldVideoPostReleasePresenter;
import com.torrarel.hyperreality.modules.goldheadedbar.iview.IGoldVideoPostReleaseView;
import com.torrarel.hyperreality.net.interfaces.SingleModelCallback;
import com.torrarel.hyperreality.net.rpc.GoldHBBcakRPCManager;
import com.torrarel.hyperreality.net.rpc.data.ErrorData;
import com.torrarel.hyperreality.utils.T;

import java.util.List;
import java.util.Map;

/**
 * Presenter that posts a release through GoldHBBcakRPCManager.postRelease and reports a success
 * to IGoldVideoPostReleaseView, a failure as a toast.
 */
public class GoldVideoPostReleasePresenter implements IGoldVideoPostReleasePresenter {
    private Context context;
    /**
     * Receives only onSuccessRelease; server and network errors never reach it and go to T.show
     * instead.
     */
    private IGoldVideoPostReleaseView iGoldVideoPostReleaseView;

    public GoldVideoPostReleasePresenter(Context context, IGoldVideoPostReleaseView iGoldVideoPostReleaseView) {
        this.context = context;
        this.iGoldVideoPostReleaseView = iGoldVideoPostReleaseView;
    }

    @Override
    public void releaseLW(Map<String, Object> params) {
        // The result is read from onSucc, the single-entity callback, not from a list callback as
        // the list-fetching presenters do.
        new GoldHBBcakRPCManager(context).postRelease(params, new SingleModelCallback<GoldReleaseLWBean>() {
            @Override
            public void onSucc(GoldReleaseLWBean entity) {
                iGoldVideoPostReleaseView.onSuccessRelease(entity);
            }

            @Override
            public void onError(String errorCode, String msg, List<ErrorData> err) {
                // A server error passes the server's own message on, while a network failure below
                // uses a fixed text.
                T.show(context, msg, 2000);
            }

            @Override
            public void onNetError(Throwable e) {
                T.show(context, "网络连接错误", 2000);
            }

            // An empty reply is ignored, so the caller gets neither a success call nor any text
            // through T.show.
            @Override
            public void onNoMsg(GoldReleaseLWBean bean) {

            }
        });
    }
}
