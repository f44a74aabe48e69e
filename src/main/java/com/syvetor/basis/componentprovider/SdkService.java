/*
 * Records the application and the start configuration, and moves through two one-way steps.
 * preInit attaches the main service once, with the configured main activity class; init does that
 * if needed and then starts the ad core once. Both steps and isInitialized share this object's
 * monitor, while setRestricted and the test device id are plain fields set outside it.
 */
package com.syvetor.basis.componentprovider;

import android.app.Application;
import android.content.pm.PackageInfo;

import com.syvetor.basis.componentprovider.syh.IAdCoreComponent;
import com.syvetor.basis.componentprovider.syh.bean.Iappconfig;

/**
 * {@link ISdkService}: keeps the start configuration, lets the main service watch for the configured main activity,
 * and at initialisation starts the ad core.
 */
public class SdkService implements ISdkService {

    private final ComponentProvider.ComponentHub hub;
    private Application application;
    private Iappconfig config;
    /**
     * True until setRestricted says otherwise.
     */
    private boolean restricted = true;
    private boolean preInitialized;
    private boolean initialized;
    private String testDeviceId;

    SdkService(ComponentProvider.ComponentHub hub) {
        this.hub = hub;
    }

    @Override
    public String getAppId() {
        // Returns "" until setRestricted or preInit has supplied the application.
        return application == null ? "" : application.getPackageName();
    }

    @Override
    public String getAppVersion() {
        if (application == null) {
            return "";
        }
        try {
            PackageInfo info = application.getPackageManager().getPackageInfo(application.getPackageName(), 0);
            // Any lookup failure or missing versionName gives "".
            return info.versionName == null ? "" : info.versionName;
        } catch (Exception e) {
            return "";
        }
    }

    @Override
    public void setRestricted(Application application, boolean restricted) {
        this.application = application;
        this.restricted = restricted;
    }

    public boolean isRestricted() {
        return restricted;
    }

    @Override
    public synchronized void preInit(Application application, Iappconfig config) {
        this.application = application;
        this.config = config;
        // application and config are replaced on every call, but only the first call attaches the
        // main service, using that call's main activity class, or null when config is null.
        if (!preInitialized) {
            preInitialized = true;
            hub.getMainService().attach(application, config == null ? null : config.mainActivityClass);
        }
    }

    @Override
    public synchronized void init(Application application, Iappconfig config) {
        // Calling init alone is enough, because it runs preInit itself.
        preInit(application, config);
        if (initialized) {
            return;
        }
        // Set before the ad core starts, so if initAdCore throws, later calls do not try again.
        initialized = true;
        IAdCoreComponent adCore = hub.getAdCoreComponent();
        if (adCore != null) {
            adCore.initAdCore();
        }
    }

    @Override
    public synchronized boolean isInitialized() {
        return initialized;
    }

    @Override
    public void setTestDeviceId(String deviceId) {
        this.testDeviceId = deviceId;
    }

    public String getTestDeviceId() {
        return testDeviceId;
    }

    public Iappconfig getConfig() {
        return config;
    }
}
