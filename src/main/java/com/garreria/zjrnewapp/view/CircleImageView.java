/*
 * Draws the image through a circular clip. Each draw rebuilds a circle path from the current size,
 * clips the canvas to it, lets ImageView draw the drawable, then restores the canvas. Centre-crop
 * scaling, set in the constructor, makes the drawable fill the square around the circle.
 */
package com.garreria.zjrnewapp.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * 圆形头像
 */
public class CircleImageView extends ImageView {

    private final Path clipPath = new Path();

    public CircleImageView(Context context) {
        this(context, null);
    }

    public CircleImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CircleImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setScaleType(ScaleType.CENTER_CROP);
    }

    /**
     * Whatever drawable is set (a resource or one loaded by Glide) is drawn clipped to the largest
     * circle centred in the view.
     */
    @Override
    protected void onDraw(Canvas canvas) {
        // Example: a 100 x 80 view gives radius 40 centred at (50, 40), so the strips left and
        // right of the circle are cut.
        float radius = Math.min(getWidth(), getHeight()) / 2f;
        // Reset first, or each draw would add another circle to the same path; rebuilding every
        // draw also picks up size changes.
        clipPath.reset();
        clipPath.addCircle(getWidth() / 2f, getHeight() / 2f, radius, Path.Direction.CW);
        // Save and restore keep the clip to this view's own drawing.
        canvas.save();
        canvas.clipPath(clipPath);
        super.onDraw(canvas);
        canvas.restore();
    }
}
