/*
 * Numeric password field drawn as six cells, with a dot for each digit entered. The constructor
 * sets up the paints, limits input to six digits with a length filter and hides the cursor.
 * onTextChanged redraws on every edit and reports the full password once the text reaches six
 * characters. onDraw replaces the text rendering entirely.
 */
package com.garreria.zjrnewapp.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.text.InputFilter;
import android.text.InputType;
import android.util.AttributeSet;
import android.widget.EditText;

import com.garreria.zjrnewapp.R;

/**
 * 六位数字支付密码输入框：每位一格，已输入的位显示圆点，输满六位回调密码
 */
public class PasswordInputView extends EditText {

    private static final int PASSWORD_LENGTH = 6;

    private final Paint borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint dotPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF borderRect = new RectF();
    private OnFinishListener onFinishListener;

    public PasswordInputView(Context context) {
        this(context, null);
    }

    public PasswordInputView(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.editTextStyle);
    }

    public PasswordInputView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        float density = getResources().getDisplayMetrics().density;
        borderPaint.setStyle(Paint.Style.STROKE);
        borderPaint.setStrokeWidth(density);
        borderPaint.setColor(getResources().getColor(R.color.color_cccccc));
        dotPaint.setColor(getResources().getColor(R.color.color_333333));
        setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_VARIATION_PASSWORD);
        // Typing beyond six characters is dropped by this filter, so the view never shows more
        // than six dots.
        setFilters(new InputFilter[]{new InputFilter.LengthFilter(PASSWORD_LENGTH)});
        setCursorVisible(false);
        setBackgroundColor(getResources().getColor(R.color.white));
    }

    public void setOnFinishListener(OnFinishListener listener) {
        this.onFinishListener = listener;
    }

    /**
     * The sixth digit completes the password and hands it to the listener.
     */
    @Override
    protected void onTextChanged(CharSequence text, int start, int lengthBefore, int lengthAfter) {
        super.onTextChanged(text, start, lengthBefore, lengthAfter);
        invalidate();
        // Every edit that brings the length to six fires onFinish, so deleting a digit and typing
        // another reports the password again.
        if (text.length() == PASSWORD_LENGTH && onFinishListener != null) {
            onFinishListener.onFinish(text.toString());
        }
    }

    /**
     * Draws the six cells and a dot for every digit entered instead of the text itself.
     */
    @Override
    protected void onDraw(Canvas canvas) {
        float half = borderPaint.getStrokeWidth() / 2;
        // Insetting by half the stroke keeps the whole border line inside the view instead of
        // cutting half of it off at the edges.
        borderRect.set(half, half, getWidth() - half, getHeight() - half);
        canvas.drawRect(borderRect, borderPaint);
        // Example: a 600 by 90 view gives 100-pixel cells, dividers at 100 through 500, a dot
        // radius of min(100, 90) / 8 = 11.25, and dots centred at 50, 150 and so on.
        float cellWidth = (float) getWidth() / PASSWORD_LENGTH;
        for (int i = 1; i < PASSWORD_LENGTH; i++) {
            canvas.drawLine(cellWidth * i, 0, cellWidth * i, getHeight(), borderPaint);
        }
        float radius = Math.min(cellWidth, getHeight()) / 8;
        int length = getText() == null ? 0 : getText().length();
        for (int i = 0; i < length; i++) {
            canvas.drawCircle(cellWidth * i + cellWidth / 2, getHeight() / 2f, radius, dotPaint);
        }
    }

    public interface OnFinishListener {
        void onFinish(String strPassword);
    }
}
