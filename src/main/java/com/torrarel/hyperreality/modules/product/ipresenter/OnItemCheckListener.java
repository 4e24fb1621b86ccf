/*
 * Listener asked when a picture item is checked, given its position, the PicBean and the current
 * selected count, and returning a boolean.
 */
package com.torrarel.hyperreality.modules.product.ipresenter;

import com.torrarel.hyperreality.modules.product.bean.PicBean;

public interface OnItemCheckListener {
    boolean onItemCheck(int position, PicBean image, int selectedItemCount);
}
