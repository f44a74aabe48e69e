/*
 * Tracks the most recent Activity in one static weak reference. The reference is set when an
 * Activity is created or resumed. On destroy it is cleared only if it still points at that
 * Activity. getTopActivity returns null when nothing is tracked or the Activity has been
 * garbage-collected.
 */
package unnamed;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import java.lang.ref.WeakReference;

/**
 * 内容 SDK 启动后注册：记录当前在前台的 Activity（内容页需要从它打开）。
 */
public class ActivityLifecycleObserver implements Application.ActivityLifecycleCallbacks {

    /**
     * Weak, so the tracked Activity can still be collected. Static, so every registered observer
     * shares one value.
     */
    private static WeakReference<Activity> topActivity = new WeakReference<>(null);

    public static Activity getTopActivity() {
        return topActivity.get();
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        topActivity = new WeakReference<>(activity);
    }

    @Override
    public void onActivityStarted(Activity activity) {
    }

    @Override
    public void onActivityResumed(Activity activity) {
        topActivity = new WeakReference<>(activity);
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivityStopped(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        // The identity check keeps the destruction of an older Activity from clearing a newer one
        // that a later create or resume recorded.
        if (topActivity.get() == activity) {
            topActivity.clear();
        }
    }
}
