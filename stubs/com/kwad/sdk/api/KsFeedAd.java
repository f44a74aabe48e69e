// Stand-in for the Kuaishou ads + content SDK (not served by any registry): a template feed ad; its view is a plain
// placeholder reporting its show once on screen, its clicks, and "not interested" through its close mark.
package com.kwad.sdk.api;

import android.content.Context;
import android.view.View;

import java.util.Map;

public class KsFeedAd {
    private final KsScene scene;
    private final Map<String, Object> mediaExtra = StandIn.mediaExtra();
    private AdInteractionListener listener;
    private boolean videoSoundEnable = true;

    KsFeedAd(KsScene scene) {
        this.scene = scene;
    }

    public Map<String, Object> getMediaExtraInfo() {
        return mediaExtra;
    }

    public void setAdInteractionListener(AdInteractionListener listener) {
        this.listener = listener;
    }

    public void setVideoSoundEnable(boolean enable) {
        this.videoSoundEnable = enable;
    }

    public View getFeedView(Context context) {
        return StandIn.adView(context, "Ad " + scene.posId + (videoSoundEnable ? "" : "\n(muted)"),
                v -> {
                    if (listener != null) {
                        listener.onAdClicked();
                    }
                },
                v -> {
                    if (listener != null) {
                        listener.onDislikeClicked();
                    }
                },
                () -> {
                    if (listener != null) {
                        listener.onAdShow();
                    }
                });
    }

    public interface AdInteractionListener {
        void onAdClicked();

        void onAdShow();

        void onDislikeClicked();

        void onDownloadTipsDialogShow();

        void onDownloadTipsDialogDismiss();
    }
}
