/*
 * Immutable code-and-message result, with a factory that turns Volley errors into one.
 */
package com.telmeno.core.support.functions.common;

import com.android.volley.VolleyError;
import com.telmeno.core.base.net.StarbabaServerError;

/**
 * 接口的通用结果：结果码和说明。
 */
public class CommonResp {

    private final int code;
    private final String msg;

    public CommonResp(int code, String msg) {
        this.code = code;
        this.msg = msg;
    }

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    /**
     * 把网络错误转成结果：服务端业务错误带它的错误码，其他错误码为 -1。
     */
    public static CommonResp dealByVolleyError(VolleyError error) {
        if (error instanceof StarbabaServerError) {
            return new CommonResp(((StarbabaServerError) error).getErrorCode(), error.getMessage());
        }
        // A null error is accepted and gives code -1 with a null message. Any other VolleyError,
        // such as a timeout, also gets -1 and keeps its message.
        return new CommonResp(-1, error != null ? error.getMessage() : null);
    }
}
