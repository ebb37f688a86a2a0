/*
 * Formats number strings and splits HTML around its image tags. The two patterns are compiled
 * once. splitByImgTag yields pieces in document order, and getImgSrc can then read the source of
 * each piece that is a tag.
 */
package com.garreria.zjrnewapp.utils;

import android.text.TextUtils;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 数字与文本格式化
 */
public class NumberFormatter {

    /**
     * Matches a lower-case "<img" through the first ">" that follows it.
     */
    private static final Pattern IMG_TAG = Pattern.compile("<img[^>]*>");
    /**
     * Accepts either quote around the value, and the value ends at the first quote of either kind.
     */
    private static final Pattern IMG_SRC = Pattern.compile("src\\s*=\\s*[\"']([^\"']*)[\"']");

    /**
     * A number without needless zeros, e.g. "5.00" gives "5" and "2.50" gives "2.5". Text that is
     * no number is returned as it is.
     */
    public static String formatNumber(String number) {
        if (TextUtils.isEmpty(number)) {
            return number;
        }
        try {
            // toPlainString keeps the exponent form out of the result: "100" strips to 1E+2
            // internally but prints "100", and "2.50" gives "2.5". The trim lets " 5.00 " parse.
            return new BigDecimal(number.trim()).stripTrailingZeros().toPlainString();
        } catch (NumberFormatException e) {
            return number;
        }
    }

    /**
     * The items joined by the separator, e.g. ["a", "b"] and ',' give "a,b".
     */
    public static String join(List<String> items, char separator) {
        return TextUtils.join(String.valueOf(separator), items);
    }

    /**
     * Splits html into its text and its &lt;img&gt; tags, in order, e.g. "a&lt;img src='x'&gt;b"
     * gives "a", "&lt;img src='x'&gt;" and "b". Empty pieces are left out.
     */
    public static List<String> splitByImgTag(String html) {
        List<String> parts = new ArrayList<>();
        Matcher matcher = IMG_TAG.matcher(html);
        int start = 0;
        while (matcher.find()) {
            // Skips the empty text before a tag at index 0 and between two adjacent tags.
            if (matcher.start() > start) {
                parts.add(html.substring(start, matcher.start()));
            }
            parts.add(matcher.group());
            start = matcher.end();
        }
        // Adds the text after the last tag, or the whole string when no tag was found.
        if (start < html.length()) {
            parts.add(html.substring(start));
        }
        return parts;
    }

    /**
     * The src value of an &lt;img&gt; tag, or null when it has none.
     */
    public static String getImgSrc(String imgTag) {
        Matcher matcher = IMG_SRC.matcher(imgTag);
        return matcher.find() ? matcher.group(1) : null;
    }
}
