/*
 * Declares a single map-driven release call, named releaseLW as in the choiceness LW presenter.
 */
package com.torrarel.hyperreality.modules.goldheadedbar.ipresenter;

import java.util.Map;

public interface IGoldVideoPostReleasePresenter {

    /**
     * 发布帖子
     */
    void releaseLW(Map<String, Object> map);
}
