/*
 * Initialises this ad source's SDK. The app ID comes from params.getAppId, or else from the first
 * entry of the list stored under a decoded key, whose second entry, if present, becomes the app
 * key. With an ID, WindAds starts with both values and the boolean result goes to initSucceed or
 * initFailed. Without one, an error is logged and initFailed is called.
 */
package com.telmeno.core.sigmobcore;

import android.content.Context;
import android.text.TextUtils;

import com.sigmob.windad.WindAdOptions;
import com.sigmob.windad.WindAds;
import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.ad.source.AdSource;
import com.telmeno.core.adcore.core.SourceInitParams;

import java.util.List;

import unnamed.AppLog;

/**
 * Sigmob广告源：取配置中的应用 ID 初始化联盟 SDK。
 */
public class SigmobSource extends AdSource {

    private String appId;
    /**
     * Stays null when the direct app ID is used or the list has a single entry, and WindAdOptions
     * then receives null.
     */
    private String sigmobAppKey;

    @Override
    public void init(Context context, SourceInitParams params) {
        String appIdKey = StringDecoder.decrypt(new byte[]{}, new byte[]{});
        String id = params.getAppId();
        // The list is read only when the direct ID is null or empty, so a direct ID always wins
        // and leaves the key unset. For a list [A, K] the ID is A and the key is K.
        if (TextUtils.isEmpty(id)) {
            List<String> sourceIds = params.getAppIds(appIdKey);
            if (sourceIds != null && sourceIds.size() > 0) {
                id = sourceIds.get(0);
                sigmobAppKey = sourceIds.size() > 1 ? sourceIds.get(1) : null;
            }
        }
        // A missing ID is reported as a failed init rather than left silent.
        if (TextUtils.isEmpty(id)) {
            AppLog.logErrorMessage(null, StringDecoder.decrypt(new byte[]{}, new byte[]{}));
            initFailed();
            return;
        }
        appId = id;
        boolean started = WindAds.sharedAds().startWithOptions(context, new WindAdOptions(id, sigmobAppKey));
        if (started) {
            initSucceed();
        } else {
            initFailed();
        }
    }

    public String getAppId() {
        return appId;
    }

    public String getSigmobAppKey() {
        return sigmobAppKey;
    }

    @Override
    public String getSourceType() {
        return StringDecoder.decrypt(new byte[]{}, new byte[]{});
    }
}
