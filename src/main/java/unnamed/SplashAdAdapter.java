/*
 * Wraps a splash ad SDK as a bidding loader. loadAd builds a SplashAD with a listener and fetches
 * it without displaying it. The listener passes dismiss, show, click and load events to
 * adListener, records failure stats, and moves on with loadNext when nothing has loaded. doShow
 * later puts the fetched ad into the banner container from params, and the bidding hooks report
 * the win price or a loss to the SDK. The raw ad JSON is read out of SDK fields by reflection.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.telmeno.core.adcore.ad.data.PositionConfigBean;
import com.telmeno.core.adcore.ad.source.AdSource;
import com.telmeno.core.adcore.core.AdWorkerParams;
import com.telmeno.core.adcore.core.IAdListener;
import com.qq.e.ads.splash.SplashAD;
import com.qq.e.ads.splash.SplashADListener;
import com.qq.e.comm.util.AdError;

import com.syvetor.vipgift.StringDecoder;

import org.json.JSONObject;

public class SplashAdAdapter extends RewardVideoBidLoader {

    /**
     * A new instance is created on every loadAd call and it stays null until then. The bidding
     * hooks check it for null, but showAd and fetchRawJson expect loadAd to have run first.
     */
    private SplashAD splashAd;

    /**
     * Set by the first tick at or below 900 ms and never reset, so onVideoFinish fires at most
     * once per adapter.
     */
    private boolean videoFinished;
    /**
     * Set in onADLoaded. From then on, onNoAD is treated as a show failure rather than a load
     * failure.
     */
    private boolean adLoaded;

    public SplashAdAdapter(Context ctx, AdSource adsResponse, PositionConfigBean.PositionConfigItem positionConfigItem, IAdListener adListener, AdWorkerParams params, String sceneAdId) {
        super(ctx, adsResponse, positionConfigItem, adListener, params, sceneAdId);
    }

    @Override
    protected void loadAd() {
        SplashADListener listener = new SplashADListener() {
            @Override
            public void onADDismissed() {
                AppLog.logInfo(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                if (adListener != null) {
                    IAdListener adListenerProxy = adListener;
                    adListenerProxy.onAdClosed();
                }
            }

            @Override
            public void onNoAD(AdError adError) {
                // These defaults apply when the SDK passes a null AdError.
                int errorCode = 500;
                String errorMessage = "";
                if (adError != null) {
                    errorCode = adError.getErrorCode();
                    errorMessage = adError.getErrorMsg();
                }
                AppLog.logErrorMessage(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + errorCode + StringDecoder.decode(new byte[]{}, new byte[]{}) + errorMessage);
                loadSucceed = false;
                // An error after a successful load means the fetched ad could not be displayed, so
                // only the show failure is reported. An error before any load sends the tracking
                // request and the load-fail stat, then loadNext moves to the next source.
                if (adLoaded) {
                    notifyShowFailed(errorCode, errorMessage);
                    showFailStat(errorCode + StringDecoder.decode(new byte[]{}, new byte[]{}) + errorMessage);
                } else {
                    sendTrackingRequest("", 0, 3);
                    loadFailStat(errorCode + StringDecoder.decode(new byte[]{}, new byte[]{}) + errorMessage);
                    loadNext();
                }
            }

            @Override
            public void onADPresent() {
                AppLog.logInfo(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                if (adListener != null) {
                    IAdListener adListenerProxy = adListener;
                    adListenerProxy.onAdShowed();
                }
            }

            @Override
            public void onADClicked() {
                AppLog.logInfo(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                if (adListener != null) {
                    IAdListener adListenerProxy = adListener;
                    adListenerProxy.onAdClicked();
                }
            }

            @Override
            public void onADTick(long remainingMillis) {
                // Treat the last tick before the splash ends as the video having finished
                if (remainingMillis <= 900 && null != adListener && !videoFinished) {
                    AppLog.logInfo(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + remainingMillis);
                    adListener.onVideoFinish();
                    videoFinished = true;
                }
            }

            @Override
            public void onADExposure() {
                AppLog.logInfo(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
            }

            @Override
            public void onADLoaded(long expireTimestamp) {
                // The ECPM and extra info are applied before adListener hears onAdLoaded, so the
                // price fields are already set when the listener reacts.
                applyEcpm(splashAd.getECPM(), splashAd.getECPMLevel());
                adLoaded = true;
                applyStatisticsExtras(splashAd.getExtraInfo());
                if (adListener != null) {
                    adListener.onAdLoaded();
                }
            }
        };
        // Both branches pass the same position id, listener and 5000 value; only a non-empty
        // bidToken selects the token constructor.
        if (TextUtils.isEmpty(bidToken)) {
            splashAd = new SplashAD(context, getPositionId(), listener, 5000);
        } else {
            splashAd = new SplashAD(context, getPositionId(), listener, 5000, bidToken);
        }
        // Fetches without displaying. Display waits for doShow, which lets the ad be held until it
        // is needed.
        splashAd.fetchAdOnly();
    }

    @Override
    protected void doShow(Activity activity) {
        showAd(activity);
    }

    @Override
    protected void notifyBidResult(String winBiddingRule, int parseInt) {
        if (splashAd != null) {
            AppLog.logDebug(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + getSource().getSourceType() + StringDecoder.decode(new byte[]{}, new byte[]{}) + positionId + StringDecoder.decode(new byte[]{}, new byte[]{}) + winBiddingRule + StringDecoder.decode(new byte[]{}, new byte[]{}) + parseInt);
            // The loss is sent with parseInt first and winBiddingRule last. Nothing is sent if
            // loadAd never created an ad.
            splashAd.sendLossNotification(parseInt, 1, winBiddingRule);
        }
    }

    @Override
    protected void handleBiddingWin() {
        SplashAD splashADProxy = splashAd;
        if (splashADProxy != null) {
            // winPrice is a field this class does not set here; it is only forwarded to the SDK.
            splashADProxy.sendWinNotification(winPrice);
        }
    }

    private void showAd(Activity activity) {
        // The ad is shown only when the container exists and is attached to a window and the
        // activity is present and not finishing. Any other state reports a show failure with code
        // -500.
        boolean containerValid = params != null && params.getBannerContainer() != null;
        boolean activityStateNormal = activity != null && !activity.isFinishing();
        boolean containerAttached = containerValid && params.getBannerContainer().isAttachedToWindow();
        // This is true only when containerAttached and activityStateNormal are both true.
        boolean view = (!containerAttached || !activityStateNormal) ? false : true;
        AppLog.logInfo(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + view);
        if (view) {
            splashAd.showAd(params.getBannerContainer());
        } else {
            AppLog.logErrorMessage((String) null, StringDecoder.decode(new byte[]{}, new byte[]{}));
            notifyShowFailed(-500, StringDecoder.decode(new byte[]{}, new byte[]{}));
            showFailStat(StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public boolean isSupportCalculateECPM() {
        return true;
    }

    @Override
    public boolean isSupportCache() {
        return true;
    }

    @Override
    protected Object getAdvertisersInformation() throws Throwable {
        return fetchRawJson();
    }

    // Walks the SDK's internal fields by reflection to reach the raw ad JSON
    protected JSONObject fetchRawJson() throws Throwable {
        // The walk starts on the grandparent class of splashAd and ends on the superclass of the
        // last object. A null link or a missing field throws, and the Throwable reaches the caller
        // of getAdvertisersInformation.
        Object adDelegate = ReflectUtils2.getFieldValue(splashAd, splashAd.getClass().getSuperclass().getSuperclass(), StringDecoder.decode(new byte[]{}, new byte[]{}));
        Object adImpl = ReflectUtils2.getFieldValue(adDelegate, adDelegate.getClass(), StringDecoder.decode(new byte[]{}, new byte[]{}));
        Object adModel = ReflectUtils2.getFieldValue(adImpl, adImpl.getClass(), StringDecoder.decode(new byte[]{}, new byte[]{}));
        Object adInfo = ReflectUtils2.getFieldValue(adModel, adModel.getClass(), StringDecoder.decode(new byte[]{}, new byte[]{}));
        return (JSONObject) ReflectUtils2.getFieldValue(adInfo, adInfo.getClass().getSuperclass(), StringDecoder.decode(new byte[]{}, new byte[]{}));
    }


}
