/*
 * Looks up installed packages through the PackageManager. Both version getters share one lookup
 * that turns a missing package into null, so callers get 0 or an empty name instead of an
 * exception. openApp starts a package through its launcher intent and reports whether one existed.
 */
package com.syvetor.basis.utils;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

/**
 * Facts about installed packages, and opening one.
 */
public class FileHelper {

    /**
     * Null when the package is not installed, instead of letting NameNotFoundException reach the
     * caller.
     */
    private static PackageInfo packageInfo(Context context, String packageName) {
        try {
            return context.getPackageManager().getPackageInfo(packageName, 0);
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }

    public static int getVersionCode(Context context, String packageName) {
        PackageInfo info = packageInfo(context, packageName);
        return info == null ? 0 : info.versionCode;
    }

    public static String getVersionName(Context context, String packageName) {
        PackageInfo info = packageInfo(context, packageName);
        // Also empty when the package is installed but declares no version name.
        return info == null || info.versionName == null ? "" : info.versionName;
    }

    /** Starts the package's launcher activity; false when it has none. */
    public static boolean openApp(Context context, String packageName) {
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(packageName);
        if (intent == null) {
            return false;
        }
        // The context may be an application or a service rather than an activity, and starting an
        // activity from such a context needs a new task.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
        return true;
    }
}
