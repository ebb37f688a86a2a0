package com.youth.banner;

import android.support.v4.view.ViewPager;

import com.youth.banner.transformer.DefaultTransformer;

/**
 * Stand-in for Banner's Transformer (the library is not served here): the page animations a
 * banner can be given.
 */
public class Transformer {
    /**
     * Banner 1.x offers many more page animations than Default.
     */
    public static final Class<? extends ViewPager.PageTransformer> Default = DefaultTransformer.class;
}
