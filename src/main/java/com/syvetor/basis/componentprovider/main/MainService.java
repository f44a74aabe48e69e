/*
 * Holds runnables until an instance of the configured main activity is resumed, then runs the
 * queued ones in arrival order and afterwards runs new ones directly on the main thread or posts
 * them there. The ready flag and queue are guarded by the instance lock and ready never returns to
 * false, so only the first such resume flushes; without attach, everything stays queued.
 */
package com.syvetor.basis.componentprovider.main;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

/**
 * {@link IMainService}: the main screen is up once the main activity (the class the app configured) has been resumed;
 * from then on actions run on the main thread, before that they queue.
 */
public class MainService implements IMainService, Application.ActivityLifecycleCallbacks {

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final List<Runnable> pending = new ArrayList<>();
    private Class<?> mainActivityClass;
    private boolean ready;

    /** Watches the application's activities for the main activity. */
    public void attach(Application application, Class<?> mainActivityClass) {
        this.mainActivityClass = mainActivityClass;
        application.registerActivityLifecycleCallbacks(this);
    }

    @Override
    public synchronized boolean isReady() {
        return ready;
    }

    @Override
    public void execute(Runnable action) {
        if (action == null) {
            return;
        }
        synchronized (this) {
            // The check and the enqueue share the lock with onReady, so an action cannot slip into
            // the queue after it has been drained.
            if (!ready) {
                pending.add(action);
                return;
            }
        }
        if (Looper.myLooper() == Looper.getMainLooper()) {
            action.run();
        } else {
            handler.post(action);
        }
    }

    @Override
    public void runTask(Runnable action) {
        execute(action);
    }

    @Override
    public void runAfterReady(Runnable action) {
        execute(action);
    }

    @Override
    public void post(Runnable action) {
        postRun(action);
    }

    /** Like {@link #execute} but always runs in a later turn of the main loop. */
    @Override
    public void postRun(final Runnable action) {
        if (action != null) {
            // The post is wrapped in execute, so before the main screen is up the wrapper queues
            // and the real post happens only when the queue drains.
            execute(() -> handler.post(action));
        }
    }

    private void onReady() {
        List<Runnable> actions;
        synchronized (this) {
            if (ready) {
                return;
            }
            ready = true;
            // The queue is copied and cleared under the lock but run outside it, so other threads
            // calling execute meanwhile are not blocked; they see ready as true and skip the
            // queue.
            actions = new ArrayList<>(pending);
            pending.clear();
        }
        for (Runnable action : actions) {
            action.run();
        }
    }

    @Override
    public void onActivityResumed(Activity activity) {
        if (mainActivityClass != null && mainActivityClass.isInstance(activity)) {
            onReady();
        }
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityStarted(Activity activity) {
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
    }
}
