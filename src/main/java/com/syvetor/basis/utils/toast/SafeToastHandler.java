package com.syvetor.basis.utils.toast;

import android.os.Handler;
import android.os.Message;
import android.view.WindowManager;

/**
 * Stands in for a toast's own handler on Android 7.1: passes every message on, and drops the crash a toast raises
 * when its window token is already gone.
 */
public class SafeToastHandler extends Handler {

    private final Handler impl;

    public SafeToastHandler(Handler impl) {
        super(impl.getLooper());
        this.impl = impl;
    }

    @Override
    public void dispatchMessage(Message msg) {
        try {
            super.dispatchMessage(msg);
        } catch (WindowManager.BadTokenException e) {
            // the toast's window went away before it was shown
        }
    }

    @Override
    public void handleMessage(Message msg) {
        impl.handleMessage(msg);
    }
}
