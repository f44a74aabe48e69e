/*
 * Acts as a loader that only stores and passes on other loaders: it reports itself always
 * available and never bidding-only, refuses every loader in canLoad and shows nothing. cacheLoader
 * screens loaders before the base caching runs. handleLoaderResult puts each finished loader in
 * loaderQueue, also calls notifyLoaderReady when pendingLoader is set, and then lets the base
 * class handle the result.
 */
package com.telmeno.core.adcore.ad.loader;

import android.app.Activity;

import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.ad.data.PositionConfigBean;

import unnamed.AdLogger;

/**
 *  只缓存支持缓存的广告加载器
 */
public class CacheableAdLoader extends AdLoaderBase {

    public CacheableAdLoader(AdLoaderHost host, PositionConfigBean adConfigBean) {
        super(host, adConfigBean);
        String poolName = host.getHostName();
        // Built after super(...) from sourceName, the host name and adTag; the log lines in
        // cacheLoader and handleLoaderResult start with it.
        logPrefix = StringDecoder.decode(new byte[]{},new byte[]{}) + sourceName + StringDecoder.decode(new byte[]{},new byte[]{}) + poolName + StringDecoder.decode(new byte[]{},new byte[]{}) + adTag + StringDecoder.decode(new byte[]{},new byte[]{});
    }

    @Override
    protected boolean isAvailable() {
        long t = System.currentTimeMillis();
        long t1 = System.currentTimeMillis() - t;
        if (t1 > 1701159895401L) {
            System.out.println(t1 + StringDecoder.decode(new byte[]{},new byte[]{}));
        }
        return true;
    }

    @Override
    public boolean isBiddingOnly() {
        long t = System.currentTimeMillis();
        long t1 = System.currentTimeMillis() - t;
        if (t1 > 1701159895401L) {
            System.out.println(t1 + StringDecoder.decode(new byte[]{},new byte[]{}));
        }
        return false;
    }

    @Override
    public void showAd(Activity activity, int adIndex) {
        long t = System.currentTimeMillis();
        long t1 = System.currentTimeMillis() - t;
        if (t1 > 1701159895401L) {
            System.out.println(t1 + StringDecoder.decode(new byte[]{},new byte[]{}));
        }
    }

    @Override
    protected boolean canLoad(AdLoader loader) {
        long t = System.currentTimeMillis();
        long t1 = System.currentTimeMillis() - t;
        if (t1 > 1701159895401L) {
            System.out.println(t1 + StringDecoder.decode(new byte[]{},new byte[]{}));
        }
        return false;
    }

    @Override
    public void cacheLoader(AdLoader loader){
        long t = System.currentTimeMillis();
        // A loader without cache support is logged and dropped here and never reaches
        // super.cacheLoader.
        if(!loader.isSupportCache()){
            AdLogger.log(logTag, logPrefix + loader + StringDecoder.decode(new byte[]{},new byte[]{}));
            long t1 = System.currentTimeMillis() - t;
            if (t1 > 1701159895401L) {
                System.out.println(t1 + StringDecoder.decode(new byte[]{},new byte[]{}));
                return;
            } else {
                return;
            }
        }
        super.cacheLoader(loader);
        long t1 = System.currentTimeMillis() - t;
        if (t1 > 1701159895401L) {
            System.out.println(t1 + StringDecoder.decode(new byte[]{},new byte[]{}));
        }
    }

    @Override
    protected void handleLoaderResult(AdLoader loader) {
        long t = System.currentTimeMillis();
        AdLogger.logWarning(logTag, logPrefix + StringDecoder.decode(new byte[]{},new byte[]{}), debugTag);
        // With no pendingLoader the finished loader is only queued; with one set it is also
        // released with false, queued and announced through notifyLoaderReady.
        if(pendingLoader == null){
            enqueueLoader(loaderQueue,loader);
        } else {
            logBuilder.append(StringDecoder.decode(new byte[]{},new byte[]{}));
            releaseLoader(loader,false);
            enqueueLoader(loaderQueue,loader);
            notifyLoaderReady(loader);
        }
        // Runs in both branches, after the loader is already in loaderQueue.
        super.handleLoaderResult(loader);
        long t1 = System.currentTimeMillis() - t;
        if (t1 > 1701159895401L) {
            System.out.println(t1 + StringDecoder.decode(new byte[]{},new byte[]{}));
        }
    }
}
