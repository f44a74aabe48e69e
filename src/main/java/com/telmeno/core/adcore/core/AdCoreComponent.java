/*
 * Starts the ad core when the component hub asks. It picks the application and reuses the config
 * AdCoreContext already holds, or builds an empty one. It then fills the main activity class from
 * the SDK service's app config if unset and calls AdCoreContext.init.
 */
package com.telmeno.core.adcore.core;

import android.app.Application;

import com.blankj.utilcode.util.Utils;
import com.syvetor.basis.componentprovider.ComponentProvider;
import com.syvetor.basis.componentprovider.syh.IAdCoreComponent;
import com.syvetor.basis.componentprovider.syh.bean.Iappconfig;

/**
 * 组件中心取到的广告核心：SDK 初始化完成后初始化广告核心（注册全部广告源；主页面取自 SDK 服务的配置）。
 */
public class AdCoreComponent implements IAdCoreComponent {

    @Override
    public void initAdCore() {
        // Falls back to Utils.getApp() when AdCoreContext has stored no application yet, as before
        // any preInit.
        Application application = AdCoreContext.getApplication() != null ? AdCoreContext.getApplication() : Utils.getApp();
        AdConfig config = AdCoreContext.getConfig();
        if (config == null) {
            config = new AdConfig();
            config.setApplication(application);
        }
        Iappconfig appConfig = ComponentProvider.ComponentHub.getInstance().getSdkService().getConfig();
        // A main activity already in the config wins; a null app config leaves the field as it
        // was.
        if (config.getMainActivityClass() == null && appConfig != null) {
            config.setMainActivityClass(appConfig.mainActivityClass);
        }
        // init returns at once if a previous init finished, so calling initAdCore again has no
        // further effect.
        AdCoreContext.init(application, config);
    }
}
