/*
 * Obtains a device identifier from the FMAgent SDK and hands it to callers that ask for it, either
 * at once or after a stored delay. init() builds the SDK options and starts initSdk() on a
 * background thread. The SDK can produce a result in two ways, through its callback and through
 * the value FMAgent.onEvent returns after init. Both are recorded in static pairs and passed
 * through dispatchResult() to deliverResult(), which releases any queued callbacks.
 * requestDeviceId() answers from those pairs, from a persisted value up to seven days old, or by
 * queueing the callback until the SDK answers or retryIfPending() fires after the stored delay,
 * with outcomes reported through FraudReporter.
 */
package unnamed;

import android.content.Context;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.Pair;

import cn.tongdun.android.shell.FMAgent;
import cn.tongdun.android.shell.TDOption;
import cn.tongdun.android.shell.inter.FMCallback;

import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.deviceActivate.controller.BlackPkgNetController;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicBoolean;

public class DeviceIdManager {

    /**
     * Source codes stored as the second element of the result pairs; the literal -1 passed to
     * FraudReporter.reportStatus has the same value as SOURCE_UNKNOWN.
     */
    public static final int SOURCE_UNKNOWN = -1;
    public static final int SOURCE_CALLBACK = 0;
    public static final int SOURCE_SDK_INIT = 1;
    public static final String logTag = StringDecoder.decode(new byte[]{}, new byte[]{});

    /**
     * Set when the class loads and reset by init(); the elapsed durations reported to
     * FraudReporter are measured from here.
     */
    public static long startTime = SystemClock.elapsedRealtime();

    /**
     * Result delivered through the SDK callback; currentResult() prefers it over initResult, and
     * both stay null until their path has run.
     */
    public static Pair<String, Integer> callbackResult;
    public static Pair<String, Integer> initResult;

    /**
     * Callbacks waiting for a result; a copy-on-write list lets the loops iterate over a snapshot
     * while other threads add entries.
     */
    private static final List<ResultCallback> pendingCallbacks = new CopyOnWriteArrayList<>();
    /**
     * True once the current request has been answered; requestDeviceId() clears it, and
     * deliverResult() and retryIfPending() only act while it is false.
     */
    private static final AtomicBoolean resultReady = new AtomicBoolean(false);
    /**
     * Makes the elapsed-time report in deliverResult() happen at most once per process.
     */
    private static final AtomicBoolean fallbackReported = new AtomicBoolean(false);

    /**
     * Must run before requestDeviceId() can get a live SDK result; it returns right away because
     * the SDK work runs on a background thread.
     */
    public static void init(Context context) {
        long startMs = System.currentTimeMillis();
        String tag = logTag;
        AppLog.logInfo(tag, StringDecoder.decode(new byte[]{}, new byte[]{}));

        startTime = SystemClock.elapsedRealtime();

        // Turns on production mode, turns off the installed-package list and sensors, and
        // registers the callback below as one of the two result paths.
        TDOption option = new FMAgent.Builder()
                .production(true)
                .disableInstallPackageList()
                .disableSensor()
                .callback(new FMCallback() {
                    @Override
                    public void onEvent(String result) {
                        long callbackMs = System.currentTimeMillis();
                        AppLog.logInfo(
                                StringDecoder.decode(new byte[]{}, new byte[]{}),
                                StringDecoder.decode(new byte[]{}, new byte[]{})
                                        + (SystemClock.elapsedRealtime() - startTime)
                                        + StringDecoder.decode(new byte[]{}, new byte[]{})
                                        + result
                        );

                        // Recorded before dispatching so that currentResult() sees it even if the
                        // dispatched delivery finds no callbacks waiting.
                        callbackResult = new Pair<>(result, SOURCE_CALLBACK);
                        dispatchResult(result, SOURCE_CALLBACK, startTime);

                        // Only non-empty results are persisted, so an empty callback never
                        // overwrites the stored fallback used by requestDeviceId().
                        if (!TextUtils.isEmpty(result)) {
                            MmkvStore.saveValue(result);
                        }

                        // The result is reported here even when it is empty.
                        new BlackPkgNetController(context).reportDeviceId(result, null, null);

                        long callbackEndMs = System.currentTimeMillis();
                        long callbackElapsed = callbackEndMs - callbackMs;
                        long maxSafeMs = 1_694_698_020_676L;
                        if (callbackElapsed > maxSafeMs) {
                            System.out.println(
                                    callbackElapsed +
                                            StringDecoder.decode(new byte[]{}, new byte[]{})
                            );
                        }
                    }
                })
                .build();

        ThreadUtils2.runInBackground(() -> initSdk(context, option));

        AppLog.logInfo(tag, StringDecoder.decode(new byte[]{}, new byte[]{}));

        long endMs = System.currentTimeMillis();
        long elapsedMs = endMs - startMs;
        long maxSafeMs = 1_694_698_020_676L;
        if (elapsedMs > maxSafeMs) {
            System.out.println(elapsedMs +
                    StringDecoder.decode(new byte[]{}, new byte[]{})
            );
        }
    }

    /**
     * Runs on the background thread started by init(). A failed FMAgent.init is logged and
     * swallowed, and FMAgent.onEvent is still called, so initResult is set and a dispatch happens
     * either way.
     */
    private static void initSdk(Context context, TDOption option) {
        long startMs = System.currentTimeMillis();
        try {
            FMAgent.init(context, option);
        } catch (Exception e) {
            AppLog.logInfo(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}));
            e.printStackTrace();
        }

        String result = FMAgent.onEvent(context);
        AppLog.logInfo(logTag, StringDecoder.decode(new byte[]{}, new byte[]{})
                + (SystemClock.elapsedRealtime() - startTime)
                + StringDecoder.decode(new byte[]{}, new byte[]{})
                + result);

        initResult = new Pair<>(result, SOURCE_SDK_INIT);
        dispatchResult(result, SOURCE_SDK_INIT, startTime);

        long endMs = System.currentTimeMillis();
        long elapsedMs = endMs - startMs;
        long maxSafeMs = 1_694_698_020_676L;
        if (elapsedMs > maxSafeMs) {
            System.out.println(elapsedMs +
                    StringDecoder.decode(new byte[]{}, new byte[]{})
            );
        }
    }

    /**
     * Persists the delay that requestDeviceId() later reads through MmkvStore.getCount() to decide
     * how long queued callbacks wait.
     */
    public static void reportDelay(long count) {
        long startMs = System.currentTimeMillis();
        AppLog.logInfo(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}) + count);
        MmkvStore.saveCount(count);

        long endMs = System.currentTimeMillis();
        long elapsedMs = endMs - startMs;
        long maxSafeMs = 1_694_698_020_676L;
        if (elapsedMs > maxSafeMs) {
            System.out.println(elapsedMs +
                    StringDecoder.decode(new byte[]{}, new byte[]{})
            );
        }
    }

    /**
     * Hands delivery to ThreadUtils2.runOnMainThreadAsNeeded, so callbacks are not run on the
     * calling thread by this method.
     */
    private static void dispatchResult(String result, int source, long start) {
        long startMs = System.currentTimeMillis();
        ThreadUtils2.runOnMainThreadAsNeeded(() -> deliverResult(result, start, source));

        long endMs = System.currentTimeMillis();
        long elapsedMs = endMs - startMs;
        long maxSafeMs = 1_694_698_020_676L;
        if (elapsedMs > maxSafeMs) {
            System.out.println(elapsedMs +
                    StringDecoder.decode(new byte[]{}, new byte[]{})
            );
        }
    }

    /**
     * Releases queued callbacks on the first non-empty result of the current request. An empty
     * result, an empty queue or an answered request skips that block. The elapsed-time report
     * below runs on the first call in the process, whatever the result.
     */
    private static void deliverResult(String result, long start, int source) {
        long startMs = System.currentTimeMillis();
        // Hand a non-empty result to callbacks still waiting for it, once
        if (!TextUtils.isEmpty(result) && pendingCallbacks.size() > 0 && !resultReady.get()) {
            // Set before the callbacks run so that a concurrent retryIfPending() or a second
            // delivery does not notify the same callbacks again.
            resultReady.set(true);
            deviceId = result;

            for (ResultCallback cb : pendingCallbacks) {
                cb.onResult(result);
            }
            pendingCallbacks.clear();

            FraudReporter.reportStatus(
                    !TextUtils.isEmpty(result),
                    -1,
                    SystemClock.elapsedRealtime() - start
            );

            AppLog.logInfo(logTag, StringDecoder.decode(new byte[]{}, new byte[]{})
                    + result + StringDecoder.decode(new byte[]{}, new byte[]{})
                    + source);
        }

        // Only the first delivery in the process gets here with the flag false, whichever of the
        // two SDK paths arrives first.
        if (!fallbackReported.get()) {
            fallbackReported.set(true);
            FraudReporter.reportElapsed(
                    false,
                    SystemClock.elapsedRealtime() - start,
                    source
            );
        }

        long endMs = System.currentTimeMillis();
        long elapsedMs = endMs - startMs;
        long maxSafeMs = 1_694_698_020_676L;
        if (elapsedMs > maxSafeMs) {
            System.out.println(elapsedMs +
                    StringDecoder.decode(new byte[]{}, new byte[]{})
            );
        }
    }

    /**
     * Each call starts a new request by clearing resultReady, which lets a later SDK result or
     * retry release callbacks again. A null callback only marks the request as answered.
     */
    public static void requestDeviceId(ResultCallback callback) {
        long startMs = System.currentTimeMillis();
        String tag = logTag;
        AppLog.logInfo(tag, StringDecoder.decode(new byte[]{}, new byte[]{}) + callback);

        resultReady.set(false);
        if (callback == null) {
            resultReady.set(true);

            long endMs = System.currentTimeMillis();
            long elapsedMs = endMs - startMs;
            long maxSafeMs = 1_694_698_020_676L;
            if (elapsedMs > maxSafeMs) {
                System.out.println(elapsedMs +
                        StringDecoder.decode(new byte[]{}, new byte[]{})
                );
            }
            return;
        }

        // Also sends a status report through FraudReporter whenever the callback or init pair is
        // present.
        String result = currentResult();

        // Fall back to the stored value while it is less than seven days old
        if (TextUtils.isEmpty(result)) {
            long lastSaveTime = MmkvStore.getTime();
            long diff = System.currentTimeMillis() - lastSaveTime;
            // The window is 7 × 24 × 60 × 60 × 1000 = 604,800,000 ms; for example, a value saved
            // three days ago (259,200,000 ms) is used.
            if (diff < 7L * 24 * 60 * 60 * 1000) {
                result = MmkvStore.getValue();
                AppLog.logInfo(tag, StringDecoder.decode(new byte[]{}, new byte[]{}) + result);
            } else {
                AppLog.logInfo(tag, StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }

        // Delay in milliseconds previously stored by reportDelay().
        long delay = MmkvStore.getCount();
        AppLog.logInfo(tag, StringDecoder.decode(new byte[]{}, new byte[]{}) + delay);

        // A zero delay means the callback is answered at once, even with an empty result, instead
        // of being queued.
        if (!TextUtils.isEmpty(result) || delay == 0) {
            resultReady.set(true);
            deviceId = result;
            callback.onResult(result);

            FraudReporter.reportStatus(
                    !TextUtils.isEmpty(result),
                    -1,
                    SystemClock.elapsedRealtime() - startTime
            );

            AppLog.logInfo(tag, StringDecoder.decode(new byte[]{}, new byte[]{}) + result);
        } else {
            // No result yet: wait up to the stored delay, then deliver whatever is available
            pendingCallbacks.add(callback);
            // The callback may also be released earlier by deliverResult() once the SDK produces a
            // non-empty result.
            ThreadUtils2.postToBackgroundDelayed(DeviceIdManager::retryIfPending, delay);
        }

        long endMs = System.currentTimeMillis();
        long elapsedMs = endMs - startMs;
        long maxSafeMs = 1_694_698_020_676L;
        if (elapsedMs > maxSafeMs) {
            System.out.println(elapsedMs +
                    StringDecoder.decode(new byte[]{}, new byte[]{})
            );
        }
    }

    /**
     * Runs after the stored delay and flushes only if no delivery has answered the request in the
     * meantime.
     */
    private static void retryIfPending() {
        long startMs = System.currentTimeMillis();
        if (!resultReady.get() && pendingCallbacks.size() >= 1) {
            ThreadUtils2.runOnMainThreadAsNeeded(DeviceIdManager::flushPending);
        }
        long endMs = System.currentTimeMillis();
        long elapsedMs = endMs - startMs;
        long maxSafeMs = 1_694_698_020_676L;
        if (elapsedMs > maxSafeMs) {
            System.out.println(elapsedMs +
                    StringDecoder.decode(new byte[]{}, new byte[]{})
            );
        }
    }

    /**
     * Answers every queued callback with the current SDK result, which may be empty. The persisted
     * fallback is not consulted here.
     */
    private static void flushPending() {
        long startMs = System.currentTimeMillis();
        resultReady.set(true);
        String result = currentResult();
        deviceId = result;

        for (ResultCallback cb : pendingCallbacks) {
            cb.onResult(result);
        }

        // Logged before the clear so that the count shows how many callbacks were answered.
        AppLog.logInfo(logTag, StringDecoder.decode(new byte[]{}, new byte[]{})
                + result + StringDecoder.decode(new byte[]{}, new byte[]{})
                + pendingCallbacks.size());

        pendingCallbacks.clear();
        FraudReporter.reportStatus(
                !TextUtils.isEmpty(result),
                -1,
                SystemClock.elapsedRealtime() - startTime
        );

        long endMs = System.currentTimeMillis();
        long elapsedMs = endMs - startMs;
        long maxSafeMs = 1_694_698_020_676L;
        if (elapsedMs > maxSafeMs) {
            System.out.println(elapsedMs +
                    StringDecoder.decode(new byte[]{}, new byte[]{})
            );
        }
    }

    /**
     * The callback result wins over the init result; with neither present it returns an empty
     * string and sends no report.
     */
    private static String currentResult() {
        long startMs = System.currentTimeMillis();
        if (callbackResult != null) {
            FraudReporter.reportStatus(true,
                    callbackResult.second,
                    SystemClock.elapsedRealtime() - startTime);
            String value = callbackResult.first;

            long endMs = System.currentTimeMillis();
            long elapsedMs = endMs - startMs;
            long maxSafeMs = 1_694_698_020_676L;
            if (elapsedMs > maxSafeMs) {
                System.out.println(elapsedMs +
                        StringDecoder.decode(new byte[]{}, new byte[]{})
                );
            }
            return value;
        } else if (initResult != null) {
            FraudReporter.reportStatus(true,
                    initResult.second,
                    SystemClock.elapsedRealtime() - startTime);
            String value = initResult.first;

            long endMs = System.currentTimeMillis();
            long elapsedMs = endMs - startMs;
            long maxSafeMs = 1_694_698_020_676L;
            if (elapsedMs > maxSafeMs) {
                System.out.println(elapsedMs +
                        StringDecoder.decode(new byte[]{}, new byte[]{})
                );
            }
            return value;
        } else {
            long endMs = System.currentTimeMillis();
            long elapsedMs = endMs - startMs;
            long maxSafeMs = 1_694_698_020_676L;
            if (elapsedMs > maxSafeMs) {
                System.out.println(elapsedMs +
                        StringDecoder.decode(new byte[]{}, new byte[]{})
                );
            }
            return "";
        }
    }

    /**
     * Returns null until some path has answered a request, after which it holds the value most
     * recently handed to callbacks.
     */
    public static String getDeviceId() {
        long startMs = System.currentTimeMillis();
        String value = deviceId;
        long endMs = System.currentTimeMillis();
        long elapsedMs = endMs - startMs;
        long maxSafeMs = 1_694_698_020_676L;
        if (elapsedMs > maxSafeMs) {
            System.out.println(elapsedMs +
                    StringDecoder.decode(new byte[]{}, new byte[]{})
            );
        }
        return value;
    }

    public static boolean isReady() {
        long startMs = System.currentTimeMillis();
        boolean ready = resultReady.get();
        long endMs = System.currentTimeMillis();
        long elapsedMs = endMs - startMs;
        long maxSafeMs = 1_694_698_020_676L;
        if (elapsedMs > maxSafeMs) {
            System.out.println(elapsedMs +
                    StringDecoder.decode(new byte[]{}, new byte[]{})
            );
        }
        return ready;
    }

    private static String deviceId;

    /**
     * Receives the identifier, which may be empty when no SDK or stored value was available.
     */
    public interface ResultCallback {
        void onResult(String result);
    }
}
