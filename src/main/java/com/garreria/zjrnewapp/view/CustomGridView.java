/*
 * Lets a GridView sit inside a ScrollView by measuring it tall enough for every row; only
 * onMeasure differs from the framework class.
 */
package com.garreria.zjrnewapp.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.GridView;

/**
 * 可嵌套在ScrollView中的GridView，高度展开显示全部条目
 */
public class CustomGridView extends GridView {

    public CustomGridView(Context context) {
        super(context);
    }

    public CustomGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CustomGridView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Measures with the largest AT_MOST height, so every row is laid out and the grid never
     * scrolls by itself; the enclosing ScrollView does the scrolling.
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Shifted right by two so the size fits beside the two mode bits of MeasureSpec. The
        // parent's height spec is not used.
        int expandSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST);
        super.onMeasure(widthMeasureSpec, expandSpec);
    }
}
