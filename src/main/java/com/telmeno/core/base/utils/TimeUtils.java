/*
 * Wraps the system clock so that statistics code reads wall-clock milliseconds through one method.
 */
package com.telmeno.core.base.utils;

/**
 * 统计用的当前时间。
 */
public final class TimeUtils {

    private TimeUtils() {
    }

    public static long currentTimeMillis() {
        return System.currentTimeMillis();
    }
}
