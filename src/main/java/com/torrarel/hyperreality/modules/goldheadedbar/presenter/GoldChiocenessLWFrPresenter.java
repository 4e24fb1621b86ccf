/*
 * Requests choiceness LW data for the fragment through a GoldHBBcakRPCManager built anew on each
 * call. The constructor stores the context, which every manager receives. It also stores the view,
 * which the callbacks address.
 */
package com.torrarel.hyperreality.modules.goldheadedbar.presenter;

import android.content.Context;

import com.torrarel.hyperreality.modules.goldheadedbar.bean.GoldChoicenessLWBean;
import com.torrarel.hyperreality.modules.goldheadedbar.ipresenter.IGoldChiocenessLWFrPresenter;
import com.torrarel.hyperreality.modules.goldheadedbar.iview.IGoldChiocenessLWFrView;
import com.torrarel.hyperreality.net.interfaces.SingleModelCallback;
import com.torrarel.hyperreality.net.rpc.GoldHBBcakRPCManager;
import com.torrarel.hyperreality.net.rpc.data.ErrorData;

import java.util.List;
import java.util.Map;

/**
 * Fetches for the fragment view. Only a result or a no-data reply reaches the view.
 */
public class GoldChiocenessLWFrPresenter implements IGoldChiocenessLWFrPresenter {

    private IGoldChiocenessLWFrView iGoldChiocenessLWFrView;
    private Context context;

    public GoldChiocenessLWFrPresenter(Context context, IGoldChiocenessLWFrView iGoldChiocenessLWFrView) {
        this.context = context;
        this.iGoldChiocenessLWFrView = iGoldChiocenessLWFrView;
    }


    @Override
    public void choicenessLW(Map<String, Object> map) {
        // A separate manager is built from the stored context on every call, so repeated calls
        // share nothing but the context and view.
        GoldHBBcakRPCManager gBcakRPCManager = new GoldHBBcakRPCManager(context);
        // The map is passed through to getChoicenessLW unchanged.
        gBcakRPCManager.getChoicenessLW(map, new SingleModelCallback<GoldChoicenessLWBean>() {
            @Override
            public void onSucc(GoldChoicenessLWBean goldChoicenessLWBean) {
                iGoldChiocenessLWFrView.onSuccessChoicenessLW(goldChoicenessLWBean);
            }

            @Override
            public void onNoMsg(GoldChoicenessLWBean goldChoicenessLWBean) {
                // The bean that arrives with a no-data reply is dropped; the view gets only the
                // signal.
                iGoldChiocenessLWFrView.onNoMsgCLW();
            }

            @Override
            public void onError(String s, String s1, List<ErrorData> list) {

            }

            @Override
            public void onNetError(Throwable e) {

            }
        });
    }
}
