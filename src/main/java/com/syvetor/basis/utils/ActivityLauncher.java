package com.syvetor.basis.utils;

import android.content.Context;

/**
 * Brings the app to the front by starting its launcher activity.
 */
public class ActivityLauncher {

    public static void launch(Context context) {
        FileHelper.openApp(context, context.getPackageName());
    }
}
