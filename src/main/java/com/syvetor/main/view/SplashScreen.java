/*
 * Attached as a white, clickable cover, it subscribes to EventBus while it is in the window. On
 * the sticky MainTabEvent it hides itself and tells the app-state provider that it is no longer
 * showing.
 */
package com.syvetor.main.view;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.FrameLayout;

import com.syvetor.basis.componentprovider.ComponentProvider;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import unnamed.MainTabEvent;

/**
 * Covers the main screen until the tabs are up ({@link MainTabEvent}), then goes away; reports itself to the
 * app-state provider while it shows.
 */
public class SplashScreen extends FrameLayout {

    public SplashScreen(Context context) {
        super(context);
        setBackgroundColor(Color.WHITE);
        // Clickable so touches stop here and do not reach the screen beneath.
        setClickable(true);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // EventBus rejects registering the same subscriber twice, so a reattach is checked first.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        ComponentProvider.ComponentHub.getInstance().getAppStateProvider().setShowing(getVisibility() == View.VISIBLE);
    }

    @Override
    protected void onDetachedFromWindow() {
        EventBus.getDefault().unregister(this);
        super.onDetachedFromWindow();
    }

    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onMainTabEvent(MainTabEvent event) {
        // Removed once used, so a later splash instance is not hidden the moment it registers.
        EventBus.getDefault().removeStickyEvent(event);
        setVisibility(View.GONE);
        ComponentProvider.ComponentHub.getInstance().getAppStateProvider().setShowing(false);
    }
}
