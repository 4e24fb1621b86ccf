/*
 * Requests the message list for a push time and forwards the outcome to an IMessCenterView.
 * getMessageList builds a one-entry parameter map and creates a new UserInfoRPCManager for each
 * call. Each of the four callback outcomes maps to exactly one view method. No state is kept
 * between calls besides the context and view set in the constructor, and the error code, details
 * and throwable are dropped.
 */
package com.torrarel.hyperreality.modules.mine.presenter;

import android.content.Context;

import com.torrarel.hyperreality.modules.mine.bean.MessageData;
import com.torrarel.hyperreality.modules.mine.ipresenter.IMessCenterPresenter;
import com.torrarel.hyperreality.modules.mine.iview.IMessCenterView;
import com.torrarel.hyperreality.net.interfaces.SingleModelCallback;
import com.torrarel.hyperreality.net.rpc.UserInfoRPCManager;
import com.torrarel.hyperreality.net.rpc.data.ErrorData;

import java.util.HashMap;
import java.util.List;

public class MessCenterPresenter implements IMessCenterPresenter {
    private Context context;
    private IMessCenterView iMessageView;
    public MessCenterPresenter(Context context, IMessCenterView iMessageView){
        this.context=context;
        this.iMessageView=iMessageView;
    }
    @Override
    public void getMessageList(String pushTime) {
        HashMap params = new HashMap<>();
        // Concatenating with an empty string turns a null pushTime into the four-letter text
        // "null", so the server receives that text rather than a missing value.
        params.put("pushTime", pushTime + "");
        UserInfoRPCManager userInfoRPCManager = new UserInfoRPCManager(context);
        userInfoRPCManager.getMessageList(params,new SingleModelCallback<MessageData>() {
            @Override
            public void onSucc(MessageData messageData) {
                iMessageView.setPageDataList(messageData);
            }

            @Override
            public void onError(String errorCode, String errorMessage, List<ErrorData> errorDetails) {
                iMessageView.onErrorMessage();
            }

            @Override
            public void onNetError(Throwable error) {
                iMessageView.onNetErrorMessage();
            }

            @Override
            public void onNoMsg(MessageData pageDataList) {
                iMessageView.noMoreMessage();
            }
        } );
    }
}
