package com.syvetor.basis.componentprovider;

import unnamed.ResultCallback2;

/**
 * The app's state: foreground or background, and whether the splash screen is showing.
 */
public interface IAppStateProvider {

    void onForeground();

    void onBackground();

    boolean isForeground();

    /** Whether the splash screen is showing. */
    boolean isShowing();

    void setShowing(boolean showing);

    /** Hears when the splash screen shows or goes. */
    void addShowListener(ResultCallback2<Boolean> listener);

    void removeShowListener(ResultCallback2<Boolean> listener);

    /** The user's mode (plain or member). */
    String getUserMode();

    /** The class name of the splash page (the launcher activity). */
    String getActivityName();
}
