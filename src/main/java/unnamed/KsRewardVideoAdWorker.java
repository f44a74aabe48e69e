/*
 * Loads and shows one KsAdSDK reward video ad and turns the SDK's load and playback callbacks into
 * calls on the loader's adListener. startLoad goes through runIfSdkReady to getBidToken, whose
 * success path keeps the first returned ad in rewardVideoAd. Its failure path calls loadNext and
 * records a failure stat. doShow needs that stored ad: it registers the interaction callbacks,
 * starts an AdActionControl monitor under adPositionKey and then shows the video. The monitor is
 * stopped on play start or play error, and its results go into mStatisticsAdBean.
 * getAdvertisersInformation also reads the stored ad, so it belongs after a successful load.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;

import com.syvetor.vipgift.StringDecoder;
import com.kwad.sdk.api.KsAdSDK;
import com.kwad.sdk.api.KsLoadManager;
import com.kwad.sdk.api.KsRewardVideoAd;
import com.kwad.sdk.api.KsVideoPlayConfig;
import com.kwad.sdk.core.response.model.AdInfo;
import com.telmeno.core.adcore.ad.data.PositionConfigBean;
import com.telmeno.core.adcore.ad.loader.manager.AdActionControl;
import com.telmeno.core.adcore.ad.source.AdSource;
import com.telmeno.core.adcore.core.AdWorkerParams;
import com.telmeno.core.adcore.core.IAdListener;
import com.telmeno.core.adcore.core.IAdListener2;
import com.telmeno.core.adcore.core.bean.ErrorInfo;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

public class KsRewardVideoAdWorker extends KuaishouRewardAdLoader {

    /**
     * Stays null until onRewardVideoAdLoad receives a usable ad; doShow checks it, while
     * getAdvertisersInformation uses it without a check.
     */
    private KsRewardVideoAd rewardVideoAd;
    /**
     * Monitor key for AdActionControl; it combines the position type with this instance's
     * hashCode, so workers for the same position type usually get different keys.
     */
    private String adPositionKey;
    /**
     * Passed to startMonitor in doShow; the constructor adds its single entry.
     */
    private ArrayList<String> monitorIds;
    public KsRewardVideoAdWorker(Context ctx, AdSource adPlaceBean, PositionConfigBean.PositionConfigItem positionConfigItem, IAdListener adListener, AdWorkerParams adWorkerParams, String androidId) {
        super(ctx, adPlaceBean, positionConfigItem, adListener, adWorkerParams, androidId);
        adPositionKey = StringDecoder.decode(new byte[]{}, new byte[]{})+positionConfigItem.getAdPositionType()+this.hashCode();
        monitorIds = new ArrayList<>();
        monitorIds.add(StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    /**
     * Asks the SDK load manager for reward video ads with the scene from createSceneBuilder; the
     * outcome arrives later through one of the listener callbacks.
     */
    private void getBidToken() {
        KsAdSDK.getLoadManager().loadRewardVideoAd(createSceneBuilder().build(), new KsLoadManager.RewardVideoAdListener() {
            @Override
            public void onError(int code, String msg) {
                AppLog.logErrorMessage(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + code + StringDecoder.decode(new byte[]{}, new byte[]{}) + msg);

                // loadNext runs before the failure stat is recorded, with the stat text built from
                // the code and message.
                loadNext();
                loadFailStat(code + StringDecoder.decode(new byte[]{}, new byte[]{}) + msg);
            }

            @Override
            public void onRewardVideoResult(List<KsRewardVideoAd> list) {

            }

            @Override
            public void onRewardVideoAdLoad(List<KsRewardVideoAd> list) {
                AppLog.logErrorMessage(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                // Only the first element is used; a null list, an empty list or a null first
                // element all take the same path as onError.
                if (list != null && list.size() > 0 && list.get(0) != null) {
                    rewardVideoAd = list.get(0);
                    // Extra info is applied before onAdLoaded, so it is already in place when the
                    // listener reacts to the load.
                    applyExtraInfo(rewardVideoAd.getMediaExtraInfo());
                    if (adListener != null) {
                        adListener.onAdLoaded();
                    }
                } else {
                    loadNext();
                    loadFailStat(StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }
        });
    }

    @Override
    protected void startLoad() {
        // The load request is only issued through runIfSdkReady; getBidToken is not called
        // directly here.
        runIfSdkReady(()->{
            getBidToken();
        });
    }

    @Override
    public boolean isSupportCalculateECPM() {
        return true;
    }

    @Override
    protected boolean isVideo() {
        return true;
    }

    @Override
    protected void doShow(Activity activity) {

        // All three conditions must hold to show; otherwise the failure is reported as code -1
        // with a null message and nothing is shown.
        if (rewardVideoAd != null && rewardVideoAd.isAdEnable() && activity != null) {
            rewardVideoAd.setRewardAdInteractionListener(new KsRewardVideoAd.RewardAdInteractionListener() {
                @Override
                public void onAdClicked() {
                    AppLog.logInfo(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                    if (adListener != null) {
                        // The click-same flag is written to the statistics only when a listener
                        // exists, just before onAdClicked is forwarded.
                        mStatisticsAdBean.setIsCilckSame(AdActionControl.getInstance().isClickSame());
                        adListener.onAdClicked();
                    }
                }

                @Override
                public void onPageDismiss() {
                    AppLog.logInfo(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                    if (adListener != null) {
                        mStatisticsAdBean.setIsCilckSame(AdActionControl.getInstance().isClickSame());
                        // Every dismissal reports onRewardFinish and then onAdClosed, whether or
                        // not onRewardVerify fired earlier.
                        adListener.onRewardFinish();
                        adListener.onAdClosed();
                    }
                }

                @Override
                public void onVideoPlayError(int code, int extra) {
                    // The monitor started in doShow is stopped first, then the code and extra are
                    // recorded as a show-failure stat and passed to notifyShowFailed.
                    AdActionControl.getInstance().stopMonitor(adPositionKey);
                    AppLog.logInfo(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{})+code+StringDecoder.decode(new byte[]{}, new byte[]{})+extra);
                    showFailStat(code+StringDecoder.decode(new byte[]{}, new byte[]{})+extra);
                    notifyShowFailed(code, StringDecoder.decode(new byte[]{}, new byte[]{})+extra);
                }

                @Override
                public void onVideoPlayEnd() {
                    AppLog.logInfo(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                    if (adListener != null) {
                        adListener.onVideoFinish();
                    }
                }

                @Override
                public void onVideoSkipToEnd(long skipTime) {
                    AppLog.logInfo(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                    if (adListener != null) {
                        adListener.onSkippedVideo();
                    }
                }

                @Override
                public void onVideoPlayStart() {
                    AppLog.logInfo(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                    // stopMonitor's boolean becomes the show-with-view flag, and saveResuourceId's
                    // boolean, keyed by the placement request id, becomes the same-resource flag.
                    boolean monitorCompleted = AdActionControl.getInstance().stopMonitor(adPositionKey);
                    mStatisticsAdBean.setIsShowWithView(monitorCompleted);
                    boolean isSameResource = AdActionControl.getInstance().saveResuourceId(StringDecoder.decode(new byte[]{}, new byte[]{}), mStatisticsAdBean.getPlacementRequestId());
                    mStatisticsAdBean.setIsSameResource(isSameResource);

                    if (adListener != null) {
                        adListener.onAdShowed();
                    }
                }

                @Override
                public void onRewardVerify() {
                    AppLog.logInfo(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                    if (adListener != null) {
                        adListener.onStimulateSuccess();
                    }
                }

                @Override
                public void onRewardStepVerify(int taskType, int taskStatus) {

                }

                @Override
                public void onExtraRewardVerify(int rewardType) {
                    AppLog.logInfo(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + rewardType);
                    // Only reward type 1 is forwarded, and only to an IAdListener2, as a newly
                    // built ExtraRewardInfo; any other type is logged as a warning.
                    if (rewardType == 1) {
                        if (adListener != null && adListener instanceof IAdListener2) {
                            com.telmeno.core.adcore.core.bean.ExtraRewardInfo extraBean = new com.telmeno.core.adcore.core.bean.ExtraRewardInfo();
                            IAdListener2 listener2 = (IAdListener2) adListener;
                            listener2.onAdExtraReward(extraBean);
                        }
                    } else {
                        AppLog.logWarning(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + rewardType + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                }
            });

            KsVideoPlayConfig.Builder builder = new KsVideoPlayConfig.Builder();
            // Requests portrait playback.
            KsVideoPlayConfig playConfig = builder
                    .showLandscape(false)
                    .build();
            // 0 leaves the SDK default; 1 means muted
            if (mutedConfig != 0) {
                // Example: mutedConfig 1 gives setVideoSoundEnable(false), 2 gives true, and 0
                // skips the call entirely.
                playConfig.setVideoSoundEnable(mutedConfig != 1);
            }
            // The monitor starts immediately before showing, so onVideoPlayStart or
            // onVideoPlayError can stop it under the same key.
            AdActionControl.getInstance().startMonitor(adPositionKey, monitorIds);
            rewardVideoAd.showRewardVideoAd(activity, playConfig);
        } else {
            notifyShowFailed(-1, null);
        }
    }

    /**
     * An IAdListener2 receives an ErrorInfo carrying the code and message, while a plain
     * IAdListener gets the no-argument callback without them; with no listener nothing happens.
     */
    protected void notifyShowFailed(int code, String msg) {
        if(adListener != null){
            if(adListener instanceof IAdListener2) {
                IAdListener2 listener2 = (IAdListener2) adListener;
                listener2.onAdShowFailed(new ErrorInfo(code, msg));
            }else{
                adListener.onAdShowFailed();
            }
        }
    }

    /**
     * Returns the SDK's AdInfo for the stored ad; a missing field or a failed read propagates to
     * the caller as a Throwable.
     */
    @Override
    protected Object getAdvertisersInformation() throws Throwable{
        // The ad info is held in a private field of the SDK's ad object
        Field field = rewardVideoAd.getClass().getDeclaredField(StringDecoder.decode(new byte[]{}, new byte[]{}));
        // Needed so that field.get can read the private field rather than throwing
        // IllegalAccessException.
        field.setAccessible(true);
        return (AdInfo) field.get(rewardVideoAd);
    }
}
