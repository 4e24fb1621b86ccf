/*
 * Converts dp to px by the display density, rounding to the nearest pixel: 3 dp at density 1.5
 * gives 4.5 + 0.5, so 5 px.
 */
package com.torrarel.hyperreality.utils;

import android.content.Context;

/**
 * dp与px转换
 */
public class PxUtils {

    public static int dip2px(Context context, float dpValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }

    /**
     * The same conversion with the arguments in the other order.
     */
    public static int dpToPx(float dp, Context context) {
        return dip2px(context, dp);
    }
}
