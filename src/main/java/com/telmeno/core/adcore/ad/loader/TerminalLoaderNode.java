/*
 * Ends a loader chain: load reports failure at once with the message given at construction, and
 * the node never bids and never holds a cache.
 */
package com.telmeno.core.adcore.ad.loader;

/**
 * 加载链的终点：没有可加载的广告源时直接报告失败。
 */
public class TerminalLoaderNode extends LoaderChainNode {

    private final String message;

    public TerminalLoaderNode(int index, String message) {
        super(index, null);
        this.message = message;
    }

    @Override
    public void load(ChainCallback callback) {
        callback.onFailed(message);
    }

    @Override
    public boolean isBidding() {
        return false;
    }

    @Override
    public boolean hasCache() {
        return false;
    }
}
