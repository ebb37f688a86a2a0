/*
 * Watches the layout passes of the window this layout sits in and reports the soft keyboard
 * opening, closing and changing height to one KeyboardListener. The constructor registers a global
 * layout listener on the view tree. On each pass it measures how far the visible window frame
 * stops short of the root view's bottom, and compares that with the last reported state kept in
 * two fields.
 */
package com.garreria.zjrnewapp.view;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;

/**
 * 监听软键盘弹出和收起的布局
 */
public class KeyboardLayout extends FrameLayout {

    private KeyboardListener keyboardListener;
    /**
     * Last reported state. Because it starts closed with height 0, nothing is reported while the
     * keyboard stays closed, and a listener set later hears nothing until the next change.
     */
    private boolean isKeyboardActive = false;
    private int keyboardHeight = 0;

    public KeyboardLayout(Context context) {
        this(context, null);
    }

    public KeyboardLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public KeyboardLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        getViewTreeObserver().addOnGlobalLayoutListener(new KeyboardOnGlobalChangeListener());
    }

    public void setKeyboardListener(KeyboardListener listener) {
        this.keyboardListener = listener;
    }

    /**
     * After each layout pass, the part of the root view not covered by the visible window frame
     * is taken as the keyboard. As in KeyboardResizer, more than a quarter of the root height
     * counts as open. The listener hears only changes of state or height.
     */
    private class KeyboardOnGlobalChangeListener implements ViewTreeObserver.OnGlobalLayoutListener {

        @Override
        public void onGlobalLayout() {
            Rect r = new Rect();
            getWindowVisibleDisplayFrame(r);
            int screenHeight = getRootView().getHeight();
            // Example: root height 1920 and visible bottom 1100 give 820, above 480, so the
            // keyboard is open with height 820. A bottom of 1800 gives 120, as a bar at the screen
            // bottom can, and counts as closed with height 0.
            int heightDifference = screenHeight - r.bottom;
            boolean isActive = heightDifference > screenHeight / 4;
            int height = isActive ? heightDifference : 0;
            if (isActive != isKeyboardActive || height != keyboardHeight) {
                isKeyboardActive = isActive;
                keyboardHeight = height;
                if (keyboardListener != null) {
                    keyboardListener.onKeyboardStateChanged(isActive, height);
                }
            }
        }
    }

    public interface KeyboardListener {
        /**
         * @param isActive       whether the keyboard is open
         * @param keyboardHeight its height in pixels, 0 when closed
         */
        void onKeyboardStateChanged(boolean isActive, int keyboardHeight);
    }
}
