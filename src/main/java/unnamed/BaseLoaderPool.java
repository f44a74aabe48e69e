/*
 * Keeps a synchronized, capped list of ad loaders for one source type, which each subclass
 * reports. The cap starts at 1 and can change at any time. Lowering it never evicts loaders
 * already held; it only blocks further adds until the size drops below the new cap.
 */
package unnamed;

import com.telmeno.core.adcore.ad.loader.AdLoader;

import java.util.ArrayList;
import java.util.List;

/**
 * 一个广告源的已加载广告池：按加入顺序保存加载器，最多保存 maxSize 个。
 */
public abstract class BaseLoaderPool {

    private final List<AdLoader> loaders = new ArrayList<>();

    /**
     * Each method that reads or writes this cap or the list is synchronized, so they share one
     * lock.
     */
    private int maxSize = 1;

    public abstract String getSourceType();

    public synchronized void setMaxSize(int maxSize) {
        this.maxSize = maxSize;
    }

    /**
     * 放入广告池；已在池中或池已满时不放入。
     */
    public synchronized boolean addLoader(AdLoader adLoader) {
        // Example with maxSize 2: adding A returns true, A again returns false because it is
        // already held (checked by equals), B returns true, and C returns false because the pool
        // is full.
        if (adLoader == null || loaders.contains(adLoader) || loaders.size() >= maxSize) {
            return false;
        }
        loaders.add(adLoader);
        return true;
    }

    /**
     * 移出广告池；destroy 为 true 时同时销毁加载器。
     */
    public synchronized void removeLoader(AdLoader adLoader, boolean destroy) {
        // destroy is only called on a loader that was actually removed. Passing one that was never
        // added does nothing.
        if (loaders.remove(adLoader) && destroy) {
            adLoader.destroy();
        }
    }

    public synchronized int size() {
        return loaders.size();
    }
}
