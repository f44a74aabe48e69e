/*
 * Turns an InfoConfig, a ContentConfig and a channel id string into the request objects the Baidu
 * content SDK takes, and passes on the settings the view holder reads later. The channel id is
 * parsed into a scene id, and that scene id picks extra builder options. Dark mode (isEnabled),
 * the city (getTitle) and the sub-channel (getTag) are copied into both the web request param and
 * the list request.
 */
package com.telmeno.core.contentsdk.baidu;

import android.text.TextUtils;

import com.baidu.mobads.sdk.api.CPUAdRequest;
import com.baidu.mobads.sdk.api.CPUWebAdRequestParam;
import com.baidu.mobads.sdk.api.CpuLpFontSize;
import com.telmeno.core.contentsdk.base.info.InfoConfig;
import com.telmeno.core.contentsdk.base.info.InfoNativeAdCallback;
import com.telmeno.core.contentsdk.base.model.ContentConfig;

final class BaiduAdRequestFactory {
    private final InfoConfig adSettings;
    private final ContentConfig contentConfig;
    private final String channelId;

    BaiduAdRequestFactory(InfoConfig adSettings, ContentConfig contentConfig, String channelId) {
        this.adSettings = adSettings;
        this.contentConfig = contentConfig;
        this.channelId = channelId;
    }

    String getSourceId() {
        return contentConfig.sourceId;
    }

    /**
     * Falls back to 1090 for any channelId that is null or not a decimal int. For example, "abc"
     * or null gives 1090, while "1080" gives 1080.
     */
    int getSceneId() {
        try {
            return Integer.parseInt(channelId);
        } catch (Exception e) {
            return 1090;
        }
    }

    /**
     * Unlike buildRequest, this always uses REGULAR font size and sets the city whatever the scene
     * id is. It asks BaiduDeviceIdHelper for the id again on each call.
     */
    CPUWebAdRequestParam buildWebRequestParam() {
        String deviceId = BaiduDeviceIdHelper.generateDeviceId();
        boolean darkMode = adSettings.isEnabled();
        String localChannel = adSettings.getTitle();

        CPUWebAdRequestParam.Builder builder = new CPUWebAdRequestParam.Builder()
                .setCustomUserId(deviceId)
                .setLpFontSize(CpuLpFontSize.REGULAR)
                .setLpDarkMode(darkMode)
                .setCityIfLocalChannel(localChannel);

        // TextUtils.isEmpty also covers null, so a null or empty tag leaves the sub-channel unset.
        if (!TextUtils.isEmpty(adSettings.getTag()))  {
            builder.setSubChannelId(adSettings.getTag());
        }

        return builder.build();
    }

    CPUAdRequest buildRequest() {
        CPUAdRequest.Builder builder = new CPUAdRequest.Builder()
                .setCustomUserId(BaiduDeviceIdHelper.generateDeviceId())
                .setLpFontSize(getFontSize())
                .setLpDarkMode(adSettings.isEnabled());

        int sceneId = getSceneId();
        // Scene 1080 gets the city, the fallback scene 1090 gets list scene 19, and any other
        // parsed id gets neither.
        if (sceneId == 1080)  {
            // local channel: set city
            builder.setCityIfLocalChannel(adSettings.getTitle());
        } else if (sceneId == 1090)  {
            builder.setListScene(19);
        }

        if (!TextUtils.isEmpty(adSettings.getTag()))  {
            builder.setSubChannelId(adSettings.getTag());
        }

        return builder.build();
    }

    /**
     * Any text size constant other than SMALL or LARGE yields REGULAR.
     */
    CpuLpFontSize getFontSize() {
        switch (adSettings.getTextSize())  {
            case SMALL:
                return CpuLpFontSize.SMALL;
            case LARGE:
                return CpuLpFontSize.LARGE;
            default:
                return CpuLpFontSize.REGULAR;
        }
    }

    int getPageSize() {
        return adSettings.getPageSize();
    }

    /**
     * This is the same isEnabled flag that both builders pass to setLpDarkMode.
     */
    boolean isDarkMode() {
        return adSettings.isEnabled();
    }

    int getTimeoutMillis() {
        return adSettings.getTimeoutMillis();
    }

    ContentConfig getContentConfig() {
        return contentConfig;
    }

    InfoNativeAdCallback getCallback() {
        return adSettings.getCallback();
    }
}
