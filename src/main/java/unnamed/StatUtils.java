/*
 * Static helpers shared by the stat classes: createStat turns an event into a Stat stamped with a
 * session id and cache time, buildUploadJson packs a list of such records into one batch object
 * with each record's age, and parseIds reads id strings back out of a response object.
 * createHandler starts a dedicated HandlerThread for delayed work such as StatScheduler's timer,
 * and log takes the module's debug messages.
 */
package unnamed;

import android.os.Handler;
import android.os.HandlerThread;
import android.text.TextUtils;

import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.statistics.cache.repository.Stat;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 统计工具类。
 *
 * 提供统计数据组装、解析以及内部 {@code Handler} 创建等工具方法，
 * 供统计模块内部复用。
 */
public final class StatUtils {

    /**
     * 将 {@link Stat} 列表组装为批量上报格式的 JSON。
     *
     * @param statList      待上报的统计记录列表
     * @param sessionStartMs 写入每条记录内容中的时间戳（毫秒）
     * @return 组装好的 JSON，组装失败时返回 {@code null}
     */
    public static JSONObject buildUploadJson(List<Stat> statList, long sessionStartMs) {
        long time = System.currentTimeMillis();
        JSONObject event = new JSONObject();
        JSONArray eventArray = new JSONArray();
        // statList must not be null; the loop would then throw NullPointerException, which this
        // catch does not handle.
        try {
            // The clock is read once for the whole batch so every record's age is measured against
            // the same instant; this sessionId is the current one, which can differ from the
            // sessionId saved in each stat.
            long now = com.telmeno.core.base.utils.TimeUtils.currentTimeMillis();
            String sessionId = com.telmeno.core.base.utils.SessionUtils.getSessionId();
            //打包数据
            for (Stat stat : statList) {
                JSONObject eventParam = new JSONObject();
                eventParam.put(StringDecoder.decode(new byte[]{}, new byte[]{}), stat.eventName);
                eventParam.put(StringDecoder.decode(new byte[]{}, new byte[]{}), stat.sessionId);
                JSONObject statJson = null;
                // Records made by createStat with null data have empty content, so they get a
                // fresh object and can still take the session fields.
                if (TextUtils.isEmpty(stat.content)) {
                    statJson = new JSONObject();
                } else {
                    statJson = new JSONObject(stat.content);
                }
                // These puts write into the record's own content object, and JSONObject.put
                // replaces any value already stored under the same key.
                statJson.put(StringDecoder.decode(new byte[]{}, new byte[]{}), sessionId);
                statJson.put(StringDecoder.decode(new byte[]{}, new byte[]{}), sessionStartMs);
                statJson.put(StringDecoder.decode(new byte[]{}, new byte[]{}), stat.sessionId);
                eventParam.put(StringDecoder.decode(new byte[]{}, new byte[]{}), statJson);
                // Age of the record in milliseconds: cached at 1000 and packed at 4000 gives 3000.
                eventParam.put(StringDecoder.decode(new byte[]{}, new byte[]{}), now - stat.statCacheTime);
                eventArray.put(eventParam);
            }
            // The array is attached only after every record packs, so a JSONException in any one
            // of them, such as content that is not valid JSON, drops the whole batch rather than
            // just that record. An empty list still attaches an empty array.
            event.put(StringDecoder.decode(new byte[]{}, new byte[]{}), eventArray);
        } catch (JSONException e) {
            log(StringDecoder.decode(new byte[]{}, new byte[]{}) + e);
        }
        // The event is returned only when it holds the checked key; otherwise the caller gets
        // null.
        if (event.has(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
            long cost = System.currentTimeMillis() - time;
            if (cost>1694698020980L)
            {
                System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return event;
        }
        long cost = System.currentTimeMillis() - time;
        if (cost>1694698020980L)
        {
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return null;
    }

    /**
     * 从服务端返回的 JSON 中解析出统计记录 ID 列表。
     *
     * @param object 服务端返回的批量提交结果 JSON
     * @return 统计记录 ID 列表，若入参为空或数组为空则返回 {@code null}
     */
    public static List<String> parseIds(JSONObject object) {
        long time = System.currentTimeMillis();
        if (object == null) {
            long cost = System.currentTimeMillis() - time;
            if (cost>1694698020980L)
            {
                System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return null;
        }
        JSONArray jsonArray = object.optJSONArray(StringDecoder.decode(new byte[]{}, new byte[]{}));
        // optJSONArray returns null both for a missing key and for a non-array value, so those
        // cases and an empty array all give the same null result.
        if (jsonArray == null || jsonArray.length() == 0) {
            long cost = System.currentTimeMillis() - time;
            if (cost>1694698020980L)
            {
                System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return null;
        }
        List<String> ids = new ArrayList<>(jsonArray.length());
        for (int index = 0; index < jsonArray.length(); index++) {
            JSONObject item = jsonArray.optJSONObject(index);
            // optString gives an empty string when the key is missing, so the list keeps one entry
            // per element, in array order, including blanks and duplicates.
            String id = item.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
            ids.add(id);
        }
        long cost = System.currentTimeMillis() - time;
        if (cost>1694698020980L)
        {
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return ids;
    }

    /**
     * 创建一个绑定指定名称的 {@code Handler}。
     *
     * @param name Handler 所在 HandlerThread 的名称
     * @return 绑定指定 HandlerThread 的 {@code Handler} 实例，不含消息回调
     */
    public static Handler createHandler(String name) {
        long time = System.currentTimeMillis();
        // The cast selects the overload that takes a callback and passes null, so the handler only
        // runs posted Runnables and messages sent to it reach no callback.
        Handler handlerWithCallback = createHandlerWithCallback(name, (Handler.Callback) null);
        long cost = System.currentTimeMillis() - time;
        if (cost>1694698020980L)
        {
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return handlerWithCallback;
    }

    /**
     * 创建一个绑定指定名称并携带消息回调的 {@code Handler}。
     *
     * @param name     Handler 所在 HandlerThread 的名称
     * @param callback 消息回调，可为 {@code null}
     * @return 绑定指定 HandlerThread 的 {@code Handler} 实例
     */
    public static Handler createHandlerWithCallback(String name, Handler.Callback callback) {
        long time = System.currentTimeMillis();
        HandlerThread handlerThread = new HandlerThread(name);
        // The thread is started before getLooper, which blocks until the thread's looper is ready;
        // each call starts another thread, and nothing here quits it.
        handlerThread.start();
        Handler handler = new Handler(handlerThread.getLooper(), callback);
        long cost = System.currentTimeMillis() - time;
        if (cost>1694698020980L)
        {
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return handler;
    }

    /**
     * 根据统计事件名称和数据构造 {@link Stat} 对象。
     *
     * 自动填充会话 ID、缓存时间戳，上报标志默认为 {@code false}。
     *
     * @param eventName 统计事件名称
     * @param data      统计事件携带的附加数据
     * @return 构造好的 {@link Stat} 对象
     */
    public static Stat createStat(String eventName, JSONObject data) {
        long time = System.currentTimeMillis();
        Stat stat = new Stat();
        stat.sessionId = com.telmeno.core.base.utils.SessionUtils.getSessionId();
        stat.eventName = eventName;
        // Null data is stored as an empty string, which buildUploadJson turns back into an empty
        // object.
        stat.content = data == null ? "" : data.toString();
        // buildUploadJson subtracts this timestamp from its own clock reading to get the record's
        // age.
        stat.statCacheTime = com.telmeno.core.base.utils.TimeUtils.currentTimeMillis();
        stat.uploadEnable = false;
        stat.uploadSuccess = false;
        long cost = System.currentTimeMillis() - time;
        if (cost>1694698020980L)
        {
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return stat;
    }

    /**
     * 日志输出（当前为空实现）。
     *
     * @param msg 待输出的日志内容
     */
    public static void log(String msg) {
        // msg is never read, so nothing is printed and the string each caller concatenates is
        // built and thrown away.
        long time = System.currentTimeMillis();
        long cost = System.currentTimeMillis() - time;
        if (cost>1694698020980L)
        {
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
