/*
 * Wraps a heytap reward video ad in the loader framework. loadAfterInit builds the SDK ad for
 * portionId with a listener, then starts the load. Each listener callback turns an SDK event into
 * the matching adListener call, and a failure with an error code hands off to the next source.
 * doShow plays the ad and destroy releases it. The bidding hooks pass the stored SDK ad to the win
 * and loss notifiers. All of these read the one rewardVideoAd field, so loadAfterInit must run
 * before the others can reach the SDK.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;

import com.heytap.msp.mobad.api.ad.RewardVideoAd;
import com.heytap.msp.mobad.api.listener.IRewardVideoAdListener;
import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.ad.data.PositionConfigBean;
import com.telmeno.core.adcore.ad.loader.AdLoader;
import com.telmeno.core.adcore.ad.source.AdSource;
import com.telmeno.core.adcore.core.AdWorkerParams;
import com.telmeno.core.adcore.core.IAdListener;
import com.telmeno.core.adcore.global.AdSourceType;

/**
 * 简介：heytap 激励视频广告
 */
public class RewardVideoAdWorker3 extends ActivityAdLoader {


    /**
     * Set only in loadAfterInit and null until then, so doShow and destroy skip their SDK calls
     * before a load. The bidding hooks pass it on unchecked.
     */
    private RewardVideoAd rewardVideoAd;
    
    /**
     * Only hands every argument to the superclass. No SDK object exists until loadAfterInit runs.
     */
    public RewardVideoAdWorker3(Context ctx, AdSource adSource, PositionConfigBean.PositionConfigItem positionConfigItem, IAdListener adListener, AdWorkerParams params, String tag) {
        super(ctx, adSource, positionConfigItem, adListener, params, tag);
    }

    /**
     * Each call builds a new SDK ad and overwrites the field, and the callbacks read the field, so
     * they see whichever instance was created last. The load result comes back through the
     * callbacks, not a return value.
     */
    @Override
    protected void loadAfterInit() {
        long now=System.currentTimeMillis();
        rewardVideoAd = new RewardVideoAd(this.context, portionId, new IRewardVideoAdListener() {
            @Override
            public void onAdSuccess() {
                long now=System.currentTimeMillis();
                AppLog.logInfo(AD_LOG_TAG, StringDecoder.decode(new byte[]{},new byte[]{}));
                // The eCPM is read from the loaded SDK ad and reported before adListener hears
                // onAdLoaded.
                reportEcpm(rewardVideoAd.getECPM());
                // adListener is optional, and every callback guards it in the same way, so with no
                // listener only logging, reporting and fallback still happen.
                if (adListener != null) {
                    adListener.onAdLoaded();
                }
                long l=System.currentTimeMillis()-now;
                if (l>1694698020854L) {
                    System.out.println(l+StringDecoder.decode(new byte[]{},new byte[]{}));
                }
            }

            // This one-argument failure variant only does the timing check. It neither falls back
            // nor records a stat, unlike the variant with a code.
            @Override
            public void onAdFailed(String s) {
                long now=System.currentTimeMillis();
                long l=System.currentTimeMillis()-now;
                if (l>1694698020854L) {
                    System.out.println(l+StringDecoder.decode(new byte[]{},new byte[]{}));
                }
            }

            // Logs the code and message, asks loadNext to try the next source, then records the
            // failure with the code and message joined into one text. For code 5 and message "x",
            // the recorded text begins "5" and ends "x".
            @Override
            public void onAdFailed(int i, String s) {
                long now=System.currentTimeMillis();
                AppLog.logErrorMessage(AD_LOG_TAG,  StringDecoder.decode(new byte[]{},new byte[]{})+ String.valueOf(i)+StringDecoder.decode(new byte[]{},new byte[]{})+s);
                loadNext();
                loadFailStat(String.valueOf(i)+StringDecoder.decode(new byte[]{},new byte[]{})+s);
                long l=System.currentTimeMillis()-now;
                if (l>1694698020854L) {
                    System.out.println(l+StringDecoder.decode(new byte[]{},new byte[]{}));
                }
            }

            // The click time argument is ignored; only the click event reaches the listener.
            @Override
            public void onAdClick(long l) {
                long now=System.currentTimeMillis();
                AppLog.logInfo(AD_LOG_TAG,  StringDecoder.decode(new byte[]{},new byte[]{}));
                if (adListener != null) {
                    adListener.onAdClicked();
                }
                long v=System.currentTimeMillis()-now;
                if (v>1694698020854L) {
                    System.out.println(v+StringDecoder.decode(new byte[]{},new byte[]{}));
                }
            }

            // Play start is the point at which the listener is told the ad was shown.
            @Override
            public void onVideoPlayStart() {
                long now=System.currentTimeMillis();
                AppLog.logInfo(AD_LOG_TAG,  StringDecoder.decode(new byte[]{},new byte[]{}));
                if (adListener != null) {
                    adListener.onAdShowed();
                }
                long s=System.currentTimeMillis()-now;
                if (s>1694698020854L) {
                    System.out.println(s+StringDecoder.decode(new byte[]{},new byte[]{}));
                }
            }

            @Override
            public void onVideoPlayComplete() {
                long now=System.currentTimeMillis();
                AppLog.logInfo(AD_LOG_TAG,  StringDecoder.decode(new byte[]{},new byte[]{}));
                if (adListener != null) {
                    adListener.onVideoFinish();
                }
                long f=System.currentTimeMillis()-now;
                if (f>1694698020854L) {
                    System.out.println(f+StringDecoder.decode(new byte[]{},new byte[]{}));
                }
            }

            // A play error is reported as a show failure, not a load failure, so no fallback to
            // the next source happens here.
            @Override
            public void onVideoPlayError(String s) {
                long now=System.currentTimeMillis();
                AppLog.logInfo(AD_LOG_TAG,  StringDecoder.decode(new byte[]{},new byte[]{}));
                if (adListener != null) {
                    adListener.onAdShowFailed();
                }
                long f=System.currentTimeMillis()-now;
                if (f>1694698020854L) {
                    System.out.println(f+StringDecoder.decode(new byte[]{},new byte[]{}));
                }
            }

            // The close time argument is ignored.
            @Override
            public void onVideoPlayClose(long l) {
                long now=System.currentTimeMillis();
                AppLog.logInfo(AD_LOG_TAG,  StringDecoder.decode(new byte[]{},new byte[]{}));
                if (adListener != null) {
                    adListener.onAdClosed();
                }
                long f=System.currentTimeMillis()-now;
                if (f>1694698020854L) {
                    System.out.println(f+StringDecoder.decode(new byte[]{},new byte[]{}));
                }
            }

            // Opening the landing page is not forwarded to the listener.
            @Override
            public void onLandingPageOpen() {
                long now=System.currentTimeMillis();
                long f=System.currentTimeMillis()-now;
                if (f>1694698020854L) {
                    System.out.println(f+StringDecoder.decode(new byte[]{},new byte[]{}));
                }
            }

            // Closing the landing page is also mapped to onAdClosed, so the listener can receive
            // that event from either this callback or onVideoPlayClose.
            @Override
            public void onLandingPageClose() {
                long now=System.currentTimeMillis();
                AppLog.logInfo(AD_LOG_TAG,  StringDecoder.decode(new byte[]{},new byte[]{}));
                if (adListener != null) {
                    adListener.onAdClosed();
                }
                long f=System.currentTimeMillis()-now;
                if (f>1694698020854L) {
                    System.out.println(f+StringDecoder.decode(new byte[]{},new byte[]{}));
                }
            }

            // The SDK's reward arguments are ignored. The listener gets onRewardFinish followed by
            // onStimulateSuccess, always in that order.
            @Override
            public void onReward(Object... objects) {
                long now=System.currentTimeMillis();
                AppLog.logInfo(AD_LOG_TAG,  StringDecoder.decode(new byte[]{},new byte[]{}));
                if (adListener != null) {
                    adListener.onRewardFinish();
                    adListener.onStimulateSuccess();
                }
                long f=System.currentTimeMillis()-now;
                if (f>1694698020854L) {
                    System.out.println(f+StringDecoder.decode(new byte[]{},new byte[]{}));
                }
            }

        });
        // The load starts only after the listener is attached, so no SDK event can arrive before
        // its callback exists.
        rewardVideoAd.loadAd();
        long b=System.currentTimeMillis()-now;
        if (b>1694698020855L) {
            System.out.println(b+StringDecoder.decode(new byte[]{},new byte[]{}));
        }
    }


    /**
     * The activity argument goes unused because the SDK ad was bound to context at creation. If no
     * load has run yet, nothing plays and the listener receives no show-failure call.
     */
    @Override
    protected void doShow(Activity activity) {
        long now=System.currentTimeMillis();
        if (rewardVideoAd!=null) {
            rewardVideoAd.showAd();
        }
        long s=System.currentTimeMillis()-now;
        if (s>1694698020855L) {
            System.out.println(s+StringDecoder.decode(new byte[]{},new byte[]{}));
        }
    }

    /**
     * Superclass cleanup runs before the SDK ad is released. The field keeps its reference after
     * release.
     */
    @Override
    public void destroy() {
        long now=System.currentTimeMillis();
        super.destroy();
        if (rewardVideoAd != null) {
            rewardVideoAd.destroyAd();
        }
        long s=System.currentTimeMillis()-now;
        if (s>1694698020855L) {
            System.out.println(s+StringDecoder.decode(new byte[]{},new byte[]{}));
        }
    }

    /**
     * Always reports REWARD_VIDEO, whatever the position configuration says.
     */
    @Override
    protected AdSourceType getAdSourceType() {
        long now=System.currentTimeMillis();
        AdSourceType adSourceType = AdSourceType.REWARD_VIDEO;
        long s=System.currentTimeMillis()-now;
        if (s>1694698020855L) {
            System.out.println(s+StringDecoder.decode(new byte[]{},new byte[]{}));
        }
        return adSourceType;
    }


    /**
     * Superclass bidding bookkeeping runs first, then the SDK ad and the winning loader go to
     * notifyBiddingWin.
     */
    @Override
    protected void biddingECPMWin(AdLoader winner) {
        long now=System.currentTimeMillis();
        super.biddingECPMWin(winner);
        notifyBiddingWin(rewardVideoAd, winner);
        long s=System.currentTimeMillis()-now;
        if (s>1694698020855L) {
            System.out.println(s+StringDecoder.decode(new byte[]{},new byte[]{}));
        }
    }

    /**
     * Mirrors the win path: superclass bookkeeping first, then notifyBiddingLoss with the same SDK
     * ad and winner.
     */
    @Override
    protected void biddingECPMLoss(AdLoader winner) {
        long now=System.currentTimeMillis();
        super.biddingECPMLoss(winner);
        notifyBiddingLoss(rewardVideoAd, winner);
        long s=System.currentTimeMillis()-now;
        if (s>1694698020855L) {
            System.out.println(s+StringDecoder.decode(new byte[]{},new byte[]{}));
        }
    }
}
