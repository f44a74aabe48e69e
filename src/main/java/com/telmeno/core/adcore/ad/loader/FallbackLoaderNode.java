/*
 * Chain node that reports itself as not sequential; its loading behaviour is inherited from
 * LoaderChainNode unchanged.
 */
package com.telmeno.core.adcore.ad.loader;

/**
 * 兜底节点：瀑布流全部失败后再加载的竞价配置加载器。
 */
public class FallbackLoaderNode extends LoaderChainNode {

    public FallbackLoaderNode(int index, AdLoader adLoader) {
        super(index, adLoader);
    }

    @Override
    public boolean isSequential() {
        return false;
    }
}
