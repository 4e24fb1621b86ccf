/*
 * Implements TypeFactory so that each createViewHolder call returns a fresh CTTextAndImgViewHolder
 * made from the given parent view group and activity.
 */
package com.torrarel.hyperreality.modules.goldheadedbar.factory;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import com.torrarel.hyperreality.modules.goldheadedbar.viewholder.CTTextAndImgViewHolder;

public class CTItemTextImgFactory implements TypeFactory {
    @Override
    public RecyclerView.ViewHolder createViewHolder(ViewGroup parent, Activity context) {//以返回的itemtype布局创建viewHolder
        return new CTTextAndImgViewHolder(parent,context);
    }
}
