/*
 * Declares the two calls a presenter offers to praise or cancel praise, each taking a request map.
 */
package com.torrarel.hyperreality.modules.goldheadedbar.ipresenter;

import java.util.Map;

public interface ICLWAdPrensenter {

    /**
     * 点赞
     */
    void praise(Map<String, Object> map);

    /**
     * 取消点赞
     */
    void cancelPraise(Map<String, Object> map);
}
