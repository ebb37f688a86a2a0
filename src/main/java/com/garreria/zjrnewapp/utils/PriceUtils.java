/*
 * Formats prices and plain amounts to two decimals, and tests whether a price is zero. The String
 * forms parse the text with Double.parseDouble and fall back to the text itself when it is no
 * number. The double forms do the actual formatting.
 */
package com.garreria.zjrnewapp.utils;

import android.text.TextUtils;

/**
 * 金额格式化
 */
public class PriceUtils {

    /**
     * The amount with two decimals behind "¥", e.g. "12.5" gives "¥12.50". An empty value counts
     * as 0; text that is no number is shown behind "¥" as it is.
     */
    public static String formatPrice(String price) {
        if (TextUtils.isEmpty(price)) {
            return formatPrice(0);
        }
        try {
            return formatPrice(Double.parseDouble(price));
        } catch (NumberFormatException e) {
            return "¥" + price;
        }
    }

    public static String formatPrice(double price) {
        return "¥" + formatAmount(price);
    }

    /**
     * The amount with two decimals and no sign, e.g. "12.5" gives "12.50". An empty value counts
     * as 0; text that is no number is returned as it is.
     */
    public static String formatAmount(String amount) {
        if (TextUtils.isEmpty(amount)) {
            return formatAmount(0);
        }
        try {
            return formatAmount(Double.parseDouble(amount));
        } catch (NumberFormatException e) {
            return amount;
        }
    }

    public static String formatAmount(double amount) {
        // Rounds to two places, e.g. 3.456 gives "3.46". The decimal mark comes from the device's
        // default locale.
        return String.format("%.2f", amount);
    }

    /**
     * True for an empty price and for one that is zero, such as "0" or "0.00".
     */
    public static boolean isEmptyPrice(String price) {
        if (TextUtils.isEmpty(price)) {
            return true;
        }
        try {
            // parseDouble ignores surrounding whitespace, and -0.0 compares equal to 0, so " 0 "
            // and "-0" both give true.
            return Double.parseDouble(price) == 0;
        } catch (NumberFormatException e) {
            return false;
        }
    }
}
