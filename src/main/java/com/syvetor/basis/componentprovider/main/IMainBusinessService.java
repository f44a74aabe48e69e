package com.syvetor.basis.componentprovider.main;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.syvetor.basis.base.fragment.LayoutBaseFragment;
import com.syvetor.basis.componentprovider.syh.bean.SyhEvent;
import com.telmeno.core.debugtools.model.DebugModel;

import org.json.JSONObject;

import unnamed.PendingCallback;
import unnamed.PermissionListener;
import unnamed.RouteItem;

/**
 * The app module's side of the main screen: the host (MainActivity) calls it for the window, the launch intent, the
 * content fragment, permissions, configuration and the activity's lifecycle.
 */
public interface IMainBusinessService {

    void init(Context context);

    void onForeground();

    void onBackground();

    DebugModel getDebugModel();

    PendingCallback getCallback();

    void setupWindow(Activity activity);

    void restoreWindow(Activity activity);

    void readIntentExtra(Activity activity, Intent intent);

    void scheduleStickyEvent(Activity activity);

    boolean isDramaEnabled();

    String getDramaChannel();

    boolean scheduleAutoJump();

    boolean isNotVip(String type);

    boolean isEnabled();

    boolean isAvailable();

    boolean isBlocked();

    boolean isPreloadable();

    void onFirstLaunch();

    void parseVipConfig(JSONObject json);

    Boolean getAdStatus();

    void parseConfigStrings(JSONObject json);

    void requestPermissions(PermissionListener listener);

    void openFragment(Activity activity, RouteItem item, FragmentListener listener);

    LayoutBaseFragment createFragment(RouteItem item);

    void onVisibilityChanged(boolean visible);

    void onActionPerformed(Activity activity, Runnable success, Runnable failure);

    void onEventReceived(SyhEvent event);

    void onRefresh();

    void onSaveState(Activity activity, Bundle outState);

    void onActivityDestroy(Activity activity);

    void onLogout();

    void onActivityStopped(Activity activity);

    /** Runs the action once the main screen is up (at once when it already is). */
    void runWhenReady(Runnable action);

    /** Receives the content fragment {@link #openFragment} makes. */
    interface FragmentListener {
        void addFragment(LayoutBaseFragment fragment);
    }
}
