/*
 * Static helpers that build PopupWindow instances, dim the hosting activity's window, and place a
 * popup under an anchor view. The three factories differ only in size: wrap content on both axes,
 * full width with wrapped height, or full screen. Each popup is created focusable and touchable,
 * with a touch interceptor that returns false so touches are not consumed before the popup handles
 * them. Each also gets an empty ColorDrawable background and an empty dismiss listener. Callers
 * build a popup here, then show it with showPopupAnchored or their own show call.
 */
package com.garreria.zjrnewapp.view;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.view.Display;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.PopupWindow;

/**
 * PopUpWindows 工具类
 */
public class PopupWindows {

    /**
     * 创建一个匹配内容大小的PopupWindow
     *
     * @param view   要显示的VIEW
     */
    public static PopupWindow createWrapPopup(View view) {

        // The last constructor argument makes the popup focusable, so it takes key focus while
        // shown.
        final PopupWindow popup = new PopupWindow(view, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        popup.setTouchable(true);
        popup.setTouchInterceptor(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return false;
            }
        });
        // An empty ColorDrawable is transparent. Having any background set is what lets a
        // PopupWindow close on outside touches and the back key on older platform versions.
        popup.setBackgroundDrawable(new ColorDrawable());
        popup.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {


            }
        });
        return popup;
    }
    public static PopupWindow createMatchWidthPopup(Context context, View view) {
        final PopupWindow popup = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);

        popup.setTouchable(true);
        popup.setTouchInterceptor(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return false;
            }
        });
        popup.setBackgroundDrawable(new ColorDrawable());
        popup.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {

            }
        });
        return popup;
    }

    public static PopupWindow createFullscreenPopup(View view) {

        final PopupWindow popup = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);

        popup.setTouchable(true);
        popup.setFocusable(true);
        popup.setTouchInterceptor(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {

                return false;
            }
        });
        popup.setBackgroundDrawable(new ColorDrawable());
        popup.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {

            }
        });
        return popup;

    }


    public static void setWindowAlpha(Context context, float tranparency) {
        // context must be an Activity, or the cast throws ClassCastException. The alpha applies to
        // the whole window, e.g. 0.5f to dim it behind a popup and 1f to restore it.
        WindowManager.LayoutParams params = ((Activity) context).getWindow()
                .getAttributes();
        params.alpha = tranparency;
        ((Activity) context).getWindow().setAttributes(params);
    }


    /**
     * click view to show popupwindow
     */
    public static void showPopupAnchored(PopupWindow window, View anchor, int offX, int offY) {
        if (Build.VERSION.SDK_INT >= 24) {
            int[] individualLocation = new int[2];
            // Fills [x, y] with the anchor's screen coordinates; only y is used below.
            anchor.getLocationOnScreen(individualLocation);
            if(Build.VERSION.SDK_INT == 25){
                WindowManager windowManager = (WindowManager) window.getContentView().getContext().getSystemService(Context.WINDOW_SERVICE);
                Display display = windowManager.getDefaultDisplay();
                // On API 25 the popup height is cut to the display space below the anchor. E.g.
                // display 1920, anchor top 300, anchor height 100, offY 10: height 1510.
                int showHeight = display.getHeight() - individualLocation[1] - anchor.getHeight() - offY;
                window.setHeight(showHeight);
            }
            // With NO_GRAVITY, offX is an absolute screen x here, while showAsDropDown below
            // treats it as an offset from the anchor's left edge.
            window.showAtLocation(anchor,Gravity.NO_GRAVITY,offX,individualLocation[1] + anchor.getHeight() + offY);

        } else {
            window.showAsDropDown(anchor,offX,offY);
        }
    }

    public interface Callback {
        public void onComplete();
    }


}
