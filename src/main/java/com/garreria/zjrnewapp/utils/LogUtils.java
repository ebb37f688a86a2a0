/*
 * Writes debug and info messages to Logcat, under a fixed tag unless a tag is given.
 */
package com.garreria.zjrnewapp.utils;

import android.util.Log;

/**
 * 日志
 */
public class LogUtils {

    private static final String TAG = "LogUtils";

    public static void debug(String msg) {
        Log.d(TAG, msg);
    }

    /**
     * String.valueOf lets any object, or null as the text "null", be logged.
     */
    public static void debug(String tag, Object value) {
        Log.d(tag, String.valueOf(value));
    }

    public static void info(String msg) {
        Log.i(TAG, msg);
    }
}
