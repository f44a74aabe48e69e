/*
 * Holds the app's single service hub. The nested ComponentHub builds its own services eagerly as
 * fields when the class loads, and hands itself to those that must call back into it. It creates
 * the services of other modules lazily, under synchronization, on first request. Many getters are
 * aliases for the same object, so callers that use different names share one state. The outer
 * class and its nested Instance only lead to that hub.
 */
package com.syvetor.basis.componentprovider;

import android.os.Handler;
import android.os.Looper;

import com.syvetor.basis.componentprovider.account.AccountService;
import com.syvetor.basis.componentprovider.account.IAccountService;
import com.syvetor.basis.componentprovider.main.IMainBusinessService;
import com.syvetor.basis.componentprovider.main.MainService;
import com.syvetor.basis.componentprovider.push.IPushService;
import com.syvetor.basis.componentprovider.syh.IAdCoreComponent;
import com.syvetor.basis.componentprovider.syh.IAdProvider;
import com.syvetor.basis.componentprovider.syh.ISyhInnerBuyService;
import com.syvetor.basis.componentprovider.syh.InnerBuyService;
import com.syvetor.basis.componentprovider.thridggsdk.IThirdGGSdkService;
import com.syvetor.basis.componentprovider.web.IWebBusinessService;

import unnamed.TaskExecutor;

/**
 * Where the app's parts find each other's services. {@link ComponentHub} hands out one instance of each service; the
 * services of modules that are built apart from this layer (the app module's main and web services, the ad core) are
 * created by class name, as the router would create them by route.
 */
public class ComponentProvider {

    /**
     * Inside this class ComponentHub names the nested class, so this field holds the nested hub,
     * not the top-level ComponentHub class.
     */
    public static final ComponentHub instance = ComponentHub.getInstance();

    public static ComponentHub getInstance() {
        return ComponentHub.getInstance();
    }

    /** Another way to reach the hub. */
    public static final class Instance {
        public static ComponentHub get() {
            return ComponentHub.getInstance();
        }
    }

    public static class ComponentHub {


        /**
         * Created when the class is initialised. The fields below are set in the order written, so
         * a constructor that receives this gets a hub whose later fields are still null.
         */
        private static final ComponentHub INSTANCE = new ComponentHub();

        /**
         * The same object as INSTANCE, exposed as a public field for callers that read a field.
         */
        public static final ComponentHub instance = INSTANCE;

        /**
         * Runs posted work on the main thread; getUiExecutor returns it.
         */
        private final Handler uiExecutor = new Handler(Looper.getMainLooper());
        private final AccountService accountService = new AccountService();
        private final UserService userService = new UserService(this);
        private final SdkService sdkService = new SdkService(this);
        private final ConfigService configService = new ConfigService();
        private final MainService mainService = new MainService();
        private final AppStateProvider appStateProvider = new AppStateProvider(this);
        private final InnerBuyService innerBuyService = new InnerBuyService();
        private final AppServices.AnalyticsService analyticsService = new AppServices.AnalyticsService();
        private final AppServices.ReportService reportService = new AppServices.ReportService();
        private final AppServices.TaskService taskService = new AppServices.TaskService();
        private final AppServices.BackgroundService backgroundService = new AppServices.BackgroundService(this);
        private final AppServices.StatisticsComponent statisticsComponent = new AppServices.StatisticsComponent();
        /**
         * An anonymous IPushService that overrides nothing.
         */
        private final IPushService pushService = new IPushService() {
        };
        private final NetworkDialogService networkDialogService = new NetworkDialogService();
        /**
         * These five stay null until their getter first runs.
         */
        private IMainBusinessService mainBusiness;
        private IWebBusinessService webBusiness;
        private IAdProvider adProvider;
        private IAdCoreComponent adCoreComponent;
        private IThirdGGSdkService thirdGGSdkService;

        public static ComponentHub getInstance() {
            return INSTANCE;
        }

        /**
         * Returns the hub itself, for callers that expect a provider object.
         */
        public ComponentHub getProvider() {
            return this;
        }

        // account and user

        public IAccountService getAccountService() {
            // getAccount and getAccountProvider return this same AccountService.
            return accountService;
        }

        public IAccountService getAccount() {
            return accountService;
        }

        public IAccountService getAccountProvider() {
            return accountService;
        }

        /**
         * This getter and the five after it all return the same UserService.
         */
        public IUserService getUserService() {
            return userService;
        }

        public IUserService getUser() {
            return userService;
        }

        public IUserService getUserProvider() {
            return userService;
        }

        public IUserService getTokenService() {
            return userService;
        }

        public IUserService getAppService() {
            return userService;
        }

        public IUserService getDeviceService() {
            return userService;
        }

        // start-up services

        public SdkService getSdkService() {
            // Typed as the class rather than as ISdkService, so callers can also reach
            // isRestricted, getTestDeviceId and getConfig.
            return sdkService;
        }

        /**
         * getConfigProvider and getInitService hand out this same ConfigService.
         */
        public IConfigService getConfigService() {
            return configService;
        }

        public IConfigService getConfigProvider() {
            return configService;
        }

        public IConfigService getInitService() {
            return configService;
        }

        public IAppServices.IAnalyticsService getAnalyticsService() {
            return analyticsService;
        }

        public IAppServices.IReportService getReportService() {
            return reportService;
        }

        public IAppServices.ITaskService getTaskService() {
            return taskService;
        }

        public IAppServices.IBackgroundService getBackgroundService() {
            return backgroundService;
        }

        public IAppServices.IStatisticsComponent getStatisticsComponent() {
            return statisticsComponent;
        }

        public IPushService getPushService() {
            return pushService;
        }

        public INetworkDialogService getNetworkDialogService() {
            return networkDialogService;
        }

        // app state and main screen

        public IAppStateProvider getAppStateProvider() {
            // getAppProvider and getPageProvider return this same provider.
            return appStateProvider;
        }

        public IAppStateProvider getAppProvider() {
            return appStateProvider;
        }

        public IAppStateProvider getPageProvider() {
            return appStateProvider;
        }

        public MainService getMainService() {
            return mainService;
        }

        /**
         * Created at the first call and kept after that; synchronized so that concurrent first
         * calls get one instance. AppStateProvider calls this on each foreground and background
         * change.
         */
        public synchronized IMainBusinessService getMainBusiness() {
            if (mainBusiness == null) {
                mainBusiness = new com.syvetor.drama.router.DramaMainBusinessService();
            }
            return mainBusiness;
        }

        /**
         * Follows the same lazy pattern as getMainBusiness.
         */
        public synchronized IWebBusinessService getWebBusiness() {
            if (webBusiness == null) {
                webBusiness = new com.syvetor.drama.router.DramaWebBusinessService();
            }
            return webBusiness;
        }

        // executors

        public TaskExecutor getTaskExecutor() {
            // Not held by the hub: each call goes to TaskExecutor's own getInstance.
            return TaskExecutor.getInstance();
        }

        public Handler getUiExecutor() {
            return uiExecutor;
        }

        // purchase and ads

        public ISyhInnerBuyService getInnerBuyService() {
            return innerBuyService;
        }

        public ISyhInnerBuyService getSyhInnerBuyService() {
            return innerBuyService;
        }

        /**
         * Created on first use and then kept. getAdCoreComponent below works the same way, and
         * SdkService.init is one of its callers.
         */
        public synchronized IAdProvider getAdProvider() {
            if (adProvider == null) {
                adProvider = new com.telmeno.core.adcore.core.AdProvider();
            }
            return adProvider;
        }

        public synchronized IAdCoreComponent getAdCoreComponent() {
            if (adCoreComponent == null) {
                adCoreComponent = new com.telmeno.core.adcore.core.AdCoreComponent();
            }
            return adCoreComponent;
        }

        // content SDKs (drama, Kuaishou drama, news, draw video)

        public synchronized IThirdGGSdkService getThirdGGSdkService() {
            // Any drama, Kuaishou, news or draw getter below creates this service on first use,
            // because each of them goes through this method.
            if (thirdGGSdkService == null) {
                thirdGGSdkService = new com.hh.pangle.center.ThirdGGSdkService();
            }
            return thirdGGSdkService;
        }

        /**
         * Each content getter asks the third-party service again on every call rather than keeping
         * the result.
         */
        public IThirdGGSdkService.DramaService getDramaService() {
            return getThirdGGSdkService().getDramaService();
        }

        public IThirdGGSdkService.DramaService getDramaProvider() {
            return getDramaService();
        }

        public IThirdGGSdkService.KsService getKsProvider() {
            return getThirdGGSdkService().getKsService();
        }

        public IThirdGGSdkService.KsService getDramaKsService() {
            return getKsProvider();
        }

        public IThirdGGSdkService.NewsService getNewsService() {
            return getThirdGGSdkService().getNewsService();
        }

        public IThirdGGSdkService.NewsService getNewsProvider() {
            return getNewsService();
        }

        public IThirdGGSdkService.NewsService getDpService() {
            return getNewsService();
        }

        public IThirdGGSdkService.DrawWidgetService getDrawWidgetService() {
            return getThirdGGSdkService().getDrawWidgetService();
        }
    }
}
