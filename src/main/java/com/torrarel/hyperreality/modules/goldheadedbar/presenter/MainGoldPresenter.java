/*
 * Loads the column title list for IMainGoldView: getMainGoldList asks a new GoldHBBcakRPCManager
 * for it through getComqList and passes a non-null list to onSuccessTitles. It makes the same
 * request as GoldHBPresenter.getGoldHBListFra, but shows no loading indicator and gives the view
 * no failure callback.
 */
package com.torrarel.hyperreality.modules.goldheadedbar.presenter;

import android.content.Context;

import com.torrarel.hyperreality.modules.goldheadedbar.bean.ColumnInfoBean;
import com.torrarel.hyperreality.modules.goldheadedbar.ipresenter.IMainGoldPresnter;
import com.torrarel.hyperreality.modules.goldheadedbar.iview.IMainGoldView;
import com.torrarel.hyperreality.net.interfaces.SingleModelCallback;
import com.torrarel.hyperreality.net.rpc.GoldHBBcakRPCManager;
import com.torrarel.hyperreality.net.rpc.data.ErrorData;
import com.torrarel.hyperreality.utils.T;

import java.util.List;

public class MainGoldPresenter implements IMainGoldPresnter {
    private Context context;
    private IMainGoldView iMainGoldView;

    public MainGoldPresenter(Context context, IMainGoldView iMainGoldView) {
        this.context = context;
        this.iMainGoldView = iMainGoldView;
    }

    @Override
    public void getMainGoldList() {
        // The titles arrive through onSuccWithListResult; the single-entity onSucc is left empty.
        new GoldHBBcakRPCManager(context).getComqList(new SingleModelCallback<ColumnInfoBean>() {
            @Override
            public void onSucc(ColumnInfoBean entity) {

            }

            @Override
            public void onSuccWithListResult(List<ColumnInfoBean> entities) {
                // A null list is dropped, and the view gets no call at all.
                if(entities != null){
                    iMainGoldView.onSuccessTitles(entities);
                }
            }

            @Override
            public void onError(String errorCode, String msg, List<ErrorData> err) {
                // A server error's message goes only to T.show; the view is not told.
                T.show(context,msg,2000);
            }

            @Override
            public void onNetError(Throwable e) {
                // A network failure shows the fixed network-error text rather than a server
                // message.
                T.show(context,"网络连接错误",2000);
            }

            @Override
            public void onNoMsg(ColumnInfoBean bean) {

            }
        });
    }
}
