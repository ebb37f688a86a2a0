/*
 * Swipe-to-reveal row. The first child is the content and the second a menu laid out just past the
 * content's right edge, and a ViewDragHelper moves both together between closed (content at 0) and
 * open (content at -menuWidth). Touches pass through onInterceptTouchEvent and onTouchEvent to the
 * drag helper, whose callback clamps positions, keeps the pair together and settles the row on
 * release. computeScroll drives those settle animations. onTouchEvent tells taps apart from drags,
 * and every change of position ends in updateStatus, which turns it into SwipeListener calls.
 */
package com.garreria.zjrnewapp.view;

import android.content.Context;
import android.support.v4.view.ViewCompat;
import android.support.v4.widget.ViewDragHelper;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

/**
 * 侧滑菜单布局：第一个子View是内容，第二个子View是菜单，放在内容右侧，向左滑动内容时露出菜单
 */
public class SwipeLayout extends FrameLayout {

    private enum Status {
        CLOSE, OPEN, DRAGGING
    }

    private ViewDragHelper dragHelper;
    private View contentView;
    private View menuView;
    private int menuWidth;
    /**
     * The content's left edge: 0 when closed, -menuWidth when open.
     */
    private int contentLeft = 0;
    private Status status = Status.CLOSE;
    private boolean swipeEnabled = true;
    private SwipeListener swipeListener;

    private final int touchSlop;
    private float downX, downY;
    private boolean isTap;

    public SwipeLayout(Context context) {
        this(context, null);
    }

    public SwipeLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SwipeLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        dragHelper = ViewDragHelper.create(this, dragCallback);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Only inflated children are picked up, since this runs after inflation. With fewer than
        // two children, getChildAt returns null for the missing one.
        contentView = getChildAt(0);
        menuView = getChildAt(1);
    }

    /**
     * Without a menu child it lays out as a plain FrameLayout and never opens.
     */
    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        if (menuView == null) {
            super.onLayout(changed, left, top, right, bottom);
            return;
        }
        // Reapplying contentLeft keeps an open or half-dragged row in place across a relayout, and
        // an open row is realigned to the menu's new width. Example: width 1000 and an open menu
        // of 200 give content at -200..800 and menu at 800..1000.
        menuWidth = menuView.getMeasuredWidth();
        if (status == Status.OPEN) {
            contentLeft = -menuWidth;
        }
        int width = getMeasuredWidth();
        int height = getMeasuredHeight();
        contentView.layout(contentLeft, 0, contentLeft + width, height);
        menuView.layout(contentLeft + width, 0, contentLeft + width + menuWidth, height);
    }

    private final ViewDragHelper.Callback dragCallback = new ViewDragHelper.Callback() {
        @Override
        public boolean tryCaptureView(View child, int pointerId) {
            // Either child can be grabbed, so a drag that starts on the visible menu moves the row
            // as well.
            return swipeEnabled && menuView != null && (child == contentView || child == menuView);
        }

        @Override
        public int getViewHorizontalDragRange(View child) {
            // The helper uses this range for its drag checks and settle duration; it is 0 until
            // onLayout has read the menu's width.
            return menuWidth;
        }

        @Override
        public int clampViewPositionHorizontal(View child, int left, int dx) {
            if (child == contentView) {
                // Example with width 1000 and menu 200: the content is held between -200 and 0 and
                // the menu between 800 and 1000, so neither can move past the closed or open
                // position.
                return Math.max(-menuWidth, Math.min(0, left));
            }
            int width = getMeasuredWidth();
            return Math.max(width - menuWidth, Math.min(width, left));
        }

        /**
         * Whichever view is dragged, the other follows, so the menu stays glued to the content's
         * right edge.
         */
        @Override
        public void onViewPositionChanged(View changedView, int left, int top, int dx, int dy) {
            if (changedView == contentView) {
                menuView.offsetLeftAndRight(dx);
            } else {
                contentView.offsetLeftAndRight(dx);
            }
            // contentLeft is read from the content in both branches, because the view being
            // dragged may be the menu.
            contentLeft = contentView.getLeft();
            updateStatus();
            invalidate();
        }

        /**
         * A fling to the left or a drag past half the menu opens; anything else closes.
         */
        @Override
        public void onViewReleased(View releasedChild, float xvel, float yvel) {
            if (swipeListener != null) {
                swipeListener.onHandRelease(SwipeLayout.this);
            }
            // A rightward fling closes even when past half. With no velocity, a menu of 200 opens
            // when the content is left of -100: left -120 opens, left -80 closes.
            if (xvel < 0 || (xvel == 0 && contentView.getLeft() < -menuWidth / 2)) {
                open(true);
            } else {
                close(true);
            }
        }
    };

    /**
     * Reports the moves between closed, dragging and open: leaving CLOSE starts opening, leaving
     * OPEN starts closing.
     */
    private void updateStatus() {
        Status last = status;
        // Only the two end positions count as CLOSE or OPEN; every position in between, however
        // close, is DRAGGING.
        if (contentLeft == 0) {
            status = Status.CLOSE;
        } else if (contentLeft == -menuWidth) {
            status = Status.OPEN;
        } else {
            status = Status.DRAGGING;
        }
        if (swipeListener == null) {
            return;
        }
        // onStartOpen or onStartClose fires only on the first DRAGGING step after resting, while
        // onDragging fires on every step. A jump from one end straight to the other, as setOpened
        // does, skips DRAGGING and fires only onOpen or onClose.
        if (status == Status.DRAGGING) {
            if (last == Status.CLOSE) {
                swipeListener.onStartOpen(this);
            } else if (last == Status.OPEN) {
                swipeListener.onStartClose(this);
            }
            swipeListener.onDragging(this);
        } else if (status != last) {
            if (status == Status.OPEN) {
                swipeListener.onOpen(this);
            } else {
                swipeListener.onClose(this);
            }
        }
    }

    @Override
    public void computeScroll() {
        super.computeScroll();
        // Each frame moves the content a step towards the target set by smoothSlideViewTo.
        // onViewPositionChanged moves the menu along, and frames are requested until the helper
        // reports the slide done.
        if (dragHelper.continueSettling(true)) {
            ViewCompat.postInvalidateOnAnimation(this);
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Touches are intercepted only once the helper starts dragging. Until then they reach the
        // children, so clickable children still get their taps.
        return dragHelper.shouldInterceptTouchEvent(ev);
    }

    /**
     * A touch that goes down and up without moving past the touch slop is a tap: on an open row it
     * closes the menu, on a closed one the listener hears onContentClick.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = event.getX();
                downY = event.getY();
                isTap = true;
                break;
            case MotionEvent.ACTION_MOVE:
                float dx = Math.abs(event.getX() - downX);
                float dy = Math.abs(event.getY() - downY);
                if (dx > touchSlop || dy > touchSlop) {
                    isTap = false;
                }
                // A sideways move belongs to the swipe, not to the list's scrolling.
                if (swipeEnabled && dx > dy && dx > touchSlop) {
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                break;
            case MotionEvent.ACTION_UP:
                if (isTap) {
                    if (status == Status.CLOSE) {
                        if (swipeListener != null) {
                            swipeListener.onContentClick(this);
                        }
                    } else {
                        close(true);
                    }
                }
                break;
            default:
                break;
        }
        // Every event, taps included, also goes to the drag helper. Returning true keeps the rest
        // of the gesture coming to this view.
        dragHelper.processTouchEvent(event);
        return true;
    }

    public void setOnSwipeChangeListener(SwipeListener listener) {
        this.swipeListener = listener;
    }

    /**
     * When off, the row neither drags nor opens from a touch; taps still reach onContentClick.
     */
    public void setSwipeEnabled(boolean enabled) {
        this.swipeEnabled = enabled;
    }

    /**
     * Opens or closes at once, without animation, e.g. to reset a recycled row.
     */
    public void setOpened(boolean opened) {
        if (opened) {
            open(false);
        } else {
            close(false);
        }
    }

    public void close() {
        close(true);
    }

    public void close(boolean smooth) {
        moveTo(0, smooth);
    }

    private void open(boolean smooth) {
        moveTo(-menuWidth, smooth);
    }

    private void moveTo(int left, boolean smooth) {
        if (menuView == null) {
            return;
        }
        // smoothSlideViewTo returns false when there is nothing to animate, for example when the
        // content already sits at left; the views are then placed directly below.
        if (smooth && dragHelper.smoothSlideViewTo(contentView, left, 0)) {
            ViewCompat.postInvalidateOnAnimation(this);
            return;
        }
        // Stopping any running slide first keeps it from moving the views away from the position
        // set below.
        dragHelper.abort();
        contentLeft = left;
        int width = getMeasuredWidth();
        contentView.layout(left, 0, left + width, getMeasuredHeight());
        menuView.layout(left + width, 0, left + width + menuWidth, getMeasuredHeight());
        // Without an animation nothing calls onViewPositionChanged, so status is updated here.
        updateStatus();
    }

    /**
     * The row's swipe events. Every open and close, whether by hand or by close(), goes through
     * onStartOpen/onOpen or onStartClose/onClose; the content tap is onContentClick.
     */
    public interface SwipeListener {
        void onStartOpen(SwipeLayout layout);

        void onOpen(SwipeLayout layout);

        void onStartClose(SwipeLayout layout);

        void onClose(SwipeLayout layout);

        void onContentClick(SwipeLayout layout);

        default void onDragging(SwipeLayout layout) {
        }

        default void onHandRelease(SwipeLayout layout) {
        }
    }
}
