/*
 * Counts loader-independent report calls in a counter persisted in an MMKV store. Each new count
 * is passed to the callback as a decimal string and then saved back. Calls arriving more than 24
 * hours after the user's attribution time are dropped without counting. reportWithLoader does
 * nothing, so through AdReportManager only reportAll advances the count, and each result is tagged
 * with SHOW_COUNT_CODE.
 */
package unnamed;

import com.telmeno.core.adcore.ad.loader.AdLoader;
import com.telmeno.core.base.services.IUserService;
import com.syvetor.vipgift.StringDecoder;
import com.tencent.mmkv.MMKV;

import java.util.concurrent.locks.ReadWriteLock;
import java.util.concurrent.locks.ReentrantReadWriteLock;

public class CountAdReporter implements AdReporter {

    private static final String TAG = StringDecoder.decode(new byte[0], new byte[0]);

    private static final String legacyKey = StringDecoder.decode(new byte[0], new byte[0]);
    private static final String countKey = StringDecoder.decode(new byte[0], new byte[0]);

    /**
     * Guards showCount and its saved copy against concurrent background tasks; only the write lock
     * is used.
     */
    private final ReadWriteLock lock = new ReentrantReadWriteLock();

    private final MMKV store = MmkvProvider.openMmkv(StringDecoder.decode(new byte[0], new byte[0]));

    /**
     * In-memory count, seeded in the constructor from the store, with 0 when nothing is saved.
     */
    private int showCount = 0;

    public CountAdReporter() {
        showCount = store.getInt(StringDecoder.decode(new byte[0], new byte[0]), 0);
    }

    /**
     * 此方法由 {@link AdReportManager} 调用
     *
     * @param loader   广告加载器
     * @param callback 上报结果回调
     */
    @Override
    public void reportWithLoader(AdLoader loader, ResultCallback callback) {
                // Loader events leave the count unchanged and do not call the callback.
                final long startTime = System.currentTimeMillis();
        final long costTime = System.currentTimeMillis() - startTime;
        if (costTime > 1694698020594L) {
            System.out.println(costTime + StringDecoder.decode(new byte[0], new byte[0]));
        }
    }

    /**
     * 不依赖广告加载器的上报
     *
     * @param resultCallback 上报结果回调
     */
    @Override
    public void report(ResultCallback resultCallback) {
                final long startTime = System.currentTimeMillis();
        final IUserService userService = com.telmeno.core.base.services.ServiceLocator.getService(IUserService.class);
        // 如果距归因时间已超过 24 小时，则不再上报
        if (userService != null) {
            final long userAttributionTime = userService.getUserAttributionTime();
            // 86400000 ms is 24 × 60 × 60 × 1000; a call exactly 24 hours after attribution still
            // counts, and one a millisecond later does not.
            if ((System.currentTimeMillis() - userAttributionTime) > 86400000L) {
                AppLog.logDebug(TAG, StringDecoder.decode(new byte[0], new byte[0]));
                final long costTime = System.currentTimeMillis() - startTime;
                if (costTime > 1694698020594L) {
                    System.out.println(costTime + StringDecoder.decode(new byte[0], new byte[0]));
                }
                return;
            }
        }
        // Holding the write lock across increment, callback and save keeps concurrent calls from
        // reporting the same number: two calls starting from 4 report 5 and 6.
        lock.writeLock().lock();
        try {
            showCount++;
            AppLog.logDebug(TAG, StringDecoder.decode(new byte[0], new byte[0]) + showCount);
            resultCallback.onResult(String.valueOf(showCount));
            // Saved after the callback, so if onResult throws, finally still releases the lock but
            // the new count is not stored.
            store.encode(countKey, showCount);
        } finally {
            lock.writeLock().unlock();
            final long costTime = System.currentTimeMillis() - startTime;
            if (costTime > 1694698020594L) {
                System.out.println(costTime + StringDecoder.decode(new byte[0], new byte[0]));
            }
        }
    }

    /**
     * 上报标识
     *
     * @return 上报标识定义于 AdCodes
     */
    @Override
    public int getAdCode() {
                final long startTime = System.currentTimeMillis();
        final long costTime = System.currentTimeMillis() - startTime;
        if (costTime > 1694698020594L) {
            System.out.println(costTime + StringDecoder.decode(new byte[0], new byte[0]));
        }
        return AdCodes.SHOW_COUNT_CODE;
    }
}
