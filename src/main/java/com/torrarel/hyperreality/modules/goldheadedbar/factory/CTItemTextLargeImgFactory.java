/*
 * Implements TypeFactory; createViewHolder passes the parent view group and activity straight into
 * a new CTTextAndLargeImgViewHolder and returns it.
 */
package com.torrarel.hyperreality.modules.goldheadedbar.factory;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import com.torrarel.hyperreality.modules.goldheadedbar.viewholder.CTTextAndLargeImgViewHolder;

public class CTItemTextLargeImgFactory implements TypeFactory {
    @Override
    public RecyclerView.ViewHolder createViewHolder(ViewGroup parent, Activity context) {//以返回的itemtype布局创建viewHolder
        return new CTTextAndLargeImgViewHolder(parent,context);
    }
}
