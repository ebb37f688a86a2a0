/*
 * Adds a temporary ImageView to the activity's decor view and animates it from the start view's
 * window position to the centre of the target view, shrinking it to a fifth of its size, then
 * removes it. Each call makes its own copy, so several flights can run at once.
 */
package com.garreria.zjrnewapp.utils;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.ScaleAnimation;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;

/**
 * Flies a copy of a goods image from where it is shown to the cart. The context must be the
 * activity that shows both views.
 */
public class CartFlyAnimator {

    private static final long DURATION = 600;

    private final Context context;

    public CartFlyAnimator(Context context) {
        this.context = context;
    }

    /**
     * The copy shrinks as it moves from startView to targetView, and is removed at the end. Only
     * an ImageView's picture is copied; any other start view flies as an empty box of its size.
     */
    public void startFlyAnimation(View startView, View targetView) {
        // Throws ClassCastException when context is not an Activity. The decor view is the
        // window's root, so the copy draws above all content.
        final ViewGroup rootView = (ViewGroup) ((Activity) context).getWindow().getDecorView();
        int[] start = new int[2];
        int[] target = new int[2];
        startView.getLocationInWindow(start);
        // Window coordinates match the decor view, where the copy is laid out at 0,0.
        targetView.getLocationInWindow(target);

        final ImageView flyView = new ImageView(context);
        if (startView instanceof ImageView) {
            flyView.setImageDrawable(((ImageView) startView).getDrawable());
        }
        rootView.addView(flyView, new FrameLayout.LayoutParams(startView.getWidth(), startView.getHeight()));

        AnimationSet animation = new AnimationSet(true);
        animation.addAnimation(new ScaleAnimation(1f, 0.2f, 1f, 0.2f));
        // The values are absolute offsets from the copy's 0,0 origin. A start at (100, 400) and an
        // 80 by 60 target at (600, 50) move it from (100, 400) to (640, 80). Scaling pivots on the
        // top-left corner, so that corner lands on the target's centre.
        animation.addAnimation(new TranslateAnimation(start[0], target[0] + targetView.getWidth() / 2f,
                start[1], target[1] + targetView.getHeight() / 2f));
        animation.setDuration(DURATION);
        animation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // Posted, so the view is removed after the drawing pass that delivers the end
                // callback rather than during it.
                rootView.post(new Runnable() {
                    @Override
                    public void run() {
                        rootView.removeView(flyView);
                    }
                });
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
        flyView.startAnimation(animation);
    }
}
