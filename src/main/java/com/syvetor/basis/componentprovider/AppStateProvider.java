/*
 * Keeps two flags about the app. The foreground flag is set by onForeground and onBackground,
 * which also pass the change to the app module's main business service; the showing flag's changes
 * are broadcast to registered listeners. The listener list and showing are guarded by this
 * object's monitor, while foreground is a plain field. User mode comes from the hub's user
 * service, and the activity name comes from the package manager's launch intent.
 */
package com.syvetor.basis.componentprovider;

import android.content.Context;
import android.content.Intent;

import com.syvetor.basis.componentprovider.main.IMainBusinessService;
import com.syvetor.basis.utils.ApkInstaller;

import java.util.ArrayList;
import java.util.List;

import unnamed.ResultCallback2;

/**
 * {@link IAppStateProvider}: foreground and background are passed on to the app module's main service (when the app
 * module is in the app); the splash
 * screen reports itself with {@link #setShowing}.
 */
public class AppStateProvider implements IAppStateProvider {

    private final ComponentProvider.ComponentHub hub;
    private final List<ResultCallback2<Boolean>> showListeners = new ArrayList<>();
    private boolean foreground;
    private boolean showing;

    AppStateProvider(ComponentProvider.ComponentHub hub) {
        this.hub = hub;
    }

    @Override
    public void onForeground() {
        foreground = true;
        IMainBusinessService mainBusiness = hub.getMainBusiness();
        if (mainBusiness != null) {
            mainBusiness.onForeground();
        }
    }

    @Override
    public void onBackground() {
        foreground = false;
        IMainBusinessService mainBusiness = hub.getMainBusiness();
        if (mainBusiness != null) {
            mainBusiness.onBackground();
        }
    }

    @Override
    public boolean isForeground() {
        return foreground;
    }

    @Override
    public synchronized boolean isShowing() {
        return showing;
    }

    @Override
    public void setShowing(boolean showing) {
        List<ResultCallback2<Boolean>> listeners;
        synchronized (this) {
            // Setting the same value again returns here, so listeners hear only real changes.
            if (this.showing == showing) {
                return;
            }
            this.showing = showing;
            // The snapshot lets listeners run outside the lock, so a listener can add or remove
            // listeners, or call back in, without changing the list being walked.
            listeners = new ArrayList<>(showListeners);
        }
        for (ResultCallback2<Boolean> listener : listeners) {
            listener.onResult(showing);
        }
    }

    @Override
    public synchronized void addShowListener(ResultCallback2<Boolean> listener) {
        // The same listener can be added twice and then hears each change twice; one remove takes
        // away one copy.
        showListeners.add(listener);
    }

    @Override
    public synchronized void removeShowListener(ResultCallback2<Boolean> listener) {
        showListeners.remove(listener);
    }

    @Override
    public String getUserMode() {
        return hub.getUserService().getUserMode();
    }

    @Override
    public String getActivityName() {
        Context context = ApkInstaller.getContext();
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        // Falls back to "" when the package has no launch intent or the intent has no component.
        return launch == null || launch.getComponent() == null ? "" : launch.getComponent().getClassName();
    }
}
