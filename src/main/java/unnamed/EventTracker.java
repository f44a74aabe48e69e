/*
 * Builds and sends two typed analytics events through the Sensors Data SDK. trackTypeOne and
 * trackTypeTwo each get a fresh base object from buildEventObject with a type number of 1 or 2
 * plus a decoded label. They add three or four caller values and pass the result to sendToSensors,
 * which tracks it and logs it in debug mode. A JSONException drops the event silently.
 */
package unnamed;

import com.blankj.utilcode.util.JsonUtils;
import com.syvetor.basis.utils.AppContext;
import com.syvetor.basis.utils.LogUtils;
import com.syvetor.vipgift.StringDecoder;
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 事件追踪辅助类
 * 用于统一处理事件的上报逻辑
 */
public class EventTracker {

    /**
     * 追踪类型一事件
     *
     * @param first  第一个字段值
     * @param second 第二个字段值
     * @param third  第三个字段值
     */
    public static void trackTypeOne(String first, String second, String third) {
        try {
            // Type number 1 with three caller fields; a null argument leaves its field out of the
            // object, since org.json removes the key for a null value.
            JSONObject eventObject = buildEventObject(1, StringDecoder.decode(new byte[]{}, new byte[]{}));
            eventObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), first);
            eventObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), second);
            eventObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), third);
            sendToSensors(eventObject);
        } catch (JSONException e) {
            // 静默处理异常
        }
    }

    /**
     * 追踪类型二事件
     *
     * @param first  第一个字段值
     * @param second 第二个字段值
     * @param third  第三个字段值
     * @param fourth 第四个字段值
     */
    public static void trackTypeTwo(String first, String second,
                                    String third, String fourth) {
        try {
            // Type number 2 adds a fourth caller field; everything else follows trackTypeOne.
            JSONObject eventObject = buildEventObject(2, StringDecoder.decode(new byte[]{}, new byte[]{}));
            eventObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), first);
            eventObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), second);
            eventObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), third);
            eventObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), fourth);
            sendToSensors(eventObject);
        } catch (JSONException e) {
            // 静默处理异常
        }
    }

    /**
     * 构建基础事件对象
     */
    private static JSONObject buildEventObject(int typeValue, String label) throws JSONException {
        // A new object is created per call, so no properties carry over between events.
        JSONObject eventObject = new JSONObject();
        eventObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), label);
        eventObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), typeValue);
        eventObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
        return eventObject;
    }

    /**
     * 发送事件到神策分析
     */
    private static void sendToSensors(JSONObject eventObject) {
        // Both track methods reach the SDK through this one call, so they share its event name;
        // the type number in the properties is what tells them apart.
        SensorsDataAPI.sharedInstance().track(StringDecoder.decode(new byte[]{}, new byte[]{}), eventObject);

        if (AppContext.isDebugMode()) {
            LogUtils.info(StringDecoder.decode(new byte[]{}, new byte[]{}),
                    StringDecoder.decode(new byte[]{}, new byte[]{}) + JsonUtils.formatJson(eventObject.toString()));
        }
    }
}
