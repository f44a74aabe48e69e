/*
 * Makes a fresh 32-character hexadecimal ID by removing the dashes from a random UUID.
 */
package com.telmeno.core.base.utils;

import java.util.UUID;

/**
 * 基础工具。
 */
public class BaseUtils {

    /**
     * 新的唯一 ID（一次广告请求的统计 ID）。
     */
    public static String generateId() {
        return UUID.randomUUID().toString().replace("-", "");
    }
}
