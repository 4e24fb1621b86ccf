/*
 * Turns the praise and cancel-praise requests into a two-method callback for the UI. Each method
 * makes a new GoldHBBcakRPCManager from the given Context, fires the request and discards the
 * returned StringRequest. Server errors go to failed with the error message, and success goes to
 * success. A network error goes to T.show instead and reaches neither callback method.
 */
package com.torrarel.hyperreality.net.rpc;

import android.content.Context;

import com.torrarel.hyperreality.net.interfaces.SingleModelCallback;
import com.torrarel.hyperreality.net.rpc.data.ErrorData;
import com.torrarel.hyperreality.net.rpc.data.NullData;
import com.torrarel.hyperreality.utils.T;

import java.util.List;
import java.util.Map;

public class PraiseRPCManager {

    //点赞
    public void praise(final Context context, Map<String, Object> requestParams, final PraiseCallBack praiseCallBack) {
        // The PraiseCallBack is final because the anonymous callback reads it later, when the
        // response arrives.
        new GoldHBBcakRPCManager(context).getPraise(requestParams, new SingleModelCallback<NullData>() {
            @Override
            public void onSucc(NullData nullData) {
                praiseCallBack.success();
            }

            @Override
            public void onError(String errorCode, String errMsg, List<ErrorData> errDetail) {
                // Only errMsg is passed on; the error code and the error details list are dropped
                // here.
                praiseCallBack.failed(errMsg);
            }

            @Override
            public void onNetError(Throwable throwable) {
                // The Context given to praise is kept by the anonymous class for this call, so it
                // has to stay valid until the request finishes.
                T.show(context, "网络连接错误", 2000);
            }

            // An empty-message reply calls neither success nor failed, so the caller hears nothing
            // in this case.
            @Override
            public void onNoMsg(NullData nullData) {

            }
        });
    }

    //取消点赞
    public void cancelPraise(final Context context, Map<String, Object> requestParams, final PraiseCallBack cancelPraiseCallBack) {
        // Mirrors praise, using getCancelPraise, the update endpoint, and the same handling of
        // each outcome.
        new GoldHBBcakRPCManager(context).getCancelPraise(requestParams, new SingleModelCallback<NullData>() {
            @Override
            public void onSucc(NullData nullData) {
                cancelPraiseCallBack.success();
            }

            @Override
            public void onError(String errorCode, String errMsg, List<ErrorData> errDetail) {
                cancelPraiseCallBack.failed(errMsg);
            }

            @Override
            public void onNetError(Throwable throwable) {
                T.show(context, "网络连接错误", 2000);
            }

            @Override
            public void onNoMsg(NullData nullData) {

            }
        });
    }

    /**
     * success takes no data because both endpoints reply with NullData; failed receives only the
     * server's error message string.
     */
    public interface PraiseCallBack {

        void success();

        void failed(String errMsg);
    }

}
