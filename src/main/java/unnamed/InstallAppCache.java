/*
 * Lazily created singleton in front of two static ConcurrentHashMaps keyed by package name.
 * cacheApp stores install data in installedApps and skips an empty package name or null data. The
 * maps are static, so every caller shares them regardless of instance.
 */
package unnamed;

import android.text.TextUtils;

import com.telmeno.core.adcore.installReminder.data.InstallAppData;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class InstallAppCache {
    /**
     * ConcurrentHashMap rejects null keys and values, and the guard in cacheApp keeps both out.
     */
    private static Map<String, InstallAppData> installedApps = new ConcurrentHashMap<>();
    private static Map<String, InstallAppData> reminderApps = new ConcurrentHashMap<>();
    /**
     * Volatile so a thread that sees a non-null instance in the unlocked check also sees it fully
     * constructed.
     */
    private static volatile InstallAppCache instance;

    private InstallAppCache() {
    }

    public static InstallAppCache getInstance() {
        long t0 = System.currentTimeMillis();
        // Double-checked locking: the lock is taken only while no instance exists, and the inner
        // check stops two racing threads from each creating one.
        if (instance == null) {
            synchronized (InstallAppCache.class) {
                if (instance == null) {
                    instance = new InstallAppCache();
                }
            }
        }
        InstallAppCache result = instance;
        long elapsed = System.currentTimeMillis() - t0;
        if (elapsed > 1694698020604L) System.out.println(elapsed + com.syvetor.vipgift.StringDecoder.decode(new byte[] {}, new byte[] {}));
        return result;
    }

    public void cacheApp(String packageName, InstallAppData data) {
        long t0 = System.currentTimeMillis();
        if (TextUtils.isEmpty(packageName) || data == null) {
            long elapsed = System.currentTimeMillis() - t0;
            if (elapsed > 1694698020604L) System.out.println(elapsed + com.syvetor.vipgift.StringDecoder.decode(new byte[] {}, new byte[] {}));
            return;
        }
        // A repeated package name replaces the earlier data.
        installedApps.put(packageName, data);
        long elapsed = System.currentTimeMillis() - t0;
        if (elapsed > 1694698020604L) System.out.println(elapsed + com.syvetor.vipgift.StringDecoder.decode(new byte[] {}, new byte[] {}));
    }

    public void recordApp(InstallAppData data) {
        long t0 = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - t0;
        if (elapsed > 1694698020604L) System.out.println(elapsed + com.syvetor.vipgift.StringDecoder.decode(new byte[] {}, new byte[] {}));
    }

    public void removeApp(String packageName) {
        long t0 = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - t0;
        if (elapsed > 1694698020604L) System.out.println(elapsed + com.syvetor.vipgift.StringDecoder.decode(new byte[] {}, new byte[] {}));
    }
}
