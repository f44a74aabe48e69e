/*
 * Process-wide singleton that init fills with two lists. results gets the package name, version
 * and device lines, and checkResults gets one entry per requested permission. Both lists are
 * cleared at the start of each init. The getters return the live lists, so callers see the changes
 * made by a later init.
 */
package com.telmeno.core.debug.check;

import android.app.Activity;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;

import androidx.core.content.ContextCompat;

import java.util.ArrayList;
import java.util.List;

/**
 * 调试检查：收集应用与设备信息（getResults），并逐条检查清单中声明的权限是否已授予（getCheckResults）。
 */
public final class DebugChecker {

    /**
     * volatile lets the double-checked locking in getInstance publish a fully built instance.
     */
    private static volatile DebugChecker instance;

    private final List<CheckResult> results = new ArrayList<>();
    private final List<CheckResult> checkResults = new ArrayList<>();

    private DebugChecker() {
    }

    public static DebugChecker getInstance() {
        if (instance == null) {
            synchronized (DebugChecker.class) {
                if (instance == null) {
                    instance = new DebugChecker();
                }
            }
        }
        return instance;
    }

    public void init(Activity activity) {
        results.clear();
        checkResults.clear();
        PackageInfo info;
        try {
            info = activity.getPackageManager().getPackageInfo(activity.getPackageName(), PackageManager.GET_PERMISSIONS);
        } catch (PackageManager.NameNotFoundException e) {
            // On lookup failure only this error entry is kept, with code 0, and checkResults stays
            // empty.
            results.add(new CheckResult(null, e.toString(), 0));
            return;
        }
        results.add(new CheckResult(null, info.packageName, Integer.MIN_VALUE));
        // For example, version name 1.2.3 with code 45 is shown as "1.2.3 (45)".
        results.add(new CheckResult(null, info.versionName + " (" + info.versionCode + ")", Integer.MIN_VALUE));
        results.add(new CheckResult(null, Build.MANUFACTURER + " " + Build.MODEL + " / " + Build.VERSION.SDK_INT, Integer.MIN_VALUE));
        if (info.requestedPermissions != null) {
            for (int i = 0; i < info.requestedPermissions.length; i++) {
                String permission = info.requestedPermissions[i];
                boolean granted = ContextCompat.checkSelfPermission(activity, permission) == PackageManager.PERMISSION_GRANTED;
                // A permission that is not granted stores its index as code; e.g. the third
                // declared one gives 2. The first gives 0, the same code as the lookup error.
                checkResults.add(new CheckResult(null, permission, granted ? Integer.MIN_VALUE : i));
            }
        }
    }

    public List<CheckResult> getResults() {
        return results;
    }

    public List<CheckResult> getCheckResults() {
        return checkResults;
    }
}
