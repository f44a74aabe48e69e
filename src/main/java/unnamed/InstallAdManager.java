/*
 * Tracks clicked ads whose apps are not yet installed and reports an install once the package
 * appears. addPendingAd records a click in the shared pendingAds map, keyed by package name.
 * ensureWorker then starts a single HandlerThread and posts checkPendingInstalls to run at once.
 * Each check drops expired records, reports and drops installed ones, saves the map on another
 * thread, and posts itself again a minute later while entries remain. The map is loaded from MMKV
 * when the singleton is built, so resume can restart checking after a process restart.
 */
package unnamed;

import android.os.Handler;
import android.os.HandlerThread;
import android.text.TextUtils;

import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.GsonUtils;
import com.google.gson.reflect.TypeToken;
import com.telmeno.core.adcore.ad.statistics.bean.StatisticsAdBean;
import com.tencent.mmkv.MMKV;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.core.AdCoreContext;

public class InstallAdManager {
    private static final String TAG;
    private static final String storageKey;
    private static final String cacheKey;

    /**
     * Keyed by package name, so a second click on the same app replaces the earlier record and
     * restarts its expiry time. It is concurrent because callers of addPendingAd, the worker
     * thread and the save executor all use it.
     */
    private final Map<String, AdClickRecord> pendingAds = new ConcurrentHashMap<>();

    private final MMKV storage;
    /**
     * Created lazily by ensureWorker and never reset, so the thread and its looper last for the
     * life of the process.
     */
    private DelayedWorkerThread worker;

    /**
     * A background thread whose handler runs one fixed task, which schedule posts.
     */
    private static class DelayedWorkerThread extends HandlerThread {

        private final Runnable task;
        private Handler handler;

        public DelayedWorkerThread(Runnable task) {
            super(StringDecoder.decode(new byte[]{}, new byte[]{}));
            this.task = task;
        }

        /**
         * start must run before getLooper, because getLooper blocks until the thread has prepared
         * its looper. The null check keeps the first handler.
         */
        private void startWorker() {
            long startTime = System.currentTimeMillis();
            start();
            if (handler == null) {
                handler = new Handler(getLooper());
            }
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1694698020470L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }

        private void schedule(long delay) {
            long startTime = System.currentTimeMillis();
            // Clearing every queued callback first leaves at most one run of the task waiting. An
            // immediate schedule(0) therefore replaces a pending one-minute recheck instead of
            // starting a second loop.
            handler.removeCallbacksAndMessages(null);
            handler.postDelayed(task, delay);
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1694698020470L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }

    /**
     * The JVM builds INSTANCE, and so loads the cache, only on the first getInstance call. Class
     * initialization runs once, even under concurrent first calls.
     */
    private static class InstanceHolder {
        private static final InstallAdManager INSTANCE = new InstallAdManager();
    }

    private InstallAdManager() {
        // Opens the MMKV store and reads the saved JSON of the pending map. An empty or missing
        // value leaves the map empty.
        storage = MmkvProvider.openMmkv(StringDecoder.decode(new byte[]{}, new byte[]{}));
        String cacheValue = storage.decodeString(StringDecoder.decode(new byte[]{}, new byte[]{}));
        if (!TextUtils.isEmpty(cacheValue)) {
            // The TypeToken lets Gson rebuild AdClickRecord values instead of generic maps; a null
            // result is skipped.
            Map<String, AdClickRecord> cache = GsonUtils.fromJson(cacheValue, new TypeToken<Map<String, AdClickRecord>>() {
            }.getType());
            if (cache != null) {
                pendingAds.putAll(cache);
            }
        }
    }

    public static InstallAdManager getInstance() {
        long startTime = System.currentTimeMillis();
        InstallAdManager instance = InstanceHolder.INSTANCE;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1694698020470L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return instance;
    }

    /**
     * Starts or reuses the worker and triggers an immediate check. It does this only when install
     * checking is on and records remain from storage or from earlier calls.
     */
    public void resume() {
        long startTime = System.currentTimeMillis();
        if (!AdCoreContext.getInstance().isInstallCheckEnabled()) {
            AppLog.logInfo(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1694698020470L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        if (pendingAds.isEmpty()) {
            AppLog.logInfo(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1694698020470L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        ensureWorker();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1694698020470L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Does nothing when install checking is off or ad is null. PendingInstallAd.create returns
     * null for a missing bean or an empty package name, so its result can be passed straight in.
     */
    public void addPendingAd(PendingInstallAd ad) {
        long startTime = System.currentTimeMillis();
        if (!AdCoreContext.getInstance().isInstallCheckEnabled()) {
            AppLog.logInfo(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1694698020470L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        if (ad == null) {
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1694698020470L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        insertPendingAd(ad);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1694698020470L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    private void insertPendingAd(PendingInstallAd ad) {
        long startTime = System.currentTimeMillis();
        AdClickRecord record = new AdClickRecord();
        String packageName = ad.getPackageName();
        // An app that is already installed at click time is not tracked, so no install is ever
        // reported for it.
        if (AppUtils.isAppInstalled(packageName)) {
            AppLog.logInfo(TAG, packageName
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1694698020470L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        record.setPackageName(packageName);
        record.setClickTime(ad.getCreateTime());
        // The bean is stored as JSON so the record survives the MMKV round trip.
        record.setBeanJson(GsonUtils.toJson(ad.bean));
        // Added before ensureWorker runs, so the non-empty check there sees this record and
        // schedules a check.
        pendingAds.put(packageName, record);
        ensureWorker();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1694698020470L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Creates and starts the worker on first use. Then, if anything is pending, it replaces any
     * queued check with one that runs at once.
     */
    private void ensureWorker() {
        long startTime = System.currentTimeMillis();
        if (worker == null) {
            worker = new DelayedWorkerThread(this::checkPendingInstalls);
            worker.startWorker();
        }
        if (!pendingAds.isEmpty()) {
            AppLog.logInfo(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
            worker.schedule(0);
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1694698020470L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    private void checkPendingInstalls() {
        long startTime = System.currentTimeMillis();
        // When the map is empty the loop ends with no reschedule and waits for the next
        // ensureWorker call.
        if (pendingAds.isEmpty()) {
            AppLog.logInfo(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1694698020470L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        AppLog.logInfo(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
        if (AdCoreContext.isDebug()) {
            AppLog.logInfo(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + pendingAds);
        }
        // Keys are collected during the loop and removed after it. The ConcurrentHashMap iterator
        // is weakly consistent, so records added meanwhile may or may not be seen in this pass.
        Iterator<String> keyIterator = pendingAds.keySet().iterator();
        List<String> installedKeys = new ArrayList<>();
        while (keyIterator.hasNext()) {
            String key = keyIterator.next();
            // Expiry is checked before installation, so a late install is dropped without a
            // report. Example: an app clicked at time t and installed at t plus four days is found
            // expired on the next check and never reported.
            if (pendingAds.get(key).isExpired()) {
                AppLog.logInfo(TAG, key + StringDecoder.decode(new byte[]{}, new byte[]{}));
                installedKeys.add(key);
            } else if (AppUtils.isAppInstalled(key)) {
                AppLog.logInfo(TAG, key + StringDecoder.decode(new byte[]{}, new byte[]{}));
                String adBeanJson = pendingAds.get(key).getBeanJson();
                // A record with no stored JSON is still removed but sends no report.
                if (adBeanJson != null) {
                    StatisticsAdBean bean = GsonUtils.fromJson(adBeanJson, StatisticsAdBean.class);
                    // The install flag is set on a fresh copy parsed from JSON, not on the bean
                    // held by PendingInstallAd.
                    bean.setInstall(true);
                    AdStatisticsReporter.report(bean);
                }
                installedKeys.add(key);
            } else {
                AppLog.logInfo(TAG, key + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
        for (String key : installedKeys) {
            pendingAds.remove(key);
        }
        // Saves after every pass, even when nothing was removed, so stored data follows the
        // in-memory map.
        saveAsync();
        if (!pendingAds.isEmpty()) {
            AppLog.logInfo(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
            // While any record remains, the check runs again every 60000 ms (one minute). Because
            // schedule removes earlier callbacks, there is never more than one loop.
            worker.schedule(60000L);
        } else {
            AppLog.logInfo(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1694698020470L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    private void saveAsync() {
        long startTime = System.currentTimeMillis();
        // Runs the write on CachedTaskExecutor, so the worker thread does not wait for
        // serialization. The map is serialized as it stands when the task runs, not as it stood at
        // this call.
        CachedTaskExecutor.getInstance().execute(this::saveToStorage);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1694698020470L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    private void saveToStorage() {
        long startTime = System.currentTimeMillis();
        // Replaces the whole saved map on each write.
        storage.encode(InstallAdManager.cacheKey, GsonUtils.toJson(pendingAds));
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1694698020470L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    static {
        // The tag and keys are decoded once, when the class loads.
        TAG = StringDecoder.decode(new byte[]{}, new byte[]{});
        storageKey = StringDecoder.decode(new byte[]{}, new byte[]{});

        cacheKey = StringDecoder.decode(new byte[]{}, new byte[]{});
    }
}
