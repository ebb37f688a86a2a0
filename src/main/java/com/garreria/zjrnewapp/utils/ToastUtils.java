/*
 * Shows short toasts, using the application context when no context is given.
 */
package com.garreria.zjrnewapp.utils;

import android.content.Context;
import android.widget.Toast;

import com.garreria.zjrnewapp.config.App;

/**
 * Toast提示
 */
public class ToastUtils {

    public static void showToast(String msg) {
        showToast(App.getInstance(), msg);
    }

    public static void showToast(Context context, String msg) {
        // Toast.makeText needs a thread with a Looper, normally the main thread.
        Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
    }
}
