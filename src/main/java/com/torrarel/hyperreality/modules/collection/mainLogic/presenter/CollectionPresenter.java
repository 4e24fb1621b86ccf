/*
 * Loads the collected products for the collection screen and asks the server to remove
 * collections. getCollectionList reads every product from the local database, wraps those whose
 * collect flag is "1" as unselected entries and hands them to IVCollection.showCollectionData.
 * delProductCollect sends the chosen ids as one comma-separated parameter through
 * ProductRPCManager and reports success to the view; it does not change local data.
 */
package com.torrarel.hyperreality.modules.collection.mainLogic.presenter;

import android.content.Context;

import com.torrarel.hyperreality.db.paivatee.dao.ProductDAO;
import com.torrarel.hyperreality.modules.collection.mainLogic.bean.CollectionPro;
import com.torrarel.hyperreality.modules.collection.mainLogic.ipresenter.ICollectionPresenter;
import com.torrarel.hyperreality.modules.collection.mainLogic.iview.IVCollection;
import com.torrarel.hyperreality.modules.collection.mainLogic.model.CollectionFactory;
import com.torrarel.hyperreality.modules.product.bean.Product;
import com.torrarel.hyperreality.net.interfaces.SingleModelCallback;
import com.torrarel.hyperreality.net.rpc.ProductRPCManager;
import com.torrarel.hyperreality.net.rpc.data.ErrorData;
import com.torrarel.hyperreality.net.rpc.data.NullData;
import com.torrarel.hyperreality.utils.T;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 收藏 Presenter
 *
 */
public class CollectionPresenter implements ICollectionPresenter {
    private CollectionFactory collectionFactory;
    private IVCollection ivCollection;
    private Context context;

    public CollectionPresenter(Context context, IVCollection ivCollection) {
        this.context = context;
        this.ivCollection = ivCollection;
        collectionFactory = new CollectionFactory();
    }



    @Override
    public void getCollectionList() {
        ProductDAO productDAO = new ProductDAO();
        List<Product> proList = productDAO.getAllProducts();
        List<CollectionPro> collectProList = new ArrayList<CollectionPro>();
        for(int i=0;i<proList.size();i++){
            // Only a collect value of "1" counts as collected, and each entry starts unselected,
            // so selection mode opens with nothing checked.
            if(proList.get(i).getCollect().equals("1")){
                CollectionPro collection = new CollectionPro();
                collection.setProduct(proList.get(i));
                collection.setIsSelect(false);
                collectProList.add(collection);
            }
        }
        ivCollection.showCollectionData(collectProList);
    }

    @Override
    public void delProductCollect(List<String> productIds) {
        StringBuilder  sb = new  StringBuilder();
         // Each id is followed by a comma, and the last comma is cut off below; for example,
         // ["7","9"] becomes "7,9", and an empty list sends an empty string.
         for(int i=0;i< productIds.size();i++){
             sb.append(productIds.get(i)+",");
         }

        Map<String, Object> paramsMap = new HashMap<>();
        paramsMap.put("productId", sb.length() > 0 ? sb.substring(0, sb.length() - 1) : "");

        ProductRPCManager productRPCManager = new ProductRPCManager(context);
        // On success the call forwards to the view, and a server error shows a toast; no-message
        // and network-error results are ignored.
        productRPCManager.delProductCollect(new SingleModelCallback<NullData>() {
            @Override
            public void onSucc(NullData nullData) {
                ivCollection.delProductCollect();
            }

            @Override
            public void onError(String s, String s1, List<ErrorData> list) {
                T.show(context, "取消失败", 2000);
            }

            @Override
            public void onNoMsg(NullData nullData) {

            }

            @Override
            public void onNetError(Throwable throwable) {

            }
        }, paramsMap);

    }
}
