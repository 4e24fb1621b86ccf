/*
 * Sends a contribution, made of a field map plus a file map, through a new FigureClubManagerTwo,
 * and turns its four callback outcomes into IFCContributeView calls. NetworkUtils.checkNet gates
 * the request. When it returns false, the view gets onNetErrorContribute and nothing is sent.
 * Every callback path calls ProgressDialog.dis(). In onError, a short Toast with the server
 * message is shown first.
 */
package com.torrarel.hyperreality.modules.figureclub.presenter;

import android.content.Context;
import android.widget.Toast;

import com.torrarel.hyperreality.modules.figureclub.bean.FCContributeBean;
import com.torrarel.hyperreality.modules.figureclub.ipresenter.IFCContributePresenter;
import com.torrarel.hyperreality.modules.figureclub.iview.IFCContributeView;
import com.torrarel.hyperreality.net.interfaces.SingleModelCallback;
import com.torrarel.hyperreality.net.rpc.FigureClubManagerTwo;
import com.torrarel.hyperreality.net.rpc.data.ErrorData;
import com.torrarel.hyperreality.utils.NetworkUtils;
import com.torrarel.hyperreality.widget.ProgressDialog;

import java.util.List;
import java.util.Map;

/**
 * 投稿
 */

public class FCContributePresenter implements IFCContributePresenter {

    private Context context;
    private IFCContributeView ifcContributeView;

    public FCContributePresenter(Context context, IFCContributeView ifcContributeView) {
        this.context = context;
        this.ifcContributeView = ifcContributeView;
    }

    @Override
    public void fcContribute(Map<String,Object> map, Map<String, String[]> fileMap) {
        if (NetworkUtils.checkNet(context)){
            // A new manager is created on each call, so no state carries over between
            // contributions.
            FigureClubManagerTwo figureClubData = new FigureClubManagerTwo(context);
            figureClubData.fcContribute(map,fileMap,new SingleModelCallback<FCContributeBean>() {
                @Override
                public void onSucc(FCContributeBean bean) {
                    ProgressDialog.dis();
                    ifcContributeView.onSuccessContribute(bean);
                }

                @Override
                public void onError(String code, String message, List<ErrorData> errors) {
                    // Only the message is shown; the code and the error list are not passed on to
                    // the view.
                    Toast.makeText(context,message, Toast.LENGTH_SHORT).show();
                    ProgressDialog.dis();
                    ifcContributeView.onFailContribute();
                }

                @Override
                public void onNetError(Throwable e) {
                    ProgressDialog.dis();
                    ifcContributeView.onNetErrorContribute();
                }

                @Override
                public void onNoMsg(FCContributeBean contributeBean) {
                    // An empty reply only runs ProgressDialog.dis(); no view method is called on
                    // this path.
                    ProgressDialog.dis();
                }
            });
        }else {
            // Unlike the callback paths, this branch makes no ProgressDialog.dis() call.
            ifcContributeView.onNetErrorContribute();
        }
    }
}
