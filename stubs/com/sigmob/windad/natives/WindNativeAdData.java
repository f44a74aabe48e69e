// Stand-in for the Sigmob windad SDK (not served by any registry): a loaded native ad.
package com.sigmob.windad.natives;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.sigmob.windad.WindAdError;

import java.util.List;

public interface WindNativeAdData {
    String getTitle();

    String getDesc();

    String getIconUrl();

    String getCTAText();

    int getAdPatternType();

    void bindViewForInteraction(View container, List<View> clickViews, List<View> creativeViews, View dislikeView,
                                NativeADEventListener listener);

    void bindImageViews(List<ImageView> imageViews, int defaultImageRes);

    void bindMediaView(ViewGroup mediaLayout, NativeADMediaListener listener);

    void resumeVideo();

    void pauseVideo();

    void destroy();

    interface NativeADMediaListener {
        void onVideoLoad();

        void onVideoError(WindAdError error);

        void onVideoStart();

        void onVideoPause();

        void onVideoResume();

        void onVideoCompleted();
    }
}
