/*
 * Holds a private, initially empty product list and declares no methods that read it.
 */
package com.torrarel.hyperreality.modules.collection.mainLogic.model;

import com.torrarel.hyperreality.modules.product.bean.Product;

import java.util.ArrayList;
import java.util.List;

/**
 * 收藏 获取数据
 *
 */

public class CollectionFactory {
    private List<Product> collectionList = new ArrayList<>();
}
