/*
 * Text view showing the time left as hours:minutes:seconds. start records an end time on the
 * elapsedRealtime clock and runs a one-second CountDownTimer that calls show. Detaching from the
 * window cancels the timer but keeps the end time, and attaching again restarts from whatever time
 * is left. stop and the timer's end clear endTime, which is 0 whenever nothing is counting.
 */
package com.garreria.zjrnewapp.view.countdownview;

import android.content.Context;
import android.os.CountDownTimer;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.widget.TextView;

import java.util.Locale;

/**
 * 倒计时，显示剩余的时:分:秒
 */
public class CountdownView extends TextView {

    private CountDownTimer timer;
    private long endTime;

    public CountdownView(Context context) {
        this(context, null);
    }

    public CountdownView(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.textViewStyle);
    }

    public CountdownView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        show(0);
    }

    /**
     * Counts down from the given milliseconds, refreshing every second, and stops at 00:00:00.
     * A new call replaces a running countdown; zero or less shows 00:00:00 at once.
     */
    public void start(long millis) {
        cancelTimer();
        if (millis <= 0) {
            endTime = 0;
            show(0);
            return;
        }
        // elapsedRealtime does not change when the wall clock is set, so the time left after a
        // reattach does not jump.
        endTime = SystemClock.elapsedRealtime() + millis;
        show(millis);
        timer = new CountDownTimer(millis, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                show(millisUntilFinished);
            }

            @Override
            public void onFinish() {
                timer = null;
                endTime = 0;
                show(0);
            }
        };
        timer.start();
    }

    /**
     * Stops counting and shows 00:00:00, as when the time is up.
     */
    public void stop() {
        cancelTimer();
        endTime = 0;
        show(0);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (timer == null && endTime != 0) {
            // If the time ran out while detached, the difference is zero or negative, so start
            // shows 00:00:00 and clears endTime.
            start(endTime - SystemClock.elapsedRealtime());
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        cancelTimer();
    }

    private void cancelTimer() {
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
    }

    /**
     * Whole hours are not wrapped at 24, so 90000000 ms shows 25:00:00.
     */
    private void show(long millis) {
        // Milliseconds round up to whole seconds: 1500 shows 00:00:02, and 3725000 shows 01:02:05.
        long seconds = (millis + 999) / 1000;
        setText(String.format(Locale.getDefault(), "%02d:%02d:%02d", seconds / 3600, seconds / 60 % 60, seconds % 60));
    }
}
