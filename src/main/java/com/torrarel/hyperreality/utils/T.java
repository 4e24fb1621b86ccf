/*
 * Shows a toast when a context is present, using the long toast length when the requested
 * milliseconds exceed 2000 and the short length otherwise.
 */
package com.torrarel.hyperreality.utils;

import android.content.Context;
import android.widget.Toast;

/**
 * Toast工具类
 */
public class T {
    /**
     * @param duration 显示时长（毫秒），大于2000显示长Toast；context为空时不显示
     */
    public static void show(Context context, CharSequence message, int duration) {
        if (context == null) {
            return;
        }
        // A value of exactly 2000 still gives the short length: 3000 gives a long toast, 2000 a
        // short one.
        Toast.makeText(context, message, duration > 2000 ? Toast.LENGTH_LONG : Toast.LENGTH_SHORT).show();
    }
}
