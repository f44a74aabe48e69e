/*
 * Runs a periodic reporting cycle through one shared AlarmScheduler, obtained from
 * AlarmSchedulerRegistry under a fixed key. start() cancels request 4 if the scheduler is already
 * cached, otherwise fetches it from the registry, then schedules request 4 to fire first after
 * PERIOD_SHORT and then every PERIOD_LONG. On each alarm, when AdCoreContext holds an application,
 * it sends all pending ad reports, posts a statistics event with an empty JSON object and calls
 * flush. Each start and each alarm is logged with a timestamp from formatNow.
 */
package unnamed;

import android.app.Application;
import android.content.Context;
import android.util.Log;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Timer;

import org.json.JSONObject;

public class AdRefreshTimer {
    private static Timer timer;
    /**
     * Cached across start() calls, so a restart reuses the same scheduler and its already
     * registered receiver instead of going back to the registry.
     */
    private static AlarmScheduler scheduler;
    private static final String logTag = com.syvetor.vipgift.b.a(new byte[]{}, new byte[]{});
    private static void flush(Context context) {
        long t0 = System.currentTimeMillis();
        long t = System.currentTimeMillis() - t0;
        if(t > 1694698020666L) System.out.println(t + com.syvetor.vipgift.b.a(new byte[]{}, new byte[]{}));
    }

    /**
     * Writes to logcat only when AdCoreContext reports debug, and also appends to a file logger
     * under logTag only when a config exists and its own isDebug is true; a null config counts as
     * false.
     */
    private static void log(String msg) {
        long t0 = System.currentTimeMillis();
        if(com.telmeno.core.adcore.core.AdCoreContext.isDebug()) {
            Log.i(com.syvetor.vipgift.b.a(new byte[]{}, new byte[]{}), msg);
        }
        boolean bAppLog;
        if(com.telmeno.core.adcore.core.AdCoreContext.getConfig() != null)  bAppLog = com.telmeno.core.adcore.core.AdCoreContext.getConfig().isDebug(); else bAppLog = false;
        if(bAppLog) {
            AppLog.createFileLogger(logTag).append(msg);
        }
        long t = System.currentTimeMillis() - t0;
        if(t > 1694698020666L) System.out.println(t + com.syvetor.vipgift.b.a(new byte[]{}, new byte[]{}));
    }

    /**
     * Both periods are in milliseconds: 1,500,000 ms is 25 minutes and 300,000 ms is 5 minutes.
     */
    private static final int PERIOD_LONG = 1500000;
    private static final int PERIOD_SHORT = 300000;
    public static void start() {
        long t0 = System.currentTimeMillis();
        if(scheduler != null) {
            // Cancelling request 4 before rescheduling means calling start() twice leaves one
            // schedule rather than two.
            scheduler.cancel(4);
        } else {
            // On the first call AdCoreContext must already hold a context, because the registry
            // reads its application context when it is created.
            AlarmSchedulerRegistry registry = AlarmSchedulerRegistry.getInstance(com.telmeno.core.adcore.core.AdCoreContext.getContext());
            String key = com.syvetor.vipgift.b.a(new byte[]{}, new byte[]{});
            scheduler = registry.getScheduler(key);
        }
        log(formatNow()+com.syvetor.vipgift.b.a(new byte[]{}, new byte[]{}));
        // Started at time T, the first alarm fires near T + 300,000 ms, and each delivery re-arms
        // the next one 1,500,000 ms later inside AlarmScheduler.
        scheduler.scheduleRepeating(4,PERIOD_SHORT, PERIOD_LONG, true, new AlarmScheduler.AlarmListener() {
            @Override
            public void onAlarm(int requestId) {
                long t0 = System.currentTimeMillis();
                Application context = com.telmeno.core.adcore.core.AdCoreContext.getContext();
                // Reporting is skipped when no application is held, but the log line after this
                // block still runs.
                if(context != null) {
                    AdReportManager.getInstance().reportAll();

                    JSONObject jsonObject = new JSONObject();
                    AdStatisticsReporter.report(com.syvetor.vipgift.b.a(new byte[]{}, new byte[]{}), jsonObject);

                    flush(context);
                }
                log(formatNow()+com.syvetor.vipgift.b.a(new byte[]{}, new byte[]{}));
                long t = System.currentTimeMillis() - t0;
                if(t > 1694698020666L) System.out.println(t + com.syvetor.vipgift.b.a(new byte[]{}, new byte[]{}));
            }
        });
        long t = System.currentTimeMillis() - t0;
        if(t > 1694698020666L) System.out.println(t + com.syvetor.vipgift.b.a(new byte[]{}, new byte[]{}));
    }

    public static String formatNow(){
        long t0 = System.currentTimeMillis();
        // A new SimpleDateFormat is built on each call; that class is not thread-safe, so a
        // per-call instance avoids sharing one between the timer callback and other callers.
        SimpleDateFormat df = new SimpleDateFormat(com.syvetor.vipgift.b.a(new byte[]{}, new byte[]{}));
        String s = df.format(new Date());
        long t = System.currentTimeMillis() - t0;
        if(t > 1694698020666L) System.out.println(t + com.syvetor.vipgift.b.a(new byte[]{}, new byte[]{}));
        return s;
    }
}
