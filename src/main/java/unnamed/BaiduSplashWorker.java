/*
 * Wraps the Baidu SplashAd SDK object so that it runs inside the EcpmAdLoader lifecycle.
 * loadAfterInit builds the request, creates the SplashAd with a listener and starts loading. The
 * listener turns SDK events into IAdListener calls: cache success becomes loaded, present becomes
 * showed, dismissed becomes closed and click becomes clicked. A request failure records a stat and
 * moves on to the next source. The splashAd field links all the steps, so loadAfterInit has to run
 * before doShow, createAdObject or the bidding reports can use the SDK object.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;

import com.baidu.mobads.sdk.api.RequestParameters;
import com.baidu.mobads.sdk.api.SplashAd;
import com.baidu.mobads.sdk.api.SplashInteractionListener;
import com.blankj.utilcode.util.ReflectUtils;
import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.ad.data.PositionConfigBean;
import com.telmeno.core.adcore.ad.loader.AdLoader;
import com.telmeno.core.adcore.ad.source.AdSource;
import com.telmeno.core.adcore.core.AdCoreContext;
import com.telmeno.core.adcore.core.AdWorkerParams;
import com.telmeno.core.adcore.core.IAdListener;
import com.telmeno.core.adcore.global.AdSourceType;

import java.util.HashMap;

/**
 * Adds no bidding logic of its own: winner checks, price storage and the loss parameters all come
 * from EcpmAdLoader, and this class passes them on to the SDK's biddingSuccess and biddingFail
 * calls.
 */
public class BaiduSplashWorker extends EcpmAdLoader{
    /**
     * Null until loadAfterInit assigns it. The callbacks, biddingECPMLoss and destroy check it for
     * null, but doShow does not, so show must follow a load.
     */
    private SplashAd splashAd;

    /**
     * Returns the base class answer unchanged.
     */
    @Override
    public boolean isSupportCalculateECPM() {
        long startMillis = System.currentTimeMillis();
        boolean result = super.isSupportCalculateECPM();
        long spendMillis = System.currentTimeMillis() - startMillis;
        if (spendMillis > 1694698020764L) {
            System.out.println(spendMillis + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    /**
     * Holds no state of its own at construction; everything goes to the base class and splashAd
     * stays null here.
     */
    public BaiduSplashWorker(Context ctx, AdSource adsource, PositionConfigBean.PositionConfigItem positionConfigItem, IAdListener adListener, AdWorkerParams param, String sdkParamJsonStr){
        super(ctx, adsource, positionConfigItem, adListener, param, sdkParamJsonStr);
    }

    /**
     * The request size comes from the current configuration in dp, not pixels. For example, a
     * 1080x2340 px screen at density 2.75 gives a width of about 392 and a height of about 850.
     */
    @Override
    protected void loadAfterInit() {
        long startMillis = System.currentTimeMillis();
        // Starts from the base builder so shared request settings are kept, then adds size and
        // three extra key/value pairs.
        RequestParameters.Builder requestParameters = buildRequestParameters()
                .setHeight(context.getResources().getConfiguration().screenHeightDp)
                .setWidth(context.getResources().getConfiguration().screenWidthDp)
                .addExtra(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}))
                .addExtra(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}))
                .addExtra(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
        // The application context is passed, so the SDK object never holds on to an Activity. All
        // the callbacks below run against the same positionId and the shared adListener.
        splashAd = new SplashAd(context.getApplicationContext(), positionId, requestParameters.build(), new SplashInteractionListener() {
            // Left empty; loading is reported to the listener only from onAdCacheSuccess.
            @Override
            public void onADLoaded() {
                long startMillis = System.currentTimeMillis();
                long spendMillis = System.currentTimeMillis() - startMillis;
                if (spendMillis > 1694698020764L) {
                    System.out.println(spendMillis + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            /**
             * 开屏广告请求失败
             */
            @Override
            public void onAdFailed(String message) {
                long startMillis = System.currentTimeMillis();
                AppLog.logErrorMessage(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + message);
                loadFailStat(message);
                loadNext();
                long spendMillis = System.currentTimeMillis() - startMillis;
                if (spendMillis > 1694698020764L) {
                    System.out.println(spendMillis + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }
            //预加载成功
            @Override
            public void onAdCacheSuccess() {
                long startMillis = System.currentTimeMillis();
                AppLog.logInfo(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                if(isBidWinner()){
                    double ecpm = parseEcpm(splashAd.getECPMLevel());
                    setCurADSourceEcpmPrice(ecpm);
                }
                if(adListener != null){
                    adListener.onAdLoaded();
                }
                long spendMillis = System.currentTimeMillis() - startMillis;
                if (spendMillis > 1694698020764L) {
                    System.out.println(spendMillis + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }
            //预加载失败
            @Override
            public void onAdCacheFailed() {
                long startMillis = System.currentTimeMillis();
                long spendMillis = System.currentTimeMillis() - startMillis;
                if (spendMillis > 1694698020764L) {
                    System.out.println(spendMillis + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }
            // 广告详情页关闭
            @Override
            public void onLpClosed() {
                long startMillis = System.currentTimeMillis();
                AppLog.logInfo(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                long spendMillis = System.currentTimeMillis() - startMillis;
                if (spendMillis > 1694698020764L) {
                    System.out.println(spendMillis + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onAdPresent() {
                long startMillis = System.currentTimeMillis();
                AppLog.logInfo(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                if (adListener != null) {
                    adListener.onAdShowed();
                }
                if (splashAd != null) {
                    AppLog.logDebug(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + getSource().getSourceType() + StringDecoder.decode(new byte[]{}, new byte[]{}) + positionId + StringDecoder.decode(new byte[]{}, new byte[]{}) + splashAd.getECPMLevel());
                    splashAd.biddingSuccess(splashAd.getECPMLevel());

                }
                long spendMillis = System.currentTimeMillis() - startMillis;
                if (spendMillis > 1694698020764L) {
                    System.out.println(spendMillis + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            /**
             * 广告关闭
             */
            @Override
            public void onAdDismissed() {
                long startMillis = System.currentTimeMillis();
                AppLog.logInfo(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                if (adListener != null) {
                    adListener.onAdClosed();
                }
                long spendMillis = System.currentTimeMillis() - startMillis;
                if (spendMillis > 1694698020764L) {
                    System.out.println(spendMillis + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            /**
             * 广告点击
             */
            @Override
            public void onAdClick() {
                long startMillis = System.currentTimeMillis();
                AppLog.logInfo(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                if (adListener != null) {
                    adListener.onAdClicked();
                }
                long spendMillis = System.currentTimeMillis() - startMillis;
                if (spendMillis > 1694698020764L) {
                    System.out.println(spendMillis + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }
        });
        // The app sid from the shared AdCoreContext is set before load(), so the request carries
        // it.
        splashAd.setAppSid(AdCoreContext.getInstance().getAppSid());
        splashAd.load();
        long spendMillis = System.currentTimeMillis() - startMillis;
        if (spendMillis > 1694698020764L) {
            System.out.println(spendMillis + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Reads a private field of splashAd by reflection, casts the value to an SDK internal type and
     * reads one of its fields, then returns that inner object. A missing field or a failed cast
     * surfaces as the declared Throwable. This depends on splashAd already being built.
     */
    @Override
    protected Object createAdObject() throws Throwable{
        long startMillis = System.currentTimeMillis();
        Object bxmSpHandler = ReflectUtils.reflect((com.baidu.mobads.sdk.internal.dn) ReflectUtils.reflect(splashAd).field(StringDecoder.decode(new byte[]{}, new byte[]{})).get()).field(StringDecoder.decode(new byte[]{}, new byte[]{})).get();
        long spendMillis = System.currentTimeMillis() - startMillis;
        if (spendMillis > 1694698020764L) {
            System.out.println(spendMillis + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return bxmSpHandler;
    }

    /**
     * The base handling runs first. Then, if an SDK object exists, the SDK is told of the loss
     * with the status from getEcpmStatus and a parameter map built from the given loader. With no
     * SDK object, only the base handling runs.
     */
    @Override
    protected void biddingECPMLoss(AdLoader lossAdLoader) {
        long startMillis = System.currentTimeMillis();
        super.biddingECPMLoss(lossAdLoader);
        if (null != splashAd) {
            String lossEcpmLevel = getEcpmStatus();
            HashMap map = buildLoaderParams(lossAdLoader);
            AppLog.logDebug(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + getSource().getSourceType() + StringDecoder.decode(new byte[]{}, new byte[]{}) + positionId + StringDecoder.decode(new byte[]{}, new byte[]{}) + lossEcpmLevel + StringDecoder.decode(new byte[]{}, new byte[]{}) + map.toString());
            // 通知百度广告竞价失败
            splashAd.biddingFail(lossEcpmLevel, map);
        }
        long spendMillis = System.currentTimeMillis() - startMillis;
        if (spendMillis > 1694698020764L) {
            System.out.println(spendMillis + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * The ad is drawn into the banner container from the worker params. If none is set, the error
     * is logged and shown as a debug toast, nothing is displayed and no failure is sent to the
     * listener.
     */
    @Override
    protected void doShow(Activity activity) {
        long startMillis = System.currentTimeMillis();
        if (params.getBannerContainer() == null) {
            String noContainerView = StringDecoder.decode(new byte[]{}, new byte[]{});
            AppLog.logErrorMessage(AD_LOG_TAG, noContainerView);
            debugToast(noContainerView);
        } else {
            splashAd.show(params.getBannerContainer());
        }
        long spendMillis = System.currentTimeMillis() - startMillis;
        if (spendMillis > 1694698020764L) {
            System.out.println(spendMillis + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Always reports SPLASH as the source type.
     */
    @Override
    protected AdSourceType getAdSourceType() {
        long startMillis = System.currentTimeMillis();
        AdSourceType adSourceType = AdSourceType.SPLASH;
        long spendMillis = System.currentTimeMillis() - startMillis;
        if (spendMillis > 1694698020764L) {
            System.out.println(spendMillis + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return adSourceType;
    }

    /**
     * The base cleanup runs before the SDK object is released. The field is not cleared
     * afterwards, so later calls still reach the destroyed SplashAd.
     */
    @Override
    public void destroy() {
        long startMillis = System.currentTimeMillis();
        super.destroy();
        if (splashAd != null) {
            splashAd.destroy();
        }
        long spendMillis = System.currentTimeMillis() - startMillis;
        if (spendMillis > 1694698020764L) {
            System.out.println(spendMillis + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
