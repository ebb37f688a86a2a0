/*
 * Keeps ViewPager's paging but drops all of its touch handling, so the visible page changes only
 * when code selects one.
 */
package com.garreria.zjrnewapp.view;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * 禁止手势滑动的ViewPager，只能通过setCurrentItem切换页面
 */
public class CustomViewPager4Lock extends ViewPager {

    public CustomViewPager4Lock(Context context) {
        super(context);
    }

    public CustomViewPager4Lock(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Never takes a touch from the pages, so their own clicks and scrolls still work.
     */
    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // Returning false leaves drags on the pager itself unconsumed, so swiping never moves
        // pages.
        return false;
    }
}
