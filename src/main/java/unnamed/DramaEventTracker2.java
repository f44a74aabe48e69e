/*
 * Builds and sends Sensors Analytics events for short-drama user actions. Each public report
 * method starts from buildEventData, which gathers member-goods pricing fields, the user's pay
 * count from DramaDataCenter and AppCache's weekly count. It then adds an integer action code and
 * a fixed decoded string under decoded keys, plus the caller's source and any extra fields, and
 * hands the object to sendEvent. All methods are static and keep no state of their own. A
 * JSONException while filling the object ends the method before sendEvent, so that event is
 * silently dropped.
 */
package unnamed;

import android.text.TextUtils;

import com.blankj.utilcode.util.JsonUtils;
import com.syvetor.basis.utils.AppContext;
import com.syvetor.basis.utils.LogUtils;
import com.syvetor.drama.datacenter.DramaDataCenter;
import com.syvetor.drama.model.DramaUserInfo;
import com.syvetor.vipgift.StringDecoder;
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI;

import java.math.BigDecimal;
import java.math.RoundingMode;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 短剧行为数据上报
 */
public class DramaEventTracker2 {

    /**
     * Decoded once when the class loads and shared by every report method through putSourceKey, so
     * all events carry the source under the same key.
     */
    public final static String sourceKey = StringDecoder.decode(new byte[]{}, new byte[]{});

    /**
     * Action code 1, built with null member goods, so the payload holds only the weekly count, the
     * code, the fixed string and the source when given.
     */
    public static void reportEntry(final String source) {
        try {
            JSONObject obj = buildEventData(null);
            obj.put(StringDecoder.decode(new byte[]{}, new byte[]{}), 1);
            obj.put(StringDecoder.decode(new byte[]{}, new byte[]{}),
                    StringDecoder.decode(new byte[]{}, new byte[]{}));
            putSourceKey(obj, source);
            sendEvent(obj);
        } catch (JSONException ignore) {
            // ignored
        }
    }

    /**
     * Action code 2; member-goods fields are added only when memberGoods is non-null, otherwise
     * the payload matches reportEntry apart from the code.
     */
    public static void reportPlay(final String source, DramaUserInfo.MemberInfo.MemberGoods memberGoods) {
        try {
            JSONObject obj = buildEventData(memberGoods);
            obj.put(StringDecoder.decode(new byte[]{}, new byte[]{}), 2);
            obj.put(StringDecoder.decode(new byte[]{}, new byte[]{}),
                    StringDecoder.decode(new byte[]{}, new byte[]{}));
            putSourceKey(obj, source);
            sendEvent(obj);
        } catch (JSONException ignore) {
            // ignored
        }
    }


    /**
     * Action code 3, built the same way as reportPlay.
     */
    public static void reportPause(final String source, DramaUserInfo.MemberInfo.MemberGoods memberGoods) {
        try {
            JSONObject obj = buildEventData(memberGoods);
            obj.put(StringDecoder.decode(new byte[]{}, new byte[]{}), 3);
            obj.put(StringDecoder.decode(new byte[]{}, new byte[]{}),
                    StringDecoder.decode(new byte[]{}, new byte[]{}));
            putSourceKey(obj, source);
            sendEvent(obj);
        } catch (JSONException ignore) {
            // ignored
        }
    }

    /**
     * Action code 4; dramaInfoJson goes through putExtraValue, so a null or empty string leaves
     * that field out instead of writing it.
     */
    public static void reportComplete(final String source, DramaUserInfo.MemberInfo.MemberGoods memberGoods, final String dramaInfoJson) {
        try {
            JSONObject obj = buildEventData(memberGoods);
            obj.put(StringDecoder.decode(new byte[]{}, new byte[]{}), 4);
            obj.put(StringDecoder.decode(new byte[]{}, new byte[]{}),
                    StringDecoder.decode(new byte[]{}, new byte[]{}));
            putSourceKey(obj, source);
            putExtraValue(obj, dramaInfoJson);
            sendEvent(obj);
        } catch (JSONException ignore) {
            // ignored
        }
    }

    /**
     * Action code 51 with no member goods; the codes here jump from 4 to 51, so new codes must not
     * reuse 51, 53, 54 or 55.
     */
    public static void reportShare(final String source) {
        try {
            JSONObject obj = buildEventData(null);
            obj.put(StringDecoder.decode(new byte[]{}, new byte[]{}), 51);
            obj.put(StringDecoder.decode(new byte[]{}, new byte[]{}),
                    StringDecoder.decode(new byte[]{}, new byte[]{}));
            putSourceKey(obj, source);
            sendEvent(obj);
        } catch (JSONException ignore) {
            // ignored
        }
    }

    /**
     * Action code 53; unlike reportComplete, dramaInfoJson is put directly, so an empty string is
     * kept while a null one leaves the key absent under org.json put rules.
     */
    public static void reportSearch(final String source, String dramaInfoJson) {
        try {
            JSONObject obj = buildEventData(null);
            obj.put(StringDecoder.decode(new byte[]{}, new byte[]{}), 53);
            obj.put(StringDecoder.decode(new byte[]{}, new byte[]{}),
                    StringDecoder.decode(new byte[]{}, new byte[]{}));
            obj.put(StringDecoder.decode(new byte[]{}, new byte[]{}),
                    dramaInfoJson);
            putSourceKey(obj, source);
            sendEvent(obj);
        } catch (JSONException ignore) {
            // ignored
        }
    }

    /**
     * Action code 54; both pop-up values are put directly, so null values drop their keys and
     * empty strings are sent as they are.
     */
    public static void reportClick(final String source, final String popUpWindowId, final String popUpWindowName) {
        try {
            JSONObject obj = buildEventData(null);
            obj.put(StringDecoder.decode(new byte[]{}, new byte[]{}), 54);
            obj.put(StringDecoder.decode(new byte[]{}, new byte[]{}),
                    StringDecoder.decode(new byte[]{}, new byte[]{}));
            obj.put(StringDecoder.decode(new byte[]{}, new byte[]{}),
                    popUpWindowId);
            obj.put(StringDecoder.decode(new byte[]{}, new byte[]{}),
                    popUpWindowName);
            putSourceKey(obj, source);
            sendEvent(obj);
        } catch (JSONException ignore) {
            // ignored
        }
    }

    /**
     * Action code 55, with no member goods and no extra fields.
     */
    public static void reportExpose(final String source) {
        try {
            JSONObject obj = buildEventData(null);
            obj.put(StringDecoder.decode(new byte[]{}, new byte[]{}), 55);
            obj.put(StringDecoder.decode(new byte[]{}, new byte[]{}),
                    StringDecoder.decode(new byte[]{}, new byte[]{}));
            putSourceKey(obj, source);
            sendEvent(obj);
        } catch (JSONException ignore) {
            // ignored
        }
    }

    /**
     * 构建 事件 行为数据
     */
    public static JSONObject buildEventData(DramaUserInfo.MemberInfo.MemberGoods memberGoods) throws JSONException {
        // Every field taken from memberGoods depends on it being non-null, but the weekly count is
        // always added. The method is public and throws JSONException, so outside callers must
        // handle that themselves.
        JSONObject object = new JSONObject();
        if (null != memberGoods) {
            // The price is parsed as a BigDecimal so its decimal text is kept exactly. Text that
            // does not parse, such as "abc", prints a stack trace and skips only this field; the
            // rest of the payload is still built.
            if (!TextUtils.isEmpty(memberGoods.firstPrice)) {
                try {
                    BigDecimal price = new BigDecimal(memberGoods.firstPrice);
                    object.put(StringDecoder.decode(new byte[]{}, new byte[]{}), price);
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                }
            }

            // 周期类型为 2 时，周期值除以 24（保留两位小数）
            double firstPeriod = 0.0;
            // Worked examples: a firstPeriod of 36 with type 2 gives 36 / 24 = 1.50, reported as
            // 1.5; a value of 10 gives 0.4166…, which rounds HALF_UP to 0.42. Any other type
            // passes the raw value through.
            if (memberGoods.firstPeriodType == 2) {
                try {
                    firstPeriod = new BigDecimal(memberGoods.firstPeriod).divide(new BigDecimal(24), 2, RoundingMode.HALF_UP).doubleValue();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                firstPeriod = memberGoods.firstPeriod;
            }
            // Always written. If the conversion above throws, firstPeriod stays 0.0 and 0.0 is
            // reported.
            object.put(StringDecoder.decode(new byte[]{}, new byte[]{}), firstPeriod);

            // This follows the same rule as firstPrice: empty text is skipped, and unparseable
            // text is logged and left out.
            if (!TextUtils.isEmpty(memberGoods.unitPrice)) {
                try {
                    BigDecimal unitPrice = new BigDecimal(memberGoods.unitPrice);
                    object.put(StringDecoder.decode(new byte[]{}, new byte[]{}), unitPrice);
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                }
            }

            // This follows the same parse-or-skip rule as the two price fields.
            if (!TextUtils.isEmpty(memberGoods.timeliness)) {
                try {
                    BigDecimal timeliness = new BigDecimal(memberGoods.timeliness);
                    object.put(StringDecoder.decode(new byte[]{}, new byte[]{}), timeliness);
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                }
            }

            // The pay count comes from the data center's current stage, not from memberGoods, and
            // is left out when no stage is available.
            DramaUserInfo.MemberInfo.UserMemberInfo userMemberInfo = DramaDataCenter.Companion.getInstance().getCurrentStage();
            if (null != userMemberInfo) {
                object.put(StringDecoder.decode(new byte[]{}, new byte[]{}), userMemberInfo.payTimes);
            }
            // The commodity name is written without a check, so a null name drops the key. The two
            // merchant fields that follow are written only when non-empty.
            object.put(StringDecoder.decode(new byte[]{}, new byte[]{}), memberGoods.commodityName);
            if (!TextUtils.isEmpty(memberGoods.merchantId)) {
                object.put(StringDecoder.decode(new byte[]{}, new byte[]{}), memberGoods.merchantId);
            }

            if (!TextUtils.isEmpty(memberGoods.merchantSubjectName)) {
                object.put(StringDecoder.decode(new byte[]{}, new byte[]{}), memberGoods.merchantSubjectName);
            }
        }

        // Added for every event, including those built with null memberGoods.
        object.put(StringDecoder.decode(new byte[]{}, new byte[]{}), AppCache.INSTANCE.getWeeklyCount());

        return object;
    }

    /**
     * A null or empty source is skipped, so the event has no source key rather than an empty
     * value.
     */
    private static void putSourceKey(JSONObject obj, final String source) throws JSONException {
        if (null != obj && !TextUtils.isEmpty(source)) {
            obj.put(sourceKey, source);
        }
    }

    /**
     * Receives reportComplete's dramaInfoJson and writes it only when it is non-empty, using the
     * same guard as putSourceKey.
     */
    private static void putExtraValue(JSONObject obj, final String dramaId) throws JSONException {
        if (null != obj && !TextUtils.isEmpty(dramaId)) {
            obj.put(StringDecoder.decode(new byte[]{}, new byte[]{}), dramaId);
        }
    }

    private static void sendEvent(JSONObject dramaObj) {
        // Every action code is tracked under one decoded event name, so the events are told apart
        // only by the code field set in each report method.
        SensorsDataAPI.sharedInstance().track(StringDecoder.decode(new byte[]{}, new byte[]{}), dramaObj);
        // In debug builds only, the payload is also logged as pretty-printed JSON after it has
        // been tracked.
        if (AppContext.isDebug()) {
            LogUtils.log(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + JsonUtils.formatJson(dramaObj.toString()));
        }
    }
}
