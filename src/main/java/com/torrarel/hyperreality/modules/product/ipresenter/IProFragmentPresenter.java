/*
 * Presenter contract extending BaseIPresenter for the product screen: loads a logo, type list,
 * product list and recommendations, reads products from a local source, and sorts by price or
 * weight in either direction.
 */
package com.torrarel.hyperreality.modules.product.ipresenter;

import com.torrarel.hyperreality.modules.BaseIPresenter;
import com.torrarel.hyperreality.modules.product.bean.ProListData;

public interface IProFragmentPresenter extends BaseIPresenter {
    void getLogo(ProListData.LOGO logo);

    //分类列表
    void getTypeList();

    void getProList();

    void giveRecommendedPros();

    void getProFromDB();

    //筛选
    void givePriceUp();

    void givePriceDown();

    void giveWeightUp();

    void giveWeightDown();
}
