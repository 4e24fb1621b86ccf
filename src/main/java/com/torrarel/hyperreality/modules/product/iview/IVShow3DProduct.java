/*
 * View contract extending BaseIView for a single product's screen: tab labels, mini icons, Gai
 * icon and ruler state tied to a Product, selection and child-position changes, canvas scaling
 * through a Matrix, the full image list, news items with a no-more message, the product name, and
 * the results of adding or removing a collection.
 */
package com.torrarel.hyperreality.modules.product.iview;

import android.graphics.Matrix;

import com.torrarel.hyperreality.modules.BaseIView;
import com.torrarel.hyperreality.modules.goldheadedbar.bean.InfoBean;
import com.torrarel.hyperreality.modules.product.bean.Product;

import java.util.List;

public interface IVShow3DProduct extends BaseIView {
    void setTabContent(List<String> tabContent);

    void setMiniIcons();

    void setGaiIcon(int state, Product pro);

    void closeAndRulerShow(Product product);

    void openAndRulerHide(Product product);

    void noGaiIconNoRulerIcon();

    void changeToProSelected(int position);

    void changeToGaiSelected(int curSelect);

    void canvasScale(Matrix matrix);

    void setChildPosition(int setChild);

    void disappearIcon(int Child);

    void changeStanderInfo(int position);

    void getAllImages(List<String> allImages);

    void getInfoList(List<InfoBean.NEWSBean> infoBeans);

    void noMoreInfo(String tv03, String new_detail);

    void getOneProName(String proName);

    void addProductCollect();

    void delProductCollect();
}
