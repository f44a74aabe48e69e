/*
 * Keeps a running daily tally of ad eCPM values and turns it into a derived revenue figure that is
 * persisted and passed to a callback. A loader's position id and eCPM flow from reportWithLoader
 * through reportEcpm and convertToDecimal into recordRevenue, which makes every state change under
 * one write lock. The count, eCPM sum, derived value and last date live in fields. The constructor
 * restores them from JSON in MMKV, and each record writes them back. When the last recorded date
 * is not today, the totals restart from zero before the new value is added.
 */
package unnamed;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.annotation.JSONField;
import com.telmeno.core.adcore.ad.loader.AdLoader;
import com.tencent.mmkv.MMKV;
import com.syvetor.vipgift.StringDecoder;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.SimpleDateFormat;
import java.util.Locale;
import java.util.concurrent.locks.ReadWriteLock;
import java.util.concurrent.locks.ReentrantReadWriteLock;

public class AdRevenueTracker implements AdReporter {

    /**
     * Tag passed to every debug log call in recordRevenue.
     */
    private static final String logTag = StringDecoder.decode(new byte[]{}, new byte[]{});
    private static final String unusedKey = StringDecoder.decode(new byte[]{}, new byte[]{});
    /**
     * MMKV key for the day string that isToday reads; recordRevenue writes it on rollover and
     * isToday writes it when it is empty.
     */
    private static final String lastDateKey = StringDecoder.decode(new byte[]{}, new byte[]{});
    /**
     * MMKV key under which recordRevenue writes the JSON built by RevenueStats.serialize.
     */
    private static final String statsKey = StringDecoder.decode(new byte[]{}, new byte[]{});
    private final ReadWriteLock lock = new ReentrantReadWriteLock();
    /**
     * Day checks compare strings from this format for equality, so two times count as the same day
     * only when they format identically; in the shown code it is used from recordRevenue while the
     * write lock is held.
     */
    private final SimpleDateFormat dateFormat = new SimpleDateFormat(StringDecoder.decode(new byte[]{}, new byte[]{}), Locale.getDefault());
    private final MMKV store = MmkvProvider.openMmkv(StringDecoder.decode(new byte[]{}, new byte[]{}));
    /**
     * Number of ads recorded since the last rollover.
     */
    private int showCount = 0;
    /**
     * Sum of recorded eCPM values since rollover; never null after construction.
     */
    private BigDecimal accumulatedEcpm;
    /**
     * Last derived value; the new value is compared against it to decide whether the callback
     * fires.
     */
    private BigDecimal arpu;
    /**
     * Formatted date of the last record, or null when nothing was restored; null or empty makes
     * isLastDateToday false and forces a reset.
     */
    private String lastDate;

    /**
     * Restores state from stored JSON; the string fields must be decimal text such as
     * BigDecimal.toString gives, because new BigDecimal parses them. If nothing is stored, the
     * count stays 0 and lastDate null, so the first record resets the totals.
     */
    private AdRevenueTracker() {
        String localStatsStr = store.getString(StringDecoder.decode(new byte[]{}, new byte[]{}), null);
        if (!TextUtils.isEmpty(localStatsStr)) {
            RevenueStats persistedStats = JSON.parseObject(localStatsStr, RevenueStats.class);
            if (persistedStats != null) {
                showCount = persistedStats.adShowCount;
                accumulatedEcpm = new BigDecimal(persistedStats.accumulatedEcpm);
                arpu = new BigDecimal(persistedStats.accumulativeArpu);
                lastDate = persistedStats.cacheDayArpu;
            }
        }
        // These defaults keep later add and compareTo calls from meeting a null when no stats were
        // restored.
        if (accumulatedEcpm == null) {
            accumulatedEcpm = new BigDecimal(0);
        }
        if (arpu == null) {
            arpu = new BigDecimal(0);
        }
    }

    @Override
    public void reportWithLoader(AdLoader adLoader, ResultCallback resultCallback) {
        // Each method measures its own elapsed milliseconds and prints them with a suffix only
        // when they exceed the constant in the comparison.
        long startTime = System.currentTimeMillis();
        // A null loader ends the call without touching state or calling the callback.
        if (adLoader == null) {
            long costTime = System.currentTimeMillis() - startTime;
            if (costTime > 1694698020591L) {
                System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        reportEcpm(adLoader.getPositionId(), adLoader.getEcpm(), resultCallback);
        long costTime = System.currentTimeMillis() - startTime;
        if (costTime > 1694698020591L) {
            System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Changes no state and never invokes the callback; only the timing check runs.
     */
    @Override
    public void report(ResultCallback resultCallback) {
        long startTime = System.currentTimeMillis();
        long costTime = System.currentTimeMillis() - startTime;
        if (costTime > 1694698020591L) {
            System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public int getAdCode() {
        long startTime = System.currentTimeMillis();
        long costTime = System.currentTimeMillis() - startTime;
        if (costTime > 1694698020591L) {
            System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return 10;
    }

    /**
     * convertToDecimal calls the lambda synchronously, so recordRevenue has finished, and any
     * callback has fired, before this returns.
     */
    private void reportEcpm(String adUnitId, double ecpm, ResultCallback resultCallback) {
        long startTime = System.currentTimeMillis();
        convertToDecimal(ecpm, decimalEcpm -> recordRevenue(adUnitId, resultCallback, decimalEcpm));
        long costTime = System.currentTimeMillis() - startTime;
        if (costTime > 1694698020591L) {
            System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Adds one ad's eCPM to today's totals, derives the new value, reports it if it changed and
     * persists everything, all under the write lock so concurrent calls run one after another.
     */
    private void recordRevenue(String adUnitId, ResultCallback resultCallback, BigDecimal ecpm) {
        long startTime = System.currentTimeMillis();
        lock.writeLock().lock();
        try {
            AppLog.logDebug(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}) + adUnitId);
            AppLog.logDebug(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}) + ecpm);
            // Rollover: when the in-memory date is missing or not today, the totals are zeroed and
            // today's date is stored under lastDateKey, which makes the isToday check below true.
            if (!isLastDateToday(lastDate)) {
                showCount = 0;
                accumulatedEcpm = new BigDecimal(0);
                arpu = new BigDecimal(0);
                store.putString(lastDateKey, dateFormat.format(System.currentTimeMillis()));
            }
            AppLog.logDebug(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}) + showCount);
            AppLog.logDebug(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}) + accumulatedEcpm.toString());
            AppLog.logDebug(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}) + arpu.toString());
            showCount = showCount + 1;
            accumulatedEcpm = accumulatedEcpm.add(ecpm);
            AppLog.logDebug(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}) + showCount);
            AppLog.logDebug(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}) + accumulatedEcpm.toString());
            // Derived value = sum × 100 / 1000, kept to 3 decimals and rounded away from zero.
            // Example: a sum of 12.5 gives 1250 / 1000 = 1.250; a sum of 0.0015 gives 0.00015,
            // which rounds up to 0.001.
            BigDecimal currentArpu = accumulatedEcpm.multiply(BigDecimal.valueOf(100L)).divide(BigDecimal.valueOf(1000L), 3, RoundingMode.UP);
            AppLog.logDebug(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}) + currentArpu.toString());
            // Checks the stored date key rather than the lastDate field; if that key is empty it
            // is set to today and counts as today.
            if (isToday()) {
                AppLog.logDebug(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}));
                // compareTo ignores scale, so 0.000 equals 0. Right after a reset, a zero eCPM
                // fires nothing, while an eCPM of 12.5 moves the value from 0 to 1.250 and passes
                // the text 1.250 to the callback.
                if (currentArpu.compareTo(arpu) != 0) {
                    AppLog.logDebug(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}));
                    if (resultCallback != null) {
                        resultCallback.onResult(currentArpu.toString());
                    }
                }
            } else {
                AppLog.logDebug(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            AppLog.logDebug(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}));
            // The new value becomes the baseline whether or not the callback fired, and lastDate
            // is set to today so the next call on the same day skips the reset.
            arpu = currentArpu;
            lastDate = dateFormat.format(System.currentTimeMillis());
            String statsJson = RevenueStats.serialize(showCount, accumulatedEcpm.toString(), arpu.toString(), lastDate);
            // Written on every call, rollovers included, so a restart resumes today's totals.
            store.putString(statsKey, statsJson);
        } finally {
            lock.writeLock().unlock();
            long costTime = System.currentTimeMillis() - startTime;
            if (costTime > 1694698020591L) {
                System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }

    /**
     * BigDecimal.valueOf goes through Double.toString, so 0.1 becomes exactly 0.1 rather than its
     * binary expansion. The callback runs on the caller's thread before this returns.
     */
    public void convertToDecimal(double ecpm, DecimalCallback decimalCallback) {
        long startTime = System.currentTimeMillis();
        decimalCallback.result(BigDecimal.valueOf(ecpm));
        long costTime = System.currentTimeMillis() - startTime;
        if (costTime > 1694698020591L) {
            System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Returns the value from the last record; it is not reset at midnight, only when the next
     * record triggers the rollover.
     */
    public BigDecimal getArpu() {
        long startTime = System.currentTimeMillis();
        BigDecimal decimal = arpu;
        long costTime = System.currentTimeMillis() - startTime;
        if (costTime > 1694698020591L) {
            System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return decimal;
    }

    // Compares the stored date with today; stores today's date if none is stored yet.
    private boolean isToday() {
        long startTime = System.currentTimeMillis();
        // Reads the persisted key, not the lastDate field, so it sees the rollover write that
        // recordRevenue makes just before calling this.
        String lastDate = this.store.getString(lastDateKey, null);
        if (TextUtils.isEmpty(lastDate)) {
            this.store.putString(lastDateKey, this.dateFormat.format(System.currentTimeMillis()));
            long costTime = System.currentTimeMillis() - startTime;
            if (costTime > 1694698020591L) {
                System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return true;
        }
        boolean isToday = lastDate.equals(this.dateFormat.format(System.currentTimeMillis()));
        long costTime = System.currentTimeMillis() - startTime;
        if (costTime > 1694698020591L) {
            System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return isToday;
    }

    /**
     * Uses the in-memory lastDate; null or empty returns false, so recordRevenue resets the
     * totals.
     */
    private boolean isLastDateToday(String lastDate) {
        long startTime = System.currentTimeMillis();
        if (TextUtils.isEmpty(lastDate)) {
            long costTime2 = System.currentTimeMillis() - startTime;
            if (costTime2 > 1694698020591L) {
                System.out.println(costTime2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return false;
        }
        boolean result = lastDate.equals(dateFormat.format(System.currentTimeMillis()));
        long costTime = System.currentTimeMillis() - startTime;
        if (costTime > 1694698020591L) {
            System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    /**
     * The holder class is initialized on the first call, so the constructor and its MMKV read run
     * once, lazily, under the JVM's class-initialization locking.
     */
    public static AdRevenueTracker getInstance() {
        long startTime = System.currentTimeMillis();
        AdRevenueTracker instance = SingletonHolder.instance;
        long costTime = System.currentTimeMillis() - startTime;
        if (costTime > 1694698020591L) {
            System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return instance;
    }

    /**
     * Receives the converted eCPM; convertToDecimal invokes it once per call.
     */
    public interface DecimalCallback {
        void result(BigDecimal ecpm);
    }

    /**
     * JSON shape of the persisted stats; the JSONField names are the keys written to and read from
     * MMKV, so renaming them stops already stored data from being read back.
     */
    private static class RevenueStats {
        @JSONField(name = "currentAdShowCount")
        public int adShowCount;
        @JSONField(name = "accumulativeEcpm")
        public String accumulatedEcpm;
        @JSONField(name = "accumulativeARPU")
        public String accumulativeArpu;
        @JSONField(name = "cacheDayARPU")
        public String cacheDayArpu;

        /**
         * Packs the four values into a fresh instance and serializes it with fastjson; the numbers
         * arrive as strings, so BigDecimal precision survives the round trip.
         */
        public static String serialize(int showCount, String accumulatedEcpm, String accumulativeArpu, String cacheDayArpu) {
            long startTime = System.currentTimeMillis();
            RevenueStats stats = new RevenueStats();
            stats.adShowCount = showCount;
            stats.accumulatedEcpm = accumulatedEcpm;
            stats.accumulativeArpu = accumulativeArpu;
            stats.cacheDayArpu = cacheDayArpu;
            String jsonStr = JSON.toJSONString(stats);
            long costTime = System.currentTimeMillis() - startTime;
            if (costTime > 1694698020590L) {
                System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return jsonStr;
        }
    }

    private static class SingletonHolder {
        private static final AdRevenueTracker instance = new AdRevenueTracker();
    }
}
