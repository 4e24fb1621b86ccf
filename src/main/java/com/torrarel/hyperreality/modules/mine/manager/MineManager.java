/*
 * Network access for the mine module. Each method sends caller-built parameters to its own fixed
 * endpoint through the inherited sendRequest, names the bean class the reply is parsed into, and
 * returns the StringRequest that sendRequest builds. Results reach the caller only through the
 * SingleModelCallback.
 */
package com.torrarel.hyperreality.modules.mine.manager;

import android.content.Context;

import com.android.volley.toolbox.StringRequest;
import com.torrarel.hyperreality.modules.mine.bean.CustomMenuBean;
import com.torrarel.hyperreality.modules.mine.bean.MonthlySalesBean;
import com.torrarel.hyperreality.net.base.BaseRPCManager;
import com.torrarel.hyperreality.net.interfaces.SingleModelCallback;

import java.util.Map;

public class MineManager extends BaseRPCManager {
    public MineManager(Context context) {
        super(context);
    }
    /**
     * The callback comes before params here. MineFragmentPresenter passes only a bankId entry, and
     * the parsed reply arrives as a CustomMenuBean.
     */
    public StringRequest getCustomMenu(SingleModelCallback<CustomMenuBean> singleModelCallback, Map<String, Object> params) {
        return sendRequest("http://3d.example/picture/api_v1/pictureCommunity_list", params, singleModelCallback, CustomMenuBean.class, null, false);
    }
    public StringRequest getMonthlySales(SingleModelCallback<MonthlySalesBean> singleModelCallback, Map<String, Object> params) {
        return sendRequest("http://banks.example/morder/monthSale", params, singleModelCallback, MonthlySalesBean.class, null, false);
    }
}
