/*
 * Shrinks a set of images and re-encodes them as JPEG files in the app cache directory. A caller
 * builds the object with with(), sets a callback and then calls compress. compress runs
 * synchronously on the calling thread, reports onStart, and ends either in onSuccess with every
 * file or in onError at the first failure. Each image is first measured, then decoded at a
 * power-of-two sample size and written at quality 80.
 */
package com.garreria.zjrnewapp.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.HashMap;
import java.util.Map;

/**
 * Compresses images to JPEG files in the cache folder, each at most 1280 px on its longer side.
 * The compressed files keep the keys of the given paths.
 */
public class ImageCompress {

    private static final int MAX_SIDE = 1280;
    private static final int QUALITY = 80;

    private final Context context;
    /**
     * Must be set before compress, which calls it without a null check.
     */
    private CompressCallback callback;

    private ImageCompress(Context context) {
        this.context = context;
    }

    public static ImageCompress with(Context context) {
        return new ImageCompress(context);
    }

    public ImageCompress setCallback(CompressCallback callback) {
        this.callback = callback;
        return this;
    }

    /**
     * Compresses every path in the map, then reports the files under the same keys. The first
     * image that fails ends it with onError.
     */
    public void compress(Map<String, String> paths) {
        callback.onStart();
        // Collects the output files under the caller's keys. Only an entry that succeeds is added,
        // and onSuccess receives the map only when every entry succeeded.
        Map<String, File> files = new HashMap<>();
        try {
            for (Map.Entry<String, String> entry : paths.entrySet()) {
                files.put(entry.getKey(), compressFile(entry.getKey(), entry.getValue()));
            }
        } catch (IOException e) {
            callback.onError(new CompressResult(e));
            return;
        }
        callback.onSuccess(files);
    }

    private File compressFile(String key, String path) throws IOException {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        // With inJustDecodeBounds set, decodeFile only fills outWidth and outHeight and returns no
        // bitmap.
        BitmapFactory.decodeFile(path, options);
        int sampleSize = 1;
        // Doubles the sample size until the longer side fits. For example, 4000x3000 tries 2 (2000
        // px) and then 4 (1000 px), so it decodes at 1000x750, well under MAX_SIDE.
        while (Math.max(options.outWidth, options.outHeight) / sampleSize > MAX_SIDE) {
            sampleSize *= 2;
        }
        options.inJustDecodeBounds = false;
        options.inSampleSize = sampleSize;
        Bitmap bitmap = BitmapFactory.decodeFile(path, options);
        // A missing or unreadable file also ends here: the bounds pass leaves the sizes at -1, the
        // loop keeps a sample size of 1, and the full decode returns null.
        if (bitmap == null) {
            throw new IOException("cannot decode " + path);
        }
        // The timestamp and the key keep names apart between runs and between entries of one run;
        // the key goes into the file name as it is.
        File file = new File(context.getCacheDir(), "compress_" + System.currentTimeMillis() + "_" + key + ".jpg");
        OutputStream output = new FileOutputStream(file);
        try {
            bitmap.compress(Bitmap.CompressFormat.JPEG, QUALITY, output);
        } finally {
            output.close();
            bitmap.recycle();
        }
        return file;
    }

    public interface CompressCallback {
        void onStart();

        void onError(CompressResult result);

        void onSuccess(Map<String, File> files);
    }

    /**
     * Why a compression failed.
     */
    public static class CompressResult {
        public final Exception exception;

        public CompressResult(Exception exception) {
            this.exception = exception;
        }
    }
}
