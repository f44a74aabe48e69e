package com.syvetor.basis.componentprovider;

import android.app.Application;

import com.syvetor.basis.componentprovider.syh.bean.Iappconfig;

/**
 * The ad SDK as the app starts it: restricted mode before the user consents, pre-initialisation, initialisation.
 */
public interface ISdkService {

    String getAppId();

    String getAppVersion();

    /** In restricted mode the SDK collects no device data. */
    void setRestricted(Application application, boolean restricted);

    void preInit(Application application, Iappconfig config);

    void init(Application application, Iappconfig config);

    void setTestDeviceId(String deviceId);

    boolean isInitialized();
}
