package com.syvetor.basis.utils;

import android.content.Context;

import com.syvetor.basis.net.NetUtils;

/**
 * The app as the network layer sees it: its context, build type and server environment.
 */
public class AppInfo {

    private final Context context;

    private AppInfo(Context context) {
        this.context = context;
    }

    public static AppInfo current() {
        return new AppInfo(ApkInstaller.getContext());
    }

    public Context getContext() {
        return context;
    }

    public static boolean isDebug() {
        return AppContext.isDebug();
    }

    /** The server environment: {@link NetUtils#ENV_PRODUCTION}, {@link NetUtils#ENV_TEST} or {@link NetUtils#ENV_PRE}. */
    public static int getEnvironment() {
        if (NetUtils.isTestEnv()) {
            return NetUtils.ENV_TEST;
        }
        return NetUtils.isPreEnv() ? NetUtils.ENV_PRE : NetUtils.ENV_PRODUCTION;
    }
}
