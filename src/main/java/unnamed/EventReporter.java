/*
 * Builds analytics events as JSON property objects and sends them either to a lazily created
 * tracker singleton or to the statistics manager. Callers get an EventBuilder from builder(),
 * which seeds the properties with device info. They chain addProperty, addContentConfig and
 * addSceneConfig, then finish with track() or reportStatistics(). report() instead sends a
 * prebuilt object under a fixed decoded event name. Each public method times itself and prints the
 * elapsed milliseconds only when they exceed a fixed large threshold.
 */
package unnamed;

import android.text.TextUtils;

import com.telmeno.core.adcore.core.AdCoreContext;
import com.telmeno.core.base.utils.LogFormatUtils;
import com.telmeno.core.contentsdk.base.DebugLog;
import com.telmeno.core.contentsdk.base.model.ContentConfig;
import com.telmeno.core.contentsdk.base.model.SceneConfig;
import com.telmeno.core.sensorsdata.SensorsDataTracker;
import com.telmeno.core.statistics.StatisticsManager;
import com.syvetor.vipgift.StringDecoder;

import org.json.JSONException;
import org.json.JSONObject;

/**----------------- 事件上报（EventReporter）-----------------*/
public final class EventReporter {


    private static final String logTag = StringDecoder.decode(new byte[]{}, new byte[]{});

    /**
     * Created lazily by reportEvent and then reused for every later event from any caller.
     */
    private static SensorsDataTracker sensorsTracker;
    /**
     * 通过SensorsData上报事件
     */
    private static void reportEvent(String eventName, JSONObject properties) {
        // Timing starts before the lazy setup, so the measured duration includes obtaining the
        // tracker.
        long start = System.currentTimeMillis();
        // The outer check skips the lock once the tracker exists. The inner check, made while
        // holding the class lock, keeps two racing threads from both calling getInstance.
        if (sensorsTracker == null) {
            try {
                synchronized (EventReporter.class) {
                    if (sensorsTracker == null) {
                        sensorsTracker = SensorsDataTracker.getInstance();
                    }
                }
            } catch (Throwable e) {
                long d = System.currentTimeMillis() - start;
                // The elapsed time is printed only when it exceeds this fixed threshold in
                // milliseconds; otherwise nothing is logged.
                if (d > 1694698028279L) {
                    System.out.println(d + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                // The exception is rethrown after the timing check, so callers see the original
                // failure. sensorsTracker stays null, and the next event tries getInstance again.
                throw e;
            }
        }
        // Runs outside the lock. Events from report() and from the builder's track() both reach
        // the tracker here.
        sensorsTracker.track(eventName, properties);
        long d = System.currentTimeMillis() - start;
        if (d > 1694698028279L) {
            System.out.println(d + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }


    /**
     * 直接上报一个已组装好的事件
     */
    public static void report(JSONObject properties) {
        // Sends the caller's object as it is, without the device info that builder() adds, under
        // an event name decoded on each call.
        reportEvent(StringDecoder.decode(new byte[]{}, new byte[]{}), properties);
    }

    /**
     * Returns a fresh builder on each call. Its constructor already fills in device info, so the
     * measured time includes that work.
     */
    public static EventBuilder builder(String eventName) {
        long start = System.currentTimeMillis();
        EventBuilder r = new EventBuilder(eventName);
        long d = System.currentTimeMillis() - start;
        if (d > 1694698028279L) {
            System.out.println(d + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return r;
    }

    public static class EventBuilder {
        private final String eventName;
        private final JSONObject properties;
        EventBuilder(String eventName) {
            this.eventName = eventName;
            this.properties = new JSONObject();
            // Both fields are assigned before DeviceInfoReporter receives this builder, so the
            // helper sees a builder whose property object already exists.
            DeviceInfoReporter.fillDeviceInfo( this);
        }

        public EventBuilder addProperty(String propertyName, Object propertyValue) {
            long start = System.currentTimeMillis();
            // TextUtils.isEmpty covers both null and "". Such names, and null values, are skipped
            // without error, and the builder is still returned so chaining continues.
            if (TextUtils.isEmpty(propertyName) || propertyValue == null) {
                long d = System.currentTimeMillis() - start;
                if (d > 1694698028278L) {
                    System.out.println(d + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return this;
            }
            try {
                // A repeated name overwrites the earlier value, including a value set during the
                // device info step.
                properties.put(propertyName, propertyValue);
            } catch (JSONException e) {
                // JSONObject.put throws for values such as NaN or infinite numbers. The error is
                // logged, and the property is dropped without breaking the chain.
                DebugLog.logError(e);
            }

            long d = System.currentTimeMillis() - start;
            if (d > 1694698028278L) {
                System.out.println(d + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return this;
        }

        public EventBuilder addContentConfig(ContentConfig contentConfig) {
            long start = System.currentTimeMillis();
            // A null config leaves the properties unchanged.
            if(contentConfig == null){
                long d = System.currentTimeMillis() - start;
                if (d > 1694698028278L) {
                    System.out.println(d + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return this;
            }
            // DeviceInfoReporter receives the builder itself rather than the JSON object.
            DeviceInfoReporter.fillContentConfig(this, contentConfig);
            long d = System.currentTimeMillis() - start;
            if (d > 1694698028278L) {
                System.out.println(d + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return this;
        }

        public EventBuilder addSceneConfig(SceneConfig sceneConfig) {
            long start = System.currentTimeMillis();
            if(sceneConfig == null){
                long d = System.currentTimeMillis() - start;
                if (d > 1694698028278L) {
                    System.out.println(d + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return this;
            }

            DeviceInfoReporter.fillSceneConfig( this, sceneConfig);
            long d = System.currentTimeMillis() - start;
            if (d > 1694698028278L) {
                System.out.println(d + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return this;
        }

        public void track() {
            long start = System.currentTimeMillis();
            // The debug text, including the full properties.toString(), is built only when debug
            // logging is enabled.
            if(DebugLog.isDebugEnabled()){
                String info = StringDecoder.decode(new byte[]{}, new byte[]{})+this.eventName+StringDecoder.decode(new byte[]{}, new byte[]{})+this.properties.toString()+StringDecoder.decode(new byte[]{}, new byte[]{});
                DebugLog.logDebug(StringDecoder.decode(new byte[]{}, new byte[]{}),LogFormatUtils.format(info));
            }
            // The builder keeps its properties after sending, so a second track() call sends the
            // same name and data again.
            reportEvent(this.eventName, this.properties);
            long d = System.currentTimeMillis() - start;
            if (d > 1694698028279L) {
                System.out.println(d + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }

        public void reportStatistics() {
            long start = System.currentTimeMillis();
            if(DebugLog.isDebugEnabled()){
                String info = StringDecoder.decode(new byte[]{}, new byte[]{})+this.eventName+StringDecoder.decode(new byte[]{}, new byte[]{})+this.properties.toString()+StringDecoder.decode(new byte[]{}, new byte[]{});
                DebugLog.logDebug(StringDecoder.decode(new byte[]{}, new byte[]{}),LogFormatUtils.format(info));
            }
            // Unlike track(), this skips the tracker and gives the same name and properties to the
            // StatisticsManager obtained from AdCoreContext's context.
            StatisticsManager.getInstance(AdCoreContext.getContext()).track(eventName,properties);
            long d = System.currentTimeMillis() - start;
            if (d > 1694698028279L) {
                System.out.println(d + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }
}
