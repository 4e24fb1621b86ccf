/*
 * Declares the same praise and cancel-praise pair as ICLWAdPrensenter, with identical signatures
 * that each take a request map.
 */
package com.torrarel.hyperreality.modules.goldheadedbar.ipresenter;

import java.util.Map;

public interface IMyLWAdPresenter {

    /**
     * 点赞
     */
    void praise(Map<String, Object> map);

    /**
     * 取消点赞
     */
    void cancelPraise(Map<String, Object> map);
}
