/*
 * Formats the current time with a SimpleDateFormat pattern in the default locale; a new formatter
 * on each call means no formatter is shared between threads.
 */
package com.garreria.zjrnewapp.utils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 日期
 */
public class DateUtils {

    /**
     * Today in the given pattern, e.g. "yyyy-MM-dd" gives "2024-05-01".
     */
    public static String getCurrentDate(String pattern) {
        return new SimpleDateFormat(pattern, Locale.getDefault()).format(new Date());
    }
}
