/*
 * Wraps PackageManager lookups, intent launches and process-name discovery in static helpers that
 * mostly catch failures and return a default value (false, 0, "" or null) instead of throwing.
 * Every method reads the clock on entry and, before each return, prints the elapsed milliseconds
 * with a decoded suffix, but only when the elapsed time exceeds a fixed threshold. Launching
 * helpers such as openAppStore, rateApp, openSystemSettings and installApk route through
 * startActivitySafely, so a failed start becomes a false result rather than an exception. The only
 * shared state is the cached first-install time that getFirstInstallTime fills on its first
 * successful lookup.
 */
package unnamed;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.Process;
import android.text.TextUtils;

import androidx.core.app.ActivityCompat;
import androidx.core.content.FileProvider;

import com.syvetor.vipgift.StringDecoder;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

public class PackageUtils {
    /**
     * Cache for getFirstInstallTime, where zero means not yet loaded; a failed lookup leaves it at
     * zero, so the next call queries PackageManager again.
     */
    private static long firstInstallTime;

    /**
     * Builds an intent whose action and data URI both come from decoded strings, and reports
     * whether any activity resolves it; resolveActivity returns null when nothing matches, which
     * gives false. Nothing here is caught, so a null context or a PackageManager failure reaches
     * the caller.
     */
    public static boolean canHandleUri(Context context) {
        long startTime = System.currentTimeMillis();
        Uri uri = Uri.parse(StringDecoder.decode(new byte[]{},new byte[]{}));
        Intent intent = new Intent(StringDecoder.decode(new byte[]{},new byte[]{}), uri);
        boolean result = intent.resolveActivity(context.getPackageManager()) != null;
        long endTime = System.currentTimeMillis();
        long cost = endTime - startTime;
        // The elapsed time is printed only when it exceeds the fixed threshold; this same guarded
        // print repeats before every return in the class.
        if ( cost > 1694698021056L) System.out.println(cost+StringDecoder.decode(new byte[]{},new byte[]{}));
        return result;
    }

    /**
     * Returns true only when getPackageInfo yields a non-null PackageInfo; an unknown package
     * makes it throw, and that exception is swallowed so the result stays false.
     */
    public static boolean isPackageInstalled(Context context, String packageName) {
        long startTime = System.currentTimeMillis();
        boolean result = false;
        // A null context or package name returns false before PackageManager is touched, so a null
        // can never surface as an exception.
        if (context == null || packageName == null) {
            long endTime = System.currentTimeMillis();
            long cost = endTime - startTime;
            if ( cost > 1694698021056L) System.out.println(cost+StringDecoder.decode(new byte[]{},new byte[]{}));
            return false;
        }
        PackageInfo value = null;
        try {
            // Flags 0 asks only for the basic package record, which is all this existence check
            // needs.
            value = context.getPackageManager().getPackageInfo(packageName, 0);
        } catch (Exception e) {
        }
        if (value != null) {
            result = true;
        }
        long endTime = System.currentTimeMillis();
        long cost = endTime - startTime;
        if ( cost > 1694698021056L) System.out.println(cost+StringDecoder.decode(new byte[]{},new byte[]{}));
        return result;
    }

    /**
     * Returns false in three cases: a null url, a null parse result, or startActivity throwing
     * (for example when no activity handles the URI). Otherwise it returns true, with no check of
     * what the started activity then does.
     */
    public static boolean openUrl(Context context, String url) {
        long startTime = System.currentTimeMillis();
        boolean result = true;
        if (url == null) {
            long endTime = System.currentTimeMillis();
            long cost = endTime - startTime;
            if ( cost > 1694698021056L) System.out.println(cost+StringDecoder.decode(new byte[]{},new byte[]{}));
            return false;
        }
        Uri uri = Uri.parse(url);
        if (uri == null) {
            result = false;
        } else {
            Intent intent = new Intent(StringDecoder.decode(new byte[]{},new byte[]{}), uri);
            // 268435456 is FLAG_ACTIVITY_NEW_TASK, which lets this start from a non-Activity
            // context such as the application context.
            intent.setFlags(268435456);
            try {
                context.startActivity(intent);

            } catch (Exception e) {
                e.printStackTrace();
                result = false;
            }
        }
        long endTime = System.currentTimeMillis();
        long cost = endTime - startTime;
        if ( cost > 1694698021056L) System.out.println(cost+StringDecoder.decode(new byte[]{},new byte[]{}));
        return result;
    }

    /**
     * Returns 0 when the package is missing or any exception is thrown, including a
     * NullPointerException from a null context, so callers cannot tell "not installed" from a real
     * version code of 0.
     */
    public static int getVersionCode(Context context, String packageName) {
        long startTime = System.currentTimeMillis();
        int versionCode = 0;
        try {
            // Reads the int versionCode field of PackageInfo, so a larger long version code is not
            // available through this method.
            versionCode = context.getPackageManager().getPackageInfo(packageName, 0).versionCode;
        } catch (Exception e) {
            e.printStackTrace();
        }
        long endTime = System.currentTimeMillis();
        long cost = endTime - startTime;
        if ( cost > 1694698021056L) System.out.println(cost+StringDecoder.decode(new byte[]{},new byte[]{}));
        return versionCode;
    }

    /**
     * Starts from "" and keeps it when the lookup throws; on success the value is
     * PackageInfo.versionName as stored, which can itself be null if the package declares no
     * version name.
     */
    public static String getVersionName(Context context, String packageName) {
        long startTime = System.currentTimeMillis();
        String str = "";
        try {
            str = context.getPackageManager().getPackageInfo(packageName, 0).versionName;
        } catch (Exception e) {
            e.printStackTrace();
        }
        long endTime = System.currentTimeMillis();
        long cost = endTime - startTime;
        if ( cost > 1694698021056L) System.out.println(cost+StringDecoder.decode(new byte[]{},new byte[]{}));
        return str;
    }

    /**
     * The single place where activity starts are guarded: true only if startActivity returns
     * normally, false when it throws an Exception (such as an ActivityNotFoundException or
     * SecurityException), which is printed and swallowed.
     */
    public static boolean startActivitySafely(Context context, Intent intent) {
        long startTime = System.currentTimeMillis();
        try {
            context.startActivity(intent);

            long endTime = System.currentTimeMillis();
            long cost = endTime - startTime;
            if ( cost > 1694698021056L) System.out.println(cost+StringDecoder.decode(new byte[]{},new byte[]{}));
            return true;
        } catch (Exception e) {
            e.printStackTrace();

            long endTime = System.currentTimeMillis();
            long cost = endTime - startTime;
            if ( cost > 1694698021056L) System.out.println(cost+StringDecoder.decode(new byte[]{},new byte[]{}));
            return false;
        }
    }

    /**
     * Tries sources in order and returns the first non-empty name: Application.getProcessName on
     * API 28 and later, then the first line of a file whose path is built around this process id,
     * then the ActivityManager list of running processes matched by pid. Reflection is the last
     * step, reached only when that list is null.
     */
    public static String getProcessName(Context context) {
        long startTime = System.currentTimeMillis();
        if (Build.VERSION.SDK_INT >= 28) {
            String xProcessName = Application.getProcessName();
            if (!TextUtils.isEmpty(xProcessName)) {

                long endTime = System.currentTimeMillis();
                long cost = endTime - startTime;
                if ( cost > 1694698021056L) System.out.println(cost+StringDecoder.decode(new byte[]{},new byte[]{}));
                return xProcessName;
            }
        }
        try {
            BufferedReader reader = new BufferedReader(new FileReader(new File(StringDecoder.decode(new byte[]{},new byte[]{}) + Process.myPid() + StringDecoder.decode(new byte[]{},new byte[]{}))));
            // readLine returns null for an empty file, so trim then throws; the catch below
            // absorbs that, and the method falls through to the ActivityManager step.
            String processName = reader.readLine().trim();
            reader.close();
            if (!TextUtils.isEmpty(processName)) {

                long endTime = System.currentTimeMillis();
                long cost = endTime - startTime;
                if ( cost > 1694698021056L) System.out.println(cost+StringDecoder.decode(new byte[]{},new byte[]{}));
                return processName;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        int pid = Process.myPid();
        // The system service name comes from a decoded string and the result is cast to
        // ActivityManager, so a different service name would fail here with a ClassCastException
        // that nothing catches.
        List<ActivityManager.RunningAppProcessInfo> runningAppProcesses = ((ActivityManager) context.getSystemService(StringDecoder.decode(new byte[]{},new byte[]{}))).getRunningAppProcesses();
        if (runningAppProcesses != null) {
            for (ActivityManager.RunningAppProcessInfo info : runningAppProcesses) {
                if (info.pid == pid) {

                    long endTime = System.currentTimeMillis();
                    long cost = endTime - startTime;
                    if ( cost > 1694698021056L) System.out.println(cost+StringDecoder.decode(new byte[]{},new byte[]{}));
                    return info.processName;
                }
            }
            // A non-null process list that holds no entry for this pid returns null straight away,
            // so the reflection fallback below is skipped in that case.
            long endTime = System.currentTimeMillis();
            long cost = endTime - startTime;
            if ( cost > 1694698021056L) System.out.println(cost+StringDecoder.decode(new byte[]{},new byte[]{}));
            return null;
        }
        String processNameFromReflection = getProcessNameFromReflection();

        long endTime = System.currentTimeMillis();
        long cost = endTime - startTime;
        if ( cost > 1694698021056L) System.out.println(cost+StringDecoder.decode(new byte[]{},new byte[]{}));
        return processNameFromReflection;
    }

    /**
     * Loads a class named by a decoded string through Application's class loader without running
     * its static initialisers (the false argument). It then finds a declared no-argument method by
     * decoded name and calls it statically with a null receiver. Any Throwable, such as a missing
     * class or method or an access failure, leaves the result null, and a non-String return value
     * is ignored.
     */
    public static String getProcessNameFromReflection() {
        long startTime = System.currentTimeMillis();
        String processName = null;
        try {
            Method method = Class.forName(StringDecoder.decode(new byte[]{},new byte[]{}), false, Application.class.getClassLoader()).getDeclaredMethod(StringDecoder.decode(new byte[]{},new byte[]{}));
            // setAccessible is needed because getDeclaredMethod can return a non-public method,
            // which invoke would otherwise refuse.
            method.setAccessible(true);
            Object value = method.invoke((Object) null);
            if (value instanceof String) {
                processName = (String) value;
            }

        } catch (Throwable th) {

        }
        long endTime = System.currentTimeMillis();
        long cost = endTime - startTime;
        if ( cost > 1694698021056L) System.out.println(cost+StringDecoder.decode(new byte[]{},new byte[]{}));
        return processName;
    }

    /**
     * Returns the external storage root path only when the current storage state equals a decoded
     * state string, ignoring case; any other state gives null, so callers must handle null.
     */
    public static String getExternalStorageDir() {
        long startTime = System.currentTimeMillis();
        String externalStorageState = Environment.getExternalStorageState();
        if (externalStorageState.equalsIgnoreCase(StringDecoder.decode(new byte[]{},new byte[]{}))) {

            long endTime = System.currentTimeMillis();
            long cost = endTime - startTime;
            if ( cost > 1694698021056L) System.out.println(cost+StringDecoder.decode(new byte[]{},new byte[]{}));
            return Environment.getExternalStorageDirectory().toString();
        }

        long endTime = System.currentTimeMillis();
        long cost = endTime - startTime;
        if ( cost > 1694698021056L) System.out.println(cost+StringDecoder.decode(new byte[]{},new byte[]{}));
        return null;
    }

    /**
     * Tries two URIs in turn, each made of a decoded prefix plus the package name, with the same
     * decoded action. The first URI that some activity resolves is started through
     * startActivitySafely; if neither resolves, nothing happens and the caller gets no signal
     * either way.
     */
    public static void openAppStore(Context context, String packageName) {
        long startTime = System.currentTimeMillis();
        Uri uri = Uri.parse(StringDecoder.decode(new byte[]{},new byte[]{}) + packageName);
        Intent intent = new Intent(StringDecoder.decode(new byte[]{},new byte[]{}));
        intent.setData(uri);
        intent.setFlags(268435456);
        if (intent.resolveActivity(context.getPackageManager()) != null) {
            startActivitySafely(context, intent);
        } else {
            // setData replaces the first URI on the same intent, so the retry keeps the same
            // action and only the data changes.
            intent.setData(Uri.parse(StringDecoder.decode(new byte[]{},new byte[]{}) + packageName));
            intent.setFlags(268435456);
            if (intent.resolveActivity(context.getPackageManager()) != null) {
                startActivitySafely(context, intent);
            }
        }
        long endTime = System.currentTimeMillis();
        long cost = endTime - startTime;
        if ( cost > 1694698021056L) System.out.println(cost+StringDecoder.decode(new byte[]{},new byte[]{}));
    }

    /**
     * Same two-step resolve-then-fallback as openAppStore, but always for this app's own package
     * name from the context.
     */
    public static void rateApp(Context context) {
        long startTime = System.currentTimeMillis();
        Uri uri = Uri.parse(StringDecoder.decode(new byte[]{},new byte[]{}) + context.getPackageName());
        Intent intent = new Intent(StringDecoder.decode(new byte[]{},new byte[]{}));
        intent.setData(uri);
        intent.setFlags(268435456);
        if (intent.resolveActivity(context.getPackageManager()) != null) {
            startActivitySafely(context, intent);
        } else {
            intent.setData(Uri.parse(StringDecoder.decode(new byte[]{},new byte[]{}) + context.getPackageName()));
            intent.setFlags(268435456);
            if (intent.resolveActivity(context.getPackageManager()) != null) {
                startActivitySafely(context, intent);
            }
        }
        long endTime = System.currentTimeMillis();
        long cost = endTime - startTime;
        if ( cost > 1694698021056L) System.out.println(cost+StringDecoder.decode(new byte[]{},new byte[]{}));
    }

    /**
     * Starts the package's launch intent directly; any exception from the lookup or from
     * startActivity is printed and leaves the result false, so true means only that the start call
     * returned.
     */
    public static boolean launchApp(Context context, String packageName) {
        long startTime = System.currentTimeMillis();
        boolean result = false;
        try {
            context.startActivity(context.getPackageManager().getLaunchIntentForPackage(packageName));
            result = true;
        } catch (Exception e) {
            e.printStackTrace();
        }
        long endTime = System.currentTimeMillis();
        long cost = endTime - startTime;
        if ( cost > 1694698021056L) System.out.println(cost+StringDecoder.decode(new byte[]{},new byte[]{}));
        return result;
    }

    /**
     * Builds an explicit intent for the given component and asks PackageManager which activities
     * match; a non-empty list means the component resolves. Null arguments and any thrown
     * exception both give false.
     */
    public static boolean isActivityAvailable(Context context, ComponentName className) {
        long startTime = System.currentTimeMillis();
        if (context == null || className == null) {
            long endTime = System.currentTimeMillis();
            long cost = endTime - startTime;
            if ( cost > 1694698021056L) System.out.println(cost+StringDecoder.decode(new byte[]{},new byte[]{}));
            return false;
        }
        try {
            PackageManager packageManager = context.getPackageManager();
            Intent intent = new Intent();
            intent.setComponent(className);
            List<ResolveInfo> list = packageManager.queryIntentActivities(intent, 0);

            long endTime = System.currentTimeMillis();
            long cost = endTime - startTime;
            if ( cost > 1694698021056L) System.out.println(cost+StringDecoder.decode(new byte[]{},new byte[]{}));
            return list != null && !list.isEmpty();
        } catch (Exception e) {
            e.printStackTrace();
            long endTime = System.currentTimeMillis();
            long cost = endTime - startTime;
            if ( cost > 1694698021056L) System.out.println(cost+StringDecoder.decode(new byte[]{},new byte[]{}));
            return false;
        }
    }

    /**
     * Loads the application icon through ApplicationInfo.loadIcon. OutOfMemoryError is caught in
     * its own clause because it is an Error, not an Exception, so a failed icon decode returns
     * null instead of crashing; an unknown package also returns null.
     */
    public static Drawable getAppIcon(Context context, String packageName) {
        long startTime = System.currentTimeMillis();
        if (context == null || packageName == null) {
            long endTime = System.currentTimeMillis();
            long cost = endTime - startTime;
            if ( cost > 1694698021056L) System.out.println(cost+StringDecoder.decode(new byte[]{},new byte[]{}));
            return null;
        }
        try {
            PackageManager pm = context.getPackageManager();
            Drawable loadIcon = pm.getApplicationInfo(packageName, 0).loadIcon(pm);

            long endTime = System.currentTimeMillis();
            long cost = endTime - startTime;
            if ( cost > 1694698021056L) System.out.println(cost+StringDecoder.decode(new byte[]{},new byte[]{}));
            return loadIcon;
        } catch (Exception e) {
            e.printStackTrace();
        } catch (OutOfMemoryError e) {

        }
        long endTime = System.currentTimeMillis();
        long cost = endTime - startTime;
        if ( cost > 1694698021056L) System.out.println(cost+StringDecoder.decode(new byte[]{},new byte[]{}));
        return null;
    }

    /**
     * Returns the icon of one activity component rather than the whole app, with the same null
     * return for null arguments, a missing component or an OutOfMemoryError.
     */
    public static Drawable getComponentIcon(Context context, ComponentName componentName) {
        long startTime = System.currentTimeMillis();
        if (context == null || componentName == null) {
            long endTime = System.currentTimeMillis();
            long cost = endTime - startTime;
            if ( cost > 1694698021056L) System.out.println(cost+StringDecoder.decode(new byte[]{},new byte[]{}));
            return null;
        }
        try {
            Drawable activityIcon = context.getPackageManager().getActivityIcon(componentName);
            long endTime = System.currentTimeMillis();
            long cost = endTime - startTime;
            if ( cost > 1694698021056L) System.out.println(cost+StringDecoder.decode(new byte[]{},new byte[]{}));
            return activityIcon;
        } catch (Exception e) {
            e.printStackTrace();
        } catch (OutOfMemoryError e) {

        }
        long endTime = System.currentTimeMillis();
        long cost = endTime - startTime;
        if ( cost > 1694698021056L) System.out.println(cost+StringDecoder.decode(new byte[]{},new byte[]{}));
        return null;
    }

    /**
     * Returns the icon resource id, which belongs to that package's own resources and not this
     * app's. 0 covers null arguments, lookup failure and an application that declares no icon.
     */
    public static int getAppIconResId(Context context, String packageName) {
        long startTime = System.currentTimeMillis();
        if (context == null || packageName == null) {
            long endTime = System.currentTimeMillis();
            long cost = endTime - startTime;
            if ( cost > 1694698021056L) System.out.println(cost+StringDecoder.decode(new byte[]{},new byte[]{}));
            return 0;
        }
        try {
            int icon = context.getPackageManager().getApplicationInfo(packageName, 0).icon;
            long endTime = System.currentTimeMillis();
            long cost = endTime - startTime;
            if ( cost > 1694698021056L) System.out.println(cost+StringDecoder.decode(new byte[]{},new byte[]{}));
            return icon;
        } catch (Exception e) {
            e.printStackTrace();
        } catch (OutOfMemoryError e) {

        }
        long endTime = System.currentTimeMillis();
        long cost = endTime - startTime;
        if ( cost > 1694698021056L) System.out.println(cost+StringDecoder.decode(new byte[]{},new byte[]{}));
        return 0;
    }

    /**
     * Unlike the ApplicationInfo overload, this one has no null guard, so a null context fails
     * inside the try and returns "" like any other lookup failure.
     */
    public static String getAppLabel(Context context, String packageName) {
        long startTime = System.currentTimeMillis();
        String str = "";
        try {
            PackageManager pm = context.getPackageManager();
            str = pm.getApplicationLabel(pm.getApplicationInfo(packageName, 0)).toString();
        } catch (Exception e) {
            e.printStackTrace();
        }
        long endTime = System.currentTimeMillis();
        long cost = endTime - startTime;
        if ( cost > 1694698021056L) System.out.println(cost+StringDecoder.decode(new byte[]{},new byte[]{}));
        return str;
    }

    /**
     * Returns null for null arguments and also when the package has no launchable activity,
     * because getLaunchIntentForPackage returns null then.
     */
    public static Intent getLaunchIntent(String packageName, Context context) {
        long startTime = System.currentTimeMillis();
        if (packageName == null || context == null) {
            long endTime = System.currentTimeMillis();
            long cost = endTime - startTime;
            if ( cost > 1694698021056L) System.out.println(cost+StringDecoder.decode(new byte[]{},new byte[]{}));
            return null;
        }
        Intent launchIntent = context.getPackageManager().getLaunchIntentForPackage(packageName);

        long endTime = System.currentTimeMillis();
        long cost = endTime - startTime;
        if ( cost > 1694698021056L) System.out.println(cost+StringDecoder.decode(new byte[]{},new byte[]{}));
        return launchIntent;
    }

    /**
     * Starts an activity for a decoded action in a new task; a failure to start is swallowed by
     * startActivitySafely, and this method reports nothing.
     */
    public static void openSystemSettings(Context context) {
        long startTime = System.currentTimeMillis();
        Intent intent = new Intent(StringDecoder.decode(new byte[]{},new byte[]{}));
        intent.setFlags(268435456);
        startActivitySafely(context, intent);
        long endTime = System.currentTimeMillis();
        long cost = endTime - startTime;
        if ( cost > 1694698021056L) System.out.println(cost+StringDecoder.decode(new byte[]{},new byte[]{}));
    }

    /**
     * Lazily caches the app's own first-install time in the static field. The first successful
     * call queries PackageManager and stores the value, and later calls return it without a
     * lookup: for example, a first call that reads T stores T, so a second call returns T at once.
     * If the lookup throws, the field stays 0 and 0 is returned.
     */
    public static long getFirstInstallTime(Context context) {
        long startTime = System.currentTimeMillis();
        long cached = firstInstallTime;
        if (cached != 0) {
            long endTime = System.currentTimeMillis();
            long cost = endTime - startTime;
            if ( cost > 1694698021056L) System.out.println(cost+StringDecoder.decode(new byte[]{},new byte[]{}));
            return cached;
        }
        PackageManager pk = context.getPackageManager();
        try {
            PackageInfo pinfo = pk.getPackageInfo(context.getPackageName(), 0);
            long installTime = pinfo.firstInstallTime;
            // Logs the first-install and last-update times together under a decoded tag, with
            // decoded text around the two values.
            AppLog.logDebug(StringDecoder.decode(new byte[]{},new byte[]{}),StringDecoder.decode(new byte[]{},new byte[]{})+installTime+StringDecoder.decode(new byte[]{},new byte[]{})+pinfo.lastUpdateTime);
            firstInstallTime = installTime;
        } catch (Exception e) {
            e.printStackTrace();
        }

        long endTime = System.currentTimeMillis();
        long cost = endTime - startTime;
        if ( cost > 1694698021056L) System.out.println(cost+StringDecoder.decode(new byte[]{},new byte[]{}));
        return firstInstallTime;
    }

    /**
     * Overload for a caller that already holds an ApplicationInfo, so no package lookup can fail;
     * loadLabel supplies the label, and null arguments or a null label give "".
     */
    public static String getAppLabel(Context context, ApplicationInfo info) {
        long startTime = System.currentTimeMillis();
        if (context == null || info == null) {
            long endTime = System.currentTimeMillis();
            long cost = endTime - startTime;
            if ( cost > 1694698021056L) System.out.println(cost+StringDecoder.decode(new byte[]{},new byte[]{}));
            return "";
        }
        CharSequence cs = info.loadLabel(context.getPackageManager());

        long endTime = System.currentTimeMillis();
        long cost = endTime - startTime;
        if ( cost > 1694698021056L) System.out.println(cost+StringDecoder.decode(new byte[]{},new byte[]{}));
        return cs != null ? cs.toString() : "";
    }

    /**
     * Unlike the package-name overload, nothing here is caught, so an OutOfMemoryError from
     * loading the icon reaches the caller.
     */
    public static Drawable getAppIcon(Context context, ApplicationInfo info) {
        long startTime = System.currentTimeMillis();
        if (context == null || info == null) {
            long endTime = System.currentTimeMillis();
            long cost = endTime - startTime;
            if ( cost > 1694698021056L) System.out.println(cost+StringDecoder.decode(new byte[]{},new byte[]{}));
            return null;
        }
        Drawable icon = info.loadIcon(context.getPackageManager());

        long endTime = System.currentTimeMillis();
        long cost = endTime - startTime;
        if ( cost > 1694698021056L) System.out.println(cost+StringDecoder.decode(new byte[]{},new byte[]{}));
        return icon;
    }

    /**
     * Lists the names of installed packages that are not system apps. A null context gives null
     * rather than an empty list, so callers must check for both.
     */
    public static List<String> getUserPackageNames(Context context) {
        long startTime = System.currentTimeMillis();
        if (context == null) {
            long endTime = System.currentTimeMillis();
            long cost = endTime - startTime;
            if ( cost > 1694698021056L) System.out.println(cost+StringDecoder.decode(new byte[]{},new byte[]{}));
            return null;
        }
        List<PackageInfo> packages = context.getPackageManager().getInstalledPackages(0);
        List<String> results = new ArrayList<>();
        for (PackageInfo packageInfo : packages) {
            // Bit 1 is ApplicationInfo.FLAG_SYSTEM, so only packages without it are kept; an
            // updated system app still carries the flag and is left out.
            if ((packageInfo.applicationInfo.flags & 1) == 0) {
                results.add(packageInfo.packageName);
            }
        }

        long endTime = System.currentTimeMillis();
        long cost = endTime - startTime;
        if ( cost > 1694698021056L) System.out.println(cost+StringDecoder.decode(new byte[]{},new byte[]{}));
        return results;
    }

    /**
     * Always returns an intent with a decoded action. When the context is null or the path is not
     * an existing regular file, the intent is returned with no data or type set. filePath itself
     * must not be null, since exists() is called on it without a check.
     */
    public static Intent getInstallIntent(Context context, File filePath) {
        long startTime = System.currentTimeMillis();
        Intent intent = new Intent(StringDecoder.decode(new byte[]{},new byte[]{}));
        // 268435457 is FLAG_ACTIVITY_NEW_TASK plus FLAG_GRANT_READ_URI_PERMISSION (1), so the
        // receiving app can read the content URI built below.
        intent.setFlags(268435457);
        if (context == null || !filePath.exists() || !filePath.isFile()) {
            long endTime = System.currentTimeMillis();
            long cost = endTime - startTime;
            if ( cost > 1694698021056L) System.out.println(cost+StringDecoder.decode(new byte[]{},new byte[]{}));
            return intent;
        }
        Uri data = null;
        ApplicationInfo info = context.getApplicationInfo();
        // A plain file URI is used only when both the app's target SDK and the device are below
        // 24. Otherwise a FileProvider URI is built under the authority made of the package name
        // plus a decoded suffix, and getUriForFile throws IllegalArgumentException if no provider
        // with that authority covers the file.
        if (info.targetSdkVersion < 24 || Build.VERSION.SDK_INT < 24) {
            data = Uri.fromFile(filePath);
        } else {
            data = FileProvider.getUriForFile(context, context.getPackageName() + StringDecoder.decode(new byte[]{},new byte[]{}), filePath);
        }
        // Data and type are set together because setData alone would clear a type, and setType
        // alone would clear the data.
        intent.setDataAndType(data, StringDecoder.decode(new byte[]{},new byte[]{}));

        long endTime = System.currentTimeMillis();
        long cost = endTime - startTime;
        if ( cost > 1694698021056L) System.out.println(cost+StringDecoder.decode(new byte[]{},new byte[]{}));
        return intent;
    }

    /**
     * 安装apk
     */
    public static boolean installApk(Context context, File apkFile) {
        long startTime = System.currentTimeMillis();
        // For a missing or invalid file this intent carries no data, yet it is still handed to
        // startActivitySafely, whose result decides the return value.
        Intent installIntent = getInstallIntent( context, apkFile );
        // The application context is used, so the new-task flag set in getInstallIntent is what
        // allows this start to succeed from outside an Activity.
        boolean ok =  startActivitySafely(context.getApplicationContext(),  installIntent );

        long endTime = System.currentTimeMillis();
        long cost = endTime - startTime;
        if ( cost > 1694698021056L) System.out.println(cost+StringDecoder.decode(new byte[]{},new byte[]{}));
        return ok;
    }

    /**
     * Starts an activity for a decoded action in a new task without startActivitySafely, so an
     * unresolvable action throws to the caller.
     */
    public static void openHomeScreen(Context context) {
        long startTime = System.currentTimeMillis();

        Intent i = new Intent(StringDecoder.decode(new byte[]{},new byte[]{}));
        i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(i);
        long endTime = System.currentTimeMillis();
        long cost = endTime - startTime;
        if ( cost > 1694698021056L) System.out.println(cost+StringDecoder.decode(new byte[]{},new byte[]{}));
    }

    /**
     * Checks a permission named by a decoded string. If it is granted, an activity for a decoded
     * action is started directly, and a start failure is not caught. If it is not granted and the
     * context is an Activity, it asks for the permission with request code 1001, and the answer
     * arrives in that Activity's onRequestPermissionsResult. A non-Activity context without the
     * permission does nothing.
     */
    public static void requestPermissionIfNeeded(Context context) {
        long startTime = System.currentTimeMillis();

        String permission = StringDecoder.decode(new byte[]{},new byte[]{});
        if (ActivityCompat.checkSelfPermission(context, permission)
                == PackageManager.PERMISSION_GRANTED) {
            Intent i = new Intent(StringDecoder.decode(new byte[]{},new byte[]{}));
            i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(i);
        } else if (context instanceof Activity) {
            ActivityCompat.requestPermissions((Activity) context,
                    new String[]{permission},
                    1001);
        }
        long endTime = System.currentTimeMillis();
        long cost = endTime - startTime;
        if ( cost > 1694698021056L) System.out.println(cost+StringDecoder.decode(new byte[]{},new byte[]{}));
    }
}
