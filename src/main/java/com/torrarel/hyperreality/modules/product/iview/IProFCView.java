/*
 * View callbacks for a list request: success carries a total as a string and the list of items,
 * and two others report failure or no data.
 */
package com.torrarel.hyperreality.modules.product.iview;

import com.torrarel.hyperreality.modules.figureclub.bean.FCListBean;

import java.util.List;

public interface IProFCView {

    void onSuccessProFC(String total, List<FCListBean.PICTURECOMMUNITYLISTBean> dataList);

    void onFailProFC();

    void onNoMsgProFC();
}
