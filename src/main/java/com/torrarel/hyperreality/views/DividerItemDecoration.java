/*
 * Passes the context and orientation straight to the support library's divider decoration, which
 * draws the theme's listDivider between items.
 */
package com.torrarel.hyperreality.views;

import android.content.Context;

/**
 * RecyclerView分割线（使用主题的listDivider）
 */
public class DividerItemDecoration extends android.support.v7.widget.DividerItemDecoration {

    public DividerItemDecoration(Context context, int orientation) {
        super(context, orientation);
    }
}
