/*
 * Minimal RecyclerView view holder that only passes the row's view to the base class.
 */
package com.torrarel.hyperreality.modules;

import android.support.v7.widget.RecyclerView;
import android.view.View;

public class BaseRecyclerViewHolder extends RecyclerView.ViewHolder {
    public BaseRecyclerViewHolder(View view) {
        super(view);
    }
}
