/*
 * Fades ViewPager pages by their distance from the centre and cancels the horizontal slide with a
 * vertical shift.
 */
package com.garreria.zjrnewapp.utils;

import android.support.v4.view.ViewPager;
import android.view.View;

/**
 * 默认Transformer
 */
public class DefaultTransformer implements ViewPager.PageTransformer {

    public void transformPage(View view, float position) {
        float alpha = 0;
        if (0 <= position && position <= 1) {
            alpha = 1 - position;
        } else if (-1 < position && position < 0) {
            alpha = position + 1;
        }
        view.setAlpha(alpha);
        // For example, at position 0.25 the alpha is 0.75, and the page moves left by a quarter of
        // its width and down by a quarter of its height; at -1 or beyond the alpha is 0.
        view.setTranslationX(view.getWidth() * -position);
        view.setTranslationY(view.getHeight() * position);
    }

}
