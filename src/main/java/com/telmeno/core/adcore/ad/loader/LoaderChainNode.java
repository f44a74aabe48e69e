/*
 * Singly linked chain of nodes, each wrapping one loader. load installs a failure runnable on the
 * loader that marks the node exhausted and moves on to next; failure of the last node reaches the
 * callback with that loader's message. Success is not detected here, so markHit must be called
 * from outside. The constructor tags the loader with this node as its parent and with the node
 * index as its ecpm index.
 */
package com.telmeno.core.adcore.ad.loader;

/**
 * 加载链的一个节点：按顺序加载一个广告源加载器，失败时交给下一个节点。
 */
public class LoaderChainNode extends AdLoaderStratifyGroup {

    /**
     * 加载链的结果。
     */
    public interface ChainCallback {
        void onLoaded(LoaderChainNode node, AdLoader loader);

        void onFailed(String message);
    }

    protected final int index;
    protected final AdLoader adLoader;
    protected LoaderChainNode next;
    private boolean running;
    private boolean hit;
    private boolean exhausted;

    public LoaderChainNode(int index, AdLoader adLoader) {
        this.index = index;
        this.adLoader = adLoader;
        if (adLoader != null) {
            adLoader.setParentAdLoaderStratifyGroup(this);
            adLoader.setEcpmIndex(index);
        }
    }

    /**
     * Needs a non-null loader; calling it again replaces the failure runnable and starts the
     * loader over.
     */
    public void load(ChainCallback callback) {
        running = true;
        adLoader.setNextLoader(() -> {
            running = false;
            exhausted = true;
            loadNext(callback, adLoader.getLoadFailMessage());
        });
        adLoader.load();
    }

    protected void loadNext(ChainCallback callback, String lastError) {
        if (next != null) {
            next.load(callback);
        } else {
            // Passes on the message of the last failed loader, which may be null.
            callback.onFailed(lastError);
        }
    }

    /** 加载器回调加载成功时由广告请求调用 */
    public void markHit() {
        // Also sets the loader's loaded flag, which the loader's own code only ever clears.
        running = false;
        hit = true;
        adLoader.setLoaded(true);
    }

    public void setNext(LoaderChainNode next) {
        this.next = next;
    }

    public LoaderChainNode getNext() {
        return next;
    }

    public int getIndex() {
        return index;
    }

    public AdLoader getAdLoader() {
        return adLoader;
    }

    public boolean isHit() {
        return hit;
    }

    public boolean isRunning() {
        return running;
    }

    public boolean isExhausted() {
        return exhausted;
    }

    public boolean isProxy() {
        return false;
    }

    public boolean isBidding() {
        return adLoader != null && adLoader.isBiddingMode();
    }

    public boolean isSequential() {
        return true;
    }

    /**
     * A cache is offered only after a hit and only when the loader supports caching.
     */
    public boolean hasCache() {
        return hit && adLoader != null && adLoader.isSupportCache();
    }
}
