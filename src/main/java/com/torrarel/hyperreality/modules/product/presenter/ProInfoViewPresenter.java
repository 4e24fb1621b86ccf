/*
 * Requests one page of news entries for a product from the server and passes them to the
 * IVShow3DProduct view. A server error reaches the view as noMoreInfo with its code and message, a
 * network error only shows a toast, and an empty-message reply does nothing.
 */
package com.torrarel.hyperreality.modules.product.presenter;

import android.content.Context;

import com.torrarel.hyperreality.modules.goldheadedbar.bean.InfoBean;
import com.torrarel.hyperreality.modules.product.ipresenter.IProInfoViewPresenter;
import com.torrarel.hyperreality.modules.product.iview.IVShow3DProduct;
import com.torrarel.hyperreality.net.interfaces.ListModelCallback;
import com.torrarel.hyperreality.net.rpc.ProductRPCManager;
import com.torrarel.hyperreality.net.rpc.data.ErrorData;
import com.torrarel.hyperreality.utils.T;

import java.util.HashMap;
import java.util.List;

public class ProInfoViewPresenter implements IProInfoViewPresenter{

    Context context;
    IVShow3DProduct ivShow3DProduct;

    public ProInfoViewPresenter(Context context, IVShow3DProduct ivShow3DProduct) {
        this.context = context;
        this.ivShow3DProduct = ivShow3DProduct;
    }

    @Override
    public void loadingInfoData(String productId, int pageNumber, int pageSize, String beforeDate) {
        // Page values are sent as strings, and beforeDate goes out under the key startTime. With
        // pageNumber 2 and pageSize 10, the map holds "2" and "10".
        HashMap<String,Object> map = new HashMap<>();
        map.put("productId", productId);
        map.put("pageNumber", pageNumber + "");
        map.put("pageSize", pageSize + "");
        map.put("startTime", beforeDate);
        ProductRPCManager productRPCManager = new ProductRPCManager(context);
        productRPCManager.getProInfoList(map, new ListModelCallback<InfoBean.NEWSBean>() {
            @Override
            public void onSuccWithListResult(List<InfoBean.NEWSBean> list) {
                ivShow3DProduct.getInfoList(list);
            }

            @Override
            public void onNoMsg(InfoBean.NEWSBean NEWSBean) {

            }

            @Override
            public void onError(String code, String msg, List<ErrorData> errorDataList) {
                ivShow3DProduct.noMoreInfo(code,msg);
            }

            @Override
            public void onNetError(Throwable e) {
                T.show(context,"网络请求出错",2000);
            }
        });
    }
}
