// Stand-in for the GDT / Tencent ad SDK com.qq.e (not served by any registry): loads self-rendered native ads; loadData answers on the main
// Looper with ads whose title, text and image are made from the request.
package com.qq.e.ads.nativ;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

import com.qq.e.ads.cfg.VideoOption;
import com.qq.e.ads.nativ.widget.NativeAdContainer;
import com.qq.e.comm.constants.AdPatternType;
import com.qq.e.comm.util.StandInScreen;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

public class NativeUnifiedAD {
    private final Context context;
    private final String posId;
    private final NativeADUnifiedListener listener;
    private int loadCount;

    public NativeUnifiedAD(Context context, String posId, NativeADUnifiedListener listener) {
        this(context, posId, listener, null);
    }

    public NativeUnifiedAD(Context context, String posId, NativeADUnifiedListener listener, String token) {
        this.context = context;
        this.posId = posId;
        this.listener = listener;
    }

    public void loadData(int count) {
        List<NativeUnifiedADData> ads = new ArrayList<>();
        for (int i = 0; i < Math.max(count, 1); i++) {
            ads.add(new Ad(posId, ++loadCount));
        }
        // The ads are built locally and always arrive through onADLoaded, so no request can fail
        // here, whereas the SDK fetches ads from its server and reports onNoAD when none come
        // back.
        StandInScreen.post(() -> listener.onADLoaded(ads));
    }

    /** an image-and-text ad; bound to a container it is exposed once on screen, and its click views click it */
    private static final class Ad implements NativeUnifiedADData {
        private final String posId;
        private final int index;
        private final String requestId = StandInScreen.newRequestId();
        private NativeADEventListener eventListener;
        private boolean exposed;

        Ad(String posId, int index) {
            this.posId = posId;
            this.index = index;
        }

        @Override
        public String getTitle() {
            return "GDT ad " + posId + "-" + index;
        }

        @Override
        public String getDesc() {
            return "Stand-in native ad for position " + posId;
        }

        @Override
        public String getIconUrl() {
            return "standin://gdt/" + posId + "/icon.png";
        }

        @Override
        public String getImgUrl() {
            return "standin://gdt/" + posId + "/image.png";
        }

        @Override
        public List<String> getImgList() {
            return new ArrayList<>(Collections.singletonList(getImgUrl()));
        }

        @Override
        public int getAdPatternType() {
            return AdPatternType.NATIVE_2IMAGE_2TEXT;
        }

        @Override
        public boolean isAppAd() {
            return false;
        }

        /** only app (download) ads carry app facts */
        @Override
        public NativeUnifiedADAppMiitInfo getAppMiitInfo() {
            return null;
        }

        @Override
        public int getECPM() {
            return StandInScreen.ECPM;
        }

        @Override
        public String getECPMLevel() {
            return String.valueOf(StandInScreen.ECPM);
        }

        @Override
        public Map<String, Object> getExtraInfo() {
            return StandInScreen.extraInfo(requestId);
        }

        /**
         * Empty in this stub, while the SDK reports the bidding result to its server.
         */
        @Override
        public void sendWinNotification(int price) {
        }

        @Override
        public void sendLossNotification(int price, int reason, String winner) {
        }

        /**
         * logoParams is ignored, and no ad logo is added to the container, unlike the SDK, which
         * places its logo in the container by these parameters.
         */
        @Override
        public void bindAdToView(Context context, NativeAdContainer container, FrameLayout.LayoutParams logoParams,
                                 List<View> clickViews) {
            if (clickViews != null) {
                for (View v : clickViews) {
                    if (v != null) {
                        v.setOnClickListener(clicked -> {
                            if (eventListener != null) {
                                eventListener.onADClicked();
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
                        eventListener.onADExposed();
                    }
                });
            }
        }

        /** an image ad has no video to play */
        @Override
        public void bindMediaView(MediaView mediaView, VideoOption videoOption, NativeADMediaListener listener) {
        }

        @Override
        public void setNativeAdEventListener(NativeADEventListener listener) {
            eventListener = listener;
        }

        @Override
        public void resume() {
        }

        @Override
        public void destroy() {
            eventListener = null;
        }
    }
}
