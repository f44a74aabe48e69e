/*
 * Runs the app's startup in two phases on one shared instance: initialize() sets up MMKV storage,
 * the Umeng pre-init, ad SDK logging and activity tracking, and start(config) stores the config,
 * brings up the core services, pre-initializes the SDK in restricted mode and schedules background
 * warm-up. Analytics, crash reporting and the full SDK init all run from initAnalytics. That
 * method is reached at the end of start when tracking is already enabled, or later through
 * enableTracking. The static initialized flag makes enableTracking skip that path once either
 * entry point has set it. start must come before enableTracking, because the analytics path reads
 * the stored config.
 */
package unnamed;

import android.app.Application;
import android.os.Build;
import android.text.TextUtils;

import com.blankj.utilcode.util.MetaDataUtils;
import com.syvetor.basis.componentprovider.ComponentProvider;
import com.syvetor.basis.componentprovider.syh.bean.DefaultConfig;
import com.syvetor.basis.componentprovider.syh.bean.Iappconfig;
import com.syvetor.basis.net.NetUtils;
import com.syvetor.basis.utils.ApkInstaller;
import com.syvetor.basis.utils.AppContext;
import com.syvetor.basis.utils.AppInitializer;
import com.syvetor.basis.utils.FileHelper;
import com.syvetor.basis.utils.MmkvHelper;
import com.syvetor.basis.utils.Preloader;
import com.syvetor.basis.utils.UserInfoManager;
import com.syvetor.basis.utils.WebViewHelper;
import com.syvetor.main.MainActivity;
import com.syvetor.vipgift.StringDecoder;
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI;
import com.umeng.analytics.MobclickAgent;
import com.umeng.commonsdk.UMConfigure;
import com.umeng.umcrash.UMCrash;
import com.umeng.umcrash.UMCrashCallback;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 应用初始化引导类，管理启动流程。
 */
public class AppBootstrap {

    /**
     * Reads the holder's instance, so the bootstrap is built when this class is first initialized,
     * and the constructor takes the Application from ApkInstaller at that moment.
     */
    private static final AppBootstrap INSTANCE = SingletonHolder.INSTANCE;
    private final Application app;
    /**
     * Null until start stores it; initComponents and trackAppStart write mainActivityClass into
     * it, so both need start to have run first.
     */
    private Iappconfig config;
    /**
     * Static and shared by start and enableTracking; once it is true, enableTracking returns at
     * once.
     */
    private static boolean initialized = false;

    private AppBootstrap() {
        this.app = ApkInstaller.getApplication();
    }

    private static class SingletonHolder {
        private static final AppBootstrap INSTANCE = new AppBootstrap();
    }

    public static AppBootstrap getInstance() {
        return INSTANCE;
    }

    /**
     * Umeng is only pre-initialized here; the full UMConfigure.init with the push secret waits
     * until initUmengCrash, which runs only once analytics is allowed.
     */
    public void initialize() {
        MmkvHelper.getInstance().init();
        initUmeng();
        initAdSdk();
        ActivityTracker.getInstance().register(app);
    }

    public void start(Iappconfig iappconfig) {
        this.config = iappconfig;
        ComponentProvider.ComponentHub.getInstance().getUserService().sync();
        AppInitializer.init(app);
        WebViewHelper.init(app);

        // Hands launchAsyncInit to DelayedRunner, which in turn schedules warmUpServices with
        // runDelayed and then preloads; when these run is up to DelayedRunner.
        DelayedRunner.runAsync(AppBootstrap::launchAsyncInit);
        // Runs after config is stored above, since initComponents dereferences it.
        initComponents();

        try {
            JSONObject deviceInfo = new JSONObject();
            // Registers the app ID and version under decoded keys as Sensors super properties, so
            // they are attached to later events; a JSONException is swallowed and startup goes on.
            deviceInfo.put(StringDecoder.decode(new byte[]{}, new byte[]{}), ComponentProvider.ComponentHub.getInstance().getSdkService().getAppId());
            deviceInfo.put(StringDecoder.decode(new byte[]{}, new byte[]{}), ComponentProvider.ComponentHub.getInstance().getSdkService().getAppVersion());
            SensorsDataAPI.sharedInstance().registerSuperProperties(deviceInfo);
        } catch (JSONException e) {
        }
        // If the user already allowed tracking, analytics starts now and the flag stops
        // enableTracking from running it again; otherwise analytics waits for enableTracking.
        if (UserInfoManager.getInstance().isTrackingEnabled()) {
            initialized = true;
            initAnalytics();
        }
        // Starts the background service whether or not tracking is enabled.
        startServices();
    }

    private static void launchAsyncInit() {
        DelayedRunner.runDelayed(AppBootstrap::warmUpServices);
        Preloader.preload();
    }

    private static void warmUpServices() {
        ComponentProvider.ComponentHub.getInstance().getAccountService().refresh();
    }

    /**
     * trackAppStart goes first because it lifts the SDK restriction and fully inits the SDK before
     * the user sync and task start below.
     */
    private void initAnalytics() {
        trackAppStart();
        initUmengCrash();

        String userId = ComponentProvider.ComponentHub.getInstance().getAccountService().getUserId();
        // Restores the login only when the account service has a non-empty user ID and
        // UserInfoManager reports the user as not yet synced.
        if (!TextUtils.isEmpty(userId) && !UserInfoManager.getInstance().isUserSynced()) {
            ComponentProvider.ComponentHub.getInstance().getUserService().restoreLogin();
        }
        ComponentProvider.ComponentHub.getInstance().getUserService().sync();
        ComponentProvider.ComponentHub.getInstance().getTaskService().start();

        // Holds the device ID, which serves both as the Sensors identity suffix and as the source
        // of the group properties.
        String decode = NetUtils.getDeviceId(ApkInstaller.getApplication());
        SensorsDataAPI.sharedInstance().identify(AppConstants.PRODUCT_CODE + StringDecoder.decode(new byte[]{}, new byte[]{}) + decode);
        try {
            JSONObject groupProperties = new JSONObject();
            if (!TextUtils.isEmpty(decode)) {
                // The last character is lowercased before grouping, so an ID ending in 'F' gives
                // 'f'; with an empty ID the three group properties are left out and only the
                // manufacturer is sent.
                char lastChar = Character.toLowerCase(decode.charAt(decode.length() - 1));
                int groupFromChar = UserGroupUtils.charToGroup(lastChar);
                int groupFromToken = UserGroupUtils.decodeTokenGroup(decode);
                groupProperties.put(StringDecoder.decode(new byte[]{}, new byte[]{}), lastChar);
                groupProperties.put(StringDecoder.decode(new byte[]{}, new byte[]{}), groupFromChar);
                groupProperties.put(StringDecoder.decode(new byte[]{}, new byte[]{}), groupFromToken);
            }
            groupProperties.put(StringDecoder.decode(new byte[]{}, new byte[]{}), Build.MANUFACTURER);
            // Any exception while building these properties is swallowed, so the analytics service
            // init below still runs.
            WebViewHelper.setProperties(groupProperties, true);
        } catch (Exception e) {
        }
        ComponentProvider.ComponentHub.getInstance().getAnalyticsService().init(app);
    }

    private void initUmeng() {
        UMConfigure.setLogEnabled(AppContext.isDebug());
        // The app key comes from manifest meta-data under a decoded name; String.valueOf turns a
        // null channel into the text "null".
        String appKey = MetaDataUtils.getMetaDataInApp(StringDecoder.decode(new byte[]{}, new byte[]{}));
        String channel = String.valueOf(ChannelHelper.getChannel(app));
        UMConfigure.preInit(app, appKey, channel);
        MobclickAgent.setPageCollectionMode(MobclickAgent.PageMode.AUTO);
    }

    private void initUmengCrash() {
        String channel = String.valueOf(ChannelHelper.getChannel(ApkInstaller.getApplication()));
        String versionCode = Integer.toString(FileHelper.getVersionCode(ApkInstaller.getApplication(), ApkInstaller.getApplication().getPackageName()));
        String versionName = FileHelper.getVersionName(ApkInstaller.getApplication(), ApkInstaller.getApplication().getPackageName());
        // Debug builds report the version code kept in UserInfoManager, release builds the fixed
        // AppConstants.DEFAULT_VERSION_CODE; the same value goes to UMCrash, the crash callback
        // and CrashReporter.
        String crashVersion = Integer.toString(AppContext.isDebug() ? UserInfoManager.getInstance().getDebugVersionCode() : AppConstants.DEFAULT_VERSION_CODE);
        String appKey = MetaDataUtils.getMetaDataInApp(StringDecoder.decode(new byte[]{}, new byte[]{}));
        UMConfigure.init(ApkInstaller.getApplication(), appKey, channel, UMConfigure.DEVICE_TYPE_PHONE, AppConstants.UMENG_PUSH_SECRET);
        UMCrash.setAppVersion(versionName, crashVersion, versionCode);
        UMCrash.registerUMCrashCallback(new UMCrashCallback() {
            @Override
            public String onCallback() {
                // Sent with each crash report: a decoded prefix followed by crashVersion as
                // captured when the callback was built.
                return StringDecoder.decode(new byte[]{}, new byte[]{}) + crashVersion;
            }
        });
        CrashReporter.getInstance().init(channel, versionName, crashVersion);
    }

    private void initAdSdk() {
        // Turns off thread info and method lines for the logger; the builder values are passed
        // through unchanged.
        AdConfig config = AdConfig.newBuilder()
                .showThreadInfo(false)
                .methodCount(0)
                .methodOffset(7)
                .tag(StringDecoder.decode(new byte[]{}, new byte[]{}))
                .build();
        AdSdk.addAdapter(new AdListener(config) {
            @Override
            public boolean isLoggable(int notice, String msg) {
                return AppContext.isDebug();
            }
        });
    }

    private void initComponents() {
        // Pre-inits the SDK in restricted mode; only trackAppStart clears the restriction and
        // calls the full init, so without analytics the SDK stays pre-initialized.
        ComponentProvider.ComponentHub.getInstance().getSdkService().setRestricted(app, true);
        new DefaultConfig().apply();
        this.config.mainActivityClass = MainActivity.class;
        ComponentProvider.ComponentHub.getInstance().getSdkService().preInit(app, this.config);
        if (AppContext.isDebug()) {
            // Debug builds register this device's ID as a test device with the SDK.
            ComponentProvider.ComponentHub.getInstance().getSdkService().setTestDeviceId(NetUtils.getDeviceId(app));
        }
        ComponentProvider.ComponentHub.getInstance().getConfigService().init(app);
    }

    private void trackAppStart() {
        // Prefers the account service's channel and falls back to the package channel when it is
        // null or empty.
        String channel = ComponentProvider.ComponentHub.getInstance().getAccountService().getChannel();
        if (TextUtils.isEmpty(channel)) {
            channel = ChannelHelper.getChannel(ApkInstaller.getApplication());
        }
        try {
            JSONObject properties = new JSONObject();
            properties.put(StringDecoder.decode(new byte[]{}, new byte[]{}), channel);
            SensorsDataAPI.sharedInstance().track(StringDecoder.decode(new byte[]{}, new byte[]{}), properties);
        } catch (Exception e) {
            // A failure here is printed, not rethrown, so the SDK and report init below still run.
            e.printStackTrace();
        }
        ComponentProvider.ComponentHub.getInstance().getSdkService().setRestricted(app, false);
        this.config.mainActivityClass = MainActivity.class;
        ComponentProvider.ComponentHub.getInstance().getSdkService().init(app, this.config);
        ComponentProvider.ComponentHub.getInstance().getReportService().init(ApkInstaller.getApplication());
        // Refreshes through the ConfigService that initComponents already initialized.
        refreshConfig();
    }

    private void startServices() {
        ComponentProvider.ComponentHub.getInstance().getBackgroundService().start();
    }

    public void refreshConfig() {
        ComponentProvider.ComponentHub.getInstance().getConfigService().refresh();
    }

    public void enableTracking() {
        // Returns early if start or an earlier call already began tracking; otherwise it persists
        // consent, runs the analytics path, turns on Sensors collection and re-identifies using
        // the same product-code-plus-device-ID form as initAnalytics.
        if (initialized) return;
        initialized = true;
        UserInfoManager.getInstance().enableTracking();
        initAnalytics();
        SensorsDataAPI.sharedInstance().enableDataCollect();
        SensorsDataAPI.sharedInstance().identify(AppConstants.PRODUCT_CODE + StringDecoder.decode(new byte[]{}, new byte[]{}) + NetUtils.getDeviceId(ApkInstaller.getApplication()));
    }
}
