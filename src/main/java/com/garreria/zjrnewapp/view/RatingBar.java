/*
 * Display-only five-star rating. setStar clamps the value and redraws. onMeasure sizes the view to
 * five stars of 12 dp with 3 dp gaps plus padding. onDraw paints each star in the empty colour,
 * then overlays the filled colour clipped to the part of that star the value covers. All stars
 * share one Path, which buildStar rebuilds for each position.
 */
package com.garreria.zjrnewapp.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

import com.garreria.zjrnewapp.R;

/**
 * 评分星级，只用于展示
 */
public class RatingBar extends View {

    private static final int STAR_COUNT = 5;

    private final Paint emptyPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint fullPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path starPath = new Path();
    private final int starSize;
    private final int starSpace;

    /**
     * Between 0 and 5; a fraction fills that part of the next star.
     */
    private float star;

    public RatingBar(Context context) {
        this(context, null);
    }

    public RatingBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RatingBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Adding 0.5 rounds to the nearest pixel; at density 3 this gives 36 pixels per star and 9
        // per gap.
        starSize = (int) (12 * getResources().getDisplayMetrics().density + 0.5f);
        starSpace = (int) (3 * getResources().getDisplayMetrics().density + 0.5f);
        emptyPaint.setColor(getResources().getColor(R.color.color_d8d8d8));
        fullPaint.setColor(getResources().getColor(R.color.color_e62e2e));
    }

    public void setStar(float star) {
        this.star = Math.max(0, Math.min(STAR_COUNT, star));
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // At density 3 with no padding this is 5 × 36 + 4 × 9 = 216 by 36. resolveSize lets an
        // exact or smaller parent limit win.
        int width = getPaddingLeft() + getPaddingRight() + STAR_COUNT * starSize + (STAR_COUNT - 1) * starSpace;
        int height = getPaddingTop() + getPaddingBottom() + starSize;
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        for (int i = 0; i < STAR_COUNT; i++) {
            float left = getPaddingLeft() + i * (starSize + starSpace);
            float top = getPaddingTop();
            buildStar(left, top);
            canvas.drawPath(starPath, emptyPaint);
            // Example: star 3.5 gives fills 1, 1, 1, 0.5 and 0, so the fourth star is coloured
            // over its left half only.
            float fill = Math.max(0, Math.min(1, star - i));
            if (fill > 0) {
                canvas.save();
                canvas.clipRect(left, top, left + starSize * fill, top + starSize);
                canvas.drawPath(starPath, fullPaint);
                canvas.restore();
            }
        }
    }

    /**
     * A five-pointed star inside the square at (left, top) with side starSize.
     */
    private void buildStar(float left, float top) {
        float cx = left + starSize / 2f;
        float cy = top + starSize / 2f;
        float outer = starSize / 2f;
        float inner = outer * 0.4f;
        starPath.reset();
        // Ten points alternate between the outer radius and the 0.4 inner radius every 36 degrees.
        // They start straight up at -90 degrees, so a tip points to the top.
        for (int k = 0; k < 10; k++) {
            double angle = Math.toRadians(-90 + k * 36);
            float r = k % 2 == 0 ? outer : inner;
            float x = (float) (cx + r * Math.cos(angle));
            float y = (float) (cy + r * Math.sin(angle));
            if (k == 0) {
                starPath.moveTo(x, y);
            } else {
                starPath.lineTo(x, y);
            }
        }
        starPath.close();
    }
}
