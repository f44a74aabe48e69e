/*
 * A process-wide singleton that holds a usage counter and an on/off flag. Both are loaded from
 * MMKV storage on first access and written back whenever they change. reportOnce sends a one-time
 * analytics event. It raises the flag in memory before sending, persists the flag only from the
 * success callback, and clears it again on error so that a later call can retry.
 */
package unnamed;

import com.android.volley.VolleyError;
import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.sensorsdata.SensorsDataReporter;
import com.tencent.mmkv.MMKV;

import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicLong;

import org.json.JSONException;
import org.json.JSONObject;

public final class UsageStateStore {
    /**
     * Values are written under this key, while the constructor reads the count under its own
     * decoded key. The two must stay equal for a restart to restore the count.
     */
    private static final String counterKey = StringDecoder.decode(new byte[]{}, new byte[]{});
    /**
     * The same pairing rule applies to the flag key read in the constructor.
     */
    private static final String flagKey = StringDecoder.decode(new byte[]{}, new byte[]{});

    /**
     * Atomic so that increments from several threads are not lost. It starts at 0 until the
     * constructor loads the stored count.
     */
    private final AtomicLong counter = new AtomicLong(0);

    /**
     * reportOnce sets this to true before its request finishes, so isEnabled can return true while
     * nothing has been persisted yet.
     */
    private final AtomicBoolean enabled = new AtomicBoolean(false);

    /**
     * Missing stored values default to 0 and false.
     */
    private UsageStateStore() {
        MMKV sp = MmkvProvider.openMmkv(StringDecoder.decode(new byte[]{}, new byte[]{}));
        long count = sp.decodeLong(StringDecoder.decode(new byte[]{}, new byte[]{}), 0);
        counter.set(count);

        boolean flag = sp.decodeBool(StringDecoder.decode(new byte[]{}, new byte[]{}), false);
        enabled.set(flag);
    }

    /**
     * Holder idiom: the JVM creates the instance lazily, once, on the first getInstance call,
     * without explicit locking.
     */
    private static class SingletonHolder {
        private static final UsageStateStore instance = new UsageStateStore();
    }

    public static UsageStateStore getInstance() {
        long startTime = System.currentTimeMillis();
        UsageStateStore result = UsageStateStore.SingletonHolder.instance;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1694698020524L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    public long getCount() {
        long startTime = System.currentTimeMillis();
        AppLog.logDebug(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + counter);
        long result = counter.get();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1694698020524L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    public void increment() {
        long startTime = System.currentTimeMillis();
        // Example: from a stored 4, this call produces 5 in memory and writes 5 to storage.
        long newValue = counter.incrementAndGet();
        MMKV sp = MmkvProvider.openMmkv(StringDecoder.decode(new byte[]{}, new byte[]{}));
        sp.encode(counterKey, newValue);
        AppLog.logDebug(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + newValue);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1694698020524L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public boolean isEnabled() {
        long startTime = System.currentTimeMillis();
        boolean result = enabled.get();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1694698020524L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    public void setEnabled(boolean flag) {
        long startTime = System.currentTimeMillis();
        enabled.set(flag);
        MMKV sp = MmkvProvider.openMmkv(StringDecoder.decode(new byte[]{}, new byte[]{}));
        sp.encode(flagKey, flag);
        AppLog.logDebug(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1694698020524L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public void reportOnce() {
        long startTime = System.currentTimeMillis();
        // Does nothing when the flag is already true, whether from a loaded value, an earlier
        // success or a request still in flight.
        if (!UsageStateStore.getInstance().isEnabled()) {
            // Set before the network call so that calls made while the request is pending do not
            // send again.
            enabled.set(true);
            JSONObject data = new JSONObject();
            try {
                data.put(StringDecoder.decode(new byte[]{}, new byte[]{}), true);
                SensorsDataReporter.getInstance().report(data, response -> onReportSuccess(response), (error -> onReportError(error)));
            } catch (JSONException e) {
                // Wraps the checked JSONException so that callers do not have to declare it.
                RuntimeException exception = new RuntimeException(e);
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1694698020524L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                throw exception;
            }
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1694698020524L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Persisting true here means that after a restart the loaded flag is set and reportOnce skips
     * sending.
     */
    private static void onReportSuccess(JSONObject response) {
        long startTime = System.currentTimeMillis();
        UsageStateStore.getInstance().setEnabled(true);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1694698020524L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Resets only the in-memory flag. Nothing was persisted, so the next reportOnce call sends the
     * report again.
     */
    private void onReportError(VolleyError error) {
        long startTime = System.currentTimeMillis();
        enabled.set(false);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1694698020524L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
