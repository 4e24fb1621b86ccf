/*
 * Implements the share presenter. Each method creates an RPC manager on the stored context, sends
 * one request, and sends each callback outcome to the view, sometimes with a toast. getSubBranch
 * checks connectivity first, sends the logged-in user's bank code, parses the raw JSON reply into
 * SubBranchBean with Gson, and dismisses the global progress dialog in every callback.
 * getProductShare passes the caller's map through unchanged and receives a typed ShareModel.
 */
package com.torrarel.hyperreality.modules.share.persenter;

import android.content.Context;

import com.torrarel.hyperreality.modules.login.bean.LoginInfo;
import com.torrarel.hyperreality.modules.share.ipresenter.CNIProductSharePresenter;
import com.torrarel.hyperreality.modules.share.iview.CNIVProductShare;
import com.torrarel.hyperreality.modules.share.model.ShareModel;
import com.torrarel.hyperreality.modules.share.model.SubBranchBean;
import com.torrarel.hyperreality.net.interfaces.SingleModelCallback;
import com.torrarel.hyperreality.net.interfaces.SingleModelCallbackTest;
import com.torrarel.hyperreality.net.rpc.ProBuyManager;
import com.torrarel.hyperreality.net.rpc.ProductRPCManager;
import com.torrarel.hyperreality.net.rpc.data.ErrorData;
import com.torrarel.hyperreality.utils.NetworkUtils;
import com.torrarel.hyperreality.utils.T;
import com.torrarel.hyperreality.widget.ProgressDialog;
import com.google.gson.Gson;

import java.util.List;
import java.util.Map;

public class CNProductSharePresenter implements CNIProductSharePresenter {
    private Context context;
    private CNIVProductShare cnivProductShare;

    public CNProductSharePresenter(Context context, CNIVProductShare cnivProductShare) {
        this.context = context;
        this.cnivProductShare = cnivProductShare;
    }


    @Override
    public void getSubBranch() {
        // With no connection, no request is sent; the view gets the same network-error callback
        // and toast that a failed request would produce.
        if (NetworkUtils.checkNet(context)) {
            // Reads the bank code from the login singleton, so it depends on login data having
            // been filled in before this call.
            String userCode = LoginInfo.USERBean.getInstance().getBankCode();
            ProBuyManager proBuyManager = new ProBuyManager(context);
            proBuyManager.getSubBranch(userCode, new SingleModelCallbackTest() {
                @Override
                public void onSucc(String s) {
                    super.onSucc(s);
                    ProgressDialog.dis();
                    Gson gson = new Gson();
                    // The reply arrives as a raw string; if it is not valid JSON for
                    // SubBranchBean, fromJson throws JsonSyntaxException inside this callback and
                    // getSubBranchSuccess is not called.
                    SubBranchBean subBranchBean = gson.fromJson(s, SubBranchBean.class);
                    cnivProductShare.getSubBranchSuccess(subBranchBean);
                }

                @Override
                public void onError(String s, String s1, List<ErrorData> list) {
                    ProgressDialog.dis();
                    // A server error shows a fixed message instead of the server's text, then
                    // tells the view.
                    T.show(context, "获取网点失败", 2000);
                    cnivProductShare.getSubBranchFail();
                }

                @Override
                public void onNetError(Throwable throwable) {
                    ProgressDialog.dis();
                    cnivProductShare.getSubBranchOnNetError();
                    T.show(context, "网络连接错误", 2000);
                }

                @Override
                public void onNoMsg() {
                    // An empty reply only dismisses the dialog and notifies the view, with no
                    // toast.
                    ProgressDialog.dis();
                    cnivProductShare.getSubBranchOnoMsg();
                }
            });
        } else {
            cnivProductShare.getSubBranchOnNetError();
            T.show(context, "网络连接错误", 2000);
        }
    }

    @Override
    public void getProductShare(Map<String, Object> map) {
        // Unlike getSubBranch, this path does no connectivity check before sending and never
        // touches the progress dialog.
        ProductRPCManager productRPCManager = new ProductRPCManager(context);
        productRPCManager.getProductShare(new SingleModelCallback<ShareModel>() {
            @Override
            public void onSucc(ShareModel shareModel) {
                cnivProductShare.setProductShare(shareModel);
            }

            @Override
            public void onError(String s, String errMsg, List<ErrorData> list) {
                // The server's error text goes to the view and is also shown as a two-second
                // toast.
                cnivProductShare.setProductShareFial(errMsg);
                T.show(context, errMsg, 2000);
            }

            @Override
            public void onNetError(Throwable throwable) {
                // A network failure is reported only as a toast; no view method is called here.
                T.show(context, "网络连接错误", 2000);
            }

            @Override
            public void onNoMsg(ShareModel data) {

            }
        }, map);
    }
}
