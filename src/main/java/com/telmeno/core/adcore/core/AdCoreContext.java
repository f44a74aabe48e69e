/*
 * Process-wide static state for the ad core: the Application, the AdConfig and device identifiers,
 * plus read-through lookups that fall back to null or false when no config is stored. preInit only
 * stores the app and config and copies the OAID. init runs preInit, then starts the lifecycle
 * tracker, image loader, registered ad sources and device-ID managers, and only then sets the
 * initialized flag. Several accessors are aliases returning the same field. The singleton holds no
 * state of its own; callers of getInstance() and of the static methods share the same static
 * fields.
 */
package com.telmeno.core.adcore.core;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.ad.controller.AdLogoutController;
import com.telmeno.core.adcore.web.CommonWebViewActivity;
import com.telmeno.core.base.beans.ali.IAliCallback;
import com.telmeno.core.base.beans.wx.IWxCallback;

import java.util.List;

/**
 * 广告核心的全局上下文：应用、配置和设备标识。既可静态调用，也可经 {@link #getInstance()} 调用。
 */
public class AdCoreContext {

    /**
     * Carries no instance fields; every field below is static, so instance and static callers see
     * the same data.
     */
    private static final AdCoreContext INSTANCE = new AdCoreContext();

    private static Application application;
    private static AdConfig config;
    /**
     * Both flags are volatile so a value written on one thread is visible to readers on other
     * threads.
     */
    private static volatile boolean preInitialized;
    private static volatile boolean initialized;
    private static String launchSource;
    /**
     * One shared object: getDeviceIds, getUserInfo and getDeviceIdProvider all return it, while
     * preInit and setCdid change it in place.
     */
    private static final DeviceIds deviceIds = new DeviceIds();

    private AdCoreContext() {
    }

    public static AdCoreContext getInstance() {
        return INSTANCE;
    }

    /**
     * 预初始化：只记下应用和配置（隐私同意前）。
     */
    public static void preInit(Application app, AdConfig adConfig) {
        application = app;
        config = adConfig;
        // Fills the config's application only when empty, so an application the caller already set
        // is kept.
        if (adConfig != null && adConfig.getApplication() == null) {
            adConfig.setApplication(app);
        }
        // A null config clears any OAID copied by an earlier preInit.
        deviceIds.oaid = adConfig != null ? adConfig.getOaid() : null;
        preInitialized = true;
    }

    /**
     * 初始化广告核心：注册生命周期监听并初始化所有已注册的广告源。
     */
    public static void init(Application app, AdConfig adConfig) {
        // initialized is set only after every step below returns, so if one throws, the flag stays
        // false and the next call starts over from preInit.
        if (initialized) {
            return;
        }
        preInit(app, adConfig);
        // A null app passes through preInit but throws a NullPointerException here.
        app.registerActivityLifecycleCallbacks(new ActivityLifecycleTracker(adConfig));
        unnamed.AdImageLoaderConfig.initImageLoader(app); // the native ad styles load their images through it
        // Runs after preInit, so each source's startInit sees the stored config's app IDs and
        // debug flag.
        AdSourceRegistry.getInstance().initSources(app, adConfig);
        unnamed.DeviceIdManager.init(app);
        unnamed.CdidManager.getInstance().init(app, adConfig);
        initialized = true;
    }

    public static boolean isPreInitialized() {
        return preInitialized;
    }

    public static boolean isInitialized() {
        return initialized;
    }

    /**
     * Same value as isInitialized; preInit alone does not enable the core.
     */
    public static boolean isEnabled() {
        return initialized;
    }

    public static Application getContext() {
        return application;
    }

    public static Application getApplication() {
        return application;
    }

    public static Context getAppContext() {
        return application;
    }

    public static AdConfig getConfig() {
        return config;
    }

    public static AdConfig getParams() {
        return config;
    }

    public static boolean isDebug() {
        return config != null && config.isDebug();
    }

    public static boolean isDebugMode() {
        return isDebug();
    }

    public static boolean isBetaEnvironment() {
        // With no config this is false, so getKeySuffix adds no suffix.
        return config != null && config.getNetMode() == 0;
    }

    public static String getPackageName() {
        return application != null ? application.getPackageName() : null;
    }

    public static String getAppVersionName(String packageName) {
        try {
            // Needs an application stored by preInit; a null application or an unknown package
            // ends in the catch and yields null.
            PackageInfo info = application.getPackageManager().getPackageInfo(packageName, 0);
            return info.versionName;
        } catch (Exception e) {
            return null;
        }
    }

    public static boolean isMainProcess(Context context) {
        // Counts as the main process when the process list is unavailable or this pid is missing
        // from it. Otherwise the process name must equal the package name, so a process named like
        // "pkg:remote" returns false.
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> processes = am != null ? am.getRunningAppProcesses() : null;
        if (processes == null) {
            return true;
        }
        int pid = android.os.Process.myPid();
        for (ActivityManager.RunningAppProcessInfo info : processes) {
            if (info.pid == pid) {
                return context.getPackageName().equals(info.processName);
            }
        }
        return true;
    }

    // ------------------------------------------------------------ channel

    public static String getChannel() {
        return config != null ? config.getChannel() : null;
    }

    public static String getChannelCode() {
        return getChannel();
    }

    public static String getAppChannel() {
        return getChannel();
    }

    public static String getCustomChannel() {
        return config != null ? config.getCustomChannel() : null;
    }

    public static String getActivityChannel() {
        return config != null ? config.getActivityChannel() : null;
    }

    /**
     * 用户渠道：有自定义渠道时优先，否则用给定的渠道。
     */
    public static String getUserChannel(String channel) {
        String custom = getCustomChannel();
        // Example: with the custom channel null or empty, getUserChannel("a") returns "a"; with
        // custom "b", it returns "b" whatever is passed.
        return TextUtils.isEmpty(custom) ? channel : custom;
    }

    /**
     * 首次安装时记下的渠道。
     */
    public static String getOldInstallChannel(Context context) {
        // Only reads: it returns the stored value from private preferences, or the currently
        // configured channel when nothing has been saved under the key.
        return context.getSharedPreferences(StringDecoder.decode(new byte[]{}, new byte[]{}), Context.MODE_PRIVATE)
                .getString(StringDecoder.decode(new byte[]{}, new byte[]{}), getChannel());
    }

    public static String getKeySuffix() {
        // The suffix is added only when netMode is 0.
        return isBetaEnvironment() ? StringDecoder.decode(new byte[]{}, new byte[]{}) : "";
    }

    // ------------------------------------------------------------ app keys

    public static String getAppKey() {
        return config != null ? config.getAppKey() : null;
    }

    public static String getAppProperty() {
        return config != null ? config.getAppName() : null;
    }

    public static String getContextValue() {
        return config != null ? config.getProductId() : null;
    }

    public static String getBaiduAppId() {
        return config != null ? config.getBaiduAppId() : null;
    }

    public static String getBaiduAppSid() {
        return config != null ? config.getBaiduAppSid() : null;
    }

    public static String getAppSid() {
        return config != null ? config.getAppSid() : null;
    }

    public static boolean isInstallCheckEnabled() {
        return config != null && config.isInstallCheckEnabled();
    }

    public static Class<?> getLaunchActivity() {
        return config != null ? config.getLaunchActivity() : null;
    }

    public static void setLaunchSource(String source) {
        launchSource = source;
    }

    public static String getLaunchSource() {
        return launchSource;
    }

    // ------------------------------------------------------------ settings page and sign-in

    /**
     * 设置页“撤回授权”：在通用网页页打开说明页（地址是隐藏字符串）。
     */
    public static void rollback(Activity activity) {
        // The activity serves both as the Intent's context and as the starter, so no new-task flag
        // is needed.
        Intent intent = new Intent(activity, CommonWebViewActivity.class);
        intent.putExtra(CommonWebViewActivity.KEY_URL, StringDecoder.decode(new byte[]{}, new byte[]{}));
        activity.startActivity(intent);
    }

    /**
     * 设置页“注销账号”：按注销配置显示注销提示页。
     */
    public static void logoutAccount(Activity activity) {
        AdLogoutController.getInstance(activity).showLogoutHint(activity);
    }

    /**
     * 微信登录：登录是替身，回答“未登录”（授权结果为空）。
     */
    public static void login(Context context, IWxCallback callback) {
        // Posts to the main looper, so the null authorize result always arrives later, on the UI
        // thread, never inside this call.
        new Handler(Looper.getMainLooper()).post(() -> callback.onWxLoginAuthorizeResult(null));
    }

    /**
     * 支付宝登录：登录是替身，回答登录失败。
     */
    public static void login(Activity activity, IAliCallback callback) {
        // Failure is reported with an empty message, posted to the main thread like the WeChat
        // variant.
        new Handler(Looper.getMainLooper()).post(() -> callback.onLoginFailure(""));
    }

    // ------------------------------------------------------------ device ids

    public static void setCdid(String cdid) {
        // Changes the shared DeviceIds in place, so anyone holding that object sees the new value.
        deviceIds.cdid = cdid;
    }

    public static DeviceIds getDeviceIds() {
        return deviceIds;
    }

    public static DeviceIds getUserInfo() {
        return deviceIds;
    }

    public static DeviceIds getDeviceIdProvider() {
        return deviceIds;
    }

    /**
     * 设备标识：OAID 与服务端下发的 CDID。
     */
    public static class DeviceIds {
        /**
         * Written only by preInit, from the config's OAID.
         */
        private String oaid;
        /**
         * Written only by setCdid.
         */
        private String cdid;

        public String getOaid() {
            return oaid;
        }

        public String getCdid() {
            return cdid;
        }
    }
}
