package com.telmeno.core.adcore.ad.loader.cache;

/**
 * 广告加载器缓存的公共类型：{@link AdLoaderCache} 的上层接口。
 */
public interface ICacheOperate {
}
