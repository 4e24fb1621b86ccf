/*
 * Callbacks for moving an item between two list positions and for dismissing one; only the move
 * returns a boolean.
 */
package com.torrarel.hyperreality.modules.product.ipresenter;

public interface ItemTouchHelperAdapter {

    boolean onItemMove(int fromPosition, int toPosition);

    void onItemDismiss(int position);
}
