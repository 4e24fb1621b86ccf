/*
 * Receives choiceness LW results as a bean or a no-data signal, plus a release-success callback.
 * It extends BaseIView, so implementers also answer what that base declares.
 */
package com.torrarel.hyperreality.modules.goldheadedbar.iview;

import com.torrarel.hyperreality.modules.BaseIView;
import com.torrarel.hyperreality.modules.goldheadedbar.bean.GoldChoicenessLWBean;
import com.torrarel.hyperreality.net.rpc.data.NullData;

public interface IGoldChiocenessLWView extends BaseIView {

    /**
     * 获取精选论文成功
     */
    void onSuccessChoicenessLW(GoldChoicenessLWBean goldChoicenessLWBean);

    /**
     * 没有精选论文
     */
    void onNoMsgCLW();

    /**
     * GoldChiocenessLWPresenter.releaseLW calls this with the NullData from a successful post.
     */
    void onSuccessReleaseLW(NullData nullData);
}
