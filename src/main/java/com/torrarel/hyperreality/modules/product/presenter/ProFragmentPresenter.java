/*
 * Drives the product list screen. It fetches products, carousel banners, logo settings and product
 * types from the server through ProductRPCManager, stores them in local DAOs and in SPUtil string
 * caches, and pushes the results to the IVProductFragment view. The ProductFactory field holds the
 * current product list, which the filter, sort and recommend methods read or replace, so
 * getProFromDB, a failed getProList or getFilterProList must fill it before a sort has anything to
 * work on. Server failures fall back to cached DAO rows and cached type strings. Type caching
 * splits the server list into a default tab group, led by a synthetic all-products entry, and an
 * optional group.
 */
package com.torrarel.hyperreality.modules.product.presenter;

import android.content.Context;
import android.text.TextUtils;

import cn.jiguang.analytics.android.api.CountEvent;
import cn.jiguang.analytics.android.api.Event;
import cn.jiguang.analytics.android.api.JAnalyticsInterface;

import com.torrarel.hyperreality.db.paivatee.dao.PrivateDAO;
import com.torrarel.hyperreality.db.paivatee.dao.ProcarouselDAO;
import com.torrarel.hyperreality.db.paivatee.dao.ProductDAO;
import com.torrarel.hyperreality.modules.filtersort.bean.FilterResultBean;
import com.torrarel.hyperreality.modules.filtersort.model.FilterResultModel;
import com.torrarel.hyperreality.modules.login.bean.LoginInfo;
import com.torrarel.hyperreality.modules.product.bean.ProListData;
import com.torrarel.hyperreality.modules.product.bean.Product;
import com.torrarel.hyperreality.modules.product.bean.TypeBean;
import com.torrarel.hyperreality.modules.product.ipresenter.IProFragmentPresenter;
import com.torrarel.hyperreality.modules.product.iview.IVProductFragment;
import com.torrarel.hyperreality.modules.product.model.ProductFactory;
import com.torrarel.hyperreality.net.interfaces.ListModelCallback;
import com.torrarel.hyperreality.net.interfaces.SingleModelCallback;
import com.torrarel.hyperreality.net.rpc.ProductRPCManager;
import com.torrarel.hyperreality.net.rpc.data.ErrorData;
import com.torrarel.hyperreality.utils.ConstantUtils;
import com.torrarel.hyperreality.utils.L;
import com.torrarel.hyperreality.utils.QuickSort;
import com.torrarel.hyperreality.utils.SPUtil;
import com.torrarel.hyperreality.utils.StringConvert;
import com.torrarel.hyperreality.utils.StringUtil;
import com.torrarel.hyperreality.utils.T;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ProFragmentPresenter implements IProFragmentPresenter {

    /**
     * Current working product list shared by the filter, sort and recommendation methods; each
     * setProductsList call replaces what all of them see.
     */
    private ProductFactory productFactory;
    private IVProductFragment ivProductFragment;
    private Context context;

    public ProFragmentPresenter(Context context,IVProductFragment ivProductFragment) {
        this.ivProductFragment = ivProductFragment;
        productFactory = new ProductFactory();
        this.context = context;
    }

    /**
     * Rebuilds the product list from the locally saved filter choice and the given sort order,
     * querying PrivateDAO rather than the server. If no filter result is saved, it returns without
     * touching the factory or the view.
     */
    public void getFilterProList(String sortWay) {
        FilterResultBean filterResultBean = new FilterResultModel().getFilterResultBean();
        if (filterResultBean == null) return;
        String companyId = filterResultBean.getCompanyId();
        String materisl = filterResultBean.getMaterial();
        String priceRange = filterResultBean.getPriceRange();

        // prices stays null when no range is set, but it is only used in branches where the range
        // is non-empty, so null never reaches the DAO. A literal "all" becomes a one-element
        // array; any other text goes through StringUtil.splitWorker with "-" and a limit of 2.
        String[] prices = null;
        if (!TextUtils.isEmpty(priceRange)) {
            if ("all".equals(priceRange)) {
                prices = new String[]{"all"};
            } else {
                prices = StringUtil.splitWorker(priceRange, "-", 2);
            }
        }

        List<Product> list = new ArrayList<>();
        PrivateDAO productDAO = new PrivateDAO();
        //无材质，有价格
        if (TextUtils.isEmpty(materisl) && !TextUtils.isEmpty(priceRange)) {
            list.addAll(productDAO.getSelectedPro(context, companyId, sortWay, "全部材质" , prices));
        } //有材质，无价格
        else if (!TextUtils.isEmpty(materisl) && TextUtils.isEmpty(priceRange)) {
            String[] priceStr = new String[]{"all"};
            list.addAll(productDAO.getSelectedPro(context, companyId, sortWay, materisl, priceStr));
        } //有材质，有价格
        else if (!TextUtils.isEmpty(materisl) && !TextUtils.isEmpty(priceRange)) {
            list.addAll(productDAO.getSelectedPro(context, companyId, sortWay, materisl, prices));
        } //无材质，无价格
        else if (TextUtils.isEmpty(materisl) && TextUtils.isEmpty(priceRange)) {
            String[] priceStr = new String[]{"all"};
            list.addAll(productDAO.getSelectedPro(context, companyId, sortWay, "全部材质", priceStr));
        }

        // The filtered rows replace the factory list before the view is told, so showFilterData
        // and any later sort see only the filtered products.
        productFactory.setProductsList(list);
        ivProductFragment.showFilterData();
    }

    @Override
    public void getProList() {
        new FilterResultModel().resetFilterResult();
        Map<String, String> map = new HashMap<>();
        map.put("productRequest_userType", LoginInfo.USERBean.getInstance().getUsertype());
        map.put("productRequest_bankName", LoginInfo.USERBean.getInstance().getBankName());
        Event event = new CountEvent().setEventId(ConstantUtils.kPRODUCT_REQUEST_EVENT_ID).addExtMap(map);
        JAnalyticsInterface.onEvent(context, event);
        ProductRPCManager productRPCManager = new ProductRPCManager(context);
        productRPCManager.getProList(new SingleModelCallback<ProListData>() {
            // Does nothing, so the view gets no dataLoadedFinish call on this path.
            @Override
            public void onNoMsg(ProListData proListData) {

            }

            @Override
            public void onSucc(ProListData proListData) {
                L.d("数据请求成功！","data=" + proListData);
                // A logo block is copied into the user singleton and the view through getLogo;
                // without one, the view falls back to defaultPro.
                if (proListData.getLogo() != null) {
                    getLogo(proListData.getLogo());
                    //处理logo
                } else {
                    ivProductFragment.defaultPro();
                }

                // With no product block, nothing is saved. The view gets the banners already
                // stored and the load is marked finished, leaving the factory list unchanged.
                if (proListData.getPRODUCT() == null) {
                    ProcarouselDAO procarouselDAO = new ProcarouselDAO();
                    ivProductFragment.getProBanner(procarouselDAO.getAllProcarousel());
                    ivProductFragment.dataLoadedFinish();
                    return;
                }
                //保存商品数据
                ProductDAO productDAO = new ProductDAO();
                // Products and carousel are saved before the banners are read back from
                // ProcarouselDAO, so the view shows what was just stored. The factory list is not
                // set on this path; getProFromDB is the method here that loads saved products into
                // it.
                productDAO.saveAllPros(proListData.getPRODUCT());

                //保存轮播数据
                ProcarouselDAO procarouselDAO = new ProcarouselDAO();
                procarouselDAO.saveDatas(proListData.getPROCAROUSEL());
                ivProductFragment.getProBanner(procarouselDAO.getAllProcarousel());

                ivProductFragment.dataLoadedFinish();
            }

            @Override
            public void onError(String code, String errmsg, List<ErrorData> errors) {
                // Both failure callbacks show a message, reload products and banners from the
                // local cache and still call dataLoadedFinish, so the view leaves its loading
                // state even without a server reply.
                T.show(context, errmsg, 2000);
                //失败时直接获取缓存的商品数据
                ProductDAO productDAO = new ProductDAO();
                productFactory.setProductsList(productDAO.getAllProducts());
                ProcarouselDAO procarouselDAO = new ProcarouselDAO();
                ivProductFragment.getProBanner(procarouselDAO.getAllProcarousel());
                ivProductFragment.dataLoadedFinish();
            }

            @Override
            public void onNetError(Throwable th) {
                T.show(context, "网络连接错误", 2000);
                //失败时直接获取缓存的商品数据
                ProductDAO productDAO = new ProductDAO();
                productFactory.setProductsList(productDAO.getAllProducts());
                ProcarouselDAO procarouselDAO = new ProcarouselDAO();
                ivProductFragment.getProBanner(procarouselDAO.getAllProcarousel());
                ivProductFragment.dataLoadedFinish();
            }
        });
    }

    @Override
    public void giveRecommendedPros() {
        // An empty recommendation list still reaches the view after the short "no products" toast,
        // so the view can clear its list.
        List<Product> list = productFactory.recommendedPros();
        if (list.size() == 0) {
            T.show(context, "暂无产品", 2000);
        }
        //给推荐列表填充数据
        ivProductFragment.getRecommendPro(list);
    }


    @Override
    public void givePriceUp() {
        // Each of the four sort methods passes the factory's current list to a fresh QuickSort and
        // hands the returned list to the matching view callback.
        List<Product> lists = new QuickSort().sortPriceUp(productFactory.getProductsList());
        ivProductFragment.getPriceUp(lists);
    }

    @Override
    public void givePriceDown() {
        List<Product> lists = new QuickSort().sortPriceDown(productFactory.getProductsList());
        ivProductFragment.getPriceDown(lists);
    }

    @Override
    public void giveWeightUp() {
        List<Product> lists = new QuickSort().sortWeightUp(productFactory.getProductsList());
        ivProductFragment.getWeightUp(lists);
    }

    @Override
    public void giveWeightDown() {
        List<Product> lists = new QuickSort().sortWeightDown(productFactory.getProductsList());
        ivProductFragment.getWeightDown(lists);
    }

    @Override
    public void getProFromDB() {
        // Replaces the factory list with every cached product row and asks the view to redraw.
        ProductDAO productDAO = new ProductDAO();
        productFactory.setProductsList(productDAO.getAllProducts());
        ivProductFragment.proStateReload();
    }

    /*将服务器返回的logo数据赋值加载图片名字 保存到中心数据中心*/
    @Override
    public void getLogo(ProListData.LOGO logo) {
        // Twelve logo fields are copied into the shared LoginInfo user singleton, and then the
        // same logo object goes to the view.
        LoginInfo.USERBean.getInstance().setBankUrl(logo.getBankUrl());
        LoginInfo.USERBean.getInstance().setBankGradeRankUrl(logo.getBankGradeRankUrl());
        LoginInfo.USERBean.getInstance().setBankGradeUrl(logo.getBankGradeUrl());
        LoginInfo.USERBean.getInstance().setMySpellUrl(logo.getMySpellUrl());
        LoginInfo.USERBean.getInstance().setSpellUrl(logo.getSpellUrl());
        LoginInfo.USERBean.getInstance().setSellUrl(logo.getSellUrl());
        LoginInfo.USERBean.getInstance().setIconUrl(logo.getIconUrl());
        LoginInfo.USERBean.getInstance().setIconName(logo.getIconName());
        LoginInfo.USERBean.getInstance().setManagerlevel(logo.getManagerlevel());
        LoginInfo.USERBean.getInstance().setSaleschampionurl(logo.getSaleschampionurl());
        LoginInfo.USERBean.getInstance().setBankCode(logo.getBankCode());
        LoginInfo.USERBean.getInstance().setSaleorderurl(logo.getSaleorderurl());
        ivProductFragment.getLogo(logo);
    }

    @Override
    public void getTypeList() {
        ProductRPCManager productRPCManager = new ProductRPCManager(context);
        productRPCManager.getTypeList(new ListModelCallback<TypeBean>() {
            @Override
            public void onSuccWithListResult(List<TypeBean> typeBeanList) {
                String typeData = SPUtil.get("type_cache", "type_cache_data", "");
                String defTypeCache = SPUtil.get("type_cache", "def_type_cache", "");
                String optTypeCache = SPUtil.get("type_cache", "opt_type_cache", "");
                // A missing group forces a rebuild. An empty optional group is stored as "[]",
                // which is not empty text, so it does not trigger one. Otherwise the two stored
                // groups must add up to the server count plus one. With 5 server types, the
                // default group holds 4 (all plus 3) and the optional group 2, and 4 + 2 = 5 + 1.
                // The cache is kept unless the stored full list differs in content.
                if (TextUtils.isEmpty(defTypeCache) || TextUtils.isEmpty(optTypeCache)) {
                    setTypeCache(typeBeanList);
                } else {
                    List<TypeBean> list = stringToBean(typeData);
                    //默认三个页面，全部商品单独一个页面
                    List<TypeBean> defList = stringToBean(defTypeCache);
                    List<TypeBean> optList = stringToBean(optTypeCache);
                    //获取返回的类型集合和现有的本地保存长度为 网络返回的 + 全部商品
                    if (defList.size() + optList.size() != (typeBeanList.size() + 1)) {
                        setTypeCache(typeBeanList);
                    } else if (!checkIsSame(typeBeanList, list)) {
                        //如果两个集合的大小相同、但是内容不同，直接覆盖本地数据
                        setTypeCache(typeBeanList);
                    }
                }
                // The default group is read back from storage after any rebuild, so the view gets
                // the list just written; an empty cache gives an empty list.
                String typeCache = SPUtil.get("type_cache", "def_type_cache", "");
                List<TypeBean> defList = new ArrayList<>();
                if (!TextUtils.isEmpty(typeCache)) {
                    defList.addAll(stringToBean(typeCache));
                }
                ivProductFragment.initType(defList);
            }

            @Override
            public void onNoMsg(TypeBean typeBean) {
            }

            @Override
            public void onError(String code, String msg, List<ErrorData> errorDataList) {
                // On either failure, the view is initialised from the last stored default group,
                // or with an empty list if nothing was ever stored.
                String typeCache = SPUtil.get("type_cache", "def_type_cache", "");
                List<TypeBean> defList = new ArrayList<>();
                if (!TextUtils.isEmpty(typeCache)) {
                    defList.addAll(stringToBean(typeCache));
                }
                ivProductFragment.initType(defList);
            }

            @Override
            public void onNetError(Throwable t) {
                String typeCache = SPUtil.get("type_cache", "def_type_cache", "");
                List<TypeBean> defList = new ArrayList<>();
                if (!TextUtils.isEmpty(typeCache)) {
                    defList.addAll(stringToBean(typeCache));
                }
                ivProductFragment.initType(defList);
            }
        });
    }

    /**
     * Stores the full list and its split. The first three server types go to the default group,
     * with the all-products entry inserted at index 0, and the rest go to the optional group. With
     * 2 types, the default group is [all, t0, t1] and the optional group is empty. Each list is
     * stored as its toString text, which stringToBean parses back.
     */
    private void setTypeCache(List<TypeBean> typeBeanList) {
        List<TypeBean> defList = new ArrayList<>();
        List<TypeBean> optList = new ArrayList<>();
        SPUtil.put("type_cache", "type_cache_data", typeBeanList.toString());
        for (int i = 0; i < typeBeanList.size(); i++) {
            if (i < 3) {
                defList.add(typeBeanList.get(i));
            } else {
                optList.add(typeBeanList.get(i));
            }
        }
        //第一个添加全部商品类型
        defList.add(0, addAllTypeBean());
        SPUtil.put("type_cache", "def_type_cache", defList.toString());
        SPUtil.put("type_cache", "opt_type_cache", optList.toString());
    }

    /**
     * Builds the synthetic all-products tab with type level "-2" and code "all_type"; it is the
     * reason the count check in getTypeList adds one to the server size.
     */
    private TypeBean addAllTypeBean() {
        TypeBean typeBean = new TypeBean();
        typeBean.setTypeLevel("-2");
        typeBean.setTypeName("全部产品");
        typeBean.setTypeCode("all_type");
        return typeBean;
    }

    /**
     * Parses list text written by setTypeCache. Wrapping it as {typelist=...} lets org.json read
     * it as an object whose typelist value is the array, since org.json accepts '=' as a key
     * separator. Elements that genModel cannot convert are skipped, and a JSONException returns
     * the beans collected so far, often an empty list.
     */
    private List<TypeBean> stringToBean(String strings) {
        List<TypeBean> beaans = new ArrayList<>();
        String newStr = "{typelist=" + strings + "}";
        JSONObject obj;
        try {
            obj = new JSONObject(newStr);
            JSONArray array = obj.getJSONArray("typelist");
            for (int i = 0; i < array.length(); i++) {
                String jsonStr = array.getString(i);
                TypeBean typeBean = genModel(jsonStr);
                if (typeBean != null)
                    beaans.add(typeBean);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return beaans;
    }

    /**
     * 根据json字符串生成对应的model对象
     *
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

    /**
     * Requires equal sizes and every element of list1 to be found in list2 by contains, so
     * matching relies on TypeBean's equals and ignores order. Duplicates are not counted, so [a,
     * a] and [a, b] compare as the same.
     */
    private static boolean checkIsSame(List<TypeBean> list1, List<TypeBean> list2) {
        if (list1.size() != list2.size()) {
            return false;
        }
        for (TypeBean typeBean : list1) {
            if (!list2.contains(typeBean)) {
                return false;
            }
        }
        return true;
    }
}
