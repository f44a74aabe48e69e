/*
 * Tracks live activities in creation order, plus the one last resumed, so other code can find a
 * page to show UI on. It depends on lifecycle callbacks calling onCreated, onResumed and
 * onDestroyed, and all access is synchronized on the single instance.
 */
package com.syvetor.basis.utils;

import android.app.Activity;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Keeps the activities that are alive, in the order they were created, and the one last resumed.
 */
public class ActivityWatcher {

    private static final ActivityWatcher INSTANCE = new ActivityWatcher();

    /**
     * Weak references keep the list from holding destroyed activities in memory; entries cleared
     * by the garbage collector are pruned in onDestroyed.
     */
    private final List<WeakReference<Activity>> activities = new ArrayList<>();
    private WeakReference<Activity> resumed;

    public static ActivityWatcher getInstance() {
        return INSTANCE;
    }

    public synchronized void onCreated(Activity activity) {
        activities.add(new WeakReference<>(activity));
    }

    public synchronized void onResumed(Activity activity) {
        resumed = new WeakReference<>(activity);
    }

    public synchronized void onDestroyed(Activity activity) {
        Iterator<WeakReference<Activity>> it = activities.iterator();
        while (it.hasNext()) {
            Activity a = it.next().get();
            // Each pass also drops entries whose activity has already been collected.
            if (a == null || a == activity) {
                it.remove();
            }
        }
        if (resumed != null && resumed.get() == activity) {
            resumed = null;
        }
    }

    /** The activity last resumed, or else the newest one alive. */
    public synchronized Activity getTopActivity() {
        Activity top = resumed != null ? resumed.get() : null;
        if (top != null && !top.isFinishing()) {
            return top;
        }
        // The list is searched from newest to oldest. For example, if the resumed activity is
        // finishing and the list is [A, B] with B finishing, A is returned.
        for (int i = activities.size() - 1; i >= 0; i--) {
            Activity a = activities.get(i).get();
            if (a != null && !a.isFinishing()) {
                return a;
            }
        }
        return null;
    }
}
