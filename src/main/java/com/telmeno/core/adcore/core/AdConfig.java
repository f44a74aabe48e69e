/*
 * Plain holder of ad-core settings. AdCoreContext.preInit stores it, and the core then reads it
 * through AdCoreContext accessors. AdSourceRegistry passes the source app IDs and the debug flag
 * to every ad source, and AdCoreComponent fills the main activity class. Fields with only a getter
 * in this class keep their Java defaults (null, 0 or false) on an instance made with new, as
 * AdCoreComponent does when no config is stored.
 */
package com.telmeno.core.adcore.core;

import android.app.Activity;
import android.app.Application;

import com.telmeno.core.base.common.statistics.IThirdPartyStatistics;

import java.util.List;
import java.util.Map;

import unnamed.FinishListener;

/**
 * 广告核心的配置：渠道、产品、用户、各广告源的应用 ID 以及统计开关，初始化广告核心时传入。
 */
public class AdConfig {

    /**
     * preInit fills this with the app it is given, but only while it is still null.
     */
    private Application application;
    private String channel;
    private String channelName;
    private String customChannel;
    private String activityChannel;
    private String productId;
    private String userId;
    private String oaid;
    private String appKey;
    private String appName;
    private String cdidAppKey;
    /**
     * Held here for retrieval through its getter only; this class never invokes it.
     */
    private FinishListener cdidFinishListener;
    private String placementId;
    private String baiduAppId;
    private String baiduAppSid;
    private String appSid;
    /**
     * Map from a key to a list of app IDs; AdSourceRegistry.initSources wraps it in
     * SourceInitParams for each source's startInit.
     */
    private Map<String, List<String>> sourceAppIds;
    /**
     * AdCoreComponent copies the SDK service's main activity in here only while this is still
     * null.
     */
    private Class<?> mainActivityClass;
    private Class<? extends Activity> launchActivity;
    private Class<?> runnableFilterClass;
    private Class<? extends IThirdPartyStatistics> thirdPartyStatisticsClass;
    /**
     * AdCoreContext treats 0 as the beta environment; any other value counts as non-beta.
     */
    private int netMode;
    /**
     * Read by AdCoreContext.isDebug and passed as the debug flag in every source's init params.
     */
    private boolean debug;
    private boolean statisticsEnabled;
    /**
     * Read through AdCoreContext.isInstallCheckEnabled, which reports false when no config is
     * stored.
     */
    private boolean installCheckEnabled;
    private boolean requested;

    public Application getApplication() {
        return application;
    }

    public void setApplication(Application application) {
        this.application = application;
    }

    public String getChannel() {
        return channel;
    }

    public String getChannelName() {
        return channelName;
    }

    public String getCustomChannel() {
        return customChannel;
    }

    public String getActivityChannel() {
        return activityChannel;
    }

    public String getProductId() {
        return productId;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getOaid() {
        return oaid;
    }

    public String getAppKey() {
        return appKey;
    }

    public String getAppName() {
        return appName;
    }

    public String getCdidAppKey() {
        return cdidAppKey;
    }

    public void setCdidAppKey(String cdidAppKey) {
        this.cdidAppKey = cdidAppKey;
    }

    public FinishListener getCdidFinishListener() {
        return cdidFinishListener;
    }

    public void setCdidFinishListener(FinishListener cdidFinishListener) {
        this.cdidFinishListener = cdidFinishListener;
    }

    public String getPlacementId() {
        return placementId;
    }

    public String getBaiduAppId() {
        return baiduAppId;
    }

    public String getBaiduAppSid() {
        return baiduAppSid;
    }

    public String getAppSid() {
        return appSid;
    }

    public Map<String, List<String>> getSourceAppIds() {
        return sourceAppIds;
    }

    public void setSourceAppIds(Map<String, List<String>> sourceAppIds) {
        this.sourceAppIds = sourceAppIds;
    }

    public Class<?> getMainActivityClass() {
        return mainActivityClass;
    }

    public void setMainActivityClass(Class<?> mainActivityClass) {
        this.mainActivityClass = mainActivityClass;
    }

    public Class<? extends Activity> getLaunchActivity() {
        return launchActivity;
    }

    public Class<?> getRunnableFilterClass() {
        return runnableFilterClass;
    }

    public int getNetMode() {
        return netMode;
    }

    public boolean isDebug() {
        return debug;
    }

    public boolean isStatisticsEnabled() {
        return statisticsEnabled;
    }

    public boolean isInstallCheckEnabled() {
        return installCheckEnabled;
    }

    public void setInstallCheckEnabled(boolean installCheckEnabled) {
        this.installCheckEnabled = installCheckEnabled;
    }

    public void setRequested(boolean requested) {
        this.requested = requested;
    }

    public Class<? extends IThirdPartyStatistics> getThirdPartyStatisticsClass() {
        return thirdPartyStatisticsClass;
    }
}
