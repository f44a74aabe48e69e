/*
 * One layer of the loading chain, holding only a timeout flag that loaders read through
 * getParentAdLoaderStratifyGroup.
 */
package com.telmeno.core.adcore.ad.loader;

/**
 * 加载链中的一层（一组加载器）：记录这一层是否已超时。
 */
public abstract class AdLoaderStratifyGroup {

    private boolean groupTimeout;

    public boolean isGroupTimeout() {
        return groupTimeout;
    }

    public void setGroupTimeout(boolean groupTimeout) {
        this.groupTimeout = groupTimeout;
    }
}
