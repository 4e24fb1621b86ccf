/*
 * Declares one method that builds a RecyclerView view holder from a parent view group and an
 * activity.
 */
package com.torrarel.hyperreality.modules.goldheadedbar.factory;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

/**
 * 返回viewHolder
 */
public interface TypeFactory {
    RecyclerView.ViewHolder createViewHolder(ViewGroup parent, Activity context);
}
