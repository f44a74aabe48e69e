package com.syvetor.basis.utils;

import android.app.Application;

import com.blankj.utilcode.util.Utils;

/**
 * Initialisation of the base layer at start: the utility library the screens use (activity, toast, screen helpers).
 */
public class AppInitializer {

    private static boolean initialized;

    public static synchronized void init(Application application) {
        if (initialized || application == null) {
            return;
        }
        initialized = true;
        Utils.init(application);
    }
}
