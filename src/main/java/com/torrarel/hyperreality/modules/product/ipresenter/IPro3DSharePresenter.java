/*
 * Presenter contract with one call that takes a map of request parameters for share-time data.
 */
package com.torrarel.hyperreality.modules.product.ipresenter;

import java.util.Map;

public interface IPro3DSharePresenter {
    void getShareTime(Map<String, Object> map);
}
