// Stand-in for the Heytap/OPPO mobad SDK (not served by any registry): loads native ads; loadAd() answers on the main Looper with an
// ad whose title, text and images are made from the request.
package com.heytap.msp.mobad.api.ad;

import android.content.Context;
import android.view.View;

import com.heytap.msp.mobad.api.StandInScreen;
import com.heytap.msp.mobad.api.listener.INativeAdvanceInteractListener;
import com.heytap.msp.mobad.api.listener.INativeAdvanceLoadListener;
import com.heytap.msp.mobad.api.listener.INativeAdvanceMediaListener;
import com.heytap.msp.mobad.api.params.INativeAdFile;
import com.heytap.msp.mobad.api.params.INativeAdvanceData;
import com.heytap.msp.mobad.api.params.MediaView;
import com.heytap.msp.mobad.api.params.NativeAdvanceContainer;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Builds each ad locally instead of requesting one from the ad server: every loadAd() makes one
 * Ad, numbered by this instance's load counter, and hands it to onAdSuccess on the main Looper, so
 * onAdFailed is never called.
 */
public class NativeAdvanceAd {
    /** a large image with text */
    private static final int CREATIVE_LARGE_IMAGE = 6;

    private final Context context;
    private final String posId;
    private final INativeAdvanceLoadListener listener;
    private int loadCount;

    public NativeAdvanceAd(Context context, String posId, INativeAdvanceLoadListener listener) {
        this.context = context;
        this.posId = posId;
        this.listener = listener;
    }

    public void loadAd() {
        Ad ad = new Ad(posId, ++loadCount);
        StandInScreen.post(() -> {
            List<INativeAdvanceData> ads = new ArrayList<>();
            ads.add(ad);
            listener.onAdSuccess(ads);
        });
    }

    public void destroyAd() {
    }

    private static INativeAdFile file(String url) {
        return () -> url;
    }

    /** bound to a container it is shown once on screen, and its click views click it */
    private static final class Ad extends BiddingAd implements INativeAdvanceData {
        private final String posId;
        private final int index;
        private INativeAdvanceInteractListener interactListener;
        private boolean shown;

        Ad(String posId, int index) {
            this.posId = posId;
            this.index = index;
        }

        @Override
        public String getTitle() {
            return "OPPO ad " + posId + "-" + index;
        }

        @Override
        public String getDesc() {
            return "Stand-in native ad for position " + posId;
        }

        @Override
        public String getClickBnText() {
            return "";
        }

        @Override
        public int getCreativeType() {
            return CREATIVE_LARGE_IMAGE;
        }

        @Override
        public List<INativeAdFile> getIconFiles() {
            // The icon and image URLs use a made-up standin scheme that cannot be downloaded,
            // whereas the real SDK gives URLs of fetchable images.
            return new ArrayList<>(Collections.singletonList(file("standin://oppo/" + posId + "/icon.png")));
        }

        @Override
        public List<INativeAdFile> getImgFiles() {
            return new ArrayList<>(Collections.singletonList(file("standin://oppo/" + posId + "/image.png")));
        }

        @Override
        public INativeAdFile getLogoFile() {
            return file("standin://oppo/logo.png");
        }

        @Override
        public void setInteractListener(INativeAdvanceInteractListener listener) {
            interactListener = listener;
        }

        @Override
        public void bindToView(Context context, NativeAdvanceContainer container, List<View> clickViews) {
            if (clickViews != null) {
                for (View v : clickViews) {
                    if (v != null) {
                        v.setOnClickListener(clicked -> {
                            if (interactListener != null) {
                                interactListener.onClick();
                            }
                        });
                    }
                }
            }
            View anchor = container != null ? container
                    : clickViews != null && !clickViews.isEmpty() ? clickViews.get(0) : null;
            if (anchor != null) {
                StandInScreen.whenAttached(anchor, () -> {
                    if (!shown && interactListener != null) {
                        shown = true;
                        interactListener.onShow();
                    }
                });
            }
        }

        /** an image ad has no video to play */
        @Override
        public void bindMediaView(Context context, MediaView mediaView, INativeAdvanceMediaListener listener) {
        }

        @Override
        public void release() {
            interactListener = null;
        }
    }
}
