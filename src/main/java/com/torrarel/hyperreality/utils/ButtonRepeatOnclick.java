/*
 * Reports a click as too fast when it comes less than one second after the previous call, using
 * one static timestamp that every caller shares.
 */
package com.torrarel.hyperreality.utils;

/**
 * 防止重复点击
 */
public class ButtonRepeatOnclick {
    private static final int MIN_CLICK_DELAY_TIME = 1000;
    private static long lastClickTime;

    /**
     * @return true 两次点击间隔小于1秒
     */
    public static boolean isFastClick() {
        long curClickTime = System.currentTimeMillis();
        boolean fast = curClickTime - lastClickTime < MIN_CLICK_DELAY_TIME;
        // The timestamp updates even on fast clicks, so taps 800 ms apart keep being rejected
        // after the first one.
        lastClickTime = curClickTime;
        return fast;
    }
}
