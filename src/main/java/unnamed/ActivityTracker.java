/*
 * Watches every activity's lifecycle for the whole app to tell when it moves between foreground
 * and background, using a count of started activities so that only the first start and the last
 * stop matter. On a return to the foreground after a long enough absence it may route to a page.
 * It also cancels the pending restart and the 10-second heartbeat. On going to the background it
 * records the time and, when stored preferences allow, schedules both a relaunch of LaunchActivity
 * and the heartbeat. All state lives in the one instance, and register must be called once with
 * the Application before any activity starts.
 */
package unnamed;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.alibaba.android.arouter.launcher.ARouter;
import com.syvetor.basis.componentprovider.ComponentHub;
import com.syvetor.basis.utils.ActivityWatcher;
import com.syvetor.basis.utils.ApkInstaller;
import com.syvetor.vipgift.ExtraFunction;
import com.syvetor.basis.utils.LogUtils;
import com.syvetor.basis.utils.PreferenceStore;
import com.syvetor.basis.utils.UserInfoManager;
import com.syvetor.main.LaunchActivity;
import com.syvetor.main.MainActivity;
import com.syvetor.vipgift.StringDecoder;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class ActivityTracker {

    /**
     * Taken from the holder class, which the JVM initializes once on first use, so every caller of
     * getInstance gets this same object.
     */
    private final static ActivityTracker instance = SingletonHolder.INSTANCE;

    /**
     * Number of activities currently between onStart and onStop; 0 means the app is in the
     * background. A change from 0 to 1 is a foreground entry and a change from 1 to 0 is a
     * background entry.
     */
    private int startedCount;
    private long lastStartTime;
    /**
     * Time of the last background entry, or -1 when there is no absence to measure; it is reset to
     * -1 once a foreground return has been handled or when MainActivity is created.
     */
    private long lastStopTime;
    /**
     * Seconds counted by the heartbeat while in the background, in steps of 10; nothing in this
     * class resets it, so it accumulates across absences.
     */
    private int backgroundSeconds = 0;

    /**
     * Local class names of activities whose start must not trigger the hot-start page or the
     * foreground callback; the static block fills it once.
     */
    private static final List<String> excludedActivities = new ArrayList<>();

    /**
     * lastStopTime starts at -1 so the first foreground entry after the process starts is not
     * treated as a return from the background.
     */
    private ActivityTracker() {
        lastStartTime = System.currentTimeMillis();
        lastStopTime = -1;
    }

    private static class SingletonHolder {
        private static final ActivityTracker INSTANCE = new ActivityTracker();
    }

    public static ActivityTracker getInstance() {
        return instance;
    }

    static {
        excludedActivities.add(StringDecoder.decode(new byte[]{}, new byte[]{}));
        excludedActivities.add(StringDecoder.decode(new byte[]{}, new byte[]{}));
        excludedActivities.add(StringDecoder.decode(new byte[]{}, new byte[]{}));
        excludedActivities.add(StringDecoder.decode(new byte[]{}, new byte[]{}));
        excludedActivities.add(StringDecoder.decode(new byte[]{}, new byte[]{}));
        excludedActivities.add(StringDecoder.decode(new byte[]{}, new byte[]{}));
        excludedActivities.add(StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    /**
     * Posted when the app goes to the background and cancelled on the next foreground entry, so it
     * fires only if the app stays away for the whole configured idle time.
     */
    private Runnable restartTask = () -> restartApp();

    /**
     * Opens LaunchActivity from the application context, posts a RestartEvent to EventBus
     * subscribers, stores a true boolean in preferences and logs the seconds the heartbeat has
     * counted.
     */
    private void restartApp() {
        ExtraFunction.startActivity(ApkInstaller.getContext(), new Intent(ApkInstaller.getContext(), LaunchActivity.class));

        // 发送重启事件
        EventBus.getDefault().post(new RestartEvent());

        PreferenceStore prefs = PreferenceStore.getInstance(ApkInstaller.getContext());
        prefs.putBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}), true);
        prefs.apply();
        LogUtils.info(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + backgroundSeconds);
    }

    private Runnable heartbeatTask = () -> heartbeat();

    /**
     * Adds 10 and re-posts itself 10000 ms later, so once started it repeats until
     * onActivityStarted removes it. For example, three ticks after a first absence leave
     * backgroundSeconds at 30.
     */
    private void heartbeat() {
        backgroundSeconds += 10;
        LogUtils.info(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + backgroundSeconds);
        DelayedRunner.runDelayed(heartbeatTask, 10 * 1000);
    }

    /**
     * startedCount stays correct only if every start and stop passes through these callbacks
     * exactly once, so register before the first activity starts and only once.
     */
    public void register(Application app) {
        app.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {

            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                LogUtils.debug(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + activity.getLocalClassName());

                // Activities whose name contains either marker go to ActivityWatcher, except the
                // page provider's own activity, which returns early and so also skips the
                // MainActivity check below.
                String activityName = activity.getLocalClassName();
                if (activityName.contains(StringDecoder.decode(new byte[]{}, new byte[]{})) || activityName.contains(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                    if (TextUtils.equals(ComponentHub.Companion.getInstance().getPageProvider().getActivityName(), activityName)) {
                        return;
                    }

                    ActivityWatcher.getInstance().onCreated(activity);
                }

                // Creating MainActivity clears any pending absence, so the next start is not
                // measured as a hot start; if the user is not activated, tracking is enabled in
                // AppBootstrap.
                if (activity instanceof MainActivity) {
                    lastStopTime = -1;

                    if (!UserInfoManager.getInstance().isActivated()) {
                        AppBootstrap.getInstance().enableTracking();
                    }
                }
            }

            @Override
            public void onActivityStarted(Activity activity) {
                LogUtils.debug(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + activity.getLocalClassName());

                // Only the first started activity (count going from 0 to 1) marks a foreground
                // entry; later starts while already in the foreground skip this block.
                startedCount++;
                if (startedCount == 1) {
                    UsageTimer.getInstance().startTimer();
                    lastStartTime = System.currentTimeMillis();

                    // lastStopTime is -1 on a cold start or after MainActivity was created, so the
                    // elapsed-time check runs only on a real return from the background.
                    if (lastStopTime != -1) {
                        LogUtils.debugMessage(StringDecoder.decode(new byte[]{}, new byte[]{}) + isExcluded(activity));

                        if (!isExcluded(activity)) {
                            // The setting is in seconds and becomes milliseconds here; a negative
                            // value falls back to RemoteConfig.defaultBackgroundInterval, which is
                            // compared directly as milliseconds. For example, a setting of 30
                            // gives 30000 ms, so a stop at 10000 and a start at 45000 (35000 ms
                            // apart) pass.
                            long configTimeInterval = UserInfoManager.getInstance().getBackgroundInterval() * 1000L;

                            if (configTimeInterval < 0) configTimeInterval = RemoteConfig.defaultBackgroundInterval;

                            // The page opens only when the absence exceeds the interval, hot start
                            // is enabled, the user is activated and the app state provider's
                            // isShowing() is false; the two zero transitions turn off the
                            // animation.
                            if (lastStartTime - lastStopTime > configTimeInterval
                                    && UserInfoManager.getInstance().isHotStartEnabled() && UserInfoManager.getInstance().isActivated()) {
                                LogUtils.debug(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));

                                if (!ComponentHub.Companion.getInstance().getAppStateProvider().isShowing()) {
                                    ARouter.getInstance().build(StringDecoder.decode(new byte[]{}, new byte[]{})).withTransition(0, 0).navigation(activity);
                                }
                            }
                        }

                        // Cleared whether or not the page opened, so each absence is measured only
                        // once.
                        lastStopTime = -1;
                    }

                    // 每次进入前台的时候去除重启任务
                    DelayedRunner.cancel(restartTask);

                    // 停止每10秒统计的任务
                    DelayedRunner.remove(heartbeatTask);

                    // Excluded activities do not report a foreground entry to the app state
                    // provider; the onBackground call below has no such check.
                    if (!isExcluded(activity)) {
                        ComponentHub.Companion.getInstance().getAppStateProvider().onForeground();
                    }
                }
            }

            @Override
            public void onActivityResumed(Activity activity) {
                ActivityWatcher.getInstance().onResumed(activity);
            }

            @Override
            public void onActivityPaused(Activity activity) {
            }

            @Override
            public void onActivityStopped(Activity activity) {
                LogUtils.debug(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + activity.getLocalClassName());

                // The last stop (count going from 1 to 0) marks a background entry.
                startedCount--;
                if (startedCount == 0) {
                    UsageTimer.getInstance().stopTimer();
                    // Kept so that the next foreground entry can work out how long the app was
                    // away.
                    lastStopTime = System.currentTimeMillis();

                    PreferenceStore prefs = PreferenceStore.getInstance(ApkInstaller.getContext());
                    boolean isLaunched = prefs.getBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}), false);
                    // The restart delay is read in seconds. A value of 0 or less, a true launched
                    // flag, or a user with restarts disabled means neither task is scheduled. For
                    // example, a value of 300 posts restartTask 300000 ms later, while the
                    // heartbeat ticks every 10000 ms.
                    int restartIdleTime = prefs.getInt(StringDecoder.decode(new byte[]{}, new byte[]{}), 0);
                    LogUtils.info(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + isLaunched + restartIdleTime);
                    if (!isLaunched && !UserInfoManager.getInstance().isRestartDisabled() && restartIdleTime > 0) {
                        // 触发重启任务
                        DelayedRunner.postDelayed(restartTask, restartIdleTime * 1000);

                        // 每10秒进行一次统计
                        DelayedRunner.runDelayed(heartbeatTask, 10 * 1000);
                    }

                    ComponentHub.Companion.getInstance().getAppStateProvider().onBackground();
                }
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {

            }

            @Override
            public void onActivityDestroyed(Activity activity) {
                ActivityWatcher.getInstance().onDestroyed(activity);
            }

        });
    }

    /**
     * An activity is excluded if its local class name is in the list. It is also excluded if its
     * full class name contains RemoteConfig.excludedClassKeyword and a static method, looked up by
     * reflection on RemoteConfig.exclusionCheckerClass, returns true for it. Any lookup,
     * invocation or cast failure is printed and the activity then counts as not excluded.
     */
    private boolean isExcluded(Activity activity) {
        if (excludedActivities.contains(activity.getLocalClassName())) return true;

        // Classes matching the keyword are checked through a reflective helper
        if (activity.getClass().getName().contains(RemoteConfig.excludedClassKeyword)) {
            try {
                return (boolean) Class.forName(RemoteConfig.exclusionCheckerClass)
                        .getMethod(StringDecoder.decode(new byte[]{}, new byte[]{}), Activity.class)
                        .invoke(null, activity);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        return false;
    }

}
