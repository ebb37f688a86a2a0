/*
 * Shrinks an activity's content view while the soft keyboard is up so the keyboard does not cover
 * it. assist creates an instance that listens for global layout on the first child of the content
 * frame. The first layout pass records the child's height. Each pass then runs resizeContent,
 * which measures the window's visible frame, decides whether the keyboard is open, and sets the
 * layout height.
 */
package com.garreria.zjrnewapp.view;

import android.app.Activity;
import android.content.res.Resources;
import android.graphics.Rect;
import android.os.Build;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;

/**
 * 动态内容布局
 */
public class KeyboardResizer {

    //最外层总布局
    private View contentView;
    private FrameLayout.LayoutParams contentParams;
    private int contentHeight;

    //是否首次布局
    private boolean isFirstLayout = true;
    //记录上次的可见高度
    private int lastVisibleHeight;
    //状态栏高度
    private int statusBarHeight;


    //Activity中对外调用的方法
    public static void assist(Activity activity) {
        // The result is not kept; the instance stays reachable through the layout listener it
        // registers.
        new KeyboardResizer(activity);
    }

    //构造方法
    private KeyboardResizer(final Activity activity) {

        //获取状态栏高度
        statusBarHeight = getStatusBarHeight(activity);
        //获取activity最外层view
        final View content = ((FrameLayout) activity.findViewById(android.R.id.content)).getChildAt(0);
        content.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {

            @Override
            public void onGlobalLayout() {
                //首次布局时记录内容高度
                if (isFirstLayout) {
                    // Captured once, before any resize, so this is the height restored when the
                    // keyboard closes.
                    contentHeight = content.getHeight();
                    isFirstLayout = false;
                }
                resizeContent();
            }
        });
        contentView = content;
        contentParams = (FrameLayout.LayoutParams) content.getLayoutParams();
    }

    private void resizeContent() {
        //获取显示屏布局高度
        int visibleHeight = computeVisibleHeight();
        // lastVisibleHeight starts at 0, so the first pass always applies a height. The check also
        // stops the requestLayout below from causing endless resizes through its own layout pass.
        if (visibleHeight != lastVisibleHeight) {
            //获取屏幕高度
            int screenHeight = contentView.getRootView().getHeight();
            //获取键盘高度
            int keyboardHeight = screenHeight - visibleHeight;
            // More than a quarter of the root height hidden counts as an open keyboard. E.g. root
            // 1920, visible 1100: hidden 820 > 480, so the height becomes 1100, plus the status
            // bar on KitKat and later. With visible 1860, only 60 is hidden, so contentHeight is
            // restored.
            if (keyboardHeight > screenHeight / 4) {
                //键盘展开，减去键盘高度(KitKat及以上再加上状态栏高度)
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                    contentParams.height = screenHeight - keyboardHeight + statusBarHeight;
                } else {
                    contentParams.height = screenHeight - keyboardHeight;
                }
            } else {
                //键盘关闭，还原高度
                contentParams.height = contentHeight;
            }
            //重新布局
            contentView.requestLayout();
            lastVisibleHeight = visibleHeight;
        }
    }

    //获取屏幕可见布局高度
    private int computeVisibleHeight() {
        Rect r = new Rect();
        contentView.getWindowVisibleDisplayFrame(r);
        return r.bottom - r.top;
    }

    /**
     * The height the soft keyboard covers now, 0 when it is closed.
     */
    public static int getKeyboardHeight(Activity activity) {
        View rootView = activity.getWindow().getDecorView();
        Rect r = new Rect();
        rootView.getWindowVisibleDisplayFrame(r);
        // The decor view's full height minus the bottom edge of its visible frame.
        return rootView.getHeight() - r.bottom;
    }

    public static int getStatusBarHeight(Activity activity) {
        Resources resources = activity.getResources();
        int resourceId = resources.getIdentifier("status_bar_height",
                "dimen", "android");
        return resources.getDimensionPixelSize(resourceId);
    }
}
