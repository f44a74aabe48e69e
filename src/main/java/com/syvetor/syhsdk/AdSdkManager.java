/*
 * Holds one process-wide ad SDK object. buildAdSdk builds it on the first call from the supplied
 * config bean, RemoteConfig values, channel and install data from ChannelHelper and
 * ChannelChecker, environment flags from NetUtils and options from SdkOptionUtils. Two lambdas are
 * handed to the SDK as deferred hooks: one asks the ComponentHub ad core component to initialise,
 * the other builds a common header JSON. AdStatistics is passed as a class, and buildLogConfigs
 * turns the bean's log flags into a LogConfigE array. Later calls return the cached object and
 * ignore their argument.
 */
package com.syvetor.syhsdk;

import com.blankj.utilcode.util.MetaDataUtils;
import com.syvetor.basis.componentprovider.ComponentProvider;
import com.syvetor.basis.net.NetUtils;
import com.syvetor.basis.utils.ApkInstaller;
import com.syvetor.basis.utils.AppContext;
import com.syvetor.basis.utils.SdkOptionUtils;
import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.core.c;
import com.telmeno.core.adcore.core.i;
import com.telmeno.core.adcore.core.j;
import com.telmeno.core.base.log.LogConfigE;
import com.telmeno.core.deviceActivate.g;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

import unnamed.ChannelChecker;
import unnamed.ChannelHelper;
import unnamed.NatureChannelChecker;
import unnamed.RemoteConfig;

/**
 * Description:广告联盟SDK管理类
 */
public class AdSdkManager {

    /**
     * Read from the holder's field. With the private constructor, this leaves exactly one
     * AdSdkManager per class loader.
     */
    private static final AdSdkManager instance = AdSdkManager.InstanceHolder.INSTANCE;
    /**
     * Null until the first buildAdSdk call, then reused for every later call. Nothing in this
     * class resets it.
     */
    private com.telmeno.core.adcore.core.i adSdk;

    /**
     * Private so that getInstance is the only way to reach the manager.
     */
    private AdSdkManager() {

    }

    private static class InstanceHolder {
        private static final AdSdkManager INSTANCE = new AdSdkManager();
    }

    public static AdSdkManager getInstance() {
        return instance;
    }

    /**
     * Only the first call reads adSdkConfigBean, for channel, extraParam, channelType and
     * logConfig. On that call a null bean throws a NullPointerException. Later calls return the
     * stored object even if they pass a different bean. The method has no synchronisation, so
     * callers should make the first call from one thread.
     */
    public i buildAdSdk(com.syvetor.basis.componentprovider.syh.bean.AdSdkConfigBean adSdkConfigBean) {

        if (adSdk == null) {
            // Environment code passed to the chain: a test environment gives 0, a pre environment
            // gives 2, and anything else gives 1. The test check comes first, so if both checks
            // were true the result would be 0. The two lambdas in the chain are not run here; they
            // run only when the built object invokes them.
            adSdk = i.N()
                    .a(adSdkConfigBean.channel)
                    .a(NetUtils.isTestEnv() ? 0 : NetUtils.isPreEnv() ? 2 : 1)
                    .a(RemoteConfig.configM)
                    .b(RemoteConfig.configY)
                    .c(RemoteConfig.configZ)
                    .d(RemoteConfig.configZ)
                    .Q(RemoteConfig.configAUpper)
                    .ak(StringDecoder.decode(new byte[]{},
                            new byte[]{}))
                    .m(RemoteConfig.configPUpper)
                    .p(ChannelHelper.getChannel(ApkInstaller.getApplication()))
                    .u(RemoteConfig.configAo)
                    .b(RemoteConfig.configAp)
                    .c(RemoteConfig.configA)
                    .s(ApkInstaller.getApplication().getResources().getString(R.string.app_name))
                    .r("")
                    .a((j.a) () -> initAdCore())
                    .g(RemoteConfig.configCUpper)
                    .h(RemoteConfig.configDUpper)
                    .v(RemoteConfig.configB3)
                    .a((c) () -> buildExtraInfo())
                    .a((com.telmeno.core.adcore.core.b) null)
                    .aj(ApkInstaller.getApplication().getResources().getString(R.string.app_name))
                    .h(false)
                    .G(RemoteConfig.configOUpper)
                    .A(RemoteConfig.configWUpper)
                    .B(RemoteConfig.configXUpper)
                    .H(RemoteConfig.configYUpper)
                    .j(RemoteConfig.configZUpper)
                    .k(RemoteConfig.configAa)
                    .l(RemoteConfig.configAb)
                    .K(RemoteConfig.configAc)
                    .L(RemoteConfig.configAd)
                    .M(RemoteConfig.configAe)
                    .P(RemoteConfig.configAf)
                    .O(RemoteConfig.configAg)
                    .ai(RemoteConfig.configAh)
                    .ah(RemoteConfig.configAi)
                    .C(RemoteConfig.configAj)
                    .f(RemoteConfig.configKUpper)
                    .S(MetaDataUtils.getMetaDataInApp(StringDecoder.decode(new byte[]{}, new byte[]{})))
                    .T(RemoteConfig.configAk)
                    .t(StringDecoder.decode(new byte[]{}, new byte[]{}))
                    .c(adSdkConfigBean.extraParam)
                    .z(StringDecoder.decode(new byte[]{}, new byte[]{}))
                    .i(AppContext.get())
                    .b(true)
                    .a(AdStatistics.class)
                    .k(SdkOptionUtils.getOption())
                    .f(SdkOptionUtils.isOptionEnabled() ? 1 : 0)
                    .g(0)
                    .c(SdkOptionUtils.getExtraOption())
                    .a(new NatureChannelChecker())
                    .p(adSdkConfigBean.channelType)
                    .Z(ChannelChecker.getInstallType(ApkInstaller.getApplication()))
                    .Y(ChannelChecker.getInstallChannel())
                    .a(ChannelChecker.getChannelState())
                    .a(buildLogConfigs(adSdkConfigBean.logConfig))
                    .a();

        }
        // Returns the cached instance, which is the one built above or one from an earlier call.
        return adSdk;
    }

    /**
     * Target of the first lambda in buildAdSdk. It looks up the ad core component at call time, so
     * the ComponentHub must be able to supply it whenever the callback fires.
     */
    private static void initAdCore() {
        ComponentProvider.ComponentHub.getInstance().getAdCoreComponent().initAdCore();
    }

    /**
     * Target of the second lambda. The header is rebuilt on every invocation, so the third
     * argument, the negation of g.a().c(), reflects its state at that moment rather than at build
     * time.
     */
    private static JSONObject buildExtraInfo() {
        return NetUtils.buildCommonHeader(ApkInstaller.getApplication(), false, !g.a().c());
    }

    /**
     * Maps each enabled flag in the bean to one LogConfigE value.
     */
    private LogConfigE[] buildLogConfigs(com.syvetor.basis.componentprovider.syh.bean.LogConfigBean logLevel) {
        // With no bean, a default of AD_LOAD and AD_SOURCE is used instead of an empty set.
        if (logLevel == null) {
            return new LogConfigE[]{LogConfigE.AD_LOAD, LogConfigE.AD_SOURCE};
        }
        // Values are added in the fixed order of the checks below, not in the bean's order. For
        // example, if only the user tag and ad source flags are set, the result is [USER_TAG,
        // AD_SOURCE].
        List<LogConfigE> logList = new ArrayList<>();
        if (logLevel.isUserTagEnabled()) {
            logList.add(LogConfigE.USER_TAG);
        }
        if (logLevel.isAdStatUploadEnabled()) {
            logList.add(LogConfigE.AD_STAT_UPLOAD_TAG);
        }
        if (logLevel.isAdStatistLogEnabled()) {
            logList.add(LogConfigE.AD_STATIST_LOG);
        }
        if (logLevel.isRecordAdShowCountEnabled()) {
            logList.add(LogConfigE.RECORD_AD_SHOW_COUNT);
        }
        if (logLevel.isAdLoadEnabled()) {
            logList.add(LogConfigE.AD_LOAD);
        }
        if (logLevel.isHighEcpmEnabled()) {
            logList.add(LogConfigE.HIGH_ECPM);
        }
        if (logLevel.isNetRequestEnabled()) {
            logList.add(LogConfigE.NET_REQUEST);
        }
        if (logLevel.isInnerSensorsDataEnabled()) {
            logList.add(LogConfigE.INNER_SENSORS_DATA);
        }
        if (logLevel.isWindControlEnabled()) {
            logList.add(LogConfigE.WIND_CONTROL);
        }
        if (logLevel.isBehaviorEnabled()) {
            logList.add(LogConfigE.BEHAVIOR);
        }
        if (logLevel.isAdSourceEnabled()) {
            logList.add(LogConfigE.AD_SOURCE);
        }
        if (logLevel.isPushEnabled()) {
            logList.add(LogConfigE.PUSH);
        }
        if (logLevel.isAdLoaderInterceptEnabled()) {
            logList.add(LogConfigE.AD_LOADER_INTERCEPT);
        }
        // Passing a zero-length array makes toArray allocate one of the right size. If every flag
        // is false, the result is an empty array, unlike the null-bean default above.
        return logList.toArray(new LogConfigE[0]);
    }
}
