/*
 * Follows the same request flow as MessCenterPresenter but reports to an IMessageView.
 * getMessageList sends pushTime through a newly built UserInfoRPCManager and calls
 * setPageDataList, noMoreMessage, onErrorMessage or onNetErrorMessage, depending on which callback
 * fires. Error details and the throwable are not passed on, so the view learns only which kind of
 * outcome occurred.
 */
package com.torrarel.hyperreality.modules.mine.presenter;

import android.content.Context;

import com.torrarel.hyperreality.modules.mine.bean.MessageData;
import com.torrarel.hyperreality.modules.mine.ipresenter.IMessCenterPresenter;
import com.torrarel.hyperreality.modules.mine.iview.IMessageView;
import com.torrarel.hyperreality.net.interfaces.SingleModelCallback;
import com.torrarel.hyperreality.net.rpc.UserInfoRPCManager;
import com.torrarel.hyperreality.net.rpc.data.ErrorData;

import java.util.HashMap;
import java.util.List;

/**
 * Because it implements IMessCenterPresenter, code typed against that interface can hold either
 * this class or MessCenterPresenter.
 */
public class MessagePresenter implements IMessCenterPresenter {
    private Context context;
    private IMessageView iMessageView;
    public MessagePresenter(Context context, IMessageView iMessageView){
        this.context=context;
        this.iMessageView=iMessageView;
    }
    @Override
    public void getMessageList(String pushTime) {
        HashMap params = new HashMap<>();
        // Because of the string concatenation, a null pushTime is sent as the text "null".
        params.put("pushTime", pushTime + "");
        UserInfoRPCManager userInfoRPCManager = new UserInfoRPCManager(context);
        userInfoRPCManager.getMessageList(params,new SingleModelCallback<MessageData>() {
            @Override
            public void onSucc(MessageData messageData) {
                iMessageView.setPageDataList(messageData);
            }

            @Override
            public void onNoMsg(MessageData messageData) {
                iMessageView.noMoreMessage();
            }

            @Override
            public void onError(String errorCode, String errorMessage, List<ErrorData> errorDetails) {
                iMessageView.onErrorMessage();
            }

            @Override
            public void onNetError(Throwable throwable) {
                iMessageView.onNetErrorMessage();
            }
        });
    }
}
