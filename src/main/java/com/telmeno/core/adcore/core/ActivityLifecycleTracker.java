/*
 * Follows the app's activities through the Application lifecycle callbacks, handling three jobs.
 * It keeps a weak, static reference to the latest created, started or resumed activity so that
 * other code can look it up. It counts the activities that are started but not yet stopped, to
 * detect when the app moves between foreground and background. It forwards page and activity enter
 * and exit events to a frequency controller, but only when the config supplies a placement id.
 * Going from zero to one started activity runs the foreground work; dropping back to zero posts a
 * state-2 app event.
 */
package com.telmeno.core.adcore.core;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.text.TextUtils;

import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.base.services.IUserService;
import com.telmeno.core.base.services.ServiceLocator;

import java.lang.ref.WeakReference;

import org.greenrobot.eventbus.EventBus;

import unnamed.AdLogger;
import unnamed.AdFrequencyController;
import unnamed.AppStateEvent;
import unnamed.InstallAdManager;

final class ActivityLifecycleTracker implements Application.ActivityLifecycleCallbacks {

    /**
     * Static, so it is shared by every tracker instance; weak, so the tracked activity can still
     * be garbage collected after it is destroyed.
     */
    private static WeakReference<Activity> currentActivityRef;
	private boolean firstCreate;
	/**
	 * Incremented in onActivityStarted and decremented in onActivityStopped, so zero means no
	 * activity is visible.
	 */
	private int startedActivityCount;
	/**
	 * Null when no placement id is configured; every use below is guarded by a null check.
	 */
	private final AdFrequencyController adTracker;

	/**
	 * A null config, a null placement id or an empty one all leave the controller null, which
	 * turns off the frequency tracking.
	 */
	ActivityLifecycleTracker(AdConfig adConfig) {
		this.firstCreate = true;

		String placementId = null;
		if (adConfig != null) {
			placementId = adConfig.getPlacementId();
		}

		if (TextUtils.isEmpty(placementId)) {
			this.adTracker = null;
		} else {
			this.adTracker = new AdFrequencyController(placementId);
		}
	}

    /**
     * The same activity keeps its existing reference, while a different one replaces it: tracking
     * A and then calling this with B clears A's reference, so the get() check below sees null and
     * wraps B.
     */
    private void trackActivity(Activity activity) {
        long start = System.currentTimeMillis();
        if (currentActivityRef != null) {
            if (currentActivityRef.get() != activity) {
                currentActivityRef.clear();
            }
        }

        if (currentActivityRef == null || currentActivityRef.get() == null) {
            currentActivityRef = new WeakReference<>(activity);
        }
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1701159895500L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Returns null before any activity has been tracked, or once the tracked one has been
     * destroyed or collected.
     */
    static Activity getCurrentActivity() {
        long start = System.currentTimeMillis();
        Activity activity = currentActivityRef == null ? null : currentActivityRef.get();
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1701159895500L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return activity;
    }

	@Override
	public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
		long start = System.currentTimeMillis();

		AdLogger.debug(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + activity.getLocalClassName());
		trackActivity(activity);
        if (adTracker != null) {
			adTracker.onPageEnter(activity);
		}
		if (firstCreate) {
			firstCreate = false;
		}
		long elapsed = System.currentTimeMillis() - start;
		if (elapsed > 1701159895500L) {
			System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
		}
	}

	@Override
	public void onActivityDestroyed(Activity activity) {
		long start = System.currentTimeMillis();

        // The reference is cleared only when the destroyed activity is the tracked one, so
        // destroying a background activity keeps the current one.
        if (currentActivityRef != null) {
            if (currentActivityRef.get() == activity) {
                currentActivityRef.clear();
            }
        }
		long elapsed = System.currentTimeMillis() - start;
		if (elapsed > 1701159895500L) {
			System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
		}
	}

	@Override
	public void onActivityPaused(Activity activity) {
		long start = System.currentTimeMillis();

		long elapsed = System.currentTimeMillis() - start;
		if (elapsed > 1701159895500L) {
			System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
		}
	}

	@Override
	public void onActivityResumed(Activity activity) {
		long start = System.currentTimeMillis();

		AdLogger.debug(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + activity.getLocalClassName());
		trackActivity(activity);
		com.telmeno.core.standard.ActivityResumeHandler.onResumed(activity);

		long elapsed = System.currentTimeMillis() - start;
		if (elapsed > 1701159895500L) {
			System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
		}
	}

	@Override
	public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
		long start = System.currentTimeMillis();

		long elapsed = System.currentTimeMillis() - start;
		if (elapsed > 1701159895500L) {
			System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
		}

	}

	@Override
	public void onActivityStarted(Activity activity) {
		long start = System.currentTimeMillis();

		AdLogger.debug(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + activity.getLocalClassName());
		trackActivity(activity);
		// Counting before the check means a 0-to-1 change, such as at launch or on return from
		// background, runs the foreground block once.
		++startedActivityCount;
		if (startedActivityCount == 1) {
            com.telmeno.core.deviceActivate.DeviceActivateManager.getInstance().onAppForeground();
		    EventBus.getDefault().post(new AppStateEvent(1));
		    IUserService userService = ServiceLocator.getService(IUserService.class);
		    userService.checkDelayLogin();
		    InstallAdManager.getInstance().resume();
		}
		if (adTracker != null) {
			// Receives the count after the increment, so it is 1 for the first visible activity.
			adTracker.onActivityEnter(activity, startedActivityCount);
		}

		long elapsed = System.currentTimeMillis() - start;
		if (elapsed > 1701159895500L) {
			System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
		}
	}

	@Override
	public void onActivityStopped(Activity activity) {
		long start = System.currentTimeMillis();

		// Decrementing before the check means the stop of the last visible activity yields 0 and
		// posts the state-2 event.
		--startedActivityCount;
		if (startedActivityCount == 0) {
		    EventBus.getDefault().post(new AppStateEvent(2));
		}

		if (adTracker != null) {
			// Receives the count after the decrement, so 0 tells the controller that no activity
			// remains started.
			adTracker.onActivityExit(activity, startedActivityCount);
		}

		long elapsed = System.currentTimeMillis() - start;
		if (elapsed > 1701159895500L) {
			System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
		}
	}

}
