/*
 * Static helpers that start a Glide load from a url into an ImageView. Each helper adds one
 * option: rounded corners, centre crop, a thumbnail, a circle crop, or a placeholder and error
 * drawable. Glide ties each request to the given context's lifecycle and replaces any earlier load
 * into the same view.
 */
package com.garreria.zjrnewapp.utils.imagedisplay;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;

/**
 * Loads images from their url into image views with Glide.
 */
public class ImageLoader2 {

    public static void displayImage(String url, ImageView imageView, Context context) {
        Glide.with(context).load(url).into(imageView);
    }

    /**
     * With its corners rounded by the given radius in dp.
     */
    public static void displayImage(String url, ImageView imageView, Context context, int cornerDp) {
        // Converts dp to pixels, e.g. 8 dp at density 2.0 gives a 16 px radius.
        float radius = cornerDp * context.getResources().getDisplayMetrics().density;
        Glide.with(context).load(url).transform(new RoundTransform(context, radius)).into(imageView);
    }

    /**
     * Fills the whole view, cropping what does not fit.
     */
    public static void displayCoverImage(String url, ImageView imageView, Context context) {
        Glide.with(context).load(url).centerCrop().into(imageView);
    }

    /**
     * Shows a tenth-size copy first, while the full image loads.
     */
    public static void displayThumbnail(String url, ImageView imageView, Context context) {
        Glide.with(context).load(url).thumbnail(0.1f).into(imageView);
    }

    public static void displayCircleImage(String url, ImageView imageView, Context context) {
        Glide.with(context).load(url).transform(new GlideCircleTransform(context)).into(imageView);
    }

    /**
     * The drawable shows while the image loads and when it cannot be loaded.
     */
    public static void displayImageWithRes(String url, ImageView imageView, int resId) {
        // Takes the context from the view itself, so no caller context is needed.
        Glide.with(imageView.getContext()).load(url).placeholder(resId).error(resId).into(imageView);
    }

    /**
     * Paints the whole bitmap as a rounded rectangle with a fixed pixel radius, at the source's
     * own size. outWidth and outHeight are ignored, so the corners grow or shrink with the bitmap
     * when the view scales it.
     */
    private static class RoundTransform extends BitmapTransformation {

        private final float radius;

        RoundTransform(Context context, float radius) {
            super(context);
            this.radius = radius;
        }

        @Override
        protected Bitmap transform(BitmapPool pool, Bitmap toTransform, int outWidth, int outHeight) {
            Bitmap result = pool.get(toTransform.getWidth(), toTransform.getHeight(), Bitmap.Config.ARGB_8888);
            if (result == null) {
                result = Bitmap.createBitmap(toTransform.getWidth(), toTransform.getHeight(), Bitmap.Config.ARGB_8888);
            }
            Canvas canvas = new Canvas(result);
            Paint paint = new Paint();
            paint.setShader(new BitmapShader(toTransform, BitmapShader.TileMode.CLAMP, BitmapShader.TileMode.CLAMP));
            paint.setAntiAlias(true);
            canvas.drawRoundRect(new RectF(0, 0, toTransform.getWidth(), toTransform.getHeight()), radius, radius, paint);
            return result;
        }

        @Override
        public String getId() {
            // Adding the radius to the id keeps copies of one image with different rounding apart
            // in Glide's cache.
            return getClass().getName() + radius;
        }
    }
}
