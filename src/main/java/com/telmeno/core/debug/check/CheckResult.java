/*
 * Immutable triple of title, message and status code, all fixed at construction.
 */
package com.telmeno.core.debug.check;

/**
 * 一条检查结果。code 为 Integer.MIN_VALUE 表示检查通过，其它值为未通过项的代码。
 */
public class CheckResult {
    public final String title;
    public final String message;
    public final int code;

    public CheckResult(String title, String message, int code) {
        this.title = title;
        this.message = message;
        this.code = code;
    }
}
