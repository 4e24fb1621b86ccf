/*
 * Presenter contract extending BaseIPresenter with five calls of its own: image setup, name
 * lookup, starting from a Product, and adding one collected id or removing a list of ids.
 */
package com.torrarel.hyperreality.modules.product.ipresenter;

import com.torrarel.hyperreality.modules.BaseIPresenter;
import com.torrarel.hyperreality.modules.product.bean.Product;

import java.util.List;

public interface IPro3DShowPresenter extends BaseIPresenter {
    void initProImage();

    void getProName();

    void goStart(Product product);

    void addProductCollect(String id);

    void delProductCollect(List<String> list);
}
