/*
 * Makes a ViewPager page on vertical swipes by swapping the touch coordinates before the base
 * pager reads them, so vertical drags look horizontal to it.
 */
package com.garreria.zjrnewapp.view;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

import com.garreria.zjrnewapp.utils.DefaultTransformer;

/**
 * 类描述：
 * 连同上下滑动切换ViewPager
 */

public class VerticalViewPager extends ViewPager {

    public VerticalViewPager(Context context) {
        this(context, null);
    }

    public VerticalViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Installs DefaultTransformer with drawing order not reversed.
        setPageTransformer(false, new DefaultTransformer());
    }

    /**
     * 交换坐标轴
     */
    private MotionEvent swapEventAxes(MotionEvent event) {
        float width = getWidth();
        float height = getHeight();

        // Each axis is mapped onto the other and scaled to its length: on a 1080×1920 view, a
        // touch at (0, 480) becomes (270, 0).
        float newX = (event.getY() / height) * width;
        float newY = (event.getX() / width) * height;

        event.setLocation(newX, newY);
        return event;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        boolean intercepted = super.onInterceptTouchEvent(swapEventAxes(ev));
        // The same event object is then dispatched to child views, so it is swapped back after the
        // intercept check.
        swapEventAxes(ev);
        return intercepted;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        return super.onTouchEvent(swapEventAxes(ev));
    }
}
