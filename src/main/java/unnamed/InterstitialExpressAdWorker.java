/*
 * Wraps a Baidu express interstitial ad as one eCPM-capable source for the ad loader.
 * loadAfterInit creates the ExpressInterstitialAd, sets the app SID, attaches a listener, applies
 * request parameters and starts the load. The listener turns SDK callbacks into adListener events,
 * or into loadFailStat plus loadNext on failure. The expressInterstitialAd field is shared by
 * every later step, so doShow, createAdObject and biddingECPMLoss depend on loadAfterInit having
 * run first. Each method times its own body and prints only when the elapsed milliseconds pass a
 * fixed threshold.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;

import com.baidu.mobads.sdk.api.ExpressInterstitialAd;
import com.baidu.mobads.sdk.api.ExpressInterstitialListener;
import com.baidu.mobads.sdk.api.RequestParameters;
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
 * 百度模板插屏广告
 */
public class InterstitialExpressAdWorker extends EcpmAdLoader {

     /**
      * Returns the superclass answer unchanged; this class adds no eCPM rule of its own.
      */
     @Override
     public  boolean isSupportCalculateECPM() {
         long startTime = System.currentTimeMillis();
         boolean supportCalculateECPM = super.isSupportCalculateECPM();
         long elapsed = System.currentTimeMillis() - startTime;
         if (elapsed > 1694698020765L) {
             System.out.println(elapsed + StringDecoder.decode(new byte[0], new byte[0]));
         }
         return supportCalculateECPM;
     }

    /**
     * Null until loadAfterInit assigns it. doShow and biddingECPMLoss test for null before use,
     * but createAdObject reads it without a check.
     */
    private ExpressInterstitialAd expressInterstitialAd;

    /**
     * All arguments go to EcpmAdLoader, and the constructor keeps no state of its own, so the ad
     * object exists only after loadAfterInit.
     */
    public InterstitialExpressAdWorker(Context context, final AdSource adSource, PositionConfigBean.PositionConfigItem positionConfigItem, IAdListener iAdListener, AdWorkerParams adWorkerParams, String str) {
        super(context, adSource, positionConfigItem, iAdListener, adWorkerParams, str);
    }

    @Override
    protected void loadAfterInit() {
        long startTime = System.currentTimeMillis();
        // Built from the application and positionId held by the superclass rather than from the
        // constructor's Context.
        this.expressInterstitialAd = new ExpressInterstitialAd(this.application, this.positionId);
        //  设置APPSID
        this.expressInterstitialAd.setAppSid(AdCoreContext.getInstance().getBaiduAppId());


        // The listener is attached before load() below so that callbacks from that load are
        // received.
        expressInterstitialAd.setLoadListener(new ExpressInterstitialListener() {
            @Override
            public void onAdCacheSuccess() {
                long startTime = System.currentTimeMillis();
                AppLog.logInfo(AD_LOG_TAG, StringDecoder.decode(new byte[0], new byte[0]));
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1694698020764L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[0], new byte[0]));
                }
            }

            @Override
            public void onAdCacheFailed() {
                long startTime = System.currentTimeMillis();
                AppLog.logInfo(AD_LOG_TAG, StringDecoder.decode(new byte[0], new byte[0]));
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1694698020764L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[0], new byte[0]));
                }
            }

            @Override
            public void onADLoaded() {
                long startTime = System.currentTimeMillis();
                AppLog.logInfo(AD_LOG_TAG, StringDecoder.decode(new byte[0], new byte[0]));
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1694698020764L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[0], new byte[0]));
                }
            }

            @Override
            public void onAdClick() {
                long startTime = System.currentTimeMillis();
                AppLog.logInfo(AD_LOG_TAG, ""+StringDecoder.decode(new byte[0], new byte[0]));
                if (adListener != null) {
                    adListener.onAdClicked();
                }
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1694698020764L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[0], new byte[0]));
                }
            }

            @Override
            public void onAdClose() {
                long startTime = System.currentTimeMillis();
                AppLog.logInfo(AD_LOG_TAG, StringDecoder.decode(new byte[0], new byte[0]));
                if (adListener != null) {
                    adListener.onAdClosed();
                }
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1694698020764L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[0], new byte[0]));
                }
            }

            @Override
            public void onAdFailed(int errorCode, String errorMsg) {
                long startTime = System.currentTimeMillis();
                AppLog.logInfo(AD_LOG_TAG, StringDecoder.decode(new byte[0], new byte[0]));
                loadFailStat(errorCode, errorMsg);
                loadNext();
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1694698020764L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[0], new byte[0]));
                }
            }

            @Override
            public void onNoAd(int errorCode, String errorMsg) {
                long startTime = System.currentTimeMillis();
                AppLog.logInfo(AD_LOG_TAG,StringDecoder.decode(new byte[0], new byte[0]));
                loadFailStat(errorCode, errorMsg);
                loadNext();
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1694698020764L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[0], new byte[0]));
                }
            }

            @Override
            public void onADExposed() {
                long startTime = System.currentTimeMillis();
                AppLog.logInfo(AD_LOG_TAG, StringDecoder.decode(new byte[0], new byte[0]));
                if (adListener != null) {
                    adListener.onAdShowed();
                }
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1694698020764L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[0], new byte[0]));
                }
            }

            @Override
            public void onADExposureFailed() {
                long startTime = System.currentTimeMillis();
                notifyShowFailed(-100, StringDecoder.decode(new byte[0], new byte[0]));
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1694698020764L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[0], new byte[0]));
                }
            }

            @Override
            @Deprecated
            public void onVideoDownloadSuccess() {
                long startTime = System.currentTimeMillis();
                if (isBidWinner()) {
                    setCurADSourceEcpmPrice(parseEcpm(expressInterstitialAd.getECPMLevel()));
                }

                if (adListener != null) {
                    AppLog.logInfo(AD_LOG_TAG, StringDecoder.decode(new byte[0], new byte[0]));
                    adListener.onAdLoaded();
                }
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1694698020764L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[0], new byte[0]));
                }
            }

            @Override
            @Deprecated
            public void onVideoDownloadFailed() {
                long startTime = System.currentTimeMillis();
                AppLog.logInfo(AD_LOG_TAG, StringDecoder.decode(new byte[0], new byte[0]));
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1694698020764L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[0], new byte[0]));
                }
            }

            @Override
            public void onLpClosed() {
                long startTime = System.currentTimeMillis();
                AppLog.logInfo(AD_LOG_TAG, StringDecoder.decode(new byte[0], new byte[0]));
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1694698020764L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[0], new byte[0]));
                }
            }
        });

        // 创建RequestParameters实例
        RequestParameters requestParameters = buildRequestParameters().build();

        // Parameters must be set before load() so that the request carries them.
        expressInterstitialAd.setRequestParameters(requestParameters);
        // The result arrives later through the listener set above, not as a return value.
        expressInterstitialAd.load();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1694698020765L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[0], new byte[0]));
        }
    }

    @Override
    protected Object createAdObject() throws Throwable {
        long startTime = System.currentTimeMillis();
        Object obj = ReflectUtils.reflect((Object) ReflectUtils.reflect(expressInterstitialAd).field(StringDecoder.decode(new byte[0], new byte[0])).get()).field(StringDecoder.decode(new byte[0], new byte[0])).get();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1694698020765L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[0], new byte[0]));
        }
        return obj;
    }

    @Override
    protected void biddingECPMLoss(AdLoader adLoader) {
        long startTime = System.currentTimeMillis();
        super.biddingECPMLoss(adLoader);
        if (expressInterstitialAd != null) {
            String ecpmStatus = getEcpmStatus();
            HashMap<String, Object> mapBuildLoaderParams = buildLoaderParams(adLoader);
            AppLog.logDebug(AD_LOG_TAG, StringDecoder.decode(new byte[0], new byte[0]) + getSource().getSourceType() + StringDecoder.decode(new byte[0], new byte[0]) + this.positionId + StringDecoder.decode(new byte[0], new byte[0]) + ecpmStatus + StringDecoder.decode(new byte[0], new byte[0]) + mapBuildLoaderParams.toString());
            expressInterstitialAd.biddingFail(ecpmStatus, mapBuildLoaderParams);
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1694698020765L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[0], new byte[0]));
        }
    }

    @Override
    protected void doShow(final Activity activity) {
        long startTime = System.currentTimeMillis();
        if (expressInterstitialAd == null || !expressInterstitialAd.isReady()) {
            notifyShowFailed(-100, StringDecoder.decode(new byte[0], new byte[0]));
        } else {
            expressInterstitialAd.show(activity);
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1694698020765L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[0], new byte[0]));
        }
    }

    @Override
    protected AdSourceType getAdSourceType() {
        long startTime = System.currentTimeMillis();
        AdSourceType adSourceType = AdSourceType.INTERACTION;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1694698020765L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[0], new byte[0]));
        }
        return adSourceType;
    }
}
