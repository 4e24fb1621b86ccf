/*
 * Two no-argument callbacks, one for an item becoming selected and one for clearing that.
 */
package com.torrarel.hyperreality.modules.product.ipresenter;

public interface ItemTouchHelperViewHolder {

    void onItemSelected();

    void onItemClear();
}
