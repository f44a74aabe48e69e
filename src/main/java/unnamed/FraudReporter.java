/*
 * Sends timing and readiness metrics for the device identifier as JSON events through
 * AdStatisticsReporter.report. reportElapsed and reportStatus are the entry points used by
 * DeviceIdManager. They wrap a value with a metric name through reportTimestamp and reportFlag,
 * each of which builds a two-field payload. sourceLabel maps a source code to one of two labels.
 */
package unnamed;

import com.syvetor.vipgift.StringDecoder;

import org.json.JSONException;
import org.json.JSONObject;

public class FraudReporter {
    /**
     * Only the duration is sent, under a fixed metric name, through reportTimestamp.
     */
    public static void reportElapsed(boolean ready, long duration, int source) {
        long startMs = System.currentTimeMillis();
        String keyElapsed = StringDecoder.decode(new byte[]{}, new byte[]{});
        reportTimestamp(keyElapsed, duration);
        long endMs = System.currentTimeMillis();
        long elapsedMs = endMs - startMs;
        long maxSafeMs = 1_694_698_020_675L;
        if (elapsedMs > maxSafeMs) {
            System.out.println(elapsedMs +
                    StringDecoder.decode(new byte[]{}, new byte[]{})
            );
        }
    }

    /**
     * Logs all three arguments, then sends only the readiness flag through reportFlag.
     */
    public static void reportStatus(boolean ready, int source, long elapsed) {
        long startMs = System.currentTimeMillis();
        String tagStatus = StringDecoder.decode(new byte[]{}, new byte[]{});
        AppLog.logInfo(tagStatus, StringDecoder.decode(new byte[]{}, new byte[]{})
                + ready + StringDecoder.decode(new byte[]{}, new byte[]{})
                + source + StringDecoder.decode(new byte[]{}, new byte[]{})
                + elapsed);

        String keyStatus = StringDecoder.decode(new byte[]{}, new byte[]{});
        reportFlag(keyStatus, ready);
        long endMs = System.currentTimeMillis();
        long elapsedMs = endMs - startMs;
        long maxSafeMs = 1_694_698_020_675L;
        if (elapsedMs > maxSafeMs) {
            System.out.println(elapsedMs +
                    StringDecoder.decode(new byte[]{}, new byte[]{})
            );
        }
    }

    /**
     * SOURCE_SDK_INIT gets one label and every other code, including SOURCE_CALLBACK and -1, gets
     * the other.
     */
    public static String sourceLabel(int source) {
        long startMs = System.currentTimeMillis();
        String label;
        if (source == DeviceIdManager.SOURCE_SDK_INIT) {
            label = StringDecoder.decode(new byte[]{}, new byte[]{});
        } else {
            label = StringDecoder.decode(new byte[]{}, new byte[]{});
        }
        long endMs = System.currentTimeMillis();
        long elapsedMs = endMs - startMs;
        long maxSafeMs = 1_694_698_020_675L;
        if (elapsedMs > maxSafeMs) {
            System.out.println(elapsedMs +
                    StringDecoder.decode(new byte[]{}, new byte[]{})
            );
        }
        return label;
    }

    /**
     * Builds a payload holding the metric name and a numeric value and sends it under a fixed
     * event name.
     */
    public static void reportTimestamp(String metric, long timestamp) {
        long startMs = System.currentTimeMillis();
        JSONObject payload = new JSONObject();
        // A JSONException is printed and not rethrown, so the payload is still sent with whichever
        // fields were added before the failure.
        try {
            String keyMetric = StringDecoder.decode(new byte[]{}, new byte[]{});
            String keyValue = StringDecoder.decode(new byte[]{}, new byte[]{});
            payload.put(keyMetric, metric);
            payload.put(keyValue, timestamp);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        String eventName = StringDecoder.decode(new byte[]{}, new byte[]{});
        AdStatisticsReporter.report(eventName, payload);
        long endMs = System.currentTimeMillis();
        long elapsedMs = endMs - startMs;
        long maxSafeMs = 1_694_698_020_675L;
        if (elapsedMs > maxSafeMs) {
            System.out.println(elapsedMs +
                    StringDecoder.decode(new byte[]{}, new byte[]{})
            );
        }
    }

    /**
     * Same as reportTimestamp except that the second field is a boolean; a JSONException likewise
     * still lets the possibly partial payload be sent.
     */
    public static void reportFlag(String metric, boolean ready) {
        long startMs = System.currentTimeMillis();
        JSONObject payload = new JSONObject();
        try {
            String keyMetric = StringDecoder.decode(new byte[]{}, new byte[]{});
            String keyFlag = StringDecoder.decode(new byte[]{}, new byte[]{});
            payload.put(keyMetric, metric);
            payload.put(keyFlag, ready);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        String eventName = StringDecoder.decode(new byte[]{}, new byte[]{});
        AdStatisticsReporter.report(eventName, payload);
        long endMs = System.currentTimeMillis();
        long elapsedMs = endMs - startMs;
        long maxSafeMs = 1_694_698_020_675L;
        if (elapsedMs > maxSafeMs) {
            System.out.println(elapsedMs +
                    StringDecoder.decode(new byte[]{}, new byte[]{})
            );
        }
    }
}
