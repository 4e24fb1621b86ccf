/*
 * Builds one dot view per ViewPager page inside the given LinearLayout, and keeps the current
 * page's dot highlighted by listening for page changes.
 */
package com.torrarel.hyperreality.utils;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;

/**
 * ViewPager的圆点指示器，按页数往LinearLayout里加圆点
 */
public class IndicatorUtil {
    private LinearLayout layout;

    public IndicatorUtil(Activity activity, ViewPager viewPager, LinearLayout layout) {
        this.layout = layout;
        layout.removeAllViews();
        // The dot count is fixed here; a pager without an adapter gets no dots.
        int count = viewPager.getAdapter() == null ? 0 : viewPager.getAdapter().getCount();
        int size = PxUtils.dip2px(activity, 8);
        for (int i = 0; i < count; i++) {
            View dot = new View(activity);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(size, size);
            // Half the dot size on each side leaves one dot width, 8 dp, between neighbouring
            // dots.
            params.leftMargin = size / 2;
            params.rightMargin = size / 2;
            layout.addView(dot, params);
        }
        // Marks the starting page before any page change is reported.
        select(viewPager.getCurrentItem());
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                select(position);
            }
        });
    }

    private void select(int position) {
        // Every dot gets a fresh oval on each call; the dot at position takes the highlight colour
        // and the rest are grey. A position past the last dot leaves none highlighted.
        for (int i = 0; i < layout.getChildCount(); i++) {
            GradientDrawable drawable = new GradientDrawable();
            drawable.setShape(GradientDrawable.OVAL);
            drawable.setColor(i == position ? Color.parseColor("#C8102E") : Color.parseColor("#CCCCCC"));
            layout.getChildAt(i).setBackground(drawable);
        }
    }
}
