/*
 * View contract extending BaseIView for the product screen. Callbacks deliver a logo, banner
 * entries, the type list and recommended products, and receive one chosen TypeBean. Four callbacks
 * each hand over a product list ordered by price or weight, up or down. Three no-argument
 * callbacks signal filter display, a reload and a return to the default list.
 */
package com.torrarel.hyperreality.modules.product.iview;

import com.torrarel.hyperreality.modules.BaseIView;
import com.torrarel.hyperreality.modules.product.bean.ProListData;
import com.torrarel.hyperreality.modules.product.bean.Product;
import com.torrarel.hyperreality.modules.product.bean.TypeBean;

import java.util.List;

public interface IVProductFragment extends BaseIView {
    void getLogo(ProListData.LOGO logo);

    void getProBanner(List<ProListData.Procarousel> list);

    void initType(List<TypeBean> list);

    void getRecommendPro(List<Product> productsList);

    void showFilterData();

    void proStateReload();

    void setType(TypeBean bean);

    void getPriceUp(List<Product> list);

    void getPriceDown(List<Product> list);

    void getWeightUp(List<Product> list);

    void getWeightDown(List<Product> list);

    void defaultPro();
}
