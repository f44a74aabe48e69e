/*
 * Returns a new random UUID string, with dashes, on every call, so no session is kept between
 * calls.
 */
package com.telmeno.core.base.utils;

import java.util.UUID;

/**
 * 统计用的会话 ID：每次取一个新的随机 ID。
 */
public final class SessionUtils {

    private SessionUtils() {
    }

    public static String getSessionId() {
        return UUID.randomUUID().toString();
    }
}
