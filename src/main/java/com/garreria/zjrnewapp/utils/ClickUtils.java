package com.garreria.zjrnewapp.utils;

/**
 * 防止重复点击
 */
public class ClickUtils {

    private static final long MIN_INTERVAL = 500;

    /**
     * Shared by every caller, so a click on one button also blocks a different button. Calls 300
     * and 600 ms after a call that returned false return true and then false.
     */
    private static long lastClickTime;

    /**
     * True when the last call that returned false was less than 500 ms ago. Such a call does not
     * restart the interval.
     */
    public static boolean isFastDoubleClick() {
        long time = System.currentTimeMillis();
        if (time - lastClickTime < MIN_INTERVAL) {
            return true;
        }
        lastClickTime = time;
        return false;
    }
}
