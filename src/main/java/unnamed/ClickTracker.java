/*
 * Sends play-page analytics events through SensorsDataAPI. Most methods start from buildProps, add
 * one to three method-specific fields and hand the result to send. The content-feed overload skips
 * buildProps and reports only the content config's fields. send tracks the event and, in debug
 * builds, also logs it.
 */
package unnamed;

import com.sensorsdata.analytics.android.sdk.SensorsDataAPI;
import com.syvetor.basis.utils.AppContext;
import com.syvetor.basis.utils.LogUtils;
import com.syvetor.drama.datacenter.DramaRecord;
import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.contentsdk.base.model.ContentConfig;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 播放页埋点：每个事件带上短剧信息与来源模块（名称、位置、搜索词），再加上各自的字段，上报神策。
 * 参数形式与 {@link EventReporter2} 相同。JSONException 静默吞掉，防止埋点阻断正常业务流程。
 */
public class ClickTracker {

    private ClickTracker() {
    }

    /**
     * Adds one action field on top of the common properties. The event name comes from this
     * method's own decode call.
     */
    public static void track(DramaRecord record, String moduleName, int moduleOrder, String searchKeywords, String action) {
        try {
            JSONObject props = buildProps(record, moduleName, moduleOrder, searchKeywords);
            props.put(StringDecoder.decode(new byte[]{}, new byte[]{}), action);
            send(StringDecoder.decode(new byte[]{}, new byte[]{}), props);
        } catch (JSONException ignored) {
        }
    }

    /** A click in a content feed: reports the content position the feed was opened for. */
    public static void track(ContentConfig contentConfig) {
        try {
            JSONObject props = new JSONObject();
            // A null config still sends the event, with an empty property object.
            if (contentConfig != null) {
                // The four position and platform values are read from public fields; the session
                // id comes from getSessionId().
                props.put(StringDecoder.decode(new byte[]{}, new byte[]{}), contentConfig.contentPosId);
                props.put(StringDecoder.decode(new byte[]{}, new byte[]{}), contentConfig.contentPosName);
                props.put(StringDecoder.decode(new byte[]{}, new byte[]{}), contentConfig.platform);
                props.put(StringDecoder.decode(new byte[]{}, new byte[]{}), contentConfig.type);
                props.put(StringDecoder.decode(new byte[]{}, new byte[]{}), contentConfig.getSessionId());
            }
            send(StringDecoder.decode(new byte[]{}, new byte[]{}), props);
        } catch (JSONException ignored) {
        }
    }

    /**
     * value goes through String.valueOf, so the number 3 is sent as the text "3" and a null value
     * as the text "null".
     */
    public static void trackCacheValue(DramaRecord record, String moduleName, int moduleOrder, String searchKeywords, Object value) {
        try {
            JSONObject props = buildProps(record, moduleName, moduleOrder, searchKeywords);
            props.put(StringDecoder.decode(new byte[]{}, new byte[]{}), String.valueOf(value));
            send(StringDecoder.decode(new byte[]{}, new byte[]{}), props);
        } catch (JSONException ignored) {
        }
    }

    /**
     * One button field on top of the common properties.
     */
    public static void trackClick(DramaRecord record, String moduleName, int moduleOrder, String searchKeywords, String button) {
        try {
            JSONObject props = buildProps(record, moduleName, moduleOrder, searchKeywords);
            props.put(StringDecoder.decode(new byte[]{}, new byte[]{}), button);
            send(StringDecoder.decode(new byte[]{}, new byte[]{}), props);
        } catch (JSONException ignored) {
        }
    }

    /**
     * Same as the five-argument trackClick plus an extra field. A null extra removes that key
     * instead of sending null.
     */
    public static void trackClick(DramaRecord record, String moduleName, int moduleOrder, String searchKeywords, String button, String extra) {
        try {
            JSONObject props = buildProps(record, moduleName, moduleOrder, searchKeywords);
            props.put(StringDecoder.decode(new byte[]{}, new byte[]{}), button);
            props.put(StringDecoder.decode(new byte[]{}, new byte[]{}), extra);
            send(StringDecoder.decode(new byte[]{}, new byte[]{}), props);
        } catch (JSONException ignored) {
        }
    }

    /**
     * Puts button, extra and detail, in that order, after the common fields.
     */
    public static void trackClickWithExtra(DramaRecord record, String moduleName, int moduleOrder, String searchKeywords, String button, String extra, String detail) {
        try {
            JSONObject props = buildProps(record, moduleName, moduleOrder, searchKeywords);
            props.put(StringDecoder.decode(new byte[]{}, new byte[]{}), button);
            props.put(StringDecoder.decode(new byte[]{}, new byte[]{}), extra);
            props.put(StringDecoder.decode(new byte[]{}, new byte[]{}), detail);
            send(StringDecoder.decode(new byte[]{}, new byte[]{}), props);
        } catch (JSONException ignored) {
        }
    }

    /**
     * Sends the common properties only, with nothing added.
     */
    public static void trackDetail(DramaRecord record, String moduleName, int moduleOrder, String searchKeywords) {
        try {
            JSONObject props = buildProps(record, moduleName, moduleOrder, searchKeywords);
            send(StringDecoder.decode(new byte[]{}, new byte[]{}), props);
        } catch (JSONException ignored) {
        }
    }

    /**
     * Adds the dialog name first, then the button pressed in it.
     */
    public static void trackDialogClick(DramaRecord record, String moduleName, int moduleOrder, String searchKeywords, String dialog, String button) {
        try {
            JSONObject props = buildProps(record, moduleName, moduleOrder, searchKeywords);
            props.put(StringDecoder.decode(new byte[]{}, new byte[]{}), dialog);
            props.put(StringDecoder.decode(new byte[]{}, new byte[]{}), button);
            send(StringDecoder.decode(new byte[]{}, new byte[]{}), props);
        } catch (JSONException ignored) {
        }
    }

    /**
     * Only the dialog field is added.
     */
    public static void trackDialogShow(DramaRecord record, String moduleName, int moduleOrder, String searchKeywords, String dialog) {
        try {
            JSONObject props = buildProps(record, moduleName, moduleOrder, searchKeywords);
            props.put(StringDecoder.decode(new byte[]{}, new byte[]{}), dialog);
            send(StringDecoder.decode(new byte[]{}, new byte[]{}), props);
        } catch (JSONException ignored) {
        }
    }

    /**
     * As in trackDetail, nothing is added beyond buildProps; the event name comes from its own
     * decode call.
     */
    public static void trackDrama(DramaRecord record, String moduleName, int moduleOrder, String searchKeywords) {
        try {
            JSONObject props = buildProps(record, moduleName, moduleOrder, searchKeywords);
            send(StringDecoder.decode(new byte[]{}, new byte[]{}), props);
        } catch (JSONException ignored) {
        }
    }

    /**
     * Same shape as the five-argument track: common fields plus one action.
     */
    public static void trackEvent(DramaRecord record, String moduleName, int moduleOrder, String searchKeywords, String action) {
        try {
            JSONObject props = buildProps(record, moduleName, moduleOrder, searchKeywords);
            props.put(StringDecoder.decode(new byte[]{}, new byte[]{}), action);
            send(StringDecoder.decode(new byte[]{}, new byte[]{}), props);
        } catch (JSONException ignored) {
        }
    }

    /**
     * Action followed by button; a null button leaves that key out.
     */
    public static void trackEventClick(DramaRecord record, String moduleName, int moduleOrder, String searchKeywords, String action, String button) {
        try {
            JSONObject props = buildProps(record, moduleName, moduleOrder, searchKeywords);
            props.put(StringDecoder.decode(new byte[]{}, new byte[]{}), action);
            props.put(StringDecoder.decode(new byte[]{}, new byte[]{}), button);
            send(StringDecoder.decode(new byte[]{}, new byte[]{}), props);
        } catch (JSONException ignored) {
        }
    }

    /**
     * Action followed by a detail value, both as strings.
     */
    public static void trackEventDetail(DramaRecord record, String moduleName, int moduleOrder, String searchKeywords, String action, String detail) {
        try {
            JSONObject props = buildProps(record, moduleName, moduleOrder, searchKeywords);
            props.put(StringDecoder.decode(new byte[]{}, new byte[]{}), action);
            props.put(StringDecoder.decode(new byte[]{}, new byte[]{}), detail);
            send(StringDecoder.decode(new byte[]{}, new byte[]{}), props);
        } catch (JSONException ignored) {
        }
    }

    /**
     * One status string on top of the common fields.
     */
    public static void trackEventStatus(DramaRecord record, String moduleName, int moduleOrder, String searchKeywords, String status) {
        try {
            JSONObject props = buildProps(record, moduleName, moduleOrder, searchKeywords);
            props.put(StringDecoder.decode(new byte[]{}, new byte[]{}), status);
            send(StringDecoder.decode(new byte[]{}, new byte[]{}), props);
        } catch (JSONException ignored) {
        }
    }

    /**
     * Common fields only, sent under this method's own event name.
     */
    public static void trackExposure(DramaRecord record, String moduleName, int moduleOrder, String searchKeywords) {
        try {
            JSONObject props = buildProps(record, moduleName, moduleOrder, searchKeywords);
            send(StringDecoder.decode(new byte[]{}, new byte[]{}), props);
        } catch (JSONException ignored) {
        }
    }

    /**
     * Common fields only; no failure reason is attached.
     */
    public static void trackFailure(DramaRecord record, String moduleName, int moduleOrder, String searchKeywords) {
        try {
            JSONObject props = buildProps(record, moduleName, moduleOrder, searchKeywords);
            send(StringDecoder.decode(new byte[]{}, new byte[]{}), props);
        } catch (JSONException ignored) {
        }
    }

    /**
     * Common fields only, under its own event name.
     */
    public static void trackUnlock(DramaRecord record, String moduleName, int moduleOrder, String searchKeywords) {
        try {
            JSONObject props = buildProps(record, moduleName, moduleOrder, searchKeywords);
            send(StringDecoder.decode(new byte[]{}, new byte[]{}), props);
        } catch (JSONException ignored) {
        }
    }

    public static void trackViewTime(DramaRecord record, String moduleName, int moduleOrder, String searchKeywords, long viewTime) {
        try {
            JSONObject props = buildProps(record, moduleName, moduleOrder, searchKeywords);
            // viewTime is stored as a JSON number, not text, so 1500 stays numeric, unlike the
            // record id in buildProps.
            props.put(StringDecoder.decode(new byte[]{}, new byte[]{}), viewTime);
            send(StringDecoder.decode(new byte[]{}, new byte[]{}), props);
        } catch (JSONException ignored) {
        }
    }

    /**
     * Action then result, both as strings.
     */
    public static void trackWatchVideo(DramaRecord record, String moduleName, int moduleOrder, String searchKeywords, String action, String result) {
        try {
            JSONObject props = buildProps(record, moduleName, moduleOrder, searchKeywords);
            props.put(StringDecoder.decode(new byte[]{}, new byte[]{}), action);
            props.put(StringDecoder.decode(new byte[]{}, new byte[]{}), result);
            send(StringDecoder.decode(new byte[]{}, new byte[]{}), props);
        } catch (JSONException ignored) {
        }
    }

    /**
     * Action then url; a null url removes that key.
     */
    public static void trackWithResult(DramaRecord record, String moduleName, int moduleOrder, String searchKeywords, String action, String url) {
        try {
            JSONObject props = buildProps(record, moduleName, moduleOrder, searchKeywords);
            props.put(StringDecoder.decode(new byte[]{}, new byte[]{}), action);
            props.put(StringDecoder.decode(new byte[]{}, new byte[]{}), url);
            send(StringDecoder.decode(new byte[]{}, new byte[]{}), props);
        } catch (JSONException ignored) {
        }
    }

    /**
     * Record fields are added only when a record is given. The id goes in as text through
     * String.valueOf, so 42 becomes "42"; the total number and source type go in as returned. The
     * module name, order and keywords are always put, but a null name or null keywords remove
     * their key.
     */
    private static JSONObject buildProps(DramaRecord record, String moduleName, int moduleOrder,
                                         String searchKeywords) throws JSONException {
        JSONObject props = new JSONObject();
        if (record != null) {
            props.put(StringDecoder.decode(new byte[]{}, new byte[]{}), String.valueOf(record.getId()));
            props.put(StringDecoder.decode(new byte[]{}, new byte[]{}), record.getTitle());
            props.put(StringDecoder.decode(new byte[]{}, new byte[]{}), record.getTotalNum());
            props.put(StringDecoder.decode(new byte[]{}, new byte[]{}), record.sourceType);
        }
        props.put(StringDecoder.decode(new byte[]{}, new byte[]{}), moduleName);
        // moduleOrder stays numeric, for example 3.
        props.put(StringDecoder.decode(new byte[]{}, new byte[]{}), moduleOrder);
        props.put(StringDecoder.decode(new byte[]{}, new byte[]{}), searchKeywords);
        return props;
    }

    private static void send(String event, JSONObject props) {
        // Tracking happens before the debug log. Outside debug builds only the tracker call runs.
        SensorsDataAPI.sharedInstance().track(event, props);
        if (AppContext.isDebug()) {
            // The event name and the JSON text are concatenated with no separator.
            LogUtils.debug(StringDecoder.decode(new byte[]{}, new byte[]{}), event + props);
        }
    }
}
