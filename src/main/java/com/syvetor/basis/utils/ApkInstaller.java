/*
 * Holds the Application in a static field set through setApplication and answers device questions:
 * whether the network is up, whether WeChat, Alipay or another package is installed, and whether a
 * file parses as an APK. It also builds device info JSON, opens a share chooser and launches the
 * system installer. Methods that use the stored application return false or do nothing before it
 * is set.
 */
package com.syvetor.basis.utils;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;

import androidx.core.content.FileProvider;

import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import org.json.JSONObject;

import java.io.File;

/**
 * Holds the application (set first thing by the Application) and answers questions about the device and the apps on it.
 */
public class ApkInstaller {

    private static final String ALIPAY_PACKAGE = "com.eg.android.AlipayGphone";

    /**
     * Stays null until setApplication runs, so every getter returns null before then.
     */
    private static Application application;

    public static void setApplication(Application app) {
        application = app;
    }

    public static Application getApplication() {
        return application;
    }

    public static Application getApp() {
        return application;
    }

    public static Context getContext() {
        return application;
    }

    public static boolean isNetworkAvailable(Context context) {
        if (context == null) {
            return false;
        }
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (manager == null) {
            return false;
        }
        NetworkInfo info = manager.getActiveNetworkInfo();
        // True only when an active network exists and reports itself connected.
        return info != null && info.isConnected();
    }

    /** Whether signing in can be offered: the network is up. */
    public static boolean isAvailable(Context context) {
        return isNetworkAvailable(context);
    }

    public static boolean isWechatInstalled(Context context) {
        if (context == null) {
            return false;
        }
        // A null app id is enough for the installed check; no registration with WeChat is done
        // here.
        IWXAPI api = WXAPIFactory.createWXAPI(context, null);
        return api != null && api.isWXAppInstalled();
    }

    /** Whether WeChat, the sign-in platform, is installed. */
    public static boolean isInstalled(Context context) {
        return isWechatInstalled(context);
    }

    public static boolean isAlipayInstalled() {
        // Goes through isAppInstalled, which returns false while the application is still null.
        return isAppInstalled(application, ALIPAY_PACKAGE);
    }

    public static boolean isAppInstalled(Context context, String packageName) {
        if (context == null || TextUtils.isEmpty(packageName)) {
            return false;
        }
        try {
            context.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    public static boolean isApkValid(Context context, String apkPath) {
        if (context == null || TextUtils.isEmpty(apkPath) || !new File(apkPath).isFile()) {
            return false;
        }
        // getPackageArchiveInfo returns null when the file cannot be parsed as a package, which is
        // the validity test. Missing or non-file paths are rejected first.
        PackageInfo info = context.getPackageManager().getPackageArchiveInfo(apkPath, PackageManager.GET_ACTIVITIES);
        return info != null;
    }

    /**
     * Returns a JSON string with brand, model, manufacturer, SDK level and release.
     */
    public static String getDeviceInfo() {
        JSONObject info = new JSONObject();
        try {
            info.put("brand", Build.BRAND);
            info.put("model", Build.MODEL);
            info.put("manufacturer", Build.MANUFACTURER);
            info.put("sdkInt", Build.VERSION.SDK_INT);
            info.put("release", Build.VERSION.RELEASE);
        } catch (Exception ignored) {
        }
        return info.toString();
    }

    public static void share(String title, String detail) {
        if (application == null) {
            return;
        }
        Intent send = new Intent(Intent.ACTION_SEND);
        send.setType("text/plain");
        send.putExtra(Intent.EXTRA_SUBJECT, title);
        send.putExtra(Intent.EXTRA_TEXT, detail);
        Intent chooser = Intent.createChooser(send, title);
        // Starting from the application context rather than an activity requires a new task.
        chooser.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        application.startActivity(chooser);
    }

    /** Opens the system installer for a downloaded APK. */
    public static void install(String apkPath, Context context) {
        File apk = new File(apkPath);
        Uri uri;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            uri = FileProvider.getUriForFile(context, context.getPackageName() + ".fileprovider", apk);
        } else {
            uri = Uri.fromFile(apk);
        }
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(uri, "application/vnd.android.package-archive");
        // The installer is granted read access to the content URI, and a new task lets a
        // non-activity context start it.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_GRANT_READ_URI_PERMISSION);
        context.startActivity(intent);
    }
}
