/*
 * Deletes a picture through UserInfoRPCManager.deleteUploadingPic, passing the caller's map
 * unchanged. Success calls onSuccessMyFCDeletePic, and server and network errors both call
 * onFailMyFCDeletePic. There is no NetworkUtils.checkNet check and no ProgressDialog call, so any
 * loading state is left to the caller.
 */
package com.torrarel.hyperreality.modules.figureclub.presenter;

import android.content.Context;

import com.torrarel.hyperreality.modules.figureclub.ipresenter.IMyFCDeletePicPresenter;
import com.torrarel.hyperreality.modules.figureclub.iview.IMyFCDeletePicView;
import com.torrarel.hyperreality.net.interfaces.SingleModelCallback;
import com.torrarel.hyperreality.net.rpc.UserInfoRPCManager;
import com.torrarel.hyperreality.net.rpc.data.ErrorData;
import com.torrarel.hyperreality.net.rpc.data.NullData;

import java.util.List;
import java.util.Map;

/**
 *删除待审核图片
 */

public class MyFCDeletePicPresenter implements IMyFCDeletePicPresenter{

    private Context context;
    private IMyFCDeletePicView iMyFCDeletePicView;

    public MyFCDeletePicPresenter(Context context, IMyFCDeletePicView iMyFCDeletePicView) {
        this.context = context;
        this.iMyFCDeletePicView = iMyFCDeletePicView;
    }

    @Override
    public void deletePic(Map<String, Object> map) {
        UserInfoRPCManager userInfoRPCManager = new UserInfoRPCManager(context);
        // The reply is NullData, and onSucc ignores it; only the outcome matters.
        userInfoRPCManager.deleteUploadingPic(map, new SingleModelCallback<NullData>() {
            @Override
            public void onSucc(NullData bean) {
                iMyFCDeletePicView.onSuccessMyFCDeletePic();
            }

            @Override
            public void onError(String code, String message, List<ErrorData> errors) {
                // Code, message and error list are not passed on to the view.
                iMyFCDeletePicView.onFailMyFCDeletePic();
            }

            @Override
            public void onNetError(Throwable e) {
                iMyFCDeletePicView.onFailMyFCDeletePic();
            }

            @Override
            public void onNoMsg(NullData bean) {

            }
        });
    }
}
