/*
 * Pairs a Product with a selection flag. The flag starts false; its setter is named setIsSelect
 * while its getter is isSelect.
 */
package com.torrarel.hyperreality.modules.collection.mainLogic.bean;

import com.torrarel.hyperreality.modules.product.bean.Product;

/**
 * 收藏列表项：产品及其是否被选中
 */
public class CollectionPro {

    private Product product;
    private boolean isSelect;

    public Product getProduct() {
        return product;
    }

    public void setProduct(Product product) {
        this.product = product;
    }

    public boolean isSelect() {
        return isSelect;
    }

    public void setIsSelect(boolean isSelect) {
        this.isSelect = isSelect;
    }
}
