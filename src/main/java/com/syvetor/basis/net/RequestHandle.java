/*
 * Wraps a Volley Request so senders can cancel it or check whether it was canceled without holding
 * the Request type.
 */
package com.syvetor.basis.net;

import com.android.volley.Request;

/**
 * A request under way, which its sender may cancel.
 */
public class RequestHandle {

    private final Request<?> request;

    private RequestHandle(Request<?> request) {
        this.request = request;
    }

    public static RequestHandle of(Request<?> request) {
        return new RequestHandle(request);
    }

    public static RequestHandle from(Request<?> request) {
        return of(request);
    }

    public void cancel() {
        // Volley's cancel stops the response from being delivered to the listeners.
        request.cancel();
    }

    public boolean isCanceled() {
        return request.isCanceled();
    }
}
