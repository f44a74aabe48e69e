/*
 * Wraps an SDK banner ad as one loader in the ad chain. loadAfterInit creates the BannerAd for the
 * activity and position ID, registers a listener and starts the load. The listener turns SDK
 * events into calls on the shared adListener, reports eCPM once a view arrives, and on a load
 * error hands off to the next loader. doShow later attaches the cached banner view to the
 * container from params, so it shows nothing until onAdReady has stored a view. Bidding results
 * and destroy go to the same BannerAd instance.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import com.heytap.msp.mobad.api.ad.BannerAd;
import com.heytap.msp.mobad.api.listener.IBannerAdListener;
import com.telmeno.core.adcore.ad.data.PositionConfigBean;
import com.telmeno.core.adcore.ad.loader.AdLoader;
import com.telmeno.core.adcore.ad.source.AdSource;
import com.telmeno.core.adcore.core.AdWorkerParams;
import com.telmeno.core.adcore.core.IAdListener;
import com.telmeno.core.adcore.core.IAdListener2;
import com.telmeno.core.adcore.core.bean.ErrorInfo;
import com.telmeno.core.adcore.global.AdSourceType;

/**
 * Banner广告加载器
 */
public class BannerAdWorker extends ActivityAdLoader {

    /**
     * Null until loadAfterInit runs; destroy checks for that case.
     */
    private BannerAd bannerAd;
    /**
     * Set in onAdReady from the loaded ad, and read by doShow only when non-null.
     */
    private View bannerView;
    private boolean fallbackOnShowFail = false;

    public BannerAdWorker(Context ctx, AdSource sourceConfig, PositionConfigBean.PositionConfigItem positionConfigItem, IAdListener adListener, AdWorkerParams params, String sceneAdId) {
        super(ctx, sourceConfig, positionConfigItem, adListener, params, sceneAdId);
    }

    @Override
    protected void loadAfterInit() {
        bannerAd = new BannerAd(activity, portionId);

        // The listener is registered before loadAd at the end of this method, so every SDK
        // callback from the load reaches it.
        bannerAd.setAdListener(new IBannerAdListener() {

            @Override
            public void onAdReady() {
                bannerView = bannerAd.getAdView();
                // A ready event without a view is treated as a load failure, so the listener never
                // gets onAdLoaded with nothing to show.
                if (null == bannerView) {
                    AppLog.logInfo(AD_LOG_TAG, com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
                    //如果布幅是空的，就返回失败信息
                    if (null != adListener) {
                        adListener.onAdFailed(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                } else {
                    AppLog.logInfo(AD_LOG_TAG, com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
                    //上报ECPM
                    reportEcpm(bannerAd.getECPM());
                    if (null != adListener) {
                        adListener.onAdLoaded();
                    }
                }
            }

            @Override
            public void onAdClose() {
                AppLog.logInfo(AD_LOG_TAG, com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
                if (null != adListener) {
                    adListener.onAdClosed();
                }
            }

            @Override
            public void onAdShow() {
                AppLog.logInfo(AD_LOG_TAG, com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
                if (adListener != null) {
                    adListener.onAdShowed();
                }
            }


            @Override
            public void onAdFailed(String s) {
            }

            @Override
            public void onAdFailed(int code, String msg) {
                AppLog.logErrorMessage(AD_LOG_TAG, com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}) + code + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}) + msg);
                // Both branches sit inside this null check, so without a listener the error is
                // only logged and no next loader is tried.
                if (adListener != null) {
                    if (fallbackOnShowFail) {
                        if (adListener instanceof IAdListener2) {
                            ((IAdListener2) adListener).onAdShowFailed(new ErrorInfo(code, com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{})));
                        } else {
                            if (adListener != null) {
                                adListener.onAdShowFailed();
                            }
                        }
                    } else {
                        // The error passes control to the next loader in the chain, and the code
                        // and message are then recorded for failure statistics.
                        loadNext();
                        loadFailStat(code + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}) + msg);
                    }
                }
            }

            @Override
            public void onAdClick() {
                AppLog.logInfo(AD_LOG_TAG, com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
                if (null != adListener) {
                    adListener.onAdClicked();
                }
            }
        });

        //加载广告
        bannerAd.loadAd();
    }

    @Override
    protected void doShow(Activity activity) {

        //将广告布幅添加到容器中
        if (bannerView != null && params != null && params.getBannerContainer() != null) {
            // If doShow runs before onAdReady, or params give no container, nothing is added and
            // nothing is shown.
            params.getBannerContainer().addView(bannerView);
        }

    }

    @Override
    public void destroy() {
        // Base cleanup runs first, then the SDK ad is released.
        super.destroy();
        if (bannerAd != null) {
            bannerAd.destroyAd();
        }
    }

    @Override
    protected AdSourceType getAdSourceType() {

        return AdSourceType.BANNER;
    }

    @Override
    protected void biddingECPMWin(AdLoader competitiveResult) {
        super.biddingECPMWin(competitiveResult);
        // Base bidding handling runs first, then the result goes to the SDK object from the last
        // load.
        notifyBiddingWin(bannerAd, competitiveResult);
    }

    @Override
    protected void biddingECPMLoss(AdLoader competitiveResult) {
        super.biddingECPMLoss(competitiveResult);
        notifyBiddingLoss(bannerAd, competitiveResult);
    }
}
