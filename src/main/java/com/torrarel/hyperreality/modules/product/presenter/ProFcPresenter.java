/*
 * Requests one page of a product's figure club list through FigureClubRPCManager and hands the
 * result to IProFCView. On success the operation type that was sent comes back together with the
 * entries. Errors and network errors both lead to the same onFailProFC call.
 */
package com.torrarel.hyperreality.modules.product.presenter;

import android.content.Context;

import com.torrarel.hyperreality.modules.figureclub.bean.FCListBean;
import com.torrarel.hyperreality.modules.product.ipresenter.IProFcPresenter;
import com.torrarel.hyperreality.modules.product.iview.IProFCView;
import com.torrarel.hyperreality.net.interfaces.SingleModelCallback;
import com.torrarel.hyperreality.net.rpc.FigureClubRPCManager;
import com.torrarel.hyperreality.net.rpc.data.ErrorData;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 产品的图友圈列表：按产品 id、操作类型（""首次/"0"刷新/"1"加载更多）、时间锚点和条数请求。
 */
public class ProFcPresenter implements IProFcPresenter {
    private Context context;
    private IProFCView iProFCView;

    public ProFcPresenter(Context context, IProFCView iProFCView) {
        this.context = context;
        this.iProFCView = iProFCView;
    }

    @Override
    public void getProFCMsg(String productId, final String operateType, String createTimeString, int size) {
        Map<String, Object> map = new HashMap<>();
        map.put("productId", productId);
        map.put("operateType", operateType);
        map.put("createTimeString", createTimeString);
        // Every value in the map is a string; the size is turned into text, so 10 becomes "10".
        map.put("size", size + "");
        new FigureClubRPCManager(context).getProFcMsg(map, new SingleModelCallback<FCListBean>() {
            @Override
            public void onSucc(FCListBean bean) {
                // operateType is declared final so this anonymous callback can capture it.
                iProFCView.onSuccessProFC(operateType, bean.getPICTURECOMMUNITYLIST());
            }

            @Override
            public void onNoMsg(FCListBean bean) {
                // A no-message reply gets its own view call, separate from failure.
                iProFCView.onNoMsgProFC();
            }

            @Override
            public void onError(String code, String msg, List<ErrorData> errors) {
                iProFCView.onFailProFC();
            }

            @Override
            public void onNetError(Throwable throwable) {
                iProFCView.onFailProFC();
            }
        });
    }
}
