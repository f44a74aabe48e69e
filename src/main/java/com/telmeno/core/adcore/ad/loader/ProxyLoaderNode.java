/*
 * Heads a loader chain by standing in for its first real node: the constructor makes the target
 * the next node, and bidding status mirrors the target.
 */
package com.telmeno.core.adcore.ad.loader;

/**
 * 加载链的头节点：代理第一个真正的加载节点。
 */
public class ProxyLoaderNode extends LoaderChainNode {

    private final LoaderChainNode target;

    public ProxyLoaderNode(LoaderChainNode target) {
        super(0, null);
        this.target = target;
        this.next = target;
    }

    public LoaderChainNode getTarget() {
        return target;
    }

    @Override
    public void load(ChainCallback callback) {
        // Does no loading of its own; the call goes straight to next, which the constructor set to
        // the target.
        loadNext(callback, null);
    }

    @Override
    public boolean isProxy() {
        return true;
    }

    @Override
    public boolean isBidding() {
        return target != null && target.isBidding();
    }

    @Override
    public boolean hasCache() {
        return false;
    }
}
