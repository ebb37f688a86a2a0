/*
 * Draws a grey full ring, a red arc over it for the current percentage, and the rounded percentage
 * as centred text. setValue clamps and stores the value, then asks for a redraw. onDraw recomputes
 * the ring's bounds from the current size on every pass.
 */
package com.garreria.zjrnewapp.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.garreria.zjrnewapp.R;

/**
 * 圆环进度，中间显示百分比
 */
public class CircleProgress extends View {

    private final Paint trackPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint progressPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF arcRect = new RectF();

    /**
     * Percent, kept between 0 and 100.
     */
    private float value;

    public CircleProgress(Context context) {
        this(context, null);
    }

    public CircleProgress(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CircleProgress(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // The stroke is 3 dp in pixels, e.g. 6 px at density 2. The text size is 10 sp, so it
        // follows the user's font scale.
        float strokeWidth = 3 * getResources().getDisplayMetrics().density;
        trackPaint.setStyle(Paint.Style.STROKE);
        trackPaint.setStrokeWidth(strokeWidth);
        trackPaint.setColor(getResources().getColor(R.color.color_ececec));
        progressPaint.setStyle(Paint.Style.STROKE);
        progressPaint.setStrokeWidth(strokeWidth);
        progressPaint.setStrokeCap(Paint.Cap.ROUND);
        progressPaint.setColor(getResources().getColor(R.color.color_e62e2e));
        textPaint.setColor(getResources().getColor(R.color.color_e62e2e));
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setTextSize(10 * getResources().getDisplayMetrics().scaledDensity);
    }

    /**
     * Sets the percentage shown, e.g. 25 draws a quarter ring and "25%".
     */
    public void setValue(float value) {
        // Out-of-range input is clamped, e.g. 150 becomes 100 and -5 becomes 0.
        this.value = Math.max(0, Math.min(100, value));
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Insetting by half the stroke keeps the stroke inside the view. Example: a 100 x 60 view
        // with a 6 px stroke gives size 60 and a rect from (23, 3) to (77, 57).
        float half = trackPaint.getStrokeWidth() / 2;
        float size = Math.min(getWidth(), getHeight());
        float left = (getWidth() - size) / 2 + half;
        float top = (getHeight() - size) / 2 + half;
        arcRect.set(left, top, left + size - 2 * half, top + size - 2 * half);
        canvas.drawArc(arcRect, 0, 360, false, trackPaint);
        // Starts at -90 degrees, the top, and sweeps clockwise 3.6 degrees per percent.
        canvas.drawArc(arcRect, -90, 360 * value / 100, false, progressPaint);
        Paint.FontMetrics fm = textPaint.getFontMetrics();
        // The ascent is negative and the descent positive, so subtracting half their sum centres
        // the text vertically on the view's middle.
        float baseline = getHeight() / 2f - (fm.ascent + fm.descent) / 2;
        // Rounded for display, so 33.5 shows as "34%".
        canvas.drawText(Math.round(value) + "%", getWidth() / 2f, baseline, textPaint);
    }
}
