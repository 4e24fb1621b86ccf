/*
 * Keeps one Product in a ProductFactory and serves the 3D product page from it: its title, tab
 * list and image URLs, plus adding and removing favorites over the network. goStart must run
 * before getProName or initProImage, because both read the product it stored. The favorite calls
 * go through ProductRPCManager and report only success to IVShow3DProduct. On failure the code
 * calls T.show with a text and 2000, and the view gets no call.
 */
package com.torrarel.hyperreality.modules.product.presenter;

import android.content.Context;
import android.text.TextUtils;

import com.torrarel.hyperreality.modules.product.bean.Product;
import com.torrarel.hyperreality.modules.product.ipresenter.IPro3DShowPresenter;
import com.torrarel.hyperreality.modules.product.iview.IVShow3DProduct;
import com.torrarel.hyperreality.modules.product.model.ProductFactory;
import com.torrarel.hyperreality.net.interfaces.SingleModelCallback;
import com.torrarel.hyperreality.net.rpc.ProductRPCManager;
import com.torrarel.hyperreality.net.rpc.data.ErrorData;
import com.torrarel.hyperreality.net.rpc.data.NullData;
import com.torrarel.hyperreality.utils.T;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 产品详情（3D 展示）Presenter：保存当前产品，给出标题、图片分类和图片列表，收藏和取消收藏。
 */
public class Pro3DShowPresenter implements IPro3DShowPresenter {
    private Context context;
    private IVShow3DProduct ivShow3DProduct;
    /**
     * Created once per presenter, so each presenter holds its own current product.
     */
    private ProductFactory productFactory;

    public Pro3DShowPresenter(Context context, IVShow3DProduct ivShow3DProduct) {
        this.context = context;
        this.ivShow3DProduct = ivShow3DProduct;
        productFactory = new ProductFactory();
    }

    @Override
    public void goStart(Product product) {
        productFactory.setOneProduct(product);
    }

    @Override
    public void getProName() {
        ivShow3DProduct.getOneProName(productFactory.getOneProduct().getTitle());
    }

    /**
     * 只在打开页面时调用一次（标题已设置之后），同时建立套系的小图标。
     */
    @Override
    public void initProImage() {
        ivShow3DProduct.setTabContent(productFactory.giveTabs());
        ivShow3DProduct.getAllImages(productFactory.giveAllImageUrls());
        ivShow3DProduct.setMiniIcons();
    }

    @Override
    public void addProductCollect(String id) {
        Map<String, Object> map = new HashMap<>();
        // Adding sends a single id, while removal accepts a list.
        map.put("productId", id);
        new ProductRPCManager(context).addProductCollect(new SingleModelCallback<NullData>() {
            @Override
            public void onSucc(NullData nullData) {
                ivShow3DProduct.addProductCollect();
            }

            // A no-message reply is ignored, so the view keeps its current favorite state.
            @Override
            public void onNoMsg(NullData nullData) {
            }

            @Override
            public void onError(String code, String msg, List<ErrorData> errors) {
                // The server's own message is passed on here, while the removal path passes a
                // fixed text.
                T.show(context, msg, 2000);
            }

            @Override
            public void onNetError(Throwable throwable) {
                T.show(context, "网络连接错误", 2000);
            }
        }, map);
    }

    @Override
    public void delProductCollect(List<String> list) {
        Map<String, Object> map = new HashMap<>();
        // Ids are sent as one comma-joined string; for example ["12", "34"] becomes "12,34", and
        // an empty list gives an empty string.
        map.put("productId", TextUtils.join(",", list));
        new ProductRPCManager(context).delProductCollect(new SingleModelCallback<NullData>() {
            @Override
            public void onSucc(NullData nullData) {
                ivShow3DProduct.delProductCollect();
            }

            @Override
            public void onNoMsg(NullData nullData) {
            }

            @Override
            public void onError(String code, String msg, List<ErrorData> errors) {
                T.show(context, "取消失败", 2000);
            }

            @Override
            public void onNetError(Throwable throwable) {
                T.show(context, "网络连接错误", 2000);
            }
        }, map);
    }
}
