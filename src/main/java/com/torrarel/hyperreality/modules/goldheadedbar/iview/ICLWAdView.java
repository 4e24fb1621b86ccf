/*
 * Receives two argument-free success signals, one for praise and one for cancel praise.
 */
package com.torrarel.hyperreality.modules.goldheadedbar.iview;

public interface ICLWAdView {

    /**
     * 精选论文点赞成功
     */
    void onSuccessCLWPraise();

    /**
     * 精选论文取消点赞成功
     */
    void onSuccessCancelPriase();
}
