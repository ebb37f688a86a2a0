/*
 * Streams one URL into the file at savePath on a new thread started by start(). It reports
 * onStart, then onProgress after every chunk, then onFinish or onError. getDownloadDir builds a
 * folder path for savePath. The context is not kept.
 */
package com.garreria.zjrnewapp.utils;

import android.content.Context;
import android.os.Environment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Downloads one file on its own thread. The listener is called on that thread.
 */
public class DownloadTask {

    private final String url;
    private final String savePath;
    private final DownloadListener listener;

    public DownloadTask(Context context, String url, String savePath, DownloadListener listener) {
        this.url = url;
        this.savePath = savePath;
        this.listener = listener;
    }

    /**
     * The app's download folder, or the folder of that name inside it, ending with a separator.
     */
    public static String getDownloadDir(Context context, String dirName) {
        File dir = new File(context.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS), dirName);
        dir.mkdirs();
        return dir.getAbsolutePath() + File.separator;
    }

    /**
     * Each call starts another thread that downloads to the same file.
     */
    public void start() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                download();
            }
        }).start();
    }

    private void download() {
        listener.onStart();
        File file = new File(savePath);
        HttpURLConnection connection = null;
        try {
            connection = (HttpURLConnection) new URL(url).openConnection();
            // -1 when the server sends no length, so a listener working out a percentage must
            // handle a total below 0.
            long total = connection.getContentLength();
            long downloaded = 0;
            InputStream input = connection.getInputStream();
            OutputStream output = new FileOutputStream(file);
            // The finally block releases both streams even when a read or write throws; onFinish
            // is called only after both are closed.
            try {
                byte[] buffer = new byte[8192];
                int count;
                while ((count = input.read(buffer)) != -1) {
                    output.write(buffer, 0, count);
                    downloaded += count;
                    listener.onProgress(total, downloaded);
                }
            } finally {
                output.close();
                input.close();
            }
            listener.onFinish(file);
        } catch (IOException e) {
            // Any IOException, whether from connecting, reading or writing, ends in onError with
            // its text; a partly written file stays at savePath.
            listener.onError(e.toString());
        } finally {
            if (connection != null) {
                // Runs after onFinish or onError, so the connection is released in both cases.
                connection.disconnect();
            }
        }
    }

    public interface DownloadListener {
        void onStart();

        void onProgress(long total, long downloaded);

        void onFinish(File file);

        void onError(String error);
    }
}
