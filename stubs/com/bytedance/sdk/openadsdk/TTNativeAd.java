// Stand-in for the CSJ/Pangle ads SDK (not served by any registry): a self-rendered (native) ad whose title,
// description and image urls are made from the request. Registered views report clicks; the container reports the
// show once it is on screen.
package com.bytedance.sdk.openadsdk;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

public class TTNativeAd {
    final Context context;
    final AdSlot slot;
    private final int position;
    private final Map<String, Object> mediaExtra = StandIn.mediaExtra();
    private boolean showReported;
    private TTAppDownloadListener downloadListener;

    TTNativeAd(Context context, AdSlot slot, int position) {
        this.context = context;
        this.slot = slot;
        this.position = position;
    }

    /**
     * The title, like the description, icon and image urls, is built here from the slot's code id,
     * whereas the SDK returns the text and images of the ad it served.
     */
    public String getTitle() {
        return "Ad " + slot.codeId + (position > 0 ? " #" + (position + 1) : "");
    }

    public String getDescription() {
        return "Stand-in ad for code " + slot.codeId + " (" + slot.imageWidth + "x" + slot.imageHeight + ")";
    }

    public TTImage getIcon() {
        return new TTImage(StandIn.imageUrl(slot, "icon"));
    }

    public List<TTImage> getImageList() {
        List<TTImage> images = new ArrayList<>();
        images.add(new TTImage(StandIn.imageUrl(slot, "image")));
        return images;
    }

    /**
     * These are fixed texts in this stub, whereas the SDK returns the served ad's own button text
     * and source.
     */
    public String getButtonText() {
        return "Open";
    }

    public String getSource() {
        return "CSJ";
    }

    public int getInteractionType() {
        return StandIn.interactionType(slot);
    }

    /** Image ads have no video view of their own. */
    public View getAdView() {
        return null;
    }

    public Map<String, Object> getMediaExtraInfo() {
        return mediaExtra;
    }

    public void setDownloadListener(TTAppDownloadListener downloadListener) {
        this.downloadListener = downloadListener;
    }

    public void registerViewForInteraction(ViewGroup container, List<View> clickViews, List<View> creativeClickViews,
                                           AdInteractionListener listener) {
        for (View view : clickViews != null ? clickViews : Collections.<View>emptyList()) {
            view.setOnClickListener(v -> {
                if (listener != null) {
                    listener.onAdClicked(v, this);
                }
                StandIn.download(slot, downloadListener);
            });
        }
        for (View view : creativeClickViews != null ? creativeClickViews : Collections.<View>emptyList()) {
            view.setOnClickListener(v -> {
                if (listener != null) {
                    listener.onAdCreativeClick(v, this);
                }
                StandIn.download(slot, downloadListener);
            });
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

    public void destroy() {
    }

    public interface AdInteractionListener {
        void onAdClicked(View view, TTNativeAd ad);

        void onAdCreativeClick(View view, TTNativeAd ad);

        void onAdShow(TTNativeAd ad);
    }
}
