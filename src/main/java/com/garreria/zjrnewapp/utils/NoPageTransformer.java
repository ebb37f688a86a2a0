/*
 * Makes a ViewPager switch pages with no sliding motion.
 */
package com.garreria.zjrnewapp.utils;

import android.support.v4.view.ViewPager;
import android.view.View;

/**
 * 无切换动画的Transformer: every page stays in place, and the page nearest to the current
 * position is the one shown.
 */
public class NoPageTransformer implements ViewPager.PageTransformer {

    public void transformPage(View view, float position) {
        // Shifting each page back by its own offset stacks all pages in one place; at position 0.3
        // a page moves left by 30% of its width.
        view.setTranslationX(view.getWidth() * -position);
        // Only a page within half a page of the current position is shown, so 0.3 is visible and
        // 0.6 is hidden.
        view.setAlpha(Math.abs(position) < 0.5f ? 1 : 0);
    }

}
