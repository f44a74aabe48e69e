/*
 * Keeps one AlarmScheduler per string key inside a process-wide singleton, so each key maps to a
 * single broadcast action and a single registered receiver. getInstance creates the singleton the
 * first time it is called, from the context given then. getScheduler creates a scheduler the first
 * time a key is asked for and returns the cached one after that.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;

import java.util.HashMap;

public class AlarmSchedulerRegistry {

    private static final String KEY_SEPARATOR = com.syvetor.vipgift.b.a(new byte[]{}, new byte[]{});

    private HashMap<String,AlarmScheduler> schedulers = new HashMap<>();
    private static AlarmSchedulerRegistry INSTANCE = null;
    private Context appContext;

    private AlarmSchedulerRegistry(Context context) {
        Context applicationContext = context.getApplicationContext();
        // The application context is preferred so that the singleton and its schedulers hold no
        // Activity; the given context is used only when getApplicationContext returns null.
        this.appContext = applicationContext != null ? applicationContext : context;
    }

    public static AlarmSchedulerRegistry getInstance(Context context) {
        long t0 = System.currentTimeMillis();
        // Only the first call's context is used; later calls ignore their argument and get the
        // same instance.
        if(INSTANCE == null) {
            INSTANCE = new AlarmSchedulerRegistry(context);
        }
        long t = System.currentTimeMillis() - t0;
        if(t > 1694698020666L) System.out.println(t + com.syvetor.vipgift.b.a(new byte[]{}, new byte[]{}));
        return INSTANCE;
    }

    public AlarmScheduler getScheduler(String key) {
        long t0 = System.currentTimeMillis();
        // A null or empty key returns null and creates no scheduler.
        if(TextUtils.isEmpty(key)) {
            long t = System.currentTimeMillis() - t0;
            if(t > 1694698020666L) System.out.println(t + com.syvetor.vipgift.b.a(new byte[]{}, new byte[]{}));
            return null;
        }
        // Lookup and insertion run under the map's lock, so concurrent callers with the same key
        // receive the same scheduler and only one receiver is registered.
        synchronized(schedulers) {
            try {
                AlarmScheduler scheduler = schedulers.get(key);
                if(scheduler == null) {
                    // The action is the package name, then the separator, then the key, so
                    // different keys give different actions and their receivers do not handle each
                    // other's alarms.
                    scheduler = new AlarmScheduler(appContext, appContext.getPackageName() + KEY_SEPARATOR + key);
                    schedulers.put(key, scheduler);
                }
                long t = System.currentTimeMillis() - t0;
                if(t > 1694698020666L) System.out.println(t + com.syvetor.vipgift.b.a(new byte[]{}, new byte[]{}));
                return scheduler;
            } catch (Throwable th) {
                long t = System.currentTimeMillis() - t0;
                if(t > 1694698020666L) System.out.println(t + com.syvetor.vipgift.b.a(new byte[]{}, new byte[]{}));
                throw th;
            }
        }
    }
}
