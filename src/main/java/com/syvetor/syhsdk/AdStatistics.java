/*
 * Receives upload callbacks from the ad SDK and forwards an event to the app's statistics
 * component only when its name is listed in EVENTS; every other name is dropped without effect.
 */
package com.syvetor.syhsdk;

import android.content.Context;

import com.syvetor.basis.componentprovider.ComponentProvider;
import com.telmeno.core.base.common.statistics.IThirdPartyStatistics;

import java.util.Arrays;
import java.util.List;

import org.json.JSONObject;

/**
 * Description:广告联盟Sdk统计
 */
public class AdStatistics implements IThirdPartyStatistics {

    /**
     * Arrays.asList returns a fixed-size list, so the set of forwarded event names can only be
     * changed by editing this initializer.
     */
    private static final List<String> EVENTS = Arrays.asList();

    @Override
    public void execUpload(Context context, String s, JSONObject jsonObject) {
        if (EVENTS.contains(s)) {
            ComponentProvider.ComponentHub.getInstance().getStatisticsComponent().trackEvent(s, jsonObject);
        }
    }
}
