/*
 * Sends the given parameter map through ProductRPCManager's getShareTime and turns each of its
 * four callback outcomes into a matching IPro3DShareView call. A success that carries a null bean
 * is reported as a failure, so the view's success handler always gets an object. The map is passed
 * on unchanged, so the caller builds it.
 */
package com.torrarel.hyperreality.modules.product.presenter;

import android.content.Context;

import com.torrarel.hyperreality.modules.product.bean.ProShareAndLookTimeBean;
import com.torrarel.hyperreality.modules.product.ipresenter.IPro3DSharePresenter;
import com.torrarel.hyperreality.modules.product.iview.IPro3DShareView;
import com.torrarel.hyperreality.net.interfaces.SingleModelCallback;
import com.torrarel.hyperreality.net.rpc.ProductRPCManager;
import com.torrarel.hyperreality.net.rpc.data.ErrorData;

import java.util.List;
import java.util.Map;

/**
 * 上报一次分享/查看，并取回产品的分享次数和查看次数。
 */
public class Pro3DSharePresenter implements IPro3DSharePresenter {
    private Context context;
    private IPro3DShareView iPro3DShareView;

    public Pro3DSharePresenter(Context context, IPro3DShareView iPro3DShareView) {
        this.context = context;
        this.iPro3DShareView = iPro3DShareView;
    }

    @Override
    public void getShareTime(Map<String, Object> map) {
        // A new manager is made on each call with the stored context; nothing is cached between
        // calls.
        new ProductRPCManager(context).getShareTime(new SingleModelCallback<ProShareAndLookTimeBean>() {
            @Override
            public void onSucc(ProShareAndLookTimeBean bean) {
                if (bean == null) {
                    iPro3DShareView.onFaileGetShareTime();
                } else {
                    iPro3DShareView.onSuccessGetShareTime(bean);
                }
            }

            @Override
            public void onNoMsg(ProShareAndLookTimeBean bean) {
                iPro3DShareView.onNoMsgGetShareTime();
            }

            @Override
            public void onError(String code, String msg, List<ErrorData> errors) {
                // The server's code, message and error list are dropped; the view only learns that
                // an error happened.
                iPro3DShareView.onErrorGetShareTime();
            }

            @Override
            public void onNetError(Throwable throwable) {
                iPro3DShareView.onNetErrorGetShareTime();
            }
        }, map);
    }
}
