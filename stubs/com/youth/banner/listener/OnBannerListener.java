package com.youth.banner.listener;

/**
 * Stand-in for Banner's OnBannerListener (the library is not served here).
 */
public interface OnBannerListener {
    /**
     * position counts from 0, in the order of the images given to the banner.
     */
    void OnBannerClick(int position);
}
