/*
 * Receives the my-LW list, a no-data signal, and a list of GoldReleaseLWBean for released entries.
 * Unlike IGoldChiocenessLWFrView, it extends no base view.
 */
package com.torrarel.hyperreality.modules.goldheadedbar.iview;

import com.torrarel.hyperreality.modules.goldheadedbar.bean.GoldMyLWBean;
import com.torrarel.hyperreality.modules.goldheadedbar.bean.GoldReleaseLWBean;

import java.util.List;

public interface IGoldMyLWFrView {

    /**
     * 获取我的论文成功
     */
    void onSuccessMyLW(List<GoldMyLWBean> goldMyLWBeanList);

    /**
     * 没有我的论文
     */
    void onNoMsgMyLW();

    /**
     * Takes GoldReleaseLWBean items, a different bean type from the GoldMyLWBean list in
     * onSuccessMyLW.
     */
    void onSuccessReleaseMyLW(List<GoldReleaseLWBean> lwBeanList);
}
