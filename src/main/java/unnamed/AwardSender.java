/*
 * Every public overload funnels into report, passing null or a decoded constant for whichever of
 * scene, content, price and drama record it does not take. report builds one JSON property object,
 * always puts the scene, adds each optional field only when it is non-null, and tracks a single
 * event name through SensorsDataAPI. A JSONException drops the whole report silently.
 */
package unnamed;

import com.sensorsdata.analytics.android.sdk.SensorsDataAPI;
import com.syvetor.drama.datacenter.DramaRecord;
import com.syvetor.vipgift.StringDecoder;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 奖励发放埋点：红包、看剧奖励、提现引导等发奖时上报神策，可带上奖励内容与对应短剧。
 */
public class AwardSender {

    private AwardSender() {
    }

    /** 新用户红包发放 */
    public static void send() {
        report(StringDecoder.decode(new byte[]{}, new byte[]{}), null, null, null);
    }

    public static void send(String content) {
        report(StringDecoder.decode(new byte[]{}, new byte[]{}), content, null, null);
    }

    /**
     * The caller chooses the scene; no content or price is sent.
     */
    public static void send(String scene, DramaRecord record) {
        report(scene, null, null, record);
    }

    public static void send(String scene, String content, DramaRecord record) {
        report(scene, content, null, record);
    }

    /** 看剧奖励发放 */
    public static void sendAward() {
        report(StringDecoder.decode(new byte[]{}, new byte[]{}), null, null, null);
    }

    public static void sendAward(DramaRecord record) {
        report(StringDecoder.decode(new byte[]{}, new byte[]{}), null, null, record);
    }

    /**
     * priceValue is sent exactly as given, as text.
     */
    public static void sendAward(String priceValue) {
        report(StringDecoder.decode(new byte[]{}, new byte[]{}), null, priceValue, null);
    }

    public static void sendAward(String scene, String content, DramaRecord record) {
        report(scene, content, null, record);
    }

    /** 无法使用观影券时的补偿奖励 */
    public static void sendSimpleAward(String scene, DramaRecord record) {
        // Content here is a decoded constant, not a caller value.
        report(scene, StringDecoder.decode(new byte[]{}, new byte[]{}), null, record);
    }

    private static void report(String scene, String content, String priceValue, DramaRecord record) {
        try {
            JSONObject props = new JSONObject();
            // A null scene removes this key instead of storing null, because JSONObject.put does
            // that for null values.
            props.put(StringDecoder.decode(new byte[]{}, new byte[]{}), scene);
            if (content != null) {
                props.put(StringDecoder.decode(new byte[]{}, new byte[]{}), content);
            }
            if (priceValue != null) {
                props.put(StringDecoder.decode(new byte[]{}, new byte[]{}), priceValue);
            }
            if (record != null) {
                // The id is sent as text through String.valueOf, so 1024 becomes "1024", and the
                // title follows it.
                props.put(StringDecoder.decode(new byte[]{}, new byte[]{}), String.valueOf(record.getId()));
                props.put(StringDecoder.decode(new byte[]{}, new byte[]{}), record.getTitle());
            }
            SensorsDataAPI.sharedInstance().track(StringDecoder.decode(new byte[]{}, new byte[]{}), props);
        } catch (JSONException ignored) {
        }
    }
}
