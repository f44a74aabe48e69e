/*
 * Sends analytics events through SensorsData for the permission request page. Each public method
 * passes two StringDecoder strings, a permission and an action, to track. The request events send
 * no result, while the result and page-closed events add the granted flag, so one event carries
 * two or three properties.
 */
package com.syvetor.basis.statistics;

import com.sensorsdata.analytics.android.sdk.SensorsDataAPI;
import com.syvetor.vipgift.StringDecoder;

import org.json.JSONObject;

/**
 * Analytics events of the permission request page: which permission was asked for, what the user answered, and
 * whether the page closed with the permissions granted. Event and property names are hidden like the other strings.
 */
public class PermissionStatistics {

    private static void track(String permission, String action, Boolean result) {
        JSONObject properties = new JSONObject();
        try {
            properties.put(StringDecoder.decode(new byte[]{}, new byte[]{}), permission);
            properties.put(StringDecoder.decode(new byte[]{}, new byte[]{}), action);
            // A null result leaves the key out entirely rather than sending a null value.
            if (result != null) {
                properties.put(StringDecoder.decode(new byte[]{}, new byte[]{}), result);
            }
        } catch (Exception ignored) {
        }
        // The event is sent even if a put above failed, carrying whatever properties were added
        // before the failure.
        SensorsDataAPI.sharedInstance().track(StringDecoder.decode(new byte[]{}, new byte[]{}), properties);
    }

    public static void trackStorageRequest() {
        // Passing null as the result sends the request event with only permission and action.
        track(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}), null);
    }

    public static void trackStorageResult(boolean granted) {
        track(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}), granted);
    }

    public static void trackPhoneStateRequest() {
        track(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}), null);
    }

    public static void trackPhoneStateResult(boolean granted) {
        track(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}), granted);
    }

    public static void trackPageClosed(boolean granted) {
        track(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}), granted);
    }
}
