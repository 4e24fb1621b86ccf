/*
 * Fetches product types from the server and saves the returned list as text under the same
 * "type_cache"/"type_cache_data" key that ProFragmentPresenter compares against, so a fetch here
 * refreshes that stored full list. It writes neither the default nor the optional group that
 * ProFragmentPresenter shows.
 */
package com.torrarel.hyperreality.modules.product.presenter;

import android.content.Context;
import android.text.TextUtils;

import com.torrarel.hyperreality.modules.product.bean.TypeBean;
import com.torrarel.hyperreality.modules.product.ipresenter.ISortTypePresenter;
import com.torrarel.hyperreality.modules.product.iview.IVSortTypeFragment;
import com.torrarel.hyperreality.net.interfaces.ListModelCallback;
import com.torrarel.hyperreality.net.rpc.ProductRPCManager;
import com.torrarel.hyperreality.net.rpc.data.ErrorData;
import com.torrarel.hyperreality.utils.SPUtil;
import com.torrarel.hyperreality.utils.StringConvert;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SortTypePresenter implements ISortTypePresenter {

    private IVSortTypeFragment ivSortTypeFragment;
    private Context context;

    public SortTypePresenter(Context context, IVSortTypeFragment ivSortTypeFragment) {
        this.ivSortTypeFragment = ivSortTypeFragment;
        this.context = context;
    }
    @Override
    public void getTypeList() {
        ProductRPCManager productRPCManager = new ProductRPCManager(context);
        productRPCManager.getTypeList(new ListModelCallback<TypeBean>() {
            @Override
            public void onSuccWithListResult(List<TypeBean> typeBeanList) {
                // The stored text is the list's toString output, which stringToBean reads back by
                // wrapping it as {typelist=...}.
                SPUtil.put("type_cache","type_cache_data",typeBeanList.toString());
            }

            @Override
            public void onNoMsg(TypeBean typeBean) {
            }
            @Override
            public void onError(String code, String msg, List<ErrorData> errorDataList) {
                String typeCache = SPUtil.get("type_cache","type_cache_data","");
                List<TypeBean> list = new ArrayList<>();
                if(!TextUtils.isEmpty(typeCache)) {
                    list.addAll(stringToBean(typeCache));
                }
            }
            @Override
            public void onNetError(Throwable t) {
                String typeCache = SPUtil.get("type_cache","type_cache_data","");
                List<TypeBean> list = new ArrayList<>();
                if(!TextUtils.isEmpty(typeCache)) {
                    list.addAll(stringToBean(typeCache));
                }
            }
        });
    }

    /**
     * Parses the cached list text the same way as in ProFragmentPresenter. Elements that genModel
     * cannot convert are skipped, and a JSONException returns whatever was collected, often
     * nothing.
     */
    private List<TypeBean> stringToBean(String strings) {
        List<TypeBean> beaans = new ArrayList<>();
        String newStr="{typelist="+strings+"}";
        JSONObject obj = null;
        try {
            obj = new JSONObject(newStr);
            JSONArray array = obj.getJSONArray("typelist");
            for (int i = 0; i < array.length(); i++) {
                String jsonStr = array.getString(i);
                TypeBean typeBean = genModel(jsonStr);
                if(typeBean!=null)
                    beaans.add(typeBean);
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }
        return beaans;
    }

    /**
     * 根据json字符串生成对应的model对象
     * @param jsonStr
     * @return 解析失败时返回null
     */
    private TypeBean genModel(String jsonStr) {
        TypeBean t = null;
        try {
            //解决id返回的是int和String的问题，需要自定义转换器
            Gson gson = new GsonBuilder().registerTypeAdapter(String.class, new StringConvert()).create();
            t = gson.fromJson(jsonStr, TypeBean.class);

        } catch (Exception e) {
            e.printStackTrace();
        }
        return t;
    }
}
