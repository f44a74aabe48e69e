// Stand-in for the Kuaishou ads + content SDK (not served by any registry): a self-rendered (native) ad whose name,
// description and image urls are made from the request. Registered views report clicks; the container reports the
// show once it is on screen; the "video" is a plain placeholder view.
package com.kwad.sdk.api;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.kwad.components.core.internal.api.KSAdVideoPlayConfigImpl;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Every value here comes from the request, not from served material. getInteractionType is fixed
 * at the landing-page type, where the real SDK also returns the download type for app ads.
 * getImageList always holds a single image, and getVideoView gives a still placeholder where the
 * real SDK gives a view that plays the ad video.
 */
public class KsNativeAd {
    private final KsScene scene;
    private final int position;
    private final Map<String, Object> mediaExtra = StandIn.mediaExtra();
    private boolean showReported;

    KsNativeAd(KsScene scene, int position) {
        this.scene = scene;
        this.position = position;
    }

    public String getAppName() {
        return "Ad " + scene.posId + (position > 0 ? " #" + (position + 1) : "");
    }

    public String getAdDescription() {
        return "Stand-in ad for position " + scene.posId;
    }

    public String getAppIconUrl() {
        return StandIn.imageUrl(scene, "icon");
    }

    public List<KsImage> getImageList() {
        List<KsImage> images = new ArrayList<>();
        images.add(new KsImage(StandIn.imageUrl(scene, "image")));
        return images;
    }

    public String getActionDescription() {
        return "Open";
    }

    public String getAdSource() {
        return "Kuaishou";
    }

    public int getInteractionType() {
        return StandIn.INTERACTION_H5;
    }

    public Map<String, Object> getMediaExtraInfo() {
        return mediaExtra;
    }

    public View getVideoView(Context context, KSAdVideoPlayConfigImpl config) {
        FrameLayout view = new FrameLayout(context);
        view.setBackgroundColor(Color.BLACK);
        view.addView(StandIn.label(context, "Video ad\n" + scene.posId
                        + (config != null && !config.isVideoSoundEnable() ? "\n(muted)" : "")),
                new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT,
                        Gravity.CENTER));
        return view;
    }

    public void registerViewForInteraction(ViewGroup container, List<View> clickViews, AdInteractionListener listener) {
        if (clickViews != null) {
            for (View view : clickViews) {
                view.setOnClickListener(v -> {
                    if (listener != null) {
                        listener.onAdClicked(v, this);
                    }
                });
            }
        }
        if (container == null) {
            return;
        }
        Runnable show = () -> {
            if (!showReported && listener != null) {
                showReported = true;
                listener.onAdShow(this);
            }
        };
        if (container.isAttachedToWindow()) {
            StandIn.post(show);
        } else {
            container.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
                @Override
                public void onViewAttachedToWindow(View v) {
                    v.removeOnAttachStateChangeListener(this);
                    StandIn.post(show);
                }

                @Override
                public void onViewDetachedFromWindow(View v) {
                }
            });
        }
    }

    public interface AdInteractionListener {
        void onAdClicked(View view, KsNativeAd ad);

        void onAdShow(KsNativeAd ad);

        boolean handleDownloadDialog(android.content.DialogInterface.OnClickListener listener);

        void onDownloadTipsDialogShow();

        void onDownloadTipsDialogDismiss();
    }
}
