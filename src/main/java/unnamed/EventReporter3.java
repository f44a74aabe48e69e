/*
 * Maps an event type code of 0, 1 or 2 to a name and sends that name as a property of one
 * analytics event through the Sensors Data SDK. In debug builds it also logs the formatted
 * properties.
 */
package unnamed;

import android.text.TextUtils;

import com.blankj.utilcode.util.JsonUtils;
import com.syvetor.basis.utils.AppContext;
import com.syvetor.basis.utils.LogUtils;
import com.syvetor.vipgift.StringDecoder;
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI;

import org.json.JSONException;
import org.json.JSONObject;

public class EventReporter3 {

    public static void sendEvent(int type) {
        String evetName = "";
        switch (type) {
            case 0:
                evetName = StringDecoder.decode(new byte[]{}, new byte[]{});
                break;
            case 1:
                evetName = StringDecoder.decode(new byte[]{}, new byte[]{});
                break;
            case 2:
                evetName = StringDecoder.decode(new byte[]{}, new byte[]{});
                break;
        }
        // Any other type leaves the name empty, so no event is sent.
        if (!TextUtils.isEmpty(evetName)) {
            // A JSON failure drops the event without any report.
            try {
                JSONObject properties = new JSONObject();
                properties.put(StringDecoder.decode(new byte[]{}, new byte[]{}), evetName);
                EventReporter3.trackEvent(properties);
            } catch (JSONException ignore) {
            }
        }
    }

    private static void trackEvent(JSONObject properties) {

        SensorsDataAPI.sharedInstance().track(StringDecoder.decode(new byte[]{}, new byte[]{}), properties);
        if (AppContext.isDebug()) {
            LogUtils.debug(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + JsonUtils.formatJson(properties.toString()));
        }
    }

}
