/*
 * Adds no behaviour of its own: every constructor passes straight to FlowLayout, so children are
 * measured and wrapped into rows exactly as there, under a second class name.
 */
package com.garreria.zjrnewapp.view;

import android.content.Context;
import android.util.AttributeSet;

/**
 * 自动换行布局，与FlowLayout的排列方式相同
 */
public class ChangeLineView extends FlowLayout {

    public ChangeLineView(Context context) {
        super(context);
    }

    public ChangeLineView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ChangeLineView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
