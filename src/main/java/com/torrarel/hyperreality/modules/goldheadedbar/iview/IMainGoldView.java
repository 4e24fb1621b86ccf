/*
 * Receives the column title list when the main gold title fetch succeeds; it declares only that
 * callback.
 */
package com.torrarel.hyperreality.modules.goldheadedbar.iview;

import com.torrarel.hyperreality.modules.goldheadedbar.bean.ColumnInfoBean;

import java.util.List;

public interface IMainGoldView {

    /**
     * 获取标题成功
     */
    void onSuccessTitles(List<ColumnInfoBean> columnInfoBeanList);

}
