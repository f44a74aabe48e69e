/*
 * Builds analytics event properties for a short-drama goods item and sends them through the
 * Sensors Data SDK. Each public track method gets a base JSONObject from buildEventObject, adds
 * two more properties and hands the object to sendToSensors. buildEventObject starts from
 * DramaEventTracker2.buildEventData and adds goods fields only when goods is non-null. A
 * JSONException anywhere before sendToSensors drops the event without reporting it.
 */
package unnamed;

import com.blankj.utilcode.util.JsonUtils;
import com.syvetor.basis.utils.AppContext;
import com.syvetor.basis.utils.LogUtils;
import com.syvetor.drama.model.DramaUserInfo;
import com.syvetor.vipgift.StringDecoder;
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 短剧事件追踪辅助类
 * 用于统一处理短剧相关事件的上报逻辑
 */
public class DramaEventTracker {

    /**
     * 追踪带传入字段值的事件
     *
     * @param goods 商品数据，可为空
     * @param value 上报的字段值
     */
    public static void trackWithPayload(DramaUserInfo.MemberInfo.MemberGoods goods,
                                        String value) {
        try {
            JSONObject eventObject = buildEventObject(goods);
            // The caller's value is put before the fixed property; with org.json a null value
            // leaves this field absent rather than storing null.
            eventObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), value);
            eventObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
            sendToSensors(eventObject);
        } catch (JSONException e) {
            // 静默处理异常
        }
    }

    /**
     * 追踪带固定字段与传入字段值的事件
     *
     * @param goods 商品数据，可为空
     * @param value 上报的字段值
     */
    public static void trackWithSource(DramaUserInfo.MemberInfo.MemberGoods goods,
                                       String value) {
        try {
            // Same steps as trackWithPayload, but the fixed property is put before the caller's
            // value.
            JSONObject eventObject = buildEventObject(goods);
            eventObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
            eventObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), value);
            sendToSensors(eventObject);
        } catch (JSONException e) {
            // 静默处理异常
        }
    }

    /**
     * 追踪带固定字段与传入字段值的事件
     *
     * @param goods 商品数据，可为空
     * @param value 上报的字段值
     */
    public static void trackWithStatus(DramaUserInfo.MemberInfo.MemberGoods goods,
                                       String value) {
        try {
            JSONObject eventObject = buildEventObject(goods);
            eventObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
            eventObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), value);
            sendToSensors(eventObject);
        } catch (JSONException e) {
            // 静默处理异常
        }
    }

    /**
     * 构建基础事件数据
     */
    private static JSONObject buildEventObject(DramaUserInfo.MemberInfo.MemberGoods goods)
            throws JSONException {
        // Starts from the object produced by DramaEventTracker2.buildEventData, so properties set
        // there are extended, and a later put with the same key replaces them.
        JSONObject eventObject = DramaEventTracker2.buildEventData(goods);
        eventObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));

        // The remote config value and commodityId are added only with non-null goods, so a
        // null-goods event carries just the base properties.
        if (goods != null) {
            eventObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), RemoteConfig.trackValue);
            eventObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), goods.commodityId);
        }

        return eventObject;
    }

    /**
     * 发送事件到神策分析
     */
    private static void sendToSensors(JSONObject eventObject) {
        // The event name and the whole property object go to the shared SDK instance on every
        // call, regardless of debug mode.
        SensorsDataAPI.sharedInstance().track(StringDecoder.decode(new byte[]{}, new byte[]{}), eventObject);

        // Logging runs only after tracking, and only in debug mode, printing the properties as
        // formatted JSON.
        if (AppContext.isDebugMode()) {
            LogUtils.info(StringDecoder.decode(new byte[]{}, new byte[]{}),
                    StringDecoder.decode(new byte[]{}, new byte[]{}) + JsonUtils.formatJson(eventObject.toString()));
        }
    }
}
