/*
 * Declares one map-driven call that fetches the my-LW list.
 */
package com.torrarel.hyperreality.modules.goldheadedbar.ipresenter;

import java.util.Map;

public interface IGoldMyLWPresenter {

    /**
     * 获取我的论文
     */
    void getMyLW(Map<String, Object> map);


}
