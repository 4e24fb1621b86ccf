/*
 * Fetches a list of GoldMyLWBean items for IGoldMyLWView. Each getMyLW call builds a new
 * GoldHBBcakRPCManager from the stored Context and forwards either the list result or the
 * no-message outcome to the view.
 */
package com.torrarel.hyperreality.modules.goldheadedbar.presenter;

import android.content.Context;

import com.torrarel.hyperreality.modules.goldheadedbar.bean.GoldMyLWBean;
import com.torrarel.hyperreality.modules.goldheadedbar.ipresenter.IGoldMyLWPresenter;
import com.torrarel.hyperreality.modules.goldheadedbar.iview.IGoldMyLWView;
import com.torrarel.hyperreality.net.interfaces.SingleModelCallback;
import com.torrarel.hyperreality.net.rpc.GoldHBBcakRPCManager;
import com.torrarel.hyperreality.net.rpc.data.ErrorData;

import java.util.List;
import java.util.Map;

public class GoldMyLWPresenter implements IGoldMyLWPresenter {
    private Context context;
    private IGoldMyLWView iGoldMyLWView;

    public GoldMyLWPresenter(Context context, IGoldMyLWView iGoldMyLWView) {
        this.context = context;
        this.iGoldMyLWView = iGoldMyLWView;
    }

    @Override
    public void getMyLW(Map<String, Object> params) {
        // params goes straight to getMyLw; only the list callback and the no-message callback
        // reach the view.
        new GoldHBBcakRPCManager(context).getMyLw(params, new SingleModelCallback<GoldMyLWBean>() {
            @Override
            public void onSucc(GoldMyLWBean entity) {

            }

            @Override
            public void onSuccWithListResult(List<GoldMyLWBean> entities) {
                // entities is handed to onSuccessMyLW without a null check, unlike the column-list
                // presenters.
                iGoldMyLWView.onSuccessMyLW(entities);
            }

            @Override
            public void onError(String errorCode, String msg, List<ErrorData> err) {

            }

            @Override
            public void onNetError(Throwable e) {

            }

            @Override
            public void onNoMsg(GoldMyLWBean bean) {
                // An empty reply calls onNoMsgMyLW so the view can leave its loading state with
                // nothing to show.
                iGoldMyLWView.onNoMsgMyLW();
            }
        });
    }
}
