/*
 * Loads and shows an interstitial ad through the vendor SDK's InterstitialAd for the shared
 * ad-loading framework, turning SDK callbacks into the generic IAdListener events. loadAfterInit
 * builds the ad for the loader's activity and portionId, registers the callback listener and
 * starts the load; onAdReady reports the eCPM and then signals the load. doShow later displays the
 * ad only in that same activity and sets the shown flag, so later SDK failures are routed as show
 * failures instead of moving on to the next source. Bidding results and destroy are passed on to
 * the SDK ad object.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;

import com.syvetor.vipgift.StringDecoder;
import com.heytap.msp.mobad.api.ad.InterstitialAd;
import com.heytap.msp.mobad.api.listener.IInterstitialAdListener;
import com.telmeno.core.adcore.ad.data.PositionConfigBean;
import com.telmeno.core.adcore.ad.loader.AdLoader;
import com.telmeno.core.adcore.ad.source.AdSource;
import com.telmeno.core.adcore.core.AdWorkerParams;
import com.telmeno.core.adcore.core.IAdListener;
import com.telmeno.core.adcore.core.IAdListener2;
import com.telmeno.core.adcore.core.bean.ErrorInfo;
import com.telmeno.core.adcore.global.AdSourceType;

/**
 * Builds on ActivityAdLoader and relies on its activity, portionId and adListener fields; each
 * instance wraps one InterstitialAd.
 */
public class InterstitialAdWorker2 extends ActivityAdLoader {
    /**
     * Null until loadAfterInit runs; doShow and destroy leave it alone while it is null.
     */
    private InterstitialAd interstitialAd;
    // Set once showAd() is called, so later failures are reported as show failures instead of load failures.
    private boolean shown = false;
    public InterstitialAdWorker2(Context ctx, AdSource adConfig, PositionConfigBean.PositionConfigItem positionConfigItem, IAdListener adListener, AdWorkerParams adWorkerParams, String requestId) {
        super(ctx, adConfig, positionConfigItem, adListener, adWorkerParams, requestId);
    }

    @Override
    protected void loadAfterInit() {
        
        // Built with the loader's activity rather than a passed-in Context, which is why doShow
        // requires that same activity.
        interstitialAd = new InterstitialAd(activity, this.portionId);
        interstitialAd.setAdListener(new IInterstitialAdListener() {
            @Override
            public void onAdReady() {
                
                AdLogger.logInfo(AD_LOG_TAG, StringDecoder.decode(new byte[0], new byte[0]));
                // The SDK's eCPM is recorded before onAdLoaded fires, so a listener reacting to
                // the load already has a price on record.
                reportEcpm(interstitialAd.getECPM());
                if (adListener != null) {
                    adListener.onAdLoaded();
                }
                
            }

            @Override
            public void onAdClose() {
                
                AdLogger.logInfo(AD_LOG_TAG, StringDecoder.decode(new byte[0], new byte[0]));
                if (adListener != null) {
                    adListener.onAdClosed();
                }
                
            }

            @Override
            public void onAdShow() {
                
                AdLogger.logInfo(AD_LOG_TAG, StringDecoder.decode(new byte[0], new byte[0]));
                if (adListener != null) {
                    adListener.onAdShowed();
                }
                
            }

            @Override
            public void onAdFailed(String s) {
                
            }

            @Override
            public void onAdFailed(int code, String message) {
                
                AdLogger.logErrorMessage(AD_LOG_TAG, StringDecoder.decode(new byte[0], new byte[0]) + code + StringDecoder.decode(new byte[0], new byte[0]) + message);
                if(adListener != null) {
                    // A failure after showAd goes to the show-failure callbacks, and IAdListener2
                    // also receives the code in an ErrorInfo; a failure before that is handled as
                    // a load failure.
                    if(shown) {
                        if(adListener instanceof IAdListener2) {
                            ((IAdListener2) adListener).onAdShowFailed(new ErrorInfo(code, StringDecoder.decode(new byte[0], new byte[0])));
                        } else if(adListener != null) {
                            adListener.onAdShowFailed();
                        }
                    } else {
                        // A load failure first hands over to the next source, then records the
                        // code and message for load-failure statistics.
                        loadNext();
                        loadFailStat(code+ StringDecoder.decode(new byte[0], new byte[0])+message);
                    }
                }
                
            }

            @Override
            public void onAdClick() {
                
                AdLogger.logInfo(AD_LOG_TAG, StringDecoder.decode(new byte[0], new byte[0]));
                if (adListener != null) {
                    adListener.onAdClicked();
                }
                
            }
        });
        // The outcome of this call arrives only through the listener registered above.
        interstitialAd.loadAd();
        
    }

    @Override
    protected void doShow(Activity context) {
        
        if (interstitialAd != null) {
            // A show request from a different activity than the one used at load is refused with
            // error code 509, and shown stays false.
            if (activity != context) {
                AdLogger.logInfo(AD_LOG_TAG, StringDecoder.decode(new byte[0], new byte[0]));
                if (adListener instanceof IAdListener2) {
                    ((IAdListener2) adListener).onAdShowFailed(new ErrorInfo(509, StringDecoder.decode(new byte[0], new byte[0])));
                } else if (adListener != null) {
                    adListener.onAdShowFailed();
                }
            } else {
                // Set before showAd so that any failure callback raised after the show call counts
                // as a show failure.
                shown = true;
                
                interstitialAd.showAd();
            }
        }
        
    }

    @Override
    public void destroy() {
        
        // The base cleanup runs first, then the SDK ad object is released.
        super.destroy();
        if (interstitialAd != null) {
            interstitialAd.destroyAd();
        }
        
    }

    @Override
    protected AdSourceType getAdSourceType() {
        
        // Reports this loader to the framework as an interaction-type source.
        return AdSourceType.INTERACTION;
        
    }

    @Override
    protected void biddingECPMWin(AdLoader adSWrapper) {
        
        super.biddingECPMWin(adSWrapper);
        // After the base handling, the win is passed to the SDK ad together with the competing
        // loader.
        notifyBiddingWin(interstitialAd, adSWrapper);
        
    }

    @Override
    protected void biddingECPMLoss(AdLoader adSWrapper) {
        
        super.biddingECPMLoss(adSWrapper);
        // After the base handling, the loss is passed to the SDK ad together with the winning
        // loader.
        notifyBiddingLoss(interstitialAd, adSWrapper);
        
    }
}
