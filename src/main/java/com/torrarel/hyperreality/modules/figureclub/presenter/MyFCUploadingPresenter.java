/*
 * Fetches the uploaded-picture list through FigureClubRPCManager.getUploadingPic with the caller's
 * map and maps the four callback outcomes onto IMyFCUploadingView. On success the whole bean goes
 * to the view. Errors of either kind become onFailMyFCUploading, and an empty result becomes
 * onNoMsgMyFCUploading. No network pre-check or ProgressDialog call is made, so any loading
 * indicator is the caller's to manage.
 */
package com.torrarel.hyperreality.modules.figureclub.presenter;

import android.content.Context;

import com.torrarel.hyperreality.modules.figureclub.bean.MyFCUploadingBean;
import com.torrarel.hyperreality.modules.figureclub.ipresenter.IMyFCUploadingPresenter;
import com.torrarel.hyperreality.modules.figureclub.iview.IMyFCUploadingView;
import com.torrarel.hyperreality.net.interfaces.SingleModelCallback;
import com.torrarel.hyperreality.net.rpc.FigureClubRPCManager;
import com.torrarel.hyperreality.net.rpc.data.ErrorData;

import java.util.List;
import java.util.Map;

/**
 *我的图片社群——上传的图片
 */

public class MyFCUploadingPresenter implements IMyFCUploadingPresenter{

    private Context context;
    private IMyFCUploadingView iMyFCUploadingView;

    public MyFCUploadingPresenter(Context context, IMyFCUploadingView iMyFCUploadingView) {
        this.context = context;
        this.iMyFCUploadingView = iMyFCUploadingView;
    }

    @Override
    public void getUploadingPic(Map<String,Object> map) {
        // A new manager is created for each fetch.
        FigureClubRPCManager figureClubRPCManager = new FigureClubRPCManager(context);
        figureClubRPCManager.getUploadingPic(map, new SingleModelCallback<MyFCUploadingBean>() {
            @Override
            public void onSucc(MyFCUploadingBean bean) {
                iMyFCUploadingView.onSuccessMyFCUploading(bean);
            }

            @Override
            public void onError(String code, String message, List<ErrorData> errors) {
                // Code, message and error list are not passed on.
                iMyFCUploadingView.onFailMyFCUploading();
            }

            @Override
            public void onNetError(Throwable e) {
                // A network failure is reported to the view the same way as a server error.
                iMyFCUploadingView.onFailMyFCUploading();
            }

            @Override
            public void onNoMsg(MyFCUploadingBean bean) {
                // An empty result has its own callback, so the view can tell it apart from a
                // failure.
                iMyFCUploadingView.onNoMsgMyFCUploading();
            }
        });
    }
}
