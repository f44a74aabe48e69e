package com.telmeno.core.base.net;

import com.android.volley.VolleyError;

/**
 * 服务端返回的业务错误（带错误码）。
 */
public class StarbabaServerError extends VolleyError {

    private final int errorCode;

    public StarbabaServerError(int errorCode, String message) {
        super(message);
        this.errorCode = errorCode;
    }

    public int getErrorCode() {
        return errorCode;
    }
}
