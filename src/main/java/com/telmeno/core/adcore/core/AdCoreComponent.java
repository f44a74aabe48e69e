package com.telmeno.core.adcore.core;

import android.app.Application;

import com.blankj.utilcode.util.Utils;
import com.syvetor.basis.componentprovider.syh.IAdCoreComponent;

/**
 * 组件中心取到的广告核心：SDK 初始化完成后初始化广告核心（注册全部广告源）。
 */
public class AdCoreComponent implements IAdCoreComponent {

    @Override
    public void initAdCore() {
        Application application = AdCoreContext.getApplication() != null ? AdCoreContext.getApplication() : Utils.getApp();
        AdConfig config = AdCoreContext.getConfig();
        if (config == null) {
            config = new AdConfig();
            config.setApplication(application);
        }
        AdCoreContext.init(application, config);
    }
}
