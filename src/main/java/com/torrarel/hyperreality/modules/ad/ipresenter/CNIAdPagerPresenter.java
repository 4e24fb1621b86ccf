/*
 * Declares the single request for ad images, whose parameters travel as a key-value map.
 */
package com.torrarel.hyperreality.modules.ad.ipresenter;

import java.util.Map;

public interface CNIAdPagerPresenter {
    void getAdImg(Map<String, Object> map);
}
