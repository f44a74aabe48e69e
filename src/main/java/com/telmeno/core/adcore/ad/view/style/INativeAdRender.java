/*
 * Describes what a native ad renderer must provide. Getters return each view the ad binds to, such
 * as text, images, the close and click targets, and the containers. Setters pass in the ad data
 * and display options. getAdContainer is generic, so the caller receives whichever ViewGroup
 * subtype it assigns the result to, with no cast of its own.
 */
package com.telmeno.core.adcore.ad.view.style;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import unnamed.AbstractAdContainer;

/**
 * 自渲染广告的样式：布局中的各个视图，以及绑定广告数据。
 */
public interface INativeAdRender {

    TextView getAdTitleTV();

    TextView getDesTV();

    TextView getBtnTV();

    ImageView getIconIV();

    ImageView getBannerIV();

    ImageView getAdTagIV();

    View getCloseBtn();

    View getClickView();

    ViewGroup getBannerContainer();

    <T extends ViewGroup> T getAdContainer();

    Context getContext();

    int getAdContainerLayout();

    void setNativeDate(AbstractAdContainer<?> nativeAdData);

    void setEnableDownloadGuide(boolean enableDownloadGuide);

    void setDisplayMarquee(boolean displayMarquee);

    void setWrapHeight(boolean wrapHeight);
}
