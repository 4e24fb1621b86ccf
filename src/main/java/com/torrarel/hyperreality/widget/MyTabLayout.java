/*
 * Sizes tabs by writing TabLayout's private mScrollableTabMinWidth field through reflection in
 * every constructor. The value is the screen width in pixels, less a 30dp margin, divided by
 * TabViewNumber.
 */
package com.torrarel.hyperreality.widget;

import android.content.Context;
import android.support.design.widget.TabLayout;
import android.util.AttributeSet;

import java.lang.reflect.Field;

/**
 * TabLayout whose scrollable tab minimum width is set so that four tabs
 * fill the screen width (minus 30dp).
 */

public class MyTabLayout extends TabLayout {

    private static final int TabViewNumber = 4 ;
    private static final String SCROLLABLE_TAB_MIN_WIDTH = "mScrollableTabMinWidth";

    public MyTabLayout(Context context) {
        super(context);
        initTabMinWidth(context);
    }

    public MyTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        initTabMinWidth(context);
    }

    public MyTabLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initTabMinWidth(context);
    }

    private void initTabMinWidth(Context context) {
        // On a 1080px-wide screen at density 3, dip2px gives 90, so (1080 − 90) / 4 = 247 pixels
        // per tab after integer division.
        int systemWidth = getResources().getDisplayMetrics().widthPixels - dip2px(context, 30);
        int tabMinWidth = systemWidth / TabViewNumber;
        Class<?> tabLayout = TabLayout.class;
        Field field = null;
        try {
            field = tabLayout.getDeclaredField(SCROLLABLE_TAB_MIN_WIDTH);
            field.setAccessible(true);
            field.set(this, tabMinWidth);
        } catch (NoSuchFieldException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }
    }

    // 根据手机的分辨率dp 转成px(像素)
    public static int dip2px(Context context, float dp) {
        // Adding 0.5 before the cast rounds positive values to the nearest pixel; for example,
        // 30dp at density 2.75 gives 82.5 + 0.5, which becomes 83.
        float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dp * scale + 0.5f);
    }
}
