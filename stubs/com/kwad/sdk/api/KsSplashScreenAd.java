// Stand-in for the Kuaishou ads + content SDK (not served by any registry): a splash ad. Its view is a plain
// placeholder: once on screen it reports the show start, then the show end when its countdown is over, or a skip
// when its skip mark is tapped.
package com.kwad.sdk.api;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import java.util.Map;

/**
 * The stub never calls onAdShowError or the download dialog callbacks, so those paths go untested.
 * The countdown starts on attach. The ended flag lets only the first of Skip or the 3000 ms timer
 * report, so a tap on Skip at 1000 ms gives onSkippedAd and no later onAdShowEnd.
 */
public class KsSplashScreenAd {
    private static final long COUNT_DOWN_MS = 3000;

    private final KsScene scene;
    private final Map<String, Object> mediaExtra = StandIn.mediaExtra();

    KsSplashScreenAd(KsScene scene) {
        this.scene = scene;
    }

    public Map<String, Object> getMediaExtraInfo() {
        return mediaExtra;
    }

    public View getView(Context context, SplashScreenAdInteractionListener listener) {
        boolean[] ended = {false};
        FrameLayout root = new FrameLayout(context);
        root.setBackgroundColor(Color.BLACK);
        TextView label = StandIn.label(context, "Splash ad\n" + scene.posId);
        label.setOnClickListener(v -> {
            if (listener != null) {
                listener.onAdClicked();
            }
        });
        root.addView(label, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        TextView skip = StandIn.label(context, "Skip");
        skip.setOnClickListener(v -> {
            if (!ended[0]) {
                ended[0] = true;
                if (listener != null) {
                    listener.onSkippedAd();
                }
            }
        });
        root.addView(skip, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.END));
        root.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View v) {
                v.removeOnAttachStateChangeListener(this);
                StandIn.post(() -> {
                    if (listener != null) {
                        listener.onAdShowStart();
                    }
                });
                StandIn.postDelayed(() -> {
                    if (!ended[0]) {
                        ended[0] = true;
                        if (listener != null) {
                            listener.onAdShowEnd();
                        }
                    }
                }, COUNT_DOWN_MS);
            }

            @Override
            public void onViewDetachedFromWindow(View v) {
            }
        });
        return root;
    }

    public interface SplashScreenAdInteractionListener {
        void onAdClicked();

        void onAdShowError(int code, String msg);

        void onAdShowEnd();

        void onAdShowStart();

        void onSkippedAd();

        void onDownloadTipsDialogShow();

        void onDownloadTipsDialogDismiss();

        void onDownloadTipsDialogCancel();
    }
}
