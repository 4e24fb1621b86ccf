/*
 * Product-purchase requests built on BaseRPCManagerTest, whose sendRequest takes a URL, a map and
 * an untyped SingleModelCallbackTest, with no bean class or key. It covers the sub-branch lookup,
 * which uses a different host, and posting and deleting comments on the same URLs
 * GoldHBBcakRPCManager uses.
 */
package com.torrarel.hyperreality.net.rpc;

import android.content.Context;

import com.android.volley.toolbox.StringRequest;
import com.torrarel.hyperreality.net.base.BaseRPCManagerTest;
import com.torrarel.hyperreality.net.interfaces.SingleModelCallbackTest;

import java.util.Map;

/**
 * 产品购买模块
 */
public class ProBuyManager extends BaseRPCManagerTest {

    public ProBuyManager(Context context) {
        super(context);
    }

    // 获取支行列表
    public StringRequest getSubBranch(String bankCode , SingleModelCallbackTest singleModelCallbackTest){
        // The bank code goes into the URL path by string concatenation with no parameters;
        // bankCode "123" yields .../getTreeBankAndStrongRelationByCode/123, and a null code
        // appends the text null.
        return sendRequest("http://banks.example/supertrue/getTreeBankAndStrongRelationByCode/" + bankCode , null , singleModelCallbackTest);
    }
    //发布留言
    public StringRequest postReleaseLW(Map<String, Object> requestParams, SingleModelCallbackTest singleModelCallbackTest) {
        // Same URL as GoldHBBcakRPCManager.postReleaseLW, but the reply goes to the untyped test
        // callback instead of being parsed into NullData.
        return sendRequest("http://api.example/comment/api_v1/save", requestParams, singleModelCallbackTest);
    }

    //删除留言
    public StringRequest deletLW(Map<String, Object> requestParams, SingleModelCallbackTest singleModelCallbackTest) {
        return sendRequest("http://api.example/comment/api_v1/delete", requestParams, singleModelCallbackTest);
    }


}
