// Stand-in for the Sigmob windad SDK (not served by any registry): loads native ads; loadAd() answers on the main Looper with an
// ad whose title and text are made from the request.
package com.sigmob.windad.natives;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.sigmob.windad.StandInScreen;
import com.sigmob.windad.WindAdError;

import java.util.ArrayList;
import java.util.List;

/**
 * Each load hands back exactly one image ad built from the placement id, with no network request,
 * ignoring the bid token and never calling onAdError, unlike the Sigmob SDK, which fetches ads
 * from its servers and can fail; here images are never downloaded, the call-to-action text is
 * empty and the video calls do nothing.
 */
public class WindNativeUnifiedAd {
    /** a single large image */
    private static final int PATTERN_IMAGE = 2;

    private final WindNativeAdRequest request;
    private WindNativeAdLoadListener listener;
    private int loadCount;

    public WindNativeUnifiedAd(WindNativeAdRequest request) {
        this.request = request;
    }

    public void setNativeAdLoadListener(WindNativeAdLoadListener listener) {
        this.listener = listener;
    }

    public void loadAd() {
        String placementId = request.getPlacementId();
        Ad ad = new Ad(placementId, ++loadCount);
        StandInScreen.post(() -> {
            if (listener != null) {
                List<WindNativeAdData> ads = new ArrayList<>();
                ads.add(ad);
                listener.onAdLoad(ads, placementId);
            }
        });
    }

    public void loadAd(String bidToken) {
        loadAd();
    }

    public void destroy() {
        listener = null;
    }

    public interface WindNativeAdLoadListener {
        void onAdError(WindAdError error, String placementId);

        void onAdLoad(List<WindNativeAdData> ads, String placementId);
    }

    /** bound to a container it is exposed once on screen, and its click views click it */
    private static final class Ad implements WindNativeAdData {
        private final String placementId;
        private final int index;
        private NativeADEventListener eventListener;
        private boolean exposed;

        Ad(String placementId, int index) {
            this.placementId = placementId;
            this.index = index;
        }

        @Override
        public String getTitle() {
            return "Sigmob ad " + placementId + "-" + index;
        }

        @Override
        public String getDesc() {
            return "Stand-in native ad for placement " + placementId;
        }

        @Override
        public String getIconUrl() {
            return "standin://sigmob/" + placementId + "/icon.png";
        }

        @Override
        public String getCTAText() {
            return "";
        }

        @Override
        public int getAdPatternType() {
            return PATTERN_IMAGE;
        }

        @Override
        public void bindViewForInteraction(View container, List<View> clickViews, List<View> creativeViews,
                                           View dislikeView, NativeADEventListener listener) {
            eventListener = listener;
            if (clickViews != null) {
                for (View v : clickViews) {
                    if (v != null) {
                        v.setOnClickListener(clicked -> {
                            if (eventListener != null) {
                                eventListener.onAdClicked();
                            }
                        });
                    }
                }
            }
            View anchor = container != null ? container
                    : clickViews != null && !clickViews.isEmpty() ? clickViews.get(0) : null;
            if (anchor != null) {
                StandInScreen.whenAttached(anchor, () -> {
                    if (!exposed && eventListener != null) {
                        exposed = true;
                        eventListener.onAdExposed();
                    }
                });
            }
        }

        /** no image is fetched (no network): the views show the default image, if one is given */
        @Override
        public void bindImageViews(List<ImageView> imageViews, int defaultImageRes) {
            if (imageViews != null && defaultImageRes != 0) {
                for (ImageView v : imageViews) {
                    v.setImageResource(defaultImageRes);
                }
            }
        }

        /** an image ad has no video to play */
        @Override
        public void bindMediaView(ViewGroup mediaLayout, NativeADMediaListener listener) {
        }

        @Override
        public void resumeVideo() {
        }

        @Override
        public void pauseVideo() {
        }

        @Override
        public void destroy() {
            eventListener = null;
        }
    }
}
