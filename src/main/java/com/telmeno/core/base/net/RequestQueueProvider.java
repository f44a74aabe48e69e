/*
 * Lazily creates one Volley queue for the whole process and gives the same queue to every caller.
 */
package com.telmeno.core.base.net;

import android.content.Context;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;

/**
 * 进程内共用的 Volley 请求队列。
 */
public final class RequestQueueProvider {

    private static RequestQueue requestQueue;

    private RequestQueueProvider() {
    }

    /**
     * Synchronized so that two concurrent first calls cannot create two queues. Only the first
     * caller's context is used, and only its application context, so the queue does not hold an
     * Activity.
     */
    public static synchronized RequestQueue getRequestQueue(Context context) {
        if (requestQueue == null) {
            requestQueue = Volley.newRequestQueue(context.getApplicationContext());
        }
        return requestQueue;
    }
}
