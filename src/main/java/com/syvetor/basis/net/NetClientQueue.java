/*
 * Builds one Volley queue lazily on the first get call, from the application context when there is
 * one; later calls return that same queue whatever context they pass.
 */
package com.syvetor.basis.net;

import android.content.Context;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;
import com.syvetor.basis.utils.ApkInstaller;

/**
 * The one Volley request queue of the app.
 */
public final class NetClientQueue {

    private static RequestQueue queue;

    private NetClientQueue() {
    }

    /**
     * Synchronized so that two first calls cannot build two queues.
     */
    static synchronized RequestQueue get(Context context) {
        if (queue == null) {
            queue = Volley.newRequestQueue(context.getApplicationContext() != null ? context.getApplicationContext() : context);
        }
        return queue;
    }

    public static RequestQueue get() {
        return get(ApkInstaller.getContext());
    }
}
