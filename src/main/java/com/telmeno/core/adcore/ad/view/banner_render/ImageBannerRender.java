/*
 * Shows an ad's first image URL in a fixed ImageView using Universal Image Loader's displayImage,
 * which loads the image and binds it to the view. Null ad data, a null view, or a null or empty
 * URL list leaves the view untouched, so any earlier image stays.
 */
package com.telmeno.core.adcore.ad.view.banner_render;

import android.widget.ImageView;

import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

import unnamed.AbstractAdContainer;

/**
 * 把广告的第一张图片显示在样式的主图 ImageView 中。
 */
public class ImageBannerRender extends BannerRender {

    private final ImageView imageView;

    public ImageBannerRender(ImageView imageView) {
        this.imageView = imageView;
    }

    @Override
    public void render(AbstractAdContainer<?> nativeAdData) {
        if (nativeAdData == null || imageView == null) {
            return;
        }
        List<String> urls = nativeAdData.getImageUrls();
        if (urls != null && !urls.isEmpty()) {
            ImageLoader.getInstance().displayImage(urls.get(0), imageView);
        }
    }
}
