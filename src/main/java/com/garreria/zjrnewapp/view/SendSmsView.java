/*
 * SMS code button that counts down after a send. A tap while enabled asks the OnSendSmsListener to
 * send, and the page then calls startCountDown, which disables the view and rewrites its text
 * every second. The countdown's end or stopCountDown restores the text kept in idleText. Only one
 * CountDownTimer is kept, in timer, and it is null whenever no countdown runs.
 */
package com.garreria.zjrnewapp.view;

import android.content.Context;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

/**
 * 发送短信验证码按钮，发送后倒计时60秒，结束后可重新发送
 */
public class SendSmsView extends TextView {

    private static final long COUNT_DOWN_MILLIS = 60 * 1000;

    private OnSendSmsListener listener;
    private CountDownTimer timer;
    /**
     * The text shown while no countdown runs: the layout's text, or "获取验证码" when it has none.
     */
    private CharSequence idleText;

    public SendSmsView(Context context) {
        this(context, null);
    }

    public SendSmsView(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.textViewStyle);
    }

    public SendSmsView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // The layout's text is read before setText replaces it, so it becomes the text restored
        // after every countdown.
        idleText = TextUtils.isEmpty(getText()) ? "获取验证码" : getText();
        setText(idleText);
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // A running countdown leaves the view disabled, so taps only arrive when idle.
                if (listener != null) {
                    listener.onSendClick();
                }
            }
        });
    }

    public void setOnSendSmsListener(OnSendSmsListener listener) {
        this.listener = listener;
    }

    /**
     * Disables the view and counts down from 60 seconds, showing e.g. "59s后重新获取". At the end the
     * view is enabled again with its idle text and the listener hears onCountDownEnd.
     */
    public void startCountDown() {
        // Cancelling first keeps an earlier timer from writing its ticks and onFinish over the new
        // countdown.
        if (timer != null) {
            timer.cancel();
        }
        setEnabled(false);
        timer = new CountDownTimer(COUNT_DOWN_MILLIS, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Rounding up shows 60 for 59001 ms left and 59 for 58999. Ticks come only while
                // time remains, so the lowest text shown is 1s.
                setText((millisUntilFinished + 999) / 1000 + "s后重新获取");
            }

            @Override
            public void onFinish() {
                // Clearing the field marks that no countdown runs, so a later stopCountDown has
                // nothing to cancel.
                timer = null;
                setEnabled(true);
                setText(idleText);
                if (listener != null) {
                    listener.onCountDownEnd();
                }
            }
        };
        timer.start();
    }

    /**
     * Ends a running countdown at once and enables the view again, without onCountDownEnd.
     */
    public void stopCountDown() {
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
        setEnabled(true);
        setText(idleText);
    }

    public interface OnSendSmsListener {
        /**
         * The view was tapped while no countdown runs; the page sends the code and then calls
         * startCountDown.
         */
        void onSendClick();

        void onCountDownEnd();
    }
}
