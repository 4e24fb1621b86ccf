/*
 * Debug logging wrapper: each method forwards to android.util.Log at the same level, but only
 * while the static isDebug flag is true. The one-argument methods use a fixed tag and the
 * two-argument ones a caller's tag. The flag starts false, so nothing is logged until some code
 * sets it.
 */
package com.torrarel.hyperreality.utils;

import android.util.Log;

public class L {
    /**
     * Throwing here stops instances even through reflection; every member is static.
     */
    private L() {
        /* cannot be instantiated */
        throw new UnsupportedOperationException("cannot be instantiated");
    }

    /**
     * Public and mutable, and read on every call, so setting it at runtime switches logging on or
     * off from that call onward.
     */
    public static boolean isDebug = false;// 是否需要打印日志
    private static final String TAG = "超真实Debug";

    // 下面是默认tag的函数
    public static void i(String msg) {
        if (isDebug)
            Log.i(TAG, msg);
    }

    public static void d(String msg) {
        if (isDebug)
            Log.d(TAG, msg);
    }

    public static void e(String msg) {
        if (isDebug)
            Log.e(TAG, msg);
    }

    public static void v(String msg) {
        if (isDebug)
            Log.v(TAG, msg);
    }

    public static void w(String msg) {
        if (isDebug)
            Log.w(TAG, msg);
    }

    // 下面是传入自定义tag的函数
    public static void i(String tag, String msg) {
        if (isDebug)
            Log.i(tag, msg);
    }

    public static void d(String tag, String msg) {
        if (isDebug)
            Log.d(tag, msg);
    }

    public static void e(String tag, String msg) {
        if (isDebug)
            Log.e(tag, msg);
    }

    public static void v(String tag, String msg) {
        if (isDebug)
            Log.v(tag, msg);
    }

    public static void w(String tag, String msg) {
        if (isDebug)
            Log.w(tag, msg);
    }
}
