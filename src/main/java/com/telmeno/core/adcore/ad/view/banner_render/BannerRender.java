/*
 * Base type for strategies that place an ad's image or video into a view; each subclass implements
 * render.
 */
package com.telmeno.core.adcore.ad.view.banner_render;

import unnamed.AbstractAdContainer;

/**
 * 广告主图区域的渲染：把广告的图片或视频放进样式的主图位置。
 */
public abstract class BannerRender {

    public abstract void render(AbstractAdContainer<?> nativeAdData);
}
