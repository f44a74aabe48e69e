/*
 * Adapts a HeyTap interstitial video ad to the ActivityAdLoader flow. loadAfterInit builds the ad
 * with a listener and starts loading, doShow plays it, and destroy releases it. SDK callbacks are
 * passed on to adListener when it is non-null, and the ad's eCPM is reported once it is ready. The
 * showRequested flag is set only by doShow, and it decides whether a later failure counts as a
 * show failure or as a load failure that moves on with loadNext. Bidding wins and losses are
 * forwarded to the SDK ad object.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;

import com.heytap.msp.mobad.api.ad.InterstitialVideoAd;
import com.heytap.msp.mobad.api.listener.IInterstitialVideoAdListener;
import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.ad.data.PositionConfigBean;
import com.telmeno.core.adcore.ad.loader.AdLoader;
import com.telmeno.core.adcore.ad.source.AdSource;
import com.telmeno.core.adcore.core.AdWorkerParams;
import com.telmeno.core.adcore.core.IAdListener;
import com.telmeno.core.adcore.core.IAdListener2;
import com.telmeno.core.adcore.core.bean.ErrorInfo;
import com.telmeno.core.adcore.global.AdSourceType;

public class InterstitialVideoAdapter extends ActivityAdLoader {
    private InterstitialVideoAd interstitialVideoAd;
    /**
     * Starts false and is set only in doShow. It is never cleared, so every failure after the
     * first show request is treated as a show failure.
     */
    private boolean showRequested = false;

    public InterstitialVideoAdapter(Context ctx, AdSource adSource, PositionConfigBean.PositionConfigItem positionConfig
            , IAdListener adListener, AdWorkerParams adWorkerParams, String adLogTag) {
        super(ctx, adSource, positionConfig, adListener, adWorkerParams, adLogTag);
    }

    @Override
    protected void loadAfterInit() {
        // The listener is attached when the ad is built, so its callbacks can fire at any time
        // after the loadAd call below.
        interstitialVideoAd = new InterstitialVideoAd(activity, portionId, new IInterstitialVideoAdListener() {
            @Override
            public void onVideoPlayComplete() {
                AppLog.logInfo(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                if (adListener != null) {
                    adListener.onVideoFinish();
                }
            }

            @Override
            public void onAdReady() {
                AppLog.logInfo(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                // Reports the SDK's eCPM before the listener is told that the ad has loaded.
                reportEcpm(interstitialVideoAd.getECPM());
                if (adListener != null) {
                    adListener.onAdLoaded();
                }
            }

            @Override
            public void onAdClose() {
                AppLog.logInfo(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                if (adListener != null) {
                    adListener.onAdClosed();
                }
            }

            @Override
            public void onAdShow() {
                AppLog.logInfo(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                if (adListener != null) {
                    adListener.onAdShowed();
                }
            }

            @Override
            public void onAdFailed(String msg) {
            }

            @Override
            public void onAdFailed(int reco, String msg) {
                AppLog.logErrorMessage(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + reco + StringDecoder.decode(new byte[]{}, new byte[]{}) + msg);
                if (adListener != null) {
                    // After showAd() was called the failure is a show failure; otherwise the load failed
                    if (showRequested) {
                        // IAdListener2 listeners get an ErrorInfo that carries the SDK error code.
                        // Plain IAdListener listeners get only the no-argument onAdShowFailed.
                        if (adListener instanceof IAdListener2) {
                            ((IAdListener2) adListener).onAdShowFailed(new ErrorInfo(reco, StringDecoder.decode(new byte[]{}, new byte[]{})));
                        } else if (adListener != null) {
                            adListener.onAdShowFailed();
                        }
                    } else {
                        // On a load failure, loadNext runs first and loadFailStat then records the
                        // code and the message joined together. The listener is not told about the
                        // failure directly.
                        loadNext();
                        loadFailStat(reco +StringDecoder.decode(new byte[]{}, new byte[]{}) + msg);
                    }
                }
            }

            @Override
            public void onAdClick() {
                AppLog.logInfo(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                if (adListener != null) {
                    adListener.onAdClicked();
                }
            }
        });
        interstitialVideoAd.loadAd();
    }
    @Override
    protected void doShow(final Activity activity) {
        // If loadAfterInit has not run, nothing is shown and showRequested stays false.
        if (interstitialVideoAd != null) {
            showRequested = true;
            interstitialVideoAd.showAd();
        }
    }

    @Override
    public void destroy() {
        super.destroy();
        // The SDK ad is released only if it was created. The base class cleanup runs first in
        // either case.
        if (interstitialVideoAd != null) {
            interstitialVideoAd.destroyAd();
        }
    }

    @Override
    protected AdSourceType getAdSourceType() {
        // Reports this loader as the full-video source type.
        return AdSourceType.FULL_VIDEO;
    }

    @Override
    protected void biddingECPMWin(AdLoader nextAdLoader) {
        super.biddingECPMWin(nextAdLoader);
        // After the base class handles the win, the SDK ad object is passed to notifyBiddingWin
        // along with the next loader.
        notifyBiddingWin(interstitialVideoAd, nextAdLoader);
    }

    @Override
    protected void biddingECPMLoss(AdLoader nextAdLoader) {
        super.biddingECPMLoss(nextAdLoader);
        // This mirrors the win path: the SDK ad object is passed to notifyBiddingLoss after the
        // base class handles the loss.
        notifyBiddingLoss(interstitialVideoAd, nextAdLoader);
    }
}
