/*
 * Receives choiceness LW results for the fragment: the bean on success, a no-data signal, and a
 * release-success signal. Unlike in IGoldChiocenessLWView, the release signal here carries no
 * argument.
 */
package com.torrarel.hyperreality.modules.goldheadedbar.iview;

import com.torrarel.hyperreality.modules.BaseIView;
import com.torrarel.hyperreality.modules.goldheadedbar.bean.GoldChoicenessLWBean;

public interface IGoldChiocenessLWFrView extends BaseIView {

    /**
     * 获取精选论文成功
     */
    void onSuccessChoicenessLW(GoldChoicenessLWBean goldChoicenessLWBean);

    /**
     * 没有精选论文
     */
    void onNoMsgCLW();

    void onSuccessReleaseLW();
}
