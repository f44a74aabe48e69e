/*
 * Wraps a Baidu rewarded-video ad for one ad position and relays its SDK callbacks to the
 * framework's IAdListener. loadAfterInit builds the RewardVideoAd with an anonymous listener,
 * configures it and starts the load, storing it in the one field that all later methods share. The
 * framework hears the ad is loaded only once the SDK reports the video download succeeded, and at
 * that point a bid winner also records its ECPM price. Both failure callbacks record a statistic
 * and call loadNext. Showing reports a bidding success to the SDK, biddingECPMLoss reports a
 * bidding failure, and doShow and createAdObject need loadAfterInit to have run first.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;

import com.baidu.mobads.sdk.api.RequestParameters;
import com.baidu.mobads.sdk.api.RewardVideoAd;
import com.blankj.utilcode.util.ReflectUtils;
import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.ad.data.PositionConfigBean;
import com.telmeno.core.adcore.ad.loader.AdLoader;
import com.telmeno.core.adcore.ad.source.AdSource;
import com.telmeno.core.adcore.core.AdCoreContext;
import com.telmeno.core.adcore.core.AdWorkerParams;
import com.telmeno.core.adcore.core.IAdListener;
import com.telmeno.core.adcore.core.IAdListener2;
import com.telmeno.core.adcore.core.bean.ErrorInfo;
import com.telmeno.core.adcore.global.AdSourceType;

import java.util.HashMap;

public class BaiduRewardVideoAdLoader extends EcpmAdLoader {

    /**
     * Assigned only in loadAfterInit; doShow and createAdObject dereference it without a null
     * check, while the listener's show handler and biddingECPMLoss check it first.
     */
    private RewardVideoAd rewardVideoAd;


    @Override
    public boolean isSupportCalculateECPM() {
        // Elapsed time around the parent call is measured and printed only above a fixed
        // threshold; the same pattern wraps every method in this class and never changes what a
        // method returns.
        long startTime = System.currentTimeMillis();
        boolean result = super.isSupportCalculateECPM();
        long endTime = System.currentTimeMillis();
        long tmpTime = endTime - startTime;
        if (tmpTime > 1694698020765L) {
            System.out.println(tmpTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }


    /**
     * Hands every argument to EcpmAdLoader unchanged; no SDK object exists until loadAfterInit
     * runs.
     */
    public BaiduRewardVideoAdLoader(Context context, AdSource adSource, PositionConfigBean.PositionConfigItem positionConfigItem, IAdListener minterstitialAdListener, AdWorkerParams mParams, String positionName) {
        super(context, adSource, positionConfigItem, minterstitialAdListener, mParams, positionName);
    }

    @Override
    protected void loadAfterInit() {
        long startTime = System.currentTimeMillis();
        // Each listener method logs the event and, where the framework has a matching callback,
        // forwards it to adListener, which is checked for null every time because it may be
        // absent.
        rewardVideoAd = new RewardVideoAd(context, positionId, new RewardVideoAd.RewardVideoAdListener() {
            @Override
            public void onAdClick() {
                long startTime = System.currentTimeMillis();

                AppLog.logInfo(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                if (adListener != null) {
                    adListener.onAdClicked();
                }
                long endTime = System.currentTimeMillis();
                long tmpTime = endTime - startTime;
                if (tmpTime > 1694698020765L) {
                    System.out.println(tmpTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            // The float argument is ignored; only the fact of closing is forwarded.
            @Override
            public void onAdClose(float v) {
                long startTime = System.currentTimeMillis();

                AppLog.logInfo(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                if (adListener != null) {
                    adListener.onAdClosed();
                }
                long endTime = System.currentTimeMillis();
                long tmpTime = endTime - startTime;
                if (tmpTime > 1694698020765L) {
                    System.out.println(tmpTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }


            @Override
            public void onAdFailed(String s) {
                long startTime = System.currentTimeMillis();

                AppLog.logErrorMessage(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + s);
                // The SDK's failure text is appended to the log and passed to loadFailStat before
                // loadNext is called, the same pair of steps used when the video download fails.
                loadFailStat(s);
                loadNext();
                long endTime = System.currentTimeMillis();
                long tmpTime = endTime - startTime;
                if (tmpTime > 1694698020765L) {
                    System.out.println(tmpTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onAdShow() {
                long startTime = System.currentTimeMillis();

                AppLog.logInfo(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                if (adListener != null) {
                    adListener.onAdShowed();
                }
                // On show, the ad's own ECPM level is reported back to the SDK through
                // biddingSuccess, so the winning price sent is the one the SDK supplied for this
                // ad.
                if (rewardVideoAd != null) {
                    AppLog.logDebug(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + getSource().getSourceType() + StringDecoder.decode(new byte[]{}, new byte[]{}) + positionId + StringDecoder.decode(new byte[]{}, new byte[]{}) + rewardVideoAd.getECPMLevel());
                    rewardVideoAd.biddingSuccess(rewardVideoAd.getECPMLevel());
                }
                long endTime = System.currentTimeMillis();
                long tmpTime = endTime - startTime;
                if (tmpTime > 1694698020765L) {
                    System.out.println(tmpTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onVideoDownloadSuccess() {
                long startTime = System.currentTimeMillis();

                AppLog.logInfo(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                // Only the bid winner overwrites the current source price, using parseEcpm on the
                // SDK's ECPM level; a loser still reports loaded but leaves the price untouched.
                if (isBidWinner()) {
                    double price = parseEcpm(rewardVideoAd.getECPMLevel());
                    setCurADSourceEcpmPrice(price);
                }
                if (adListener != null) {
                    // This is where the framework is told the ad is loaded; the SDK's own
                    // onAdLoaded callback below only logs, so a load is not signalled until the
                    // video download succeeds.
                    adListener.onAdLoaded();
                }
                long endTime = System.currentTimeMillis();
                long tmpTime = endTime - startTime;
                if (tmpTime > 1694698020765L) {
                    System.out.println(tmpTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }


            @Override
            public void onVideoDownloadFailed() {
                long startTime = System.currentTimeMillis();

                AppLog.logErrorMessage(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                // The download-failure callback carries no reason, so a fixed message is recorded
                // instead of SDK text.
                loadFailStat(StringDecoder.decode(new byte[]{}, new byte[]{}));
                loadNext();
                long endTime = System.currentTimeMillis();
                long tmpTime = endTime - startTime;
                if (tmpTime > 1694698020765L) {
                    System.out.println(tmpTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void playCompletion() {
                long startTime = System.currentTimeMillis();

                AppLog.logInfo(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                if (adListener != null) {
                    // Completion of playback maps to onVideoFinish and is separate from the reward
                    // decision made in onRewardVerify.
                    adListener.onVideoFinish();
                }
                long endTime = System.currentTimeMillis();
                long tmpTime = endTime - startTime;
                if (tmpTime > 1694698020765L) {
                    System.out.println(tmpTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onAdLoaded() {
                long startTime = System.currentTimeMillis();

                // Only logs; see onVideoDownloadSuccess for the framework's loaded signal.
                AppLog.logInfo(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                long endTime = System.currentTimeMillis();
                long tmpTime = endTime - startTime;
                if (tmpTime > 1694698020765L) {
                    System.out.println(tmpTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onAdSkip(float v) {
                long startTime = System.currentTimeMillis();

                AppLog.logInfo(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                if (adListener != null) {
                    // A skip is forwarded as onSkippedVideo; the float argument is ignored.
                    adListener.onSkippedVideo();
                }
                long endTime = System.currentTimeMillis();
                long tmpTime = endTime - startTime;
                if (tmpTime > 1694698020765L) {
                    System.out.println(tmpTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onRewardVerify(boolean b) {
                long startTime = System.currentTimeMillis();
                AppLog.logInfo(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + b);
                // onRewardFinish fires first whenever a listener exists; then true leads to
                // onStimulateSuccess, while false leads to onStimulateFail with code -500 only if
                // the listener also implements IAdListener2, so a plain IAdListener gets no
                // failure signal.
                if (adListener != null) {
                    adListener.onRewardFinish();
                    if (b) {
                        adListener.onStimulateSuccess();
                    } else if (adListener instanceof IAdListener2) {
                        ((IAdListener2) adListener).onStimulateFail(new ErrorInfo(-500, StringDecoder.decode(new byte[]{}, new byte[]{})));
                    }
                }
                long endTime = System.currentTimeMillis();
                long tmpTime = endTime - startTime;
                if (tmpTime > 1694698020765L) {
                    System.out.println(tmpTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

        }, false);
        // App sid, download-confirm policy, user id and extra info are all set on the ad object
        // before load() is called; the user id and extra data come from the base class's
        // reward-callback builders.
        rewardVideoAd.setAppSid(AdCoreContext.getInstance().getBaiduAppSid());
        rewardVideoAd.setDownloadAppConfirmPolicy(3);
        rewardVideoAd.setUserId(makeRewardCallbackUserid());
        rewardVideoAd.setExtraInfo(makeRewardCallbackExtraData(true));

        // Request parameters come from the parent's builder, so targeting shared across loaders is
        // applied here unchanged.
        RequestParameters requestParameters = buildRequestParameters().build();
        rewardVideoAd.setRequestParameters(requestParameters);
        rewardVideoAd.load();
        long endTime = System.currentTimeMillis();
        long tmpTime = endTime - startTime;
        if (tmpTime > 1694698020765L) {
            System.out.println(tmpTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    protected Object createAdObject() throws Throwable {
        // Two reflection steps go from the SDK ad object to an inner field and then to a field of
        // that inner object; if either field is missing, ReflectUtils raises an exception, which
        // the throws Throwable clause passes to the caller.
        long startTime = System.currentTimeMillis();

        // Reads a nested private field of the SDK ad object by reflection
        Object inner = ReflectUtils.reflect(rewardVideoAd).field(StringDecoder.decode(new byte[]{}, new byte[]{})).get();
        Object result = ReflectUtils.reflect(inner).field(StringDecoder.decode(new byte[]{}, new byte[]{})).get();
        long endTime = System.currentTimeMillis();
        long tmpTime = endTime - startTime;
        if (tmpTime > 1694698020765L) {
            System.out.println(tmpTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    @Override
    protected void biddingECPMLoss(AdLoader winnerAdLoader) {
        long startTime = System.currentTimeMillis();

        // Parent bookkeeping runs before the SDK is told; if no ad object was ever created, only
        // the parent step happens.
        super.biddingECPMLoss(winnerAdLoader);
        if (rewardVideoAd != null) {
            // The failure reason is this loader's ECPM status, and the extra map describes the
            // winning loader, so the SDK learns who won and why this bid lost.
            String failReason = getEcpmStatus();
            HashMap extra = buildLoaderParams(winnerAdLoader);
            AppLog.logDebug(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + getSource().getSourceType() + StringDecoder.decode(new byte[]{}, new byte[]{}) + positionId + StringDecoder.decode(new byte[]{}, new byte[]{}) + failReason + StringDecoder.decode(new byte[]{}, new byte[]{}) + extra.toString());
            rewardVideoAd.biddingFail(failReason, extra);
        }
        long endTime = System.currentTimeMillis();
        long tmpTime = endTime - startTime;
        if (tmpTime > 1694698020765L) {
            System.out.println(tmpTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    protected AdSourceType getAdSourceType() {
        long startTime = System.currentTimeMillis();
        // Constant regardless of load state, so callers can ask for the type at any time.
        AdSourceType result = AdSourceType.FULL_VIDEO;
        long endTime = System.currentTimeMillis();
        long tmpTime = endTime - startTime;
        if (tmpTime > 1694698020765L) {
            System.out.println(tmpTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    @Override
    protected void doShow(Activity activity) {
        long startTime = System.currentTimeMillis();

        // The activity argument is not used; show() acts on the object created in loadAfterInit,
        // and calling this before a load throws a NullPointerException.
        rewardVideoAd.show();
        long endTime = System.currentTimeMillis();
        long tmpTime = endTime - startTime;
        if (tmpTime > 1694698020765L) {
            System.out.println(tmpTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
