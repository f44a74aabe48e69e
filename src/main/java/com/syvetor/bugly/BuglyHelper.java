/*
 * Sets up Bugly crash reporting and wraps a few CrashReport calls. init builds a UserStrategy from
 * the caller's device, channel and build data, and it allows uploads only from the process named
 * after the package, or from any process whose name can't be read. Each crash is passed to the
 * caller's CrashCallback, and the map it returns goes back to Bugly. readProcessName supplies the
 * current process name for that check. The remaining methods report caught exceptions or trigger
 * test crashes.
 */
package com.syvetor.bugly;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Process;
import android.text.TextUtils;

import com.syvetor.vipgift.StringDecoder;
import com.tencent.bugly.crashreport.CrashReport;

import java.io.BufferedReader;
import java.io.FileReader;
import java.io.IOException;
import java.util.Map;

public class BuglyHelper {

    public static void init(Context context, final String channelId,
                                 String deviceId, String model, String build, final String env,
                                 final boolean isDebug, final CrashCallback callback) {
        // Any failure here, including a manifest with no meta-data, is caught and printed, so the
        // app keeps running without crash reporting.
        try {
            final String packageName = context.getPackageName();
            String processName = readProcessName(Process.myPid());
            CrashReport.UserStrategy strategy = new CrashReport.UserStrategy(context);
            // A null process name, meaning the read failed, is treated like the main process, so a
            // failed read never turns uploads off.
            strategy.setUploadProcess(
                    processName == null || processName.equals(packageName));
            strategy.setDeviceID(deviceId);
            strategy.setDeviceModel(model);
            strategy.setAppChannel(channelId);
            // The version string is built by formatting build and env, in that order.
            strategy.setAppVersion(String.format(StringDecoder.decode(new byte[]{}, new byte[]{}), build, env));
            strategy.setAppPackageName(packageName);
            strategy.setCrashHandleCallback(new CrashReport.CrashHandleCallback() {

                // Bugly calls this while it handles a crash. synchronized stops two crashes from
                // running the callback at the same time, and callback must be non-null or this
                // throws during crash handling.
                @Override
                public synchronized Map<String, String> onCrashHandleStart(int crashType,
                                                                           String errorType,
                                                                           String errorMessage,
                                                                           String errorStack) {
                    return callback.onCrashStart(crashType, errorType, errorMessage, errorStack);
                }

            });

            // The app key is read from the application's manifest meta-data. A missing metaData
            // bundle throws NullPointerException, which the catch below handles.
            CrashReport.initCrashReport(context,
                    context.getPackageManager().getApplicationInfo(context.getPackageName(),
                            PackageManager.GET_META_DATA).metaData.getString(StringDecoder.decode(new byte[]{}, new byte[]{})),
                    isDebug, strategy);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Returns versionName, or null if getPackageInfo returns null, or an empty string when the
     * package lookup fails.
     */
    public static String getAppVersionName(Context context) {
        PackageInfo pi;
        try {
            PackageManager pm = context.getPackageManager();
            pi = pm.getPackageInfo(context.getPackageName(), 0);
            return pi == null ? null : pi.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * Reads the first line of a file whose path is built around pid, and trims it when it is
     * non-empty. It returns null if any step throws, and readLine also gives null for an empty
     * file.
     */
    public static String readProcessName(int pid) {
        BufferedReader reader = null;
        try {
            reader = new BufferedReader(new FileReader(StringDecoder.decode(new byte[]{}, new byte[]{}) + pid + StringDecoder.decode(new byte[]{}, new byte[]{})));
            String processName = reader.readLine();
            if (!TextUtils.isEmpty(processName)) {
                processName = processName.trim();
            }
            return processName;
        } catch (Throwable throwable) {
            throwable.printStackTrace();
        } finally {
            try {
                if (reader != null) {
                    reader.close();
                }
            } catch (IOException exception) {
                exception.printStackTrace();
            }
        }
        return null;
    }


    /**
     * Sends a caught throwable to Bugly without crashing the app.
     */
    public static void reportException(Throwable throwable) {
        CrashReport.postCatchedException(throwable);
    }

    /**
     * This and the next two methods deliberately crash the app through Bugly's test hooks (Java,
     * ANR or native) to check that reports arrive.
     */
    public static void triggerJavaCrash() {
        CrashReport.testJavaCrash();
    }

    public static void triggerAnrCrash() {
        CrashReport.testANRCrash();
    }

    public static void triggerNativeCrash() {
        CrashReport.testNativeCrash();
    }

    /**
     * Implemented by the caller of init. The map it returns is handed to Bugly as extra data for
     * that crash.
     */
    public interface CrashCallback {

        Map<String, String> onCrashStart(int crashType,
                                         String errorType,
                                         String errorMessage,
                                         String errorStack);
    }
}
