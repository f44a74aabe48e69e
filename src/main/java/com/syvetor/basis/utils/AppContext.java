package com.syvetor.basis.utils;

import android.app.Application;
import android.content.Context;
import android.content.pm.ApplicationInfo;

/**
 * The application context and the build switches the code asks for; the application itself is held by {@link ApkInstaller}.
 */
public class AppContext {

    public static void setApplication(Application application) {
        ApkInstaller.setApplication(application);
    }

    public static Application getApplication() {
        return ApkInstaller.getApplication();
    }

    public static Application get() {
        return ApkInstaller.getApplication();
    }

    public static Context getContext() {
        return ApkInstaller.getApplication();
    }

    public static boolean isNetworkAvailable(Context context) {
        return ApkInstaller.isNetworkAvailable(context);
    }

    /** Whether this is a debuggable build. */
    public static boolean isDebug() {
        Application app = ApkInstaller.getApplication();
        return app != null && (app.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
    }

    public static boolean isDebugMode() {
        return isDebug();
    }

    public static boolean isLogEnabled() {
        return isDebug();
    }

    /** The algorithm request signatures are made with. */
    public static String getSignAlgorithm() {
        return CryptoUtils.SIGN_ALGORITHM;
    }
}
