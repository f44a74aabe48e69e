/*
 * Declares a cache contract for ad loaders, stored under a key and looked up by code id, with
 * lookups that can skip one given loader or expired ones, adding to the operations inherited from
 * ICacheOperate.
 */
package com.telmeno.core.adcore.ad.loader.cache;

import androidx.annotation.Nullable;

import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.ad.loader.AdLoader;

public interface AdLoaderCache extends ICacheOperate {

    /**
     * Interface fields are implicitly static and final, so this tag is decoded once, when the
     * interface is initialized, and is shared by every implementation.
     */
    String cacheTag = StringDecoder.decode(new byte[]{}, new byte[]{});

    void addAdLoader(String key, AdLoader adLoader) ;

    /**
     * The loader to skip may be null.
     */
    AdLoader[] getAdLoaders(String codeId, @Nullable AdLoader ignoreLoader, boolean ignoreExpired);

    AdLoader getAdLoader(String cacheKey);

    AdLoader takeAdLoader(String cacheKey);

    void removeLoader(String cacheKey);

    /**
     * As in getAdLoaders, ignoreLoader may be null.
     */
    AdLoader obtainAdLoader(String codeId,@Nullable AdLoader ignoreLoader, boolean ignoreExpired);

    boolean isLoaderCached(String codeId, boolean ignoreExpired);

    void cacheAdLoader(String pid, AdLoader adLoader);

    int getLoaderCount(String codeId, boolean ignoreExpired);
}
