package com.syvetor.basis.utils;

import android.app.Application;
import android.os.Handler;
import android.os.Looper;
import android.webkit.WebView;

/**
 * Warms up, off the start path, what the first screens need: the WebView engine the H5 tabs use.
 */
public class Preloader {

    private static boolean preloaded;

    public static synchronized void preload() {
        if (preloaded) {
            return;
        }
        preloaded = true;
        final Application application = ApkInstaller.getApplication();
        if (application == null) {
            return;
        }
        // a WebView may only be created on the main thread; let the start-up work finish first
        new Handler(Looper.getMainLooper()).post(() -> Looper.myQueue().addIdleHandler(() -> {
            try {
                new WebView(application).destroy();
            } catch (Throwable ignored) {
                // no WebView provider on this device: the H5 pages will say so when opened
            }
            return false;
        }));
    }
}
