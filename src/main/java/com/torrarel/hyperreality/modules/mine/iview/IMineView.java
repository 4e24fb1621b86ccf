/*
 * View callbacks for MineFragmentPresenter: one receives a loaded custom menu, and four cover the
 * monthly sales outcomes (data, empty reply, server error and network failure), each called from
 * the matching network callback.
 */
package com.torrarel.hyperreality.modules.mine.iview;

import com.torrarel.hyperreality.modules.BaseIView;
import com.torrarel.hyperreality.modules.mine.bean.CustomMenuBean;
import com.torrarel.hyperreality.modules.mine.bean.MonthlySalesBean;

public interface IMineView extends BaseIView {
    public void getCustomMenuSuccess(CustomMenuBean data);
    public void onSuccessMonthlySales(MonthlySalesBean data);
    public void onNoMonthlySales();
    public void onFailMonthlySales();
    public void onNetErrorMonthlySales();

}
