/*
 * Adapts a Wind SDK interstitial ad to the bidding ad loader framework, which treats it as a
 * full-screen video source. loadAd builds an SDK request and one listener. The listener turns SDK
 * events into calls on the shared IAdListener and on the inherited failure statistics. loadAd then
 * starts a load, with or without a bidding token. doShow later plays the loaded ad through the
 * same interstitialAd and listener fields, and destroy releases them. loadAd must run before
 * doShow can do anything, because doShow only acts on an ad object that loadAd created and that
 * the SDK reports as ready.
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
import com.sigmob.windad.WindAdError;
import com.sigmob.windad.interstitial.WindInterstitialAd;
import com.sigmob.windad.interstitial.WindInterstitialAdListener;
import com.sigmob.windad.interstitial.WindInterstitialAdRequest;

import java.util.HashMap;

public class WindInterstitialAdapter extends BiddingAdLoader {

    /**
     * Created in loadAd and reused by doShow and destroy. It stays null until loadAd runs, so
     * doShow does nothing before that.
     */
    private WindInterstitialAd interstitialAd;
    /**
     * Kept so that doShow can attach the same event mapping again just before playing. Cleared in
     * destroy.
     */
    private WindInterstitialAdListener interstitialAdListener;
    /**
     * Passes every argument straight to the base loader, which holds the position id, the listener
     * and the bidding state used below.
     */
    public WindInterstitialAdapter(Context context, AdSource adConfig, PositionConfigBean.PositionConfigItem positionConfigItem, IAdListener adListener, AdWorkerParams params, String innerPositionId) {
        super(context, adConfig, positionConfigItem, adListener, params, innerPositionId);
    }

    /**
     * Tells the base loader to handle this source as full-screen video rather than as a plain
     * interstitial type.
     */
    @Override
    protected AdSourceType getAdSourceType() {
        long start = System.currentTimeMillis();
        AdSourceType type = AdSourceType.FULL_VIDEO;
        long end = System.currentTimeMillis();
        long elapsed = end - start;
        if (elapsed > 1694698020789L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
        return type;
    }

    @Override
    protected void loadAd() {
        long start = System.currentTimeMillis();
        // The request carries the inherited position id and the user id from
        // makeRewardCallbackUserid. The third argument is left null.
        WindInterstitialAdRequest request = new WindInterstitialAdRequest(this.positionId, makeRewardCallbackUserid(), null);
        // One listener instance handles both load and playback events. Each forwarding callback
        // checks adListener for null first, so events are dropped without error when no listener
        // was supplied.
        this.interstitialAdListener = new WindInterstitialAdListener() {
            // Preload results are only logged. The caller learns about loading only through
            // onInterstitialAdLoadSuccess or onInterstitialAdLoadError.
            @Override
            public void onInterstitialAdPreLoadSuccess(String placeid) {
                long start = System.currentTimeMillis();
                AppLog.logInfo(WindInterstitialAdapter.this.AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                long end = System.currentTimeMillis();
                long elapsed = end - start;
                if (elapsed > 1694698020789L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[] {}, new byte[] {}));
                }
            }

            @Override
            public void onInterstitialAdPreLoadFail(String s) {
                long start = System.currentTimeMillis();
                AppLog.logInfo(WindInterstitialAdapter.this.AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                long end = System.currentTimeMillis();
                long elapsed = end - start;
                if (elapsed > 1694698020789L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[] {}, new byte[] {}));
                }
            }

            // A completed load is the point at which the caller is told the ad can be shown.
            @Override
            public void onInterstitialAdLoadSuccess(String s) {
                long start = System.currentTimeMillis();
                AppLog.logInfo(WindInterstitialAdapter.this.AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                if (WindInterstitialAdapter.this.adListener != null) {
                    WindInterstitialAdapter.this.adListener.onAdLoaded();
                }
                long end = System.currentTimeMillis();
                long elapsed = end - start;
                if (elapsed > 1694698020789L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[] {}, new byte[] {}));
                }
            }

            // The start of playback counts as the ad being shown.
            @Override
            public void onInterstitialAdPlayStart(String s) {
                long start = System.currentTimeMillis();
                AppLog.logInfo(WindInterstitialAdapter.this.AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                if (WindInterstitialAdapter.this.adListener != null) {
                    WindInterstitialAdapter.this.adListener.onAdShowed();
                }
                long end = System.currentTimeMillis();
                long elapsed = end - start;
                if (elapsed > 1694698020789L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[] {}, new byte[] {}));
                }
            }

            // The end of playback is reported as a finished video. The close, reward end and click
            // events arrive through their own callbacks.
            @Override
            public void onInterstitialAdPlayEnd(String s) {
                long start = System.currentTimeMillis();
                AppLog.logInfo(WindInterstitialAdapter.this.AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                if (WindInterstitialAdapter.this.adListener != null) {
                    WindInterstitialAdapter.this.adListener.onVideoFinish();
                }
                long end = System.currentTimeMillis();
                long elapsed = end - start;
                if (elapsed > 1694698020789L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[] {}, new byte[] {}));
                }
            }

            @Override
            public void onInterstitialAdClicked(String s) {
                long start = System.currentTimeMillis();
                AppLog.logInfo(WindInterstitialAdapter.this.AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                if (WindInterstitialAdapter.this.adListener != null) {
                    WindInterstitialAdapter.this.adListener.onAdClicked();
                }
                long end = System.currentTimeMillis();
                long elapsed = end - start;
                if (elapsed > 1694698020789L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[] {}, new byte[] {}));
                }
            }

            // Closing reports onRewardFinish before onAdClosed, so listeners see the reward end
            // before the close.
            @Override
            public void onInterstitialAdClosed(String s) {
                long start = System.currentTimeMillis();
                AppLog.logInfo(WindInterstitialAdapter.this.AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                if (WindInterstitialAdapter.this.adListener != null) {
                    WindInterstitialAdapter.this.adListener.onRewardFinish();
                    WindInterstitialAdapter.this.adListener.onAdClosed();
                }
                long end = System.currentTimeMillis();
                long elapsed = end - start;
                if (elapsed > 1694698020789L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[] {}, new byte[] {}));
                }
            }

            // loadNext runs first, so the next source starts loading before this failure is logged
            // and counted by loadFailStat.
            @Override
            public void onInterstitialAdLoadError(WindAdError windAdError, String s) {
                long start = System.currentTimeMillis();
                WindInterstitialAdapter.this.loadNext();
                String errorMsg = StringDecoder.decode(new byte[]{}, new byte[]{});
                // Without an SDK error object, the message stays the default decoded string.
                // Otherwise it becomes the error code, a decoded string and the error's toString
                // text, joined in that order.
                if (windAdError != null) {
                    errorMsg = windAdError.getErrorCode() + StringDecoder.decode(new byte[]{}, new byte[]{});
                    errorMsg = errorMsg + windAdError.toString();
                }
                AppLog.logInfo(WindInterstitialAdapter.this.AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + errorMsg);
                WindInterstitialAdapter.this.loadFailStat(errorMsg);
                long end = System.currentTimeMillis();
                long elapsed = end - start;
                if (elapsed > 1694698020789L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[] {}, new byte[] {}));
                }
            }

            // A playback error is counted with showFailStat. Unlike a load error, it does not move
            // on to another source.
            @Override
            public void onInterstitialAdPlayError(WindAdError windAdError, String s) {
                long start = System.currentTimeMillis();
                String errorMsg = StringDecoder.decode(new byte[]{}, new byte[]{});
                if (windAdError != null) {
                    errorMsg = windAdError.getErrorCode() + StringDecoder.decode(new byte[]{}, new byte[]{});
                    errorMsg = errorMsg + windAdError.toString();
                }
                AppLog.logInfo(WindInterstitialAdapter.this.AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + errorMsg);
                WindInterstitialAdapter.this.showFailStat(errorMsg);
                long end = System.currentTimeMillis();
                long elapsed = end - start;
                if (elapsed > 1694698020789L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[] {}, new byte[] {}));
                }
            }
        };
        // Each loadAd call creates a new SDK ad object, which replaces any earlier one held in
        // this field.
        this.interstitialAd = new WindInterstitialAd(request);
        this.interstitialAd.setWindInterstitialAdListener(this.interstitialAdListener);
        // The token path is taken only when the base loader is in bidding mode and holds a
        // non-empty token. For example, bidding mode with an empty or null token still falls
        // through to the plain loadAd call.
        if (isBiddingMode() && !TextUtils.isEmpty(this.biddingToken)) {
            this.interstitialAd.loadAd(this.biddingToken);
        } else {
            this.interstitialAd.loadAd();
        }
        long end = System.currentTimeMillis();
        long elapsed = end - start;
        if (elapsed > 1694698020789L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
    }

    /**
     * Always reports video, which matches the FULL_VIDEO source type.
     */
    @Override
    protected boolean isVideo() {
        long start = System.currentTimeMillis();
        long end = System.currentTimeMillis();
        long elapsed = end - start;
        if (elapsed > 1694698020789L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
        return true;
    }

    /**
     * Plays the loaded ad only if loadAd has created it and the SDK reports it ready. Otherwise it
     * returns without showing or reporting anything.
     */
    @Override
    protected void doShow(Activity activity) {
        long start = System.currentTimeMillis();
        try {
            if (this.interstitialAd != null && this.interstitialAd.isReady()) {
                // Re-attaching the listener keeps play, click and close events routed to this
                // adapter at the moment of showing.
                this.interstitialAd.setWindInterstitialAdListener(this.interstitialAdListener);
                // The show options map is empty, so no extra parameters are passed to the SDK.
                this.interstitialAd.show(new HashMap<String, String>());
            }
        } catch (Exception e) {
            // Any exception the SDK throws while showing is recorded as a show failure with its
            // message. That message may be null.
            showFailStat(e.getMessage());
        }
        long end = System.currentTimeMillis();
        long elapsed = end - start;
        if (elapsed > 1694698020790L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
    }

    @Override
    public void destroy() {
        long start = System.currentTimeMillis();
        // The base cleanup runs before the SDK ad object is destroyed.
        super.destroy();

        if (this.interstitialAd != null){
            this.interstitialAd.destroy();
        }
        // Clearing the field drops this adapter's reference to the anonymous listener. That
        // listener holds a reference back to the adapter.
        this.interstitialAdListener = null;
        long end = System.currentTimeMillis();
        long elapsed = end - start;
        if (elapsed > 1694698020790L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
    }

}
