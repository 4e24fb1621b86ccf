/*
 * Fetches one page of ComQuestionBean items for an IFeedback view. getComqList turns its arguments
 * into request parameters, builds a fresh UserInfoRPCManager for the call, and routes each reply
 * outcome. A list goes to updateData and an empty reply goes to noMoreQA. Server and network
 * errors skip the view and go to T.show with the context instead.
 */
package com.torrarel.hyperreality.modules.mine.presenter;

import android.content.Context;

import com.torrarel.hyperreality.modules.mine.bean.ComQuestionBean;
import com.torrarel.hyperreality.modules.mine.ipresenter.IFeedbackPresenter;
import com.torrarel.hyperreality.modules.mine.iview.IFeedback;
import com.torrarel.hyperreality.net.interfaces.ListModelCallback;
import com.torrarel.hyperreality.net.rpc.UserInfoRPCManager;
import com.torrarel.hyperreality.net.rpc.data.ErrorData;
import com.torrarel.hyperreality.utils.T;

import java.util.HashMap;
import java.util.List;

public class FeedbackPresenter implements IFeedbackPresenter {
    private Context context;
    private IFeedback iFeedback;
    public FeedbackPresenter(Context context, IFeedback iFeedback){
        this.context=context;
        this.iFeedback=iFeedback;
    }
    @Override
    public void getComqList(int pageNumber, int pageSize, String startTime) {
        HashMap params = new HashMap<>();
        // Page number and size travel as decimal strings, so 2 becomes "2". startTime is put as
        // is, so a null stays null instead of becoming the text null.
        params.put("pageNumber", pageNumber + "");
        params.put("pageSize", pageSize + "");
        params.put("startTime", startTime);
        UserInfoRPCManager userInfoRPCManager = new UserInfoRPCManager(context);
        userInfoRPCManager.getComqList(params,new ListModelCallback<ComQuestionBean>(){
            @Override
            public void onSuccWithListResult(List<ComQuestionBean> list) {
                iFeedback.updateData(list);
            }

            @Override
            public void onError(String errorCode, String errorMessage, List<ErrorData> errorDetails) {
                T.show(context, errorMessage, 2000);
            }

            @Override
            public void onNetError(Throwable error) {
                T.show(context, "网络请求出错", 2000);
            }

            @Override
            public void onNoMsg(ComQuestionBean pageDataList) {
                iFeedback.noMoreQA();
            }
        });
    }
}
