// Stand-in for the Baidu mobads SDK (not served by any registry): the SDK's native response; title, text and image are made from the request.
package com.baidu.mobads.sdk.api;

import android.view.View;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

public class XAdNativeResponse implements NativeResponse {
    /** a plain image-and-text style */
    static final int STYLE_IMAGE_TEXT = 28;
    /**
     * One fixed eCPM level, which every ad class in this package returns, where the SDK reports
     * the level of the ad it loaded.
     */
    static final String ECPM_LEVEL = "100";

    private final String placeId;
    private final int index;
    private final BaiduNativeManager.FeedAdListener loadListener;
    private boolean exposed;

    XAdNativeResponse(String placeId, int index, BaiduNativeManager.FeedAdListener loadListener) {
        this.placeId = placeId;
        this.index = index;
        this.loadListener = loadListener;
    }

    @Override
    public String getTitle() {
        return "Baidu ad " + placeId + "-" + index;
    }

    @Override
    public String getDesc() {
        return "Stand-in feed ad for position " + placeId;
    }

    @Override
    public String getIconUrl() {
        return "standin://baidu/" + placeId + "/icon.png";
    }

    @Override
    public String getImageUrl() {
        return "standin://baidu/" + placeId + "/image.png";
    }

    @Override
    public List<String> getMultiPicUrls() {
        return new ArrayList<>(Collections.singletonList(getImageUrl()));
    }

    @Override
    public String getBaiduLogoUrl() {
        return "standin://baidu/logo.png";
    }

    @Override
    public String getBrandName() {
        return "Baidu";
    }

    @Override
    public String getVideoUrl() {
        return "";
    }

    @Override
    public int getDuration() {
        return 0;
    }

    @Override
    public int getAdActionType() {
        return 1;
    }

    @Override
    public int getStyleType() {
        return STYLE_IMAGE_TEXT;
    }

    @Override
    public String getECPMLevel() {
        return ECPM_LEVEL;
    }

    @Override
    public void biddingSuccess(String ecpmLevel) {
    }

    @Override
    public void biddingFail(String reason, HashMap<String, Object> extra) {
    }

    /**
     * Only sets the flag: a later attach then skips onADExposed, and no impression is reported
     * anywhere, as the SDK would do.
     */
    @Override
    public void recordImpression(View view) {
        exposed = true;
    }

    /** exposes the ad once the container is on screen; a tap on a click view is an ad click */
    @Override
    public void registerViewForInteraction(View container, List<View> clickViews, List<View> creativeViews,
                                           AdInteractionListener listener) {
        if (listener == null) {
            return;
        }
        if (clickViews != null) {
            for (View v : clickViews) {
                if (v != null) {
                    v.setOnClickListener(clicked -> listener.onAdClick());
                }
            }
        }
        View anchor = container != null ? container
                : clickViews != null && !clickViews.isEmpty() ? clickViews.get(0) : null;
        if (anchor != null) {
            StandInScreen.whenAttached(anchor, () -> {
                if (!exposed) {
                    listener.onADExposed();
                }
            });
        }
    }

    /** the material is already at hand: reports the video as downloaded */
    public void preloadVideoMaterial() {
        if (loadListener != null) {
            StandInScreen.post(loadListener::onVideoDownloadSuccess);
        }
    }
}
