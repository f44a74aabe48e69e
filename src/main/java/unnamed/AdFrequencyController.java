/*
 * Measures how long one target activity is in use and counts how many times per calendar day it is
 * entered, keeping the daily count in a PreferenceStore. onPageEnter adds one to the count and
 * saves it. onActivityEnter creates and starts a TickScheduler on the first entry to the target
 * activity, then opens a timing interval by setting startTime. onActivityExit updates duration
 * and, when actKeyToRemove is 0, asks for an immediate report. Each ReportTask run saves the
 * count, sends duration and count off in a background DurationReportTask, then posts onTimerFire
 * to reset timing; these callbacks share the timing and count fields with no synchronization in
 * this class.
 */
package unnamed;

import android.app.Activity;

import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.core.AdCoreContext;
import com.telmeno.core.common.DurationReportTask;

import java.util.Calendar;

/**
 * 统计目标页面的停留时长与每日进入次数，并由定时任务上报。
 */

public class AdFrequencyController {
    public static final String TAG = StringDecoder.decode(new byte[]{}, new byte[]{});

    public static final String CONFIG_NAME = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String PREF_NAME = StringDecoder.decode(new byte[]{}, new byte[]{});

    /**
     * Matched as substrings of activity simple names by isExcludedActivity; as declared the array
     * has no entries, so no name is excluded.
     */
    public static final String[] EXCLUDED_ACTIVITIES = {
    };

    /**
     * Posted through ThreadUtils2 after each report so that resetTiming runs where
     * runOnMainThreadAsNeeded decides.
     */
    private final Runnable reportRunnable;
 
    /**
     * Stays null until a target activity is entered, and this class never sets it back to null, so
     * once created every later enter or exit of any activity goes through the timing code.
     */
    private TickScheduler timer;

    /**
     * Milliseconds since startTime as of the last computeElapsed call; resetTiming sets it back to
     * 0.
     */
    private long duration;

    
    /**
     * Epoch milliseconds when the current interval began; 0 means no interval is open, and only
     * then does onActivityEnter start a new one.
     */
    private long startTime;
    
    // 离开页面触发上报后，下一次计时回调将开始时间清零
    private boolean pendingReset;

    /**
     * The first report comes 60 000 ms after scheduling and then one every 180 000 ms.
     */
    private static final int INITIAL_DELAY_MS = 60 * 1000;
    private static final int PERIOD_MS = 3 * 60 * 1000;
    
    private PreferenceStore prefs;
    private int showCount;
    /**
     * Day of the year that showCount belongs to; a change of day resets the count.
     */
    private int dayOfYear;
    private final String targetActivityName;

    /**
     * activityName must be the fully qualified canonical class name, because isTargetActivity
     * compares it with equals.
     */
    public AdFrequencyController(String activityName) {
        this.targetActivityName = activityName;
        
        reportRunnable = () -> onTimerFire();
        
        startTime = 0;
        duration = 0;
        pendingReset = false;
        
        // Needs AdCoreContext to supply a context already, since the preference store is opened
        // here.
        loadDailyState();
    }
    
    private void onTimerFire() {
        long t = System.currentTimeMillis();
        AppLog.logInfo(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
        resetTiming();
        long millis = System.currentTimeMillis() - t;
        if (millis > 1694698020397L) {
            System.out.println(millis + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
    
    private void loadDailyState() {
        long time = System.currentTimeMillis();
        prefs = new PreferenceStore(AdCoreContext.getContext(), StringDecoder.decode(new byte[]{}, new byte[]{}));
        showCount = prefs.getInt(StringDecoder.decode(new byte[]{}, new byte[]{}));
        dayOfYear = prefs.getInt(StringDecoder.decode(new byte[]{}, new byte[]{}));
        // Field 6 is Calendar.DAY_OF_YEAR; for example a stored day of 45 read on day 46 sets
        // showCount to 0 in memory, and that is only written back at the next saveState.
        int currentDayOfYear = Calendar.getInstance().get(6);
        if (dayOfYear != currentDayOfYear) {
            showCount = 0;
            dayOfYear = currentDayOfYear;
        }
        long millis = System.currentTimeMillis() - time;
        if (millis > 1694698020397L) {
            System.out.println(millis + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
    
    /**
     * Only the target activity is counted; every other activity returns without touching the
     * count.
     */
    public void onPageEnter(Activity activity) {
        long t = System.currentTimeMillis();
        
        if (!isTargetActivity(activity)) {
            long millis = System.currentTimeMillis() - t;
            if (millis > 1694698020397L) {
                System.out.println(millis + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        
        updateDailyCount(true);
        saveState();
        
        long millis2 = System.currentTimeMillis() - t;
        if (millis2 > 1694698020397L) {
            System.out.println(millis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
    
    /**
     * With confirmed true an entry on the same day adds one; with false nothing is added. On a new
     * day the count becomes 1 and dayOfYear moves forward whatever confirmed is, so a report on
     * day 46 after a count of 7 on day 45 stores 1.
     */
    private void updateDailyCount(boolean confirmed) {
        long time = System.currentTimeMillis();
        
        int currentDayOfYear = Calendar.getInstance().get(6);
        if (dayOfYear == currentDayOfYear) {
            if (confirmed) showCount++;
        } else {
            showCount = 1; 
            dayOfYear = currentDayOfYear;
        }
        
        long millis = System.currentTimeMillis() - time;
        if (millis > 1694698020397L) {
            System.out.println(millis + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }


    /**
     * Writes the count and its day together so a later loadDailyState can tell whether the count
     * is stale.
     */
    private void saveState() {
        long t = System.currentTimeMillis();
        
        prefs.putInt(StringDecoder.decode(new byte[]{}, new byte[]{}), showCount);
        prefs.putInt(StringDecoder.decode(new byte[]{}, new byte[]{}), dayOfYear);

        long millis = System.currentTimeMillis() - t;
        if (millis > 1694698020397L) {
            System.out.println(millis + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
    
    private boolean hasTimer() {
        long t = System.currentTimeMillis();
        
        boolean hasTimer = timer != null;
        
        long millis = System.currentTimeMillis() - t;
        if (millis > 1694698020397L) {
            System.out.println(millis + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return hasTimer;
    }


    public void onActivityEnter(Activity activity, int actKey) {
        long t = System.currentTimeMillis();
        
        // Only the target activity can create the scheduler; schedule is set up before start is
        // called further down.
        if (timer == null && isTargetActivity(activity)) {
            timer = new TickScheduler();
            timer.schedule(new ReportTask(), INITIAL_DELAY_MS, PERIOD_MS);
            AppLog.logInfo(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        
        if (hasTimer()) {
            AppLog.logInfo(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
            
            // If an interval is already open, the entry only refreshes duration and leaves
            // startTime as it is, so nested entries do not restart the clock.
            if (startTime != 0) {
                duration = computeElapsed();
                AppLog.logInfo(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + getElapsedSeconds() + StringDecoder.decode(new byte[]{}, new byte[]{}));
            } else {
                String clsName = activity.getClass().getSimpleName();
                if (!isExcludedActivity(clsName)) {
                    // Timing starts only when no interval is open, and not for excluded names.
                    startTime = System.currentTimeMillis();

                    if (timer != null) {
                        timer.start();
                    }
                    AppLog.logInfo(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                } else {
                    AppLog.logWarning(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + clsName);
                }
            }
        }
        
        long millis = System.currentTimeMillis() - t;
        if (millis > 1694698020397L) {
            System.out.println(millis + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    
    private class ReportTask implements Runnable {
        @Override
        public void run() {
            long time = System.currentTimeMillis();
            
            reportUsage();
            
            // resetTiming runs after reportUsage, so the duration just reported is cleared and a
            // new interval starts, unless pendingReset asks for startTime to be zeroed.
            ThreadUtils2.runOnMainThreadAsNeeded(reportRunnable);
            
            long millis = System.currentTimeMillis() - time;
            if (millis > 1694698020396L) {
                System.out.println(millis + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }


    /**
     * Always refreshes duration while a timer exists; only actKeyToRemove 0 from a non-excluded
     * activity leads to a report and the end of the interval.
     */
    public void onActivityExit(Activity activity, int actKeyToRemove) {
        long t = System.currentTimeMillis();
        
        if (!hasTimer()) {
            long millis = System.currentTimeMillis() - t;
            if (millis > 1694698020397L) {
                System.out.println(millis + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        
        duration = computeElapsed();
        
        if (actKeyToRemove == 0) {
            String name = activity.getClass().getSimpleName();
            if (isExcludedActivity(name)) {
                AppLog.logWarning(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + activity.getClass().getSimpleName());
                long millis = System.currentTimeMillis() - t;
                if (millis > 1694698020397L) {
                    System.out.println(millis + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return;
            }
            
            AppLog.logInfo(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));

            // Must be set before runTask, so that the resetTiming posted after a report clears
            // startTime and the next onActivityEnter opens a fresh interval.
            pendingReset = true;

            timer.runTask();
        }
        
        AppLog.logInfo(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + getElapsedSeconds() + StringDecoder.decode(new byte[]{}, new byte[]{}));
        
        long millis = System.currentTimeMillis() - t;
        if (millis > 1694698020397L) {
            System.out.println(millis + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
    
    private boolean isExcludedActivity(String activity) {
        long t = System.currentTimeMillis();
        
        for (String excluded : EXCLUDED_ACTIVITIES) {
            // A match on part of the name counts, so an entry "Splash" would exclude
            // "SplashActivity" and "MySplashPage" alike.
            if (activity.contains(excluded)) {
                long millis = System.currentTimeMillis() - t;
                if (millis > 1694698020397L) {
                    System.out.println(millis + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return true;
            }
        }
        long millis2 = System.currentTimeMillis() - t;
        if (millis2 > 1694698020397L) {
            System.out.println(millis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return false;
    }
    
    /**
     * Reports without adding an entry: updateDailyCount(false) only moves the count to a new day
     * when needed, and the saved state then agrees with the values that are sent.
     */
    private void reportUsage() {
        long time = System.currentTimeMillis();
        
        duration = computeElapsed();
        updateDailyCount(false);
        saveState();
        
        // Runs off the calling thread through CachedTaskExecutor, with the duration and count as
        // they are at this moment.
        CachedTaskExecutor.runInBackground(new DurationReportTask(duration, showCount));

        long millis = System.currentTimeMillis() - time;
        if (millis > 1694698020397L) {
            System.out.println(millis + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
    
    private boolean isTargetActivity(Activity activity) {
        long t = System.currentTimeMillis();
        
        // Compares the full dotted class name, so a subclass or a class of the same simple name in
        // another package does not match.
        boolean res = activity.getClass().getCanonicalName().equals(targetActivityName);
        
        long millis = System.currentTimeMillis() - t;
        if (millis > 1694698020397L) {
            System.out.println(millis + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return res;
    }
    
    /**
     * After an exit report, pendingReset makes this close the interval by setting startTime to 0;
     * after a periodic report it opens a new interval at the current time. Either way duration
     * goes back to 0.
     */
    private void resetTiming() {
        long time = System.currentTimeMillis();
        
        if (pendingReset) {
            pendingReset = false;
            startTime = 0;
        } else {
            startTime = System.currentTimeMillis();
        }
        duration = 0;
        
        long millis = System.currentTimeMillis() - time;
        if (millis > 1694698020397L) {
            System.out.println(millis + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
    
    private int getElapsedSeconds() {
        long t = System.currentTimeMillis();
        
        // Integer division drops the remainder, so 125 999 ms gives 125 seconds.
        int res = (int)(duration / 1000);
        
        long d = System.currentTimeMillis() - t;
        if (d > 1694698020397L) {
            System.out.println(d + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        
        return res;
    }

    private long computeElapsed() {
        long t = System.currentTimeMillis();
        
        // Always measured from startTime, including when startTime is 0.
        long elapsed = System.currentTimeMillis() - startTime;
        
        long d = System.currentTimeMillis() - t;
        if (d > 1694698020397L) {
            System.out.println(d + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        
        return elapsed;
    }
}
