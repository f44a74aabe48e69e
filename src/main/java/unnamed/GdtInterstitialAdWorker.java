/*
 * Wraps a com.qq.e unified interstitial ad as a bid-capable loader built on RewardVideoBidLoader.
 * loadAd creates the SDK ad for the current activity, using the bid token when one is set. The
 * anonymous SDK listener turns SDK events into calls on the shared adListener and into base-class
 * bookkeeping such as eCPM and load status. The interstitialAd field is shared by all methods: the
 * others read it, mostly behind null checks, so loadAd must run first for them to have any effect.
 * Each method also times itself and prints the elapsed time only when it passes a fixed limit.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.widget.Toast;

import com.telmeno.core.adcore.ad.data.PositionConfigBean;
import com.telmeno.core.adcore.ad.source.AdSource;
import com.telmeno.core.adcore.core.AdCoreContext;
import com.telmeno.core.adcore.core.AdWorkerParams;
import com.telmeno.core.adcore.core.IAdListener;
import com.syvetor.vipgift.StringDecoder;
import com.qq.e.ads.cfg.VideoOption;
import com.qq.e.ads.interstitial2.UnifiedInterstitialAD;
import com.qq.e.ads.interstitial2.UnifiedInterstitialADListener;
import com.qq.e.comm.util.AdError;

import org.json.JSONObject;

public class GdtInterstitialAdWorker extends RewardVideoBidLoader {

    /**
     * SDK ad object created by each loadAd call that finds an activity; null until then, and
     * replaced by every later load.
     */
    private UnifiedInterstitialAD interstitialAd;

    @Override
    protected Object getAdvertisersInformation() throws java.lang.Throwable {
        // Time taken is printed only when it exceeds the fixed limit; the same check closes every
        // method here.
        long $currentTime = System.currentTimeMillis();
        // Returns whatever extractExtraInfo pulls out of the SDK internals and passes on any
        // Throwable it raises, for example a NullPointerException when no ad has been loaded yet.
        Object object = extractExtraInfo();
        long elapsed = System.currentTimeMillis() - $currentTime;
        if (elapsed > 1694698020282L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return object;
    }
	public GdtInterstitialAdWorker(Context ctx, AdSource adSource, PositionConfigBean.PositionConfigItem sceneAdId, IAdListener adListener,
			AdWorkerParams requestInfo, String positionId) {
		// Every argument goes to the base loader unchanged; positionId is later handed to the SDK
		// constructor as the placement id.
		super(ctx, adSource, sceneAdId, adListener, requestInfo, positionId);
	}

    /**
     * 上报竞价失败结果
     * **/
    @Override
    protected void notifyBidResult(String winnerAdnId, int winnerEcpm) {
        long $currentTime = System.currentTimeMillis();
        // Reports a lost auction to the SDK with the winner's eCPM and id; with no ad created
        // there is nothing to report and the method only times itself.
        if(interstitialAd != null) {
            AppLog.logDebug(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + getSource().getSourceType() + StringDecoder.decode(new byte[]{}, new byte[]{}) + positionId + StringDecoder.decode(new byte[]{}, new byte[]{}) + winnerAdnId + StringDecoder.decode(new byte[]{}, new byte[]{}) + winnerEcpm);
            interstitialAd.sendLossNotification(winnerEcpm, 1, winnerAdnId);
        }
        long elapsed = System.currentTimeMillis() - $currentTime;
        if (elapsed > 1694698020282L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

	@Override
	protected void loadAd() {
        // Builds and starts one SDK load; the result arrives asynchronously through gdtAdListener,
        // so success or failure is reported by its callbacks and not by this method.
        long $currentTime = System.currentTimeMillis();
        // The SDK ad needs an activity; without one the load fails at once: it logs, moves on with
        // loadNext, records the failure and, in debug mode only, shows a toast with the scene id.
        // Returning here leaves interstitialAd as it was.
        if (getActivity() == null) {
            String error = StringDecoder.decode(new byte[]{}, new byte[]{});
            AppLog.logInfo(AD_LOG_TAG, error);
            loadNext();
            loadFailStat(error);
            if (AdCoreContext.getInstance().isDebugMode()) {
                Toast.makeText(context, StringDecoder.decode(new byte[]{}, new byte[]{}) + sceneAdId + " " + error, Toast.LENGTH_SHORT).show();
            }
            long elapsed = System.currentTimeMillis() - $currentTime;
            if (elapsed > 1694698020282L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }

        // The callbacks capture this worker and read interstitialAd, which is assigned before
        // loadAD starts the request, so it is already set when they run.
        UnifiedInterstitialADListener gdtAdListener = new UnifiedInterstitialADListener() {

            @Override
            public void onNoAD(AdError adError) {
                long $currentTime = System.currentTimeMillis();
                AppLog.logInfo(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + adError.getErrorMsg());
                // A failed fill first sends a tracking request, then falls through to the next
                // source via loadNext and records the failure as the error code joined to the
                // message.
                sendTrackingRequest("", 0, 3);
                loadNext();
                loadFailStat(adError.getErrorCode() + StringDecoder.decode(new byte[]{}, new byte[]{}) + adError.getErrorMsg());
                long elapsed = System.currentTimeMillis() - $currentTime;
                if (elapsed > 1694698020282L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onADOpened() {
                // Opened, video cached, left application, render success and render fail are all
                // ignored: these five only time themselves and never reach adListener.
                long $currentTime = System.currentTimeMillis();
                long elapsed = System.currentTimeMillis() - $currentTime;
                if (elapsed > 1694698020282L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onADReceive() {
                long $currentTime = System.currentTimeMillis();
                AppLog.logInfo(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                // eCPM, its level and the SDK extras are stored and loadSucceed is set before
                // onAdLoaded, so a listener reacting to the load already sees the price and the
                // success flag.
                applyEcpm(interstitialAd.getECPM(), interstitialAd.getECPMLevel());
                applyStatisticsExtras(interstitialAd.getExtraInfo());
                loadSucceed = true;

                if (adListener != null) {
                    adListener.onAdLoaded();
                }
                long elapsed = System.currentTimeMillis() - $currentTime;
                if (elapsed > 1694698020282L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onVideoCached() {
                long $currentTime = System.currentTimeMillis();
                long elapsed = System.currentTimeMillis() - $currentTime;
                if (elapsed > 1694698020282L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onADExposure() {
                long $currentTime = System.currentTimeMillis();
                AppLog.logInfo(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                // Exposure, not opening, is what adListener receives as the ad being shown.
                if (adListener != null) {
                    adListener.onAdShowed();
                }
                long elapsed = System.currentTimeMillis() - $currentTime;
                if (elapsed > 1694698020282L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onADClicked() {
                long $currentTime = System.currentTimeMillis();
                AppLog.logInfo(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                if (adListener != null) {
                    adListener.onAdClicked();
                }
                long elapsed = System.currentTimeMillis() - $currentTime;
                if (elapsed > 1694698020282L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onADLeftApplication() {
                long $currentTime = System.currentTimeMillis();
                long elapsed = System.currentTimeMillis() - $currentTime;
                if (elapsed > 1694698020282L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onADClosed() {
                long $currentTime = System.currentTimeMillis();
                AppLog.logInfo(null, StringDecoder.decode(new byte[]{}, new byte[]{}));
                if (adListener != null) {
                    adListener.onAdClosed();
                }
                long elapsed = System.currentTimeMillis() - $currentTime;
                if (elapsed > 1694698020282L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onRenderSuccess() {
                long $currentTime = System.currentTimeMillis();
                long elapsed = System.currentTimeMillis() - $currentTime;
                if (elapsed > 1694698020282L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onRenderFail() {
                long $currentTime = System.currentTimeMillis();
                long elapsed = System.currentTimeMillis() - $currentTime;
                if (elapsed > 1694698020282L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }
        };
        Activity activity = getActivity();
        // isEmpty is true for both null and an empty token; then the plain constructor is used,
        // otherwise the constructor that takes the bid token, with its fourth argument passed as
        // null.
        if(TextUtils.isEmpty(bidToken)) {
            interstitialAd = new UnifiedInterstitialAD(activity, positionId, gdtAdListener);
        } else {
            interstitialAd = new UnifiedInterstitialAD(activity, positionId, gdtAdListener, null, bidToken);
        }
        // Video options are set on the new instance before loadAD starts the request; doShow
        // applies them again on the same instance just before showing.
        applyMutedConfig();
        interstitialAd.loadAD();

        long elapsed = System.currentTimeMillis() - $currentTime;
        if (elapsed > 1694698020282L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
	}
    @Override
    public boolean isSupportCalculateECPM() {
        long $currentTime = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - $currentTime;
        if (elapsed > 1694698020282L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        // Always true; the eCPM value itself is stored by onADReceive from the SDK.
        return true;
    }

	@Override
	protected void handleBiddingWin() {
        long $currentTime = System.currentTimeMillis();
        // Confirms a won auction to the SDK with winPrice from the base loader; skipped when no ad
        // was created.
        if(interstitialAd != null) {
            interstitialAd.sendWinNotification(winPrice);
        }
        long elapsed = System.currentTimeMillis() - $currentTime;
        if (elapsed > 1694698020282L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
	}

	@Override
	protected void doShow(Activity activity) {
        long $currentTime = System.currentTimeMillis();
        // With no instance the call does nothing, so no show, close or click callback will follow.
        if(interstitialAd != null) {
            applyMutedConfig();
            interstitialAd.show(activity);
        }
        long elapsed = System.currentTimeMillis() - $currentTime;
        if (elapsed > 1694698020282L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
	}

    /**
     * Works on the current instance only; a call before loadAd has created one has no effect.
     */
    private void applyMutedConfig() {
        long $currentTime = System.currentTimeMillis();
        // mutedConfig 为 0 时不设置视频选项，为 1 时静音
        if(interstitialAd != null) {
            // Any value other than 0 sets both flags the same way: 1 mutes, while for example 2
            // gives trueFlag false, so the video plays unmuted both on autoplay and on the detail
            // page.
            if (mutedConfig != 0) {
                boolean trueFlag = mutedConfig == 1;
                VideoOption option = new VideoOption.Builder()
                        .setAutoPlayMuted(trueFlag) //设置自动播放静音
                        .setDetailPageMuted(trueFlag) //设置详情页静音
                        .build();
                interstitialAd.setVideoOption(option);
            }
        }
        long elapsed = System.currentTimeMillis() - $currentTime;
        if (elapsed > 1694698020282L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void destroy() {
        long $currentTime = System.currentTimeMillis();
        // The base loader is torn down first, then the SDK ad is released if one exists.
        super.destroy();
        if(interstitialAd != null) {
            interstitialAd.destroy();
        }
        long elapsed = System.currentTimeMillis() - $currentTime;
        if (elapsed > 1694698020282L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /** 通过反射逐层读取 SDK 内部对象，取出广告的 JSON 数据 */
    protected JSONObject extractExtraInfo() throws java.lang.Throwable {
        long $currentTime = System.currentTimeMillis();
        UnifiedInterstitialAD ad = interstitialAd;
        // Walks a chain of private fields: the first is read from the grandparent class of the ad,
        // the middle ones from each object's own runtime class, and the last from the holder's
        // superclass. Any null link makes the next getClass call throw NullPointerException, and a
        // null interstitialAd fails at this first step.
        Object delegate = ReflectUtils2.getFieldValue(ad, ad.getClass().getSuperclass().getSuperclass(), StringDecoder.decode(new byte[]{}, new byte[]{}));
        Object innerAd = ReflectUtils2.getFieldValue(delegate, delegate.getClass(), StringDecoder.decode(new byte[]{}, new byte[]{}));
        Object adModel = ReflectUtils2.getFieldValue(innerAd, innerAd.getClass(), StringDecoder.decode(new byte[]{}, new byte[]{}));
        Object adData = ReflectUtils2.getFieldValue(adModel, adModel.getClass(), StringDecoder.decode(new byte[]{}, new byte[]{}));
        Object adBean = ReflectUtils2.getFieldValue(adData, adData.getClass(), StringDecoder.decode(new byte[]{}, new byte[]{}));
        Object jsonHolder = ReflectUtils2.getFieldValue(adBean, adBean.getClass(), StringDecoder.decode(new byte[]{}, new byte[]{}));
        // The cast throws ClassCastException if the final field holds something other than a
        // JSONObject; a null value passes through and is returned as null.
        JSONObject json = (JSONObject) ReflectUtils2.getFieldValue(jsonHolder, jsonHolder.getClass().getSuperclass(), StringDecoder.decode(new byte[]{}, new byte[]{}));
        long elapsed = System.currentTimeMillis() - $currentTime;
        if (elapsed > 1694698020282L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return json;
    }
}
