package com.syvetor.basis.utils;

import android.content.Context;
import android.content.Intent;

/**
 * Restarts the app: starts its launcher activity in a new task and ends the current process.
 */
public class ProcessPhoenix {

    public static void restartApp(Context context) {
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        if (intent != null) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            context.startActivity(intent);
        }
        android.os.Process.killProcess(android.os.Process.myPid());
    }
}
