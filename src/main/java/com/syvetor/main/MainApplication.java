package com.syvetor.main;

import android.app.Application;

import com.alibaba.android.arouter.launcher.ARouter;
import com.syvetor.basis.componentprovider.syh.bean.Iappconfig;
import com.syvetor.basis.utils.ApkInstaller;
import com.syvetor.basis.utils.AppContext;

import unnamed.AppBootstrap;

/**
 * The application: registers itself where the code looks the application up, starts ARouter, then runs the
 * app's own boot sequence ({@link AppBootstrap#initialize()} and {@link AppBootstrap#start(Iappconfig)}).
 */
public class MainApplication extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
        ApkInstaller.setApplication(this);
        AppContext.setApplication(this);
        ARouter.init(this);
        AppBootstrap bootstrap = AppBootstrap.getInstance();
        bootstrap.initialize();
        bootstrap.start(new Iappconfig());
    }
}
