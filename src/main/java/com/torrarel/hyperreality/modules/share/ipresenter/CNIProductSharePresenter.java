/*
 * Declares the two requests a product-share screen can make: load share data from a parameter map,
 * and load the sub-branch list.
 */
package com.torrarel.hyperreality.modules.share.ipresenter;

import java.util.Map;

public interface CNIProductSharePresenter {
    void getProductShare(Map<String, Object> map);
    void getSubBranch();
}
