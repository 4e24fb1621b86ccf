/*
 * Receives a single GoldReleaseLWBean once a release succeeds; it declares no failure callback.
 */
package com.torrarel.hyperreality.modules.goldheadedbar.iview;

import com.torrarel.hyperreality.modules.goldheadedbar.bean.GoldReleaseLWBean;

public interface IGoldVideoPostReleaseView {

    /**
     * 发布论文成功
     */
    void onSuccessRelease(GoldReleaseLWBean goldReleaseLWBean);


}
