/*
 * Declares a request for choiceness LW data and a release call, both driven by a parameter map.
 */
package com.torrarel.hyperreality.modules.goldheadedbar.ipresenter;

import java.util.Map;

public interface IGoldChiocenessLWPresenter {

    /**
     * 获取精选论文
     */
    void choicenessLW(Map<String, Object> map);

    /**
     * 发布论文
     * */
    void releaseLW(Map<String, Object> map);
}
