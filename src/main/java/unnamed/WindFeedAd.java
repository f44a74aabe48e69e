/*
 * Loads one native feed ad through the Wind native SDK and fits it into the bidding loader base
 * class. loadAd builds a request from positionId and a reward user id, registers a listener, then
 * starts the load, using the bidding token only when bidding mode is on and a token is present. On
 * success, the first returned ad is kept in windAdData and wrapped as nativeAdData before
 * adListener is told. On an error or an empty list, control passes to loadNext and a failure is
 * recorded. doShow relies on a prior successful load, and the lifecycle hooks resume, pause or
 * destroy the held ad after the base behavior runs.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.ad.data.PositionConfigBean;
import com.telmeno.core.adcore.ad.source.AdSource;
import com.telmeno.core.adcore.ad.view.style.INativeAdRender;
import com.telmeno.core.adcore.core.AdWorkerParams;
import com.telmeno.core.adcore.core.IAdListener;
import com.telmeno.core.adcore.global.AdSourceType;
import com.sigmob.windad.WindAdError;
import com.sigmob.windad.natives.WindNativeAdData;
import com.sigmob.windad.natives.WindNativeAdRequest;
import com.sigmob.windad.natives.WindNativeUnifiedAd;

import java.util.List;

public class WindFeedAd extends BiddingAdLoader {
    /**
     * Created in loadAd and kept so destroy can release it; each loadAd call replaces it.
     */
    private WindNativeUnifiedAd unifiedAd;
    /**
     * First ad from the last successful load; stays null until then, so every lifecycle hook
     * checks it before use.
     */
    private WindNativeAdData windAdData;
    public WindFeedAd(Context ctx, AdSource adSource, PositionConfigBean.PositionConfigItem positionConfigItem, IAdListener adLoadListener, AdWorkerParams params, String tag) {
        super(ctx, adSource, positionConfigItem, adLoadListener, params, tag);
    }

    /**
     * Always reports FEED, whatever was loaded.
     */
    @Override
    protected AdSourceType getAdSourceType() {
        long currentTimeMillis = System.currentTimeMillis();
        AdSourceType adSourceType = AdSourceType.FEED;
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1694698020790L) {
            System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[0], new byte[0]));
        }
        return adSourceType;
    }

    @Override
    protected void loadAd() {
        long currentTimeMillis = System.currentTimeMillis();
        // A new request is made per load, keyed by the base class's positionId.
        WindNativeAdRequest windNativeAdRequest = new WindNativeAdRequest(positionId, makeRewardCallbackUserid(), null);
        unifiedAd = new WindNativeUnifiedAd(windNativeAdRequest);
        // The listener is set before either loadAd call so both outcomes reach it.
        unifiedAd.setNativeAdLoadListener(new WindNativeUnifiedAd.WindNativeAdLoadListener() {
            @Override
            public void onAdError(WindAdError error, String placementId) {
                long currentTimeMillis2 = System.currentTimeMillis();
                // On error the loader hands over to the next source first, then records the error
                // code and description, or a fixed message when error is null.
                loadNext();
                loadFailStat(error != null ? error.getErrorCode() + StringDecoder.decode(new byte[0], new byte[0]) + error.toString() : StringDecoder.decode(new byte[0], new byte[0]));
                long currentTimeMillis3 = System.currentTimeMillis() - currentTimeMillis2;
                if (currentTimeMillis3 > 1694698020790L) {
                    System.out.println(currentTimeMillis3 + StringDecoder.decode(new byte[0], new byte[0]));
                }
            }

            @Override
            public void onAdLoad(List<WindNativeAdData> ads, String placementId) {
                long currentTimeMillis2 = System.currentTimeMillis();
                // Only the first ad is used; a null list and an empty list take the same failure
                // path as onAdError.
                if (ads != null && ads.size() > 0) {
                    windAdData = ads.get(0);
                    // nativeAdData must be set before onAdLoaded fires, because listeners and
                    // doShow read it.
                    nativeAdData = new SigmobNativeAd(windAdData, adListener);
                    // adListener may be absent, so the load still completes silently.
                    if (adListener != null) {
                        adListener.onAdLoaded();
                    }
                } else {
                    loadNext();
                    loadFailStat(StringDecoder.decode(new byte[0], new byte[0]));
                }
                long currentTimeMillis3 = System.currentTimeMillis() - currentTimeMillis2;
                if (currentTimeMillis3 > 1694698020790L) {
                    System.out.println(currentTimeMillis3 + StringDecoder.decode(new byte[0], new byte[0]));
                }
            }
        });
        // In bidding mode with a token present, load with that token
        if (!isBiddingMode() || TextUtils.isEmpty(biddingToken)) {
            // Covers non-bidding mode and bidding with a null or empty token; for example, bidding
            // mode on with token "" still takes this plain load.
            unifiedAd.loadAd();
        } else {
            unifiedAd.loadAd(biddingToken);
        }
        long currentTimeMillis4 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis4 > 1694698020790L) {
            System.out.println(currentTimeMillis4 + StringDecoder.decode(new byte[0], new byte[0]));
        }
    }

    @Override
    protected void doShow(Activity activity) {
        long currentTimeMillis = System.currentTimeMillis();
        ((SigmobNativeAd) this.nativeAdData).initMediaView(activity);
        renderNativeView();
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1694698020790L) {
            System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[0], new byte[0]));
        }
    }

    /**
     * Returns the given render unchanged; no SDK-specific wrapping is applied.
     */
    @Override
    protected INativeAdRender wrapperRender(INativeAdRender render) {
        long currentTimeMillis = System.currentTimeMillis();
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1694698020790L) {
            System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[0], new byte[0]));
        }
        return render;
    }

    @Override
    protected void onResume() {
        long currentTimeMillis = System.currentTimeMillis();
        // Base resume runs first, then the loaded ad's video resumes; nothing happens to video if
        // no ad was loaded.
        super.onResume();
        WindNativeAdData windNativeAdData = this.windAdData;
        if (windNativeAdData != null) {
            windNativeAdData.resumeVideo();
        }
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1694698020790L) {
            System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[0], new byte[0]));
        }
    }

    @Override
    protected void onStop() {
        long currentTimeMillis = System.currentTimeMillis();
        // Stopping pauses the video rather than releasing it, so a later onResume can continue
        // playback.
        super.onStop();
        WindNativeAdData windNativeAdData = this.windAdData;
        if (windNativeAdData != null) {
            windNativeAdData.pauseVideo();
        }
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1694698020790L) {
            System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[0], new byte[0]));
        }
    }

    @Override
    public void destroy() {
        long currentTimeMillis = System.currentTimeMillis();
        // Both the ad data and the SDK ad object are released, each null-checked, since destroy
        // may come before or without a successful load.
        super.destroy();
        WindNativeAdData windNativeAdData = this.windAdData;
        if (windNativeAdData != null) {
            windNativeAdData.destroy();
        }
        WindNativeUnifiedAd windNativeUnifiedAd = this.unifiedAd;
        if (windNativeUnifiedAd != null) {
            windNativeUnifiedAd.destroy();
        }
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1694698020790L) {
            System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[0], new byte[0]));
        }
    }
}
