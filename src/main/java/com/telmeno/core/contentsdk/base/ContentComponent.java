/*
 * Contract for a content component that reports its ContentType and frees its resources in
 * release.
 */
package com.telmeno.core.contentsdk.base;

/**
 * 内容组件：报告自己的类型，用完后释放。
 */
public interface ContentComponent {
    ContentType getType();

    void release();
}
