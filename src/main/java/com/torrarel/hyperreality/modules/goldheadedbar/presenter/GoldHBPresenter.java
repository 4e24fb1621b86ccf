/*
 * Sends one network request per public method, each time through a new GoldHBBcakRPCManager or
 * PraiseRPCManager built with the stored Context, and turns each callback outcome into a call on
 * one of two views. The column list, content list and collection list report to
 * iGoldHBFragmentView and hide the loading widgets. Praise, collect, their cancels and search
 * report to iGoldHBView. Which view field is set depends on the constructor, so an instance may
 * only be asked for the requests whose view it was given, because the other view field stays null.
 */
package com.torrarel.hyperreality.modules.goldheadedbar.presenter;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;

import com.torrarel.hyperreality.modules.goldheadedbar.bean.ColumnInfoBean;
import com.torrarel.hyperreality.modules.goldheadedbar.bean.GoldContentBean;
import com.torrarel.hyperreality.modules.goldheadedbar.bean.GoldMyCollectBean;
import com.torrarel.hyperreality.modules.goldheadedbar.bean.GoldSearchBean;
import com.torrarel.hyperreality.modules.goldheadedbar.ipresenter.IGoldHBPresenter;
import com.torrarel.hyperreality.modules.goldheadedbar.iview.IGoldHBFragmentView;
import com.torrarel.hyperreality.modules.goldheadedbar.iview.IGoldHBView;
import com.torrarel.hyperreality.net.interfaces.SingleModelCallback;
import com.torrarel.hyperreality.net.rpc.GoldHBBcakRPCManager;
import com.torrarel.hyperreality.net.rpc.PraiseRPCManager;
import com.torrarel.hyperreality.net.rpc.data.ErrorData;
import com.torrarel.hyperreality.net.rpc.data.NullData;
import com.torrarel.hyperreality.utils.T;
import com.wang.avi.AVLoadingIndicatorView;

import java.util.List;
import java.util.Map;

public class GoldHBPresenter implements IGoldHBPresenter {
    /**
     * Shared by every request: it is handed to each RPC manager and to every T.show call, and is
     * kept for the presenter's whole life.
     */
    private Context context;
    private IGoldHBView iGoldHBView;
    /**
     * Set only by the four-argument constructor, so getGoldHBListFra, getGoldContentList and
     * myCollect need an instance built that way.
     */
    private IGoldHBFragmentView iGoldHBFragmentView;

    /**
     * avi and loadingLayout are set only by the four-argument constructor; with the two-argument
     * one they stay null, and hideLoading's calls on them throw into its catch block.
     */
    AVLoadingIndicatorView avi;
    LinearLayout loadingLayout;

    /**
     * Used by the screen that praises, collects and searches; the fragment view and both loading
     * widgets are left null.
     */
    public GoldHBPresenter(Context context, IGoldHBView iGoldHBView) {
        this.context = context;
        this.iGoldHBView = iGoldHBView;
    }

    /**
     * Used by the list fragment; iGoldHBView stays null here, so only the column, content and
     * collection requests may be made on this instance.
     */
    public GoldHBPresenter(Context context, IGoldHBFragmentView iGoldHBFragmentView
            , AVLoadingIndicatorView avi, LinearLayout loadingLayout) {
        this.context = context;
        this.iGoldHBFragmentView = iGoldHBFragmentView;
        this.avi = avi;
        this.loadingLayout = loadingLayout;
    }

    @Override
    public void getGoldHBListFra() {
        // The column list arrives through onSuccWithListResult; the single-entity onSucc is left
        // empty and ignored.
        new GoldHBBcakRPCManager(context).getComqList(new SingleModelCallback<ColumnInfoBean>() {
            @Override
            public void onSucc(ColumnInfoBean entity) {

            }

            @Override
            public void onSuccWithListResult(List<ColumnInfoBean> entities) {
                // A null list is dropped without telling the view, and this success path leaves
                // the loading widgets as they are.
                if (entities != null) {
                    iGoldHBFragmentView.onSuccessTitles(entities);
                }
            }

            @Override
            public void onError(String errorCode, String msg, List<ErrorData> errorListDatas) {
                // The loader is hidden before the server's message is passed to T.show, so it does
                // not stay up after a rejected request.
                hideLoading();
                T.show(context, msg, 2000);
            }

            @Override
            public void onNetError(Throwable e) {
                // A network failure gets the fixed network-error text instead of a server message.
                hideLoading();
                T.show(context, "网络连接错误", 2000);
            }

            @Override
            public void onNoMsg(ColumnInfoBean bean) {
                // An empty reply only hides the loader; the view gets no titles call.
                hideLoading();
            }
        });
    }

    private void showLoading() {
        try {
            avi.smoothToShow();
            loadingLayout.setVisibility(View.GONE);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Animates the indicator out and sets the layout to GONE; the try/catch keeps a null widget,
     * as left by the two-argument constructor, from throwing out of a network callback.
     */
    private void hideLoading() {
        try {
            avi.smoothToHide();
            loadingLayout.setVisibility(View.GONE);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    @Override
    public void getGoldContentList(Map<String, Object> params) {
        // The content list is read from onSuccWithListResult; unlike the column list, entities
        // reach onSuccessContent without a null check.
        new GoldHBBcakRPCManager(context).getGoldContent(params, new SingleModelCallback<GoldContentBean>() {
            @Override
            public void onSucc(GoldContentBean entity) {

            }

            @Override
            public void onSuccWithListResult(List<GoldContentBean> entities) {
                hideLoading();
                iGoldHBFragmentView.onSuccessContent(entities);
            }

            @Override
            public void onError(String errorCode, String msg, List<ErrorData> err) {
                hideLoading();
                T.show(context, msg, 2000);
            }

            @Override
            public void onNetError(Throwable e) {
                // A network failure is reported twice, as the fixed text to T.show and through the
                // view's onNetError, before the loader is hidden.
                T.show(context, "网络连接错误", 2000);
                iGoldHBFragmentView.onNetError();
                hideLoading();

            }

            @Override
            public void onNoMsg(GoldContentBean bean) {
                iGoldHBFragmentView.onNoMsgMyCollect();
                hideLoading();
            }
        });
    }

    @Override
    public void myCollect(Map<String, Object> params) {
        // Follows the same path as getGoldContentList, with GoldMyCollectBean items going to
        // onSuccessMyCollect.
        new GoldHBBcakRPCManager(context).getMyCollect(params, new SingleModelCallback<GoldMyCollectBean>() {
            @Override
            public void onSucc(GoldMyCollectBean entity) {

            }

            @Override
            public void onSuccWithListResult(List<GoldMyCollectBean> entities) {
                hideLoading();
                iGoldHBFragmentView.onSuccessMyCollect(entities);
            }

            @Override
            public void onError(String errorCode, String msg, List<ErrorData> err) {
                // A server error here only hides the loader; neither T.show nor the view receives
                // the message.
                hideLoading();
            }

            @Override
            public void onNetError(Throwable e) {
                T.show(context, "网络连接错误", 2000);
                iGoldHBFragmentView.onNetError();
                hideLoading();
            }

            @Override
            public void onNoMsg(GoldMyCollectBean bean) {
                iGoldHBFragmentView.onNoMsgMyCollect();
                hideLoading();
            }
        });
    }

    @Override
    public void praise(Map<String, Object> params) {
        // PraiseRPCManager's callback has just two outcomes: success tells iGoldHBView, and
        // failure passes the returned message to T.show.
        new PraiseRPCManager().praise(context, params, new PraiseRPCManager.PraiseCallBack() {
            @Override
            public void success() {
                iGoldHBView.onSuccessPraise();
            }

            @Override
            public void failed(String msg) {
                T.show(context, msg, 2000);
            }
        });
    }

    @Override
    public void cancelPraise(Map<String, Object> params) {
        // Cancelling a praise uses GoldHBBcakRPCManager, not PraiseRPCManager, so its outcome
        // comes through the four SingleModelCallback paths, with success on onSucc.
        new GoldHBBcakRPCManager(context).getCancelPraise(params, new SingleModelCallback<NullData>() {
            @Override
            public void onSucc(NullData entity) {
                iGoldHBView.onSuccessCancelPriase();
            }

            @Override
            public void onError(String errorCode, String msg, List<ErrorData> err) {
                T.show(context, msg, 2000);
            }

            @Override
            public void onNetError(Throwable e) {
                T.show(context, "网络连接错误", 2000);
            }

            @Override
            public void onNoMsg(NullData bean) {

            }
        });
    }

    @Override
    public void collect(Map<String, Object> params) {
        // Success comes through onSucc with NullData; the list callback and the empty reply are
        // both ignored.
        new GoldHBBcakRPCManager(context).getCollect(params, new SingleModelCallback<NullData>() {
            @Override
            public void onSucc(NullData entity) {
                iGoldHBView.onSuccessCollect();
            }

            @Override
            public void onSuccWithListResult(List<NullData> entities) {

            }

            @Override
            public void onError(String errorCode, String msg, List<ErrorData> err) {
                T.show(context, msg, 2000);
            }

            @Override
            public void onNetError(Throwable e) {
                T.show(context, "网络连接错误", 2000);
            }

            @Override
            public void onNoMsg(NullData bean) {

            }
        });
    }

    @Override
    public void cancelCollect(Map<String, Object> params) {
        // Mirrors collect: success goes to onSuccessCancelCollect and a server error's message to
        // T.show.
        new GoldHBBcakRPCManager(context).getCancelCollect(params, new SingleModelCallback<NullData>() {
            @Override
            public void onSucc(NullData entity) {
                iGoldHBView.onSuccessCancelCollect();
            }

            @Override
            public void onError(String errorCode, String msg, List<ErrorData> err) {
                T.show(context, msg, 2000);
            }

            @Override
            public void onNetError(Throwable e) {

            }

            @Override
            public void onNoMsg(NullData bean) {

            }
        });
    }

    @Override
    public void goldSearch(Map<String, Object> params) {
        // Results go to iGoldHBView, yet each path also calls hideLoading; on an instance from the
        // two-argument constructor the widgets are null and hideLoading's catch absorbs the
        // exception.
        new GoldHBBcakRPCManager(context).getGoldSearch(params, new SingleModelCallback<GoldSearchBean>() {
            @Override
            public void onSucc(GoldSearchBean entity) {

            }

            @Override
            public void onSuccWithListResult(List<GoldSearchBean> entities) {
                // The view receives the list before the loader is hidden, and a null list is
                // passed on as is.
                iGoldHBView.onSuccessSearch(entities);
                hideLoading();
            }

            @Override
            public void onError(String errorCode, String msg, List<ErrorData> err) {
                // A server error is not shown anywhere; only the loader is hidden.
                hideLoading();
            }

            @Override
            public void onNetError(Throwable e) {
                iGoldHBView.onNetErrorSearch();
                hideLoading();
            }

            @Override
            public void onNoMsg(GoldSearchBean bean) {
                iGoldHBView.onNoMsgSearch();
                hideLoading();
            }
        });
    }
}
