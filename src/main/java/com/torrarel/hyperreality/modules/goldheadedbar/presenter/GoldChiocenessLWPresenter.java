/*
 * Drives choiceness LW through GoldHBBcakRPCManager, with one call fetching data and the other
 * posting a release. Each call builds its own manager from the stored context and passes the map
 * through unchanged. A fetch reaches IGoldChiocenessLWView as a bean or a no-data signal. A
 * successful release passes its NullData to the view. Release errors and network failures go to
 * T.show instead of the view.
 */
package com.torrarel.hyperreality.modules.goldheadedbar.presenter;

import android.content.Context;

import com.torrarel.hyperreality.modules.goldheadedbar.bean.GoldChoicenessLWBean;
import com.torrarel.hyperreality.modules.goldheadedbar.ipresenter.IGoldChiocenessLWPresenter;
import com.torrarel.hyperreality.modules.goldheadedbar.iview.IGoldChiocenessLWView;
import com.torrarel.hyperreality.net.interfaces.SingleModelCallback;
import com.torrarel.hyperreality.net.rpc.GoldHBBcakRPCManager;
import com.torrarel.hyperreality.net.rpc.data.ErrorData;
import com.torrarel.hyperreality.net.rpc.data.NullData;
import com.torrarel.hyperreality.utils.T;

import java.util.List;
import java.util.Map;

public class GoldChiocenessLWPresenter implements IGoldChiocenessLWPresenter {

    private IGoldChiocenessLWView iGoldChiocenessLWView;
    private Context context;

    public GoldChiocenessLWPresenter(Context context, IGoldChiocenessLWView iGoldChiocenessLWView) {
        this.context = context;
        this.iGoldChiocenessLWView = iGoldChiocenessLWView;
    }


    @Override
    public void choicenessLW(Map<String, Object> map) {
        GoldHBBcakRPCManager gBcakRPCManager = new GoldHBBcakRPCManager(context);
        gBcakRPCManager.getChoicenessLW(map, new SingleModelCallback<GoldChoicenessLWBean>() {
            @Override
            public void onSucc(GoldChoicenessLWBean goldChoicenessLWBean) {
                // onSucc and onNoMsg reach the view. The other outcomes end here.
                iGoldChiocenessLWView.onSuccessChoicenessLW(goldChoicenessLWBean);
            }

            @Override
            public void onNoMsg(GoldChoicenessLWBean goldChoicenessLWBean) {
                // The bean carried by a no-data reply is dropped; the view receives only the
                // signal.
                iGoldChiocenessLWView.onNoMsgCLW();
            }

            @Override
            public void onError(String s, String s1, List<ErrorData> list) {

            }

            @Override
            public void onNetError(Throwable e) {

            }
        });
    }

    @Override
    public void releaseLW(Map<String, Object> map) {
        // This manager is distinct from the one the fetch builds; the two calls share only the
        // context and the view.
        GoldHBBcakRPCManager bcakRPCManager = new GoldHBBcakRPCManager(context);
        bcakRPCManager.postReleaseLW(map, new SingleModelCallback<NullData>() {
            @Override
            public void onSucc(NullData nullData) {
                // The NullData is forwarded exactly as received.
                iGoldChiocenessLWView.onSuccessReleaseLW(nullData);
            }

            @Override
            public void onNoMsg(NullData nullData) {

            }

            @Override
            public void onError(String s, String s1, List<ErrorData> list) {
                // Only the second string of the error reply is shown; the first string and the
                // ErrorData list are unused.
                T.show(context, s1, 2000);
            }

            @Override
            public void onNetError(Throwable e) {
                // A network failure passes a fixed text with the same 2000 argument, and it
                // ignores the Throwable's own message.
                T.show(context, "网络连接错误", 2000);
            }
        });
    }
}
