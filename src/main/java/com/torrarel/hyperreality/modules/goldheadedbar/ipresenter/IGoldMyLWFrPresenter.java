/*
 * Declares map-driven calls that fetch the released my-LW list and delete an LW entry.
 */
package com.torrarel.hyperreality.modules.goldheadedbar.ipresenter;

import java.util.Map;

public interface IGoldMyLWFrPresenter {

    /**
     * 获取我的论文
     */
    void releaseMyLW(Map<String, Object> map);

    /**
     * 删除论文
     */
    void deletMyLW(Map<String, Object> map);
}
