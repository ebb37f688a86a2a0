/*
 * Forwards every scroll-position change of a ScrollView to one optional listener. The listener
 * type is the nested interface, not View's own. A later set replaces the earlier listener, and
 * null stops the reports.
 */
package com.garreria.zjrnewapp.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

/**
 * 可监听滚动位置的ScrollView
 */
public class CustomScrollView extends ScrollView {

    private OnScrollChangeListener onScrollChangeListener;

    public CustomScrollView(Context context) {
        super(context);
    }

    public CustomScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CustomScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setOnScrollChangeListener(OnScrollChangeListener listener) {
        this.onScrollChangeListener = listener;
    }

    @Override
    protected void onScrollChanged(int x, int y, int oldx, int oldy) {
        // The framework's handling runs first, so the listener is told after the view is already
        // at the new offset.
        super.onScrollChanged(x, y, oldx, oldy);
        if (onScrollChangeListener != null) {
            onScrollChangeListener.onScrollChange(x, y, oldx, oldy);
        }
    }

    /**
     * Reports the new and the old scroll offsets in pixels.
     */
    public interface OnScrollChangeListener {
        void onScrollChange(int x, int y, int oldx, int oldy);
    }
}
