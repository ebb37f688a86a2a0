/*
 * Converts dp to pixels and reads the screen width, both from the context's display metrics.
 */
package com.garreria.zjrnewapp.utils;

import android.content.Context;

/**
 * 尺寸换算
 */
public class DensityUtils {

    /**
     * Adding 0.5 rounds to the nearest pixel: at density 1.5, 15 dp gives 22.5 + 0.5 = 23 px.
     */
    public static int dip2px(Context context, float dpValue) {
        float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }

    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }
}
