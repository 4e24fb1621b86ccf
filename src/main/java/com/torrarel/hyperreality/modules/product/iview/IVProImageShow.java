/*
 * View callbacks for a page index change and for the image URLs available after a product is set.
 */
package com.torrarel.hyperreality.modules.product.iview;

import java.util.List;

public interface IVProImageShow {
    void changeStanderInfo(int backpage);

    void afterSetPro(List<String> urls);
}
