/*
 * Adapts the Sigmob WindSplashAD splash SDK to the bidding loader base class. loadAd builds a
 * request and sets its fetch delay from bestWaiting, which SplashTimeoutManager can override. It
 * then registers a listener that turns SDK callbacks into IAdListener events and stats, and starts
 * a bidding-token or plain load. The splashAd field links the steps: loadAd creates it, doShow
 * reads it and destroy releases and clears it. Calls must run in the order loadAd, then doShow, so
 * after destroy a doShow call does nothing.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.ad.data.PositionConfigBean;
import com.telmeno.core.adcore.ad.source.AdSource;
import com.telmeno.core.adcore.core.AdWorkerParams;
import com.telmeno.core.adcore.core.IAdListener;
import com.telmeno.core.adcore.global.AdSourceType;
import com.sigmob.windad.Splash.WindSplashAD;
import com.sigmob.windad.Splash.WindSplashADListener;
import com.sigmob.windad.Splash.WindSplashAdRequest;
import com.sigmob.windad.WindAdError;

public class WindSplashAdWorker extends BiddingAdLoader {

    /**
     * Holds the SDK splash object from the latest loadAd; it is null before the first load and
     * after destroy, which is why doShow and destroy both test it.
     */
    private WindSplashAD splashAd;

    public WindSplashAdWorker(Context ctx, AdSource sourceConfig, PositionConfigBean.PositionConfigItem positionConfig, IAdListener adListener, AdWorkerParams params,String tag) {
        super(ctx, sourceConfig, positionConfig, adListener, params,tag);
    }

    @Override
    protected AdSourceType getAdSourceType() {
        long currentTimeMillis = System.currentTimeMillis();
        // Always reports the splash source type for this worker.
        AdSourceType type = AdSourceType.SPLASH;
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1694698020788L) {
            System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return type;
    }

    @Override
    protected void loadAd() {
        long currentTimeMillis = System.currentTimeMillis();
        // The request is keyed by positionId plus the user id from makeRewardCallbackUserid, with
        // null for the third argument.
        WindSplashAdRequest request = new WindSplashAdRequest(positionId, makeRewardCallbackUserid(), null);
        // Passing false leaves the SDK's automatic hiding of the ad switched on.
        request.setDisableAutoHideAd(false);
        if (SplashTimeoutManager.getInstance().hasTimeout()) { // 首屏开屏的超时按用户分组配置
            // The manager's timeout is in seconds, so 5 becomes 5000 ms; with no timeout
            // configured, bestWaiting keeps its inherited value.
            bestWaiting = SplashTimeoutManager.getInstance().getTimeout() * 1000L;
        }
        // The SDK takes whole seconds and integer division truncates: a bestWaiting of 3500 ms
        // gives a delay of 3, and 5000 ms gives 5.
        request.setFetchDelay((int) (bestWaiting / 1000));
        // Each callback logs, then forwards to adListener only when it is non-null, so a worker
        // without a listener still loads and shows.
        splashAd = new WindSplashAD(request, new WindSplashADListener() {
            @Override
            public void onSplashAdLoadSuccess(String s) {
                long currentTimeMillis = System.currentTimeMillis();
                AppLog.logInfo(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                if (adListener != null) {
                    adListener.onAdLoaded();
                }
                long l = System.currentTimeMillis() - currentTimeMillis;
                if (l > 1694698020788L) {
                    System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onSplashAdLoadFail(WindAdError error, String s) {
                long currentTimeMillis = System.currentTimeMillis();
                // Starts from a default message and replaces it only when the SDK supplies an
                // error, as error code, separator, then the error's text.
                String errorMsg = StringDecoder.decode(new byte[]{}, new byte[]{});
                if (error != null) {
                    errorMsg = error.getErrorCode() + StringDecoder.decode(new byte[]{}, new byte[]{}) + error.toString();
                }
                AppLog.logInfo(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + errorMsg);
                // The next source is requested before the failure is recorded in stats.
                loadNext();
                loadFailStat(errorMsg);
                long l = System.currentTimeMillis() - currentTimeMillis;
                if (l > 1694698020788L) {
                    System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onSplashAdShow(String s) {
                long currentTimeMillis = System.currentTimeMillis();
                AppLog.logInfo(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                if (adListener != null) {
                    adListener.onAdShowed();
                }
                long l = System.currentTimeMillis() - currentTimeMillis;
                if (l > 1694698020788L) {
                    System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onSplashAdShowError(WindAdError windAdError, String s) {
                long currentTimeMillis = System.currentTimeMillis();
                // Builds the same code-plus-text message as the load-failure path, or the default
                // message when the error is null.
                String errorMsg = windAdError != null ? windAdError.getErrorCode() + StringDecoder.decode(new byte[]{}, new byte[]{}) + windAdError.toString() : StringDecoder.decode(new byte[]{}, new byte[]{});
                AppLog.logInfo(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + errorMsg);
                // The show failure is recorded in stats first, and only then is the listener told.
                showFailStat(errorMsg);
                if (adListener != null) {
                    adListener.onAdShowFailed();
                }
                long l = System.currentTimeMillis() - currentTimeMillis;
                if (l > 1694698020788L) {
                    System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onSplashAdClick(String s) {
                long currentTimeMillis = System.currentTimeMillis();
                AppLog.logInfo(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                if (adListener != null) {
                    adListener.onAdClicked();
                }
                long l = System.currentTimeMillis() - currentTimeMillis;
                if (l > 1694698020788L) {
                    System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onSplashAdClose(String s) {
                long currentTimeMillis = System.currentTimeMillis();
                AppLog.logInfo(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                if (adListener != null) {
                    // Closing fires onRewardFinish before onAdClosed, so listeners that rely on
                    // the reward event see it for splash closes too.
                    adListener.onRewardFinish();
                    adListener.onAdClosed();//关闭事件
                }
                long l = System.currentTimeMillis() - currentTimeMillis;
                if (l > 1694698020788L) {
                    System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onSplashAdSkip(String s) {
                // A skip sends no event to the listener.
                long currentTimeMillis = System.currentTimeMillis();
                long l = System.currentTimeMillis() - currentTimeMillis;
                if (l > 1694698020788L) {
                    System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }
        });

        // The token path is taken only in bidding mode with a non-empty token; bidding mode with
        // an empty token falls back to a plain load.
        if (isBiddingMode() && !TextUtils.isEmpty(biddingToken)) {
            splashAd.loadAd(biddingToken);
        } else {
            splashAd.loadAd();
        }
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1694698020788L) {
            System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    protected void doShow(Activity activity) {
        long currentTimeMillis = System.currentTimeMillis();
        // Shows only a loaded, ready ad; otherwise the call returns quietly and no show-failure
        // event is raised.
        if (splashAd != null && splashAd.isReady()) {
            // The ad is drawn into the container held in params, not into the passed activity.
            splashAd.show(params.getBannerContainer());
        }
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1694698020788L) {
            System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void destroy() {
        long currentTimeMillis = System.currentTimeMillis();
        // The base class is torn down first, then the SDK object, and the field is cleared so a
        // later doShow finds null.
        super.destroy();
        if (splashAd != null) {
            splashAd.destroy();
        }
        splashAd = null;
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1694698020788L) {
            System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
