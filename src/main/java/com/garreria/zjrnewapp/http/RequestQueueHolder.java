/*
 * Lazily creates one Volley request queue shared by the whole process, using double-checked
 * locking on a volatile field.
 */
package com.garreria.zjrnewapp.http;

import android.content.Context;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;

/**
 * 请求队列Holder
 *
 */

public class RequestQueueHolder {

    private volatile static RequestQueue requestQueue = null;

    private RequestQueueHolder() {
    }

    public static RequestQueue getRequestQueue(Context context) {
        if (requestQueue == null) {
            synchronized (RequestQueueHolder.class) {
                if (requestQueue == null) {
                    // The application context keeps the queue from holding an activity; only the
                    // first caller's context is used.
                    requestQueue = Volley.newRequestQueue(context.getApplicationContext());
                }
            }
        }
        return requestQueue;
    }
}
