/*
 * Lets a content component take a LoadingStateListener that drives its host's loading state.
 */
package com.telmeno.core.contentsdk.base;

/**
 * 可以把加载状态报告给宿主的内容组件。
 */
public interface LoadingAware {
    void setLoading(LoadingStateListener listener);
}
