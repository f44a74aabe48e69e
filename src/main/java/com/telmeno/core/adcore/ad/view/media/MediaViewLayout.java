/*
 * A FrameLayout wrapping one inner FrameLayout that fills the width and wraps its height.
 * getMediaContainer returns that inner container so ad media can be attached to it, while the
 * outer layout stays its parent.
 */
package com.telmeno.core.adcore.ad.view.media;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/**
 * 信息流广告的媒体区域：外层布局里放一个承载视频或图片的容器，由广告 SDK 把素材绑定到该容器上。
 */
public class MediaViewLayout extends FrameLayout {

    private final FrameLayout mediaContainer;

    public MediaViewLayout(Context context) {
        super(context);
        mediaContainer = new FrameLayout(context);
        addView(mediaContainer, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    public ViewGroup getMediaContainer() {
        return mediaContainer;
    }
}
