/*
 * Receives argument-free success signals for praise and for cancel praise on my LW.
 */
package com.torrarel.hyperreality.modules.goldheadedbar.iview;

public interface MyLWAdView {

    /**
     * 我的论文点赞成功
     */
    void onSuccessMyLWPraise();

    /**
     * 我的论文取消点赞成功
     */
    void onSuccessMyLWCancelPraise();
}
