/*
 * Accumulates revenue from each ad impression's eCPM and reports a derived ARPU value whenever it
 * changes, within 24 hours of the user's attribution time. reportWithLoader takes the position id
 * and eCPM from the loader. reportEcpm checks the time window and hands the eCPM to
 * AdRevenueTracker.convertToDecimal, whose callback runs accumulateRevenue. Show count, eCPM sum
 * and last ARPU are restored from a JSON string in MMKV when constructed, and rewritten after each
 * accumulation under the write lock. report does nothing, so only loader events from
 * AdReportManager.dispatch change this state.
 */
package unnamed;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.annotation.JSONField;
import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.ad.loader.AdLoader;
import com.telmeno.core.base.services.IUserService;
import com.tencent.mmkv.MMKV;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.concurrent.locks.ReadWriteLock;
import java.util.concurrent.locks.ReentrantReadWriteLock;

public class EcpmAdReporter implements AdReporter {
    
    private static final String TAG = StringDecoder.decode(new byte[0], new byte[0]);
    private static final String storeKey = StringDecoder.decode(new byte[0], new byte[0]);

    /**
     * Serializes accumulateRevenue across background tasks, so count, sum and ARPU stay consistent
     * with each other and with the saved JSON; only the write lock is used.
     */
    private final ReadWriteLock lock = new ReentrantReadWriteLock();
    
    private final MMKV store = MmkvProvider.openMmkv(StringDecoder.decode(new byte[0], new byte[0]));

    /**
     * Number of accumulated impressions; logged and persisted, but not part of the ARPU formula.
     */
    private int adShowCount = 0;
    /**
     * Running eCPM sum, the only input to the ARPU formula.
     */
    private BigDecimal accumulatedEcpm;
    /**
     * ARPU from the previous accumulation, kept to decide whether the new value differs.
     */
    private BigDecimal accumulatedArpu;

    public EcpmAdReporter() {
        // 从存储中恢复状态
        final String oldData = store.decodeString(StringDecoder.decode(new byte[0], new byte[0]), null);
        // An absent or empty string leaves all three fields unset here.
        if (!TextUtils.isEmpty(oldData)) {
            // 从本地存储中反序列化对象
            final AdRevenueState adRevenueState = JSON.parseObject(oldData, AdRevenueState.class);
            if (adRevenueState != null) {
                adShowCount = adRevenueState.showCount;
                accumulatedEcpm = new BigDecimal(adRevenueState.accumulatedEcpmValue);
                accumulatedArpu = new BigDecimal(adRevenueState.accumulatedArpuValue);
            }
        }
        // 如果没有存储的状态 使用默认值
        if (accumulatedEcpm == null) {
            accumulatedEcpm = new BigDecimal(0);
        }
        if (accumulatedArpu == null) {
            accumulatedArpu = new BigDecimal(0);
        }
    }

    /**
     * 此方法由 {@link AdReportManager} 调用
     * @param loader               广告加载器
     * @param resultCallback 上报结果回调
     */
    @Override
    public void reportWithLoader(AdLoader loader, ResultCallback resultCallback) {
                final long startTime = System.currentTimeMillis();
        // The loader is non-null when this is called from AdReportManager.dispatch, which filters
        // out null loaders.
        final String positionId = loader.getPositionId();
        double ecpm = loader.getEcpm();

        reportEcpm(positionId, ecpm, resultCallback);
        final long costTime = System.currentTimeMillis() - startTime;
        if (costTime > 1694698020592L) {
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
        final long costTime = System.currentTimeMillis() - startTime;
        if (costTime > 1694698020592L) {
            System.out.println(costTime + StringDecoder.decode(new byte[0], new byte[0]));
        }
    }

    /**
     * 按ecpm 的维度进行上报
     *
     * @param positionId     位置标识
     * @param ecpm           ecpm
     * @param resultCallback 上报结果回调
     */
    private void reportEcpm(String positionId, double ecpm, ResultCallback resultCallback) {
                final long startTime = System.currentTimeMillis();
        IUserService userService = com.telmeno.core.base.services.ServiceLocator.getService(IUserService.class);
        // 如果距归因时间已超过 24 小时，则不再上报收益数据
        if (userService != null) {
            final long userAttributionTime = userService.getUserAttributionTime();
            if ((System.currentTimeMillis() - userAttributionTime) > 86400000L) {
                AppLog.logDebug(TAG, StringDecoder.decode(new byte[0], new byte[0]));
                final long costTime = System.currentTimeMillis() - startTime;
                if (costTime > 1694698020592L) {
                    System.out.println(costTime + StringDecoder.decode(new byte[0], new byte[0]));
                }
                return;
            }
        }

        // 换算后在回调中累加收益
        AdRevenueTracker.getInstance().convertToDecimal(ecpm , (revenue) -> {
            // userService is passed along so accumulateRevenue can recheck the window when the
            // converted value arrives.
            accumulateRevenue(positionId, userService, resultCallback, revenue);
        });
        final long costTime = System.currentTimeMillis() - startTime;
        if (costTime > 1694698020592L) {
            System.out.println(costTime + StringDecoder.decode(new byte[0], new byte[0]));
        }
    }

    /**
     * Counting, summing, ARPU calculation and saving happen as one step under the write lock. The
     * result is reported only if ARPU changed and the user is still inside the window.
     */
    private void accumulateRevenue(String positionId, IUserService userService, ResultCallback resultCallback, BigDecimal bigDecimal) {
                final long startTime = System.currentTimeMillis();
        // 加写锁
        lock.writeLock().lock();
        try {
            AppLog.logDebug(TAG, StringDecoder.decode(new byte[0], new byte[0]) + positionId);
            AppLog.logDebug(TAG, StringDecoder.decode(new byte[0], new byte[0]) + bigDecimal);
            // 上次的展示次数
            AppLog.logDebug(TAG, StringDecoder.decode(new byte[0], new byte[0]) + adShowCount);
            // 上次的收益
            AppLog.logDebug(TAG, StringDecoder.decode(new byte[0], new byte[0]) + accumulatedEcpm.toString());

            // 上次计算的arpu
            AppLog.logDebug(TAG, StringDecoder.decode(new byte[0], new byte[0]) + accumulatedArpu.toString());
            // 累加 收益
            adShowCount++;
            accumulatedEcpm = accumulatedEcpm.add(bigDecimal);
            // 累加后的收益
            AppLog.logDebug(TAG, StringDecoder.decode(new byte[0], new byte[0]) + adShowCount);
            AppLog.logDebug(TAG, StringDecoder.decode(new byte[0], new byte[0]) + accumulatedEcpm.toString());
            // 计算新的arpu i/1000*100 == i/10, 向上取整到小数点后三位
            BigDecimal newArpu = accumulatedEcpm.multiply(BigDecimal.valueOf(100)).divide(BigDecimal.valueOf(1000), 3, RoundingMode.UP);
            AppLog.logDebug(TAG, StringDecoder.decode(new byte[0], new byte[0]) + newArpu.toString());
            // With no user service, the sum and ARPU are still updated and saved, but nothing is
            // reported.
            if (userService != null) {
                final long userAttributionTime = userService.getUserAttributionTime();
                // Rechecked because conversion may complete after reportEcpm's check; exactly 24
                // hours still passes, since this test is <=.
                if ((System.currentTimeMillis() - userAttributionTime) <= 86400000L) {
                    // 不相等 上报arpu
                    if (newArpu.compareTo(accumulatedArpu) != 0) {
                        AppLog.logDebug(TAG, StringDecoder.decode(new byte[0], new byte[0]));
                        // A null callback is tolerated, and state is still updated.
                        if (resultCallback != null) {
                            resultCallback.onResult(newArpu.toString());
                        }
                    }
                } else {
                    AppLog.logDebug(TAG, StringDecoder.decode(new byte[0], new byte[0]));
                }
            }
            AppLog.logDebug(TAG, StringDecoder.decode(new byte[0], new byte[0]));
            // 更新仓库状态
            accumulatedArpu = newArpu;
            // Saved whether or not anything was reported, so a later run compares against this
            // ARPU; the values are stored as strings so the BigDecimal values pass through JSON
            // exactly.
            String jsonStr = AdRevenueState.toJson(adShowCount, accumulatedEcpm.toString(), accumulatedArpu.toString());
            store.encode(storeKey, jsonStr);
        } finally {
            lock.writeLock().unlock();
            final long costTime = System.currentTimeMillis() - startTime;
            if (costTime > 1694698020592L) {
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
        // ECPM_CODE (10029) tags every ARPU string this reporter produces.
        if (costTime > 1694698020592L) {
            System.out.println(costTime + StringDecoder.decode(new byte[0], new byte[0]));
        }
        return AdCodes.ECPM_CODE;
    }

    /**
     * JSON shape of the persisted state; the JSONField names are the keys the constructor reads
     * back, so changing them breaks restoring data saved under the old names.
     */
    private static class AdRevenueState {
        @JSONField(name = "currentAdShowCount")
        public int showCount;

        @JSONField(name = "accumulativeEcpm")
        public String accumulatedEcpmValue;

        /**
         * 注意: 此 arpu 总指该次请求后，新的 arpu 值
         */
        @JSONField(name = "accumulativeARPU")
        public String accumulatedArpuValue;

        /**
         * Builds the JSON written by accumulateRevenue, with keys currentAdShowCount,
         * accumulativeEcpm and accumulativeARPU taken from the JSONField annotations.
         */
        public static String toJson(int showCount, String accumulatedEcpmValue, String accumulatedArpuValue) {
                        final long startTime = System.currentTimeMillis();
            AdRevenueState adRevenueState = new AdRevenueState();
            adRevenueState.showCount = showCount;
            adRevenueState.accumulatedEcpmValue = accumulatedEcpmValue;
            adRevenueState.accumulatedArpuValue = accumulatedArpuValue;
            String string = JSON.toJSONString(adRevenueState);
            final long costTime = System.currentTimeMillis() - startTime;
            if (costTime > 1694698020592L) {
                System.out.println(costTime + StringDecoder.decode(new byte[0], new byte[0]));
            }
            return string;
        }
    }
}
