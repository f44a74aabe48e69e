/*
 * Holds the ad image cache path, a fixed subfolder of the app cache directory. It is computed when
 * Paths first loads, so ContextProvider must return a context by then.
 */
package com.telmeno.core.base.common;

import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.base.ContextProvider;

import java.io.File;

/**
 * 基础配置中的本地路径。
 */
public final class ConfigCache {

    private ConfigCache() {
    }

    /**
     * 缓存目录。
     */
    public static final class Paths {
        /** 广告图片缓存目录 */
        public static final String cacheDir = new File(ContextProvider.getContext().getCacheDir(),
                StringDecoder.decode(new byte[]{}, new byte[]{})).getPath();

        private Paths() {
        }
    }
}
