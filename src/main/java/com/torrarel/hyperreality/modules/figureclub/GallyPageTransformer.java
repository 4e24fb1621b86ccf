/*
 * Gives ViewPager pages a gallery look: as a page moves off centre it shrinks toward 85% and turns
 * about its vertical axis by 20 degrees per page width of offset, with the left page turned one
 * way and the right page the other.
 */
package com.torrarel.hyperreality.modules.figureclub;

import android.support.v4.view.ViewPager;
import android.view.View;

public class GallyPageTransformer implements ViewPager.PageTransformer {
    /**
     * This is the lower bound of the scale. 1 - |position| wins only while the offset is below
     * 0.15: position 0.1 gives 0.9, and 0.5 gives 0.85.
     */
    private static final float MIN_SCALE = 0.85f;

    @Override
    public void transformPage(View page, float position) {
        // 设置缩小比例
        float scaleFactor = Math.max(MIN_SCALE, 1 - Math.abs(position));
//        设置旋转角度
        float rotate = 20 * Math.abs(position);
        // Pages left of -1 get no changes, so they keep the scale and rotation they last had.
        if (position < -1) { // [-Infinity,-1)
            /**
             * 当前页在屏幕左侧，是不可见页
             */
        } else if (position < 0) { // [-1,0)
            /**
             * 从左往右滑，左页从大到小，向左旋转与右页之间角度逐渐减小
             */
            page.setScaleX(scaleFactor);
            page.setScaleY(scaleFactor);
            // The left page gets a positive rotation, so position -0.5 gives 10 degrees.
            page.setRotationY(rotate);
        } else if (position >= 0 && position < 1) { // [0,1)
            /**
             * 从左往右滑，右页从大到小，向右旋转从很大到0
             */
            page.setScaleX(scaleFactor); // 1~0.85
            page.setScaleY(scaleFactor); // 1~0.85
            page.setRotationY(-rotate); // 0~-20

        } else if (position >= 1) { // [1,+Infinity)
            /**
             * 当前页在屏幕右侧，是不可见页
             */
            page.setScaleX(scaleFactor);
            // Past 1 the scale stays at 0.85 but the rotation keeps growing, so position 2 gives
            // -40 degrees.
            page.setScaleY(scaleFactor);
            page.setRotationY(-rotate);
        }

    }
}
