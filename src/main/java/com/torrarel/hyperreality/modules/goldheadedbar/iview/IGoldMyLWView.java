/*
 * Receives the my-LW list on success, or an argument-free signal when there is none; it extends no
 * base view.
 */
package com.torrarel.hyperreality.modules.goldheadedbar.iview;

import com.torrarel.hyperreality.modules.goldheadedbar.bean.GoldMyLWBean;

import java.util.List;

public interface IGoldMyLWView {

    /**
     * 获取我的论文成功
     */
    void onSuccessMyLW(List<GoldMyLWBean> goldMyLWBeanList);

    /**
     * 没有我的论文
     */
    void onNoMsgMyLW();


}
