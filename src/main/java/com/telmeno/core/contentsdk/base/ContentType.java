/*
 * Content component kinds: unknown and the Baidu info feed.
 */
package com.telmeno.core.contentsdk.base;

/**
 * 内容组件的类型。
 */
public enum ContentType {
    UNKNOWN,
    INFO_BAIDU
}
