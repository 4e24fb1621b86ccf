/*
 * Forwards a search map built by the caller to FigureClubRPCManager.getFCSearch and relays the
 * outcome to IFCSearchView. No NetworkUtils.checkNet check runs before the request. On success the
 * whole bean goes to onSuccessFCSearch. Server and network errors both become onFailFCSearch, and
 * an empty result becomes onNoMsgFCSearch.
 */
package com.torrarel.hyperreality.modules.figureclub.presenter;

import android.content.Context;

import com.torrarel.hyperreality.modules.figureclub.bean.FCSearchBean;
import com.torrarel.hyperreality.modules.figureclub.ipresenter.IFCSearchPresenter;
import com.torrarel.hyperreality.modules.figureclub.iview.IFCSearchView;
import com.torrarel.hyperreality.net.interfaces.SingleModelCallback;
import com.torrarel.hyperreality.net.rpc.FigureClubRPCManager;
import com.torrarel.hyperreality.net.rpc.data.ErrorData;
import com.torrarel.hyperreality.widget.ProgressDialog;

import java.util.List;
import java.util.Map;

/**
 * 搜索
 */

public class FCSearchPresenter implements IFCSearchPresenter{

    private Context context;
    private IFCSearchView iFCSearchView;

    public FCSearchPresenter(Context context, IFCSearchView iFCSearchView) {
        this.context = context;
        this.iFCSearchView = iFCSearchView;
    }

    @Override
    public void getFCSearch(Map<String,Object> map) {
        // A new manager is built for each search, so nothing carries over between calls.
        FigureClubRPCManager figureClubRPCManager = new FigureClubRPCManager(context);
        figureClubRPCManager.getFCSearch(map, new SingleModelCallback<FCSearchBean>() {
            @Override
            public void onSucc(FCSearchBean bean) {
                // The progress dialog is dismissed on success, on a server error, on a network
                // error and on an empty result.
                ProgressDialog.dis();
                iFCSearchView.onSuccessFCSearch(bean);
            }

            @Override
            public void onError(String code, String message, List<ErrorData> errors) {
                ProgressDialog.dis();
                // The server's code, message and error list are discarded, and the view sees only
                // a failure.
                iFCSearchView.onFailFCSearch();
            }

            @Override
            public void onNetError(Throwable e) {
                ProgressDialog.dis();
                // The Throwable is dropped, so a network failure reaches the view just like a
                // server error.
                iFCSearchView.onFailFCSearch();
            }

            @Override
            public void onNoMsg(FCSearchBean bean) {
                ProgressDialog.dis();
                // An empty result has its own view method, separate from onFailFCSearch.
                iFCSearchView.onNoMsgFCSearch();
            }
        });
    }
}
