/*
 * Wraps a Baidu RewardVideoAd as a bidding-aware loader on top of EcpmAdLoader. loadAfterInit
 * builds the SDK ad with a listener, configures it and starts the load. The SDK callbacks are
 * turned into events on the shared adListener, or into loadFailStat plus loadNext when the ad
 * fails. The single rewardVideoAd field is shared by those callbacks, biddingECPMLoss,
 * createAdObject and doShow, so loadAfterInit must run before the other three are used. The SDK is
 * told of a bid win when the ad is shown, and of a loss when this loader loses a bid.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;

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

public class RewardVideoLoader extends EcpmAdLoader{

    /**
     * Stays null until loadAfterInit assigns it, which is why the show callback and
     * biddingECPMLoss check it for null before use.
     */
    private RewardVideoAd rewardVideoAd;

    /**
     * Returns EcpmAdLoader's answer unchanged.
     */
    @Override
    public boolean isSupportCalculateECPM() {
        long time = System.currentTimeMillis();
        boolean result = super.isSupportCalculateECPM();
        long c = System.currentTimeMillis() - time;
        if (c > 1694698020773L) {
            System.out.println(c + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    /**
     * Passes every argument straight to EcpmAdLoader; no SDK object is created here, that happens
     * in loadAfterInit.
     */
    public RewardVideoLoader(Context context, AdSource adSource, PositionConfigBean.PositionConfigItem positionConfigItem, IAdListener adListener, AdWorkerParams adWorkerParams, String positionId) {
        super(context, adSource, positionConfigItem, adListener, adWorkerParams, positionId);
    }

    @Override
    protected void loadAfterInit() {
            long time = System.currentTimeMillis();
            // The listener is an anonymous inner class, so each callback reads rewardVideoAd,
            // adListener and positionId from this loader at the moment the callback fires, not
            // when it was built.
            rewardVideoAd = new RewardVideoAd(context, positionId, new RewardVideoAd.RewardVideoAdListener() {
                @Override
                public void onAdShow() {
                    long time = System.currentTimeMillis();
                    AppLog.logInfo(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                    // adListener may be null, so every forward to it is guarded; the SDK event is
                    // still logged either way.
                    if (adListener != null) {
                        adListener.onAdShowed();
                    }
                    // When the ad is displayed, the SDK is told it won, using its own ECPM level
                    // as the price.
                    if (rewardVideoAd != null) {
                        AppLog.logDebug(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + getSource().getSourceType() + StringDecoder.decode(new byte[]{}, new byte[]{}) + positionId+ StringDecoder.decode(new byte[]{}, new byte[]{})+rewardVideoAd.getECPMLevel());
                        rewardVideoAd.biddingSuccess(rewardVideoAd.getECPMLevel());
                    }
                    long c = System.currentTimeMillis() - time;
                    if (c > 1694698020773L) {
                        System.out.println(c + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                }

                @Override
                public void onAdClick() {
                    long time = System.currentTimeMillis();
                    AppLog.logInfo(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                    if (adListener != null) {
                        adListener.onAdClicked();
                    }
                    long c = System.currentTimeMillis() - time;
                    if (c > 1694698020773L) {
                        System.out.println(c + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                }

                @Override
                public void onAdClose(float v) {
                    long time = System.currentTimeMillis();
                    AppLog.logInfo(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                    if (adListener != null) {
                        adListener.onAdClosed();
                    }
                    long c = System.currentTimeMillis() - time;
                    if (c > 1694698020773L) {
                        System.out.println(c + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                }

                @Override
                public void onAdFailed(String s) {
                    long time = System.currentTimeMillis();
                    AppLog.logErrorMessage(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + s);
                    // Records the failure reason and then moves on through loadNext;
                    // adListener.onAdLoaded is not called on this path.
                    loadFailStat(s);
                    loadNext();
                    long c = System.currentTimeMillis() - time;
                    if (c > 1694698020773L) {
                        System.out.println(c + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                }

                @Override
                public void onVideoDownloadSuccess() {
                    long time = System.currentTimeMillis();
                    AppLog.logInfo(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                    // Only a bid winner records a price: the SDK's ECPM level is converted by
                    // parseEcpm and stored with setCurADSourceEcpmPrice.
                    if (isBidWinner()) {
                        double ecpm = parseEcpm(rewardVideoAd.getECPMLevel());
                        setCurADSourceEcpmPrice(ecpm);
                    }
                    // Listeners hear "loaded" here, once the video has downloaded, and not in the
                    // SDK's onAdLoaded callback below, which only logs.
                    if (adListener != null) {
                        adListener.onAdLoaded();
                    }
                    long c = System.currentTimeMillis() - time;
                    if (c > 1694698020773L) {
                        System.out.println(c + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                }

                @Override
                public void onVideoDownloadFailed() {
                    long time = System.currentTimeMillis();
                    AppLog.logErrorMessage(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                    // A failed video download is handled like onAdFailed, with a stat record and
                    // then loadNext, but the reason comes from a fixed decoded string instead of
                    // an SDK message.
                    loadFailStat(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    loadNext();
                    long c = System.currentTimeMillis() - time;
                    if (c > 1694698020773L) {
                        System.out.println(c + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                }

                @Override
                public void playCompletion() {
                    long time = System.currentTimeMillis();
                    AppLog.logInfo(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                    if (adListener != null) {
                        adListener.onVideoFinish();
                    }
                    long c = System.currentTimeMillis() - time;
                    if (c > 1694698020773L) {
                        System.out.println(c + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                }

                @Override
                public void onAdLoaded() {
                    long time = System.currentTimeMillis();
                    AppLog.logInfo(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                    long c = System.currentTimeMillis() - time;
                    if (c > 1694698020773L) {
                        System.out.println(c + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                }

                @Override
                public void onAdSkip(float v) {
                    long time = System.currentTimeMillis();
                    AppLog.logInfo(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                    if (adListener != null) {
                        adListener.onSkippedVideo();
                    }
                    long c = System.currentTimeMillis() - time;
                    if (c > 1694698020773L) {
                        System.out.println(c + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                }

                @Override
                public void onRewardVerify(boolean b) {
                    long time = System.currentTimeMillis();
                    AppLog.logInfo(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + b);
                    if (adListener != null) {
                        adListener.onRewardFinish();
                        if (b) {
                            AppLog.logInfo(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                            adListener.onStimulateSuccess();
                        } else {
                            ((IAdListener2) adListener).onStimulateFail(new ErrorInfo(-500, StringDecoder.decode(new byte[]{}, new byte[]{})));
                        }
                    }
                    long c = System.currentTimeMillis() - time;
                    if (c > 1694698020773L) {
                        System.out.println(c + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                }
            }, false);
            // All of this setup runs before load() so the request carries the app sid from the
            // AdCoreContext singleton, the download-confirm policy, the reward callback user id
            // and extra data, and the built request parameters.
            rewardVideoAd.setAppSid(AdCoreContext.getInstance().getBaiduAppSid());
            rewardVideoAd.setDownloadAppConfirmPolicy(3);
            rewardVideoAd.setUserId(makeRewardCallbackUserid( ));
            rewardVideoAd.setExtraInfo(makeRewardCallbackExtraData(true));
            rewardVideoAd.setRequestParameters(buildRequestParameters().build());
            rewardVideoAd.load();
            long c = System.currentTimeMillis() - time;
            if (c > 1694698020773L) {
                System.out.println(c + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
    }

    @Override
    protected void biddingECPMLoss(AdLoader loser) {
        long time = System.currentTimeMillis();
        super.biddingECPMLoss(loser);
        if (rewardVideoAd != null) {
            String ecpmStatus = getEcpmStatus();
            HashMap map = buildLoaderParams(loser);
            AppLog.logDebug(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + getSource().getSourceType() + StringDecoder.decode(new byte[]{}, new byte[]{}) +  positionId+ StringDecoder.decode(new byte[]{}, new byte[]{}) + ecpmStatus + StringDecoder.decode(new byte[]{}, new byte[]{}) + map.toString());
            rewardVideoAd.biddingFail(ecpmStatus, map);
        }
        long c = System.currentTimeMillis() - time;
        if (c > 1694698020773L) {
            System.out.println(c + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    protected Object createAdObject() throws Throwable{
            long time = System.currentTimeMillis();
            // The SDK's inner ad object sits two private fields deep
            Object obj1 = ReflectUtils.reflect(rewardVideoAd).field(StringDecoder.decode(new byte[]{}, new byte[]{})).get();
            // The second lookup works on the object found by the first, so both field names must
            // match the SDK's inner classes.
            Object result = ReflectUtils.reflect(obj1).field(StringDecoder.decode(new byte[]{}, new byte[]{})).get();
            long c = System.currentTimeMillis() - time;
            if (c > 1694698020773L) {
                System.out.println(c + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return result;
    }

    @Override
    protected AdSourceType getAdSourceType() {
        long time = System.currentTimeMillis();
        AdSourceType result = AdSourceType.REWARD_VIDEO;
        long c = System.currentTimeMillis() - time;
        if (c > 1694698020773L) {
            System.out.println(c + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    @Override
    protected boolean isVideo() {
        long time = System.currentTimeMillis();
        long c = System.currentTimeMillis() - time;
        if (c > 1694698020773L) {
            System.out.println(c + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return true;
    }

    @Override
    protected void doShow(Activity act) {
        long time = System.currentTimeMillis();
        rewardVideoAd.show();
        long c = System.currentTimeMillis() - time;
        if (c > 1694698020773L) {
            System.out.println(c + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
