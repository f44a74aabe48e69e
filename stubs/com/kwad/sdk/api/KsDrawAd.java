// Stand-in for the Kuaishou ads + content SDK (not served by any registry): a full-screen vertical video ad in a
// feed; its view is a plain placeholder that reports its show and video start once on screen, then the video end.
package com.kwad.sdk.api;

import android.content.Context;
import android.view.View;

import java.util.Map;

public class KsDrawAd {
    private final KsScene scene;
    private final Map<String, Object> mediaExtra = StandIn.mediaExtra();
    private AdInteractionListener listener;

    KsDrawAd(KsScene scene) {
        this.scene = scene;
    }

    public Map<String, Object> getMediaExtraInfo() {
        return mediaExtra;
    }

    public void setAdInteractionListener(AdInteractionListener listener) {
        this.listener = listener;
    }

    public View getDrawView(Context context) {
        return StandIn.adView(context, "Video ad\n" + scene.posId,
                v -> {
                    if (listener != null) {
                        listener.onAdClicked();
                    }
                },
                null,
                () -> {
                    if (listener != null) {
                        listener.onAdShow();
                        listener.onVideoPlayStart();
                    }
                    StandIn.postDelayed(() -> {
                        if (listener != null) {
                            listener.onVideoPlayEnd();
                        }
                    }, StandIn.VIDEO_MS);
                });
    }

    public interface AdInteractionListener {
        void onAdClicked();

        void onAdShow();

        void onVideoPlayStart();

        void onVideoPlayPause();

        void onVideoPlayResume();

        void onVideoPlayEnd();

        void onVideoPlayError();
    }
}
