/*
 * Declares the single call a fragment presenter uses to request choiceness LW data, driven by a
 * parameter map.
 */
package com.torrarel.hyperreality.modules.goldheadedbar.ipresenter;

import java.util.Map;

public interface IGoldChiocenessLWFrPresenter {

    /**
     * 获取精选论文
     */
    void choicenessLW(Map<String, Object> map);
}
