/*
 * Presenter contract whose single call hands it the Product to work with.
 */
package com.torrarel.hyperreality.modules.product.ipresenter;

import com.torrarel.hyperreality.modules.product.bean.Product;

public interface IProImgShow2Presenter {
    void setProduct(Product product);
}
