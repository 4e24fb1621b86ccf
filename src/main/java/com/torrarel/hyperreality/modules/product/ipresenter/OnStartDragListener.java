/*
 * Listener called with the RecyclerView.ViewHolder whose drag should begin.
 */
package com.torrarel.hyperreality.modules.product.ipresenter;

import android.support.v7.widget.RecyclerView;

public interface OnStartDragListener {

    void onStartDrag(RecyclerView.ViewHolder viewHolder);

}
