/*
 * Fetches product data: the full product list, product-news search, product types, share data,
 * collect and uncollect, and live share and view counts. Most methods forward to the inherited
 * sendRequest. getProList first checks the application's logout flag and picks either a v0 call
 * with no parameters or a v1 call whose parameters it builds from stored user fields. The
 * list-shaped replies use ListModelCallback with a named key and true; the rest use
 * SingleModelCallback.
 */
package com.torrarel.hyperreality.net.rpc;

import android.content.Context;

import com.android.volley.toolbox.StringRequest;
import com.torrarel.hyperreality.HyperRApplication;
import com.torrarel.hyperreality.modules.goldheadedbar.bean.InfoBean;
import com.torrarel.hyperreality.modules.product.bean.ProListData;
import com.torrarel.hyperreality.modules.product.bean.ProShareAndLookTimeBean;
import com.torrarel.hyperreality.modules.product.bean.TypeBean;
import com.torrarel.hyperreality.modules.share.model.ShareModel;
import com.torrarel.hyperreality.net.base.BaseRPCManager;
import com.torrarel.hyperreality.net.interfaces.ListModelCallback;
import com.torrarel.hyperreality.net.interfaces.SingleModelCallback;
import com.torrarel.hyperreality.net.rpc.data.NullData;
import com.torrarel.hyperreality.utils.SPUtil;

import java.util.HashMap;
import java.util.Map;

public class ProductRPCManager extends BaseRPCManager {

    public ProductRPCManager(Context context) {
        super(context);
    }

    /**
     * 获取所有产品信息，未登录与已登录使用不同接口
     */
    public StringRequest getProList(SingleModelCallback<ProListData> singleModelCallback) {

        // When getIsLogout is true the v0 default list is called with no map. Otherwise the v1
        // list is called with the user's bank and company.
        if (HyperRApplication.getInstance().getIsLogout()) {
            return sendRequest("http://api.example/v0/def/product_list", null, singleModelCallback, ProListData.class, null, false);
        } else {
            // A missing stored bankid or companyid falls back to the empty string, and the request
            // is still sent with those empty values.
            String bankId = SPUtil.get("xml_userinfo_hyperreality", "bankid", "");
            String CompId = SPUtil.get("xml_userinfo_hyperreality",
                    "companyid", "");
            String local_version = SPUtil.get("all_pro_version", "pro_version", "0");

            Map<String, Object> params = new HashMap<String, Object>();
            // type is the string "1" and version the string "0"; all values are Strings even
            // though the map is typed Object.
            params.put("type", "1");
            params.put("bankId", bankId);
            params.put("companyId", CompId);
            params.put("version", "0");

            return sendRequest("http://api.example/v1/product/list", params, singleModelCallback, ProListData.class, null, false);
        }
    }

    /**
     * 获取产品信息界面列表
     */
    public StringRequest getProInfoList(HashMap<String, Object> requestParams,
                                        ListModelCallback<InfoBean.NEWSBean> listModelCallback) {
        // Takes a HashMap, not a Map, and hands results to a ListModelCallback of NEWSBean under
        // the key NEWS with true.
        return sendRequest("http://api.example/v0/def/news_list_search", requestParams, listModelCallback, InfoBean.NEWSBean.class, "NEWS", true);
    }

    //获取所有产品类型
    public StringRequest getTypeList(ListModelCallback<TypeBean> listModelCallback) {
        // No parameters are sent; the types come back as a list under PRODUCTTYPE.
        return sendRequest("http://api.example/v0/def/type_list", null, listModelCallback, TypeBean.class, "PRODUCTTYPE", true);
    }

    //获取产品分享数据
    public StringRequest getProductShare(SingleModelCallback<ShareModel> singleModelCallback, Map<String, Object> requestParams) {
        // Parsed into ShareModel under WECHATSHARE, but with false rather than the true used by
        // the list calls.
        return sendRequest("http://api.example/v1/share/listV2", requestParams, singleModelCallback, ShareModel.class, "WECHATSHARE", false);
    }

    //添加产品收藏
    public StringRequest addProductCollect(SingleModelCallback<NullData> singleModelCallback, Map<String, Object> requestParams) {
        // Product collect and uncollect use collect/add and collect/del, separate from the
        // collect/save and collect/updel calls in GoldHBBcakRPCManager.
        return sendRequest("http://api.example/v1/collect/add", requestParams, singleModelCallback, NullData.class, null, false);
    }

    //取消产品收藏
    public StringRequest delProductCollect(SingleModelCallback<NullData> singleModelCallback, Map<String, Object> requestParams) {
        return sendRequest("http://api.example/v1/collect/del", requestParams, singleModelCallback, NullData.class, null, false);
    }

    //获取详情页面实时的分享和浏览次数
    public StringRequest getShareTime(SingleModelCallback<ProShareAndLookTimeBean> singleModelCallback, Map<String, Object> requestParams) {
        // The share and view counts use a v0 path, like the logged-out product list.
        return sendRequest("http://api.example/v0/def/productActionStatistics", requestParams, singleModelCallback, ProShareAndLookTimeBean.class, null, false);
    }

}
