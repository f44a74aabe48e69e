/*
 * Loads and shows a CSJ reward video ad through the TTAdSdk library, on top of the bidding flow in
 * CsjBiddingAdLoader. getBidToken and loadAd both build their request from buildAdSlot. loadAd
 * requests the ad asynchronously. On success it stores the ad, attaches a download listener and
 * builds an interaction listener that forwards playback events to adListener and to
 * mStatisticsAdBean, and only then reports onAdLoaded. doShow reattaches that listener, starts an
 * AdActionControl monitor under monitorKey and plays the ad, and the show or video error callbacks
 * stop that monitor again. rewardVideoAd and rewardInteractionListener stay null until a load
 * succeeds, so showing and reading media extras only work after that.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTRewardVideoAd;
import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.ad.controller.VideoTipsController;
import com.telmeno.core.adcore.ad.data.PositionConfigBean;
import com.telmeno.core.adcore.ad.loader.manager.AdActionControl;
import com.telmeno.core.adcore.ad.source.AdSource;
import com.telmeno.core.adcore.core.AdWorkerParams;
import com.telmeno.core.adcore.core.IAdListener;
import com.telmeno.core.adcore.core.IAdListener2;
import com.telmeno.core.adcore.core.bean.ErrorInfo;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.ArrayList;

import org.json.JSONObject;

public class CsjRewardVideoAd extends CsjBiddingAdLoader {

    /**
     * Set only in onRewardVideoAdLoad. It stays null after a failed or pending load, which is why
     * doShow and onVideoError check it before use.
     */
    private TTRewardVideoAd rewardVideoAd;
    /**
     * Built once per successful load and set on the ad both at load time and again in doShow, so
     * each show reports to the same callbacks.
     */
    private TTRewardVideoAd.RewardAdInteractionListener rewardInteractionListener;
    /**
     * Monitor key shared by startMonitor in doShow and stopMonitor in onAdShow and onVideoError.
     * Appending the position type and hashCode ties the key to this loader instance.
     */
    private String monitorKey;
    /**
     * Identifiers handed to AdActionControl.startMonitor together with monitorKey on every show.
     */
    private ArrayList<String> monitorIds;

    
    /**
     * Delegates to getMediaExtras, so it inherits its precondition: with no loaded ad the
     * reflective read dereferences a null rewardVideoAd and throws, and the Throwable propagates
     * to the caller.
     */
    @Override
    protected Object getAdvertisersInformation() throws Throwable {
        long startms = System.currentTimeMillis();
        JSONObject mediaExtras = getMediaExtras();
        long useTime = System.currentTimeMillis() -  startms ;
        if (useTime > 1694698020183L) {
            System.out.println(useTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return mediaExtras;
    }

    
    /**
     * Passes all arguments to the superclass first, so positionConfigItem must be non-null here
     * for the monitor key to be built. The monitor list holds a single decoded entry.
     */
    public CsjRewardVideoAd(Context context, AdSource adSource, PositionConfigBean.PositionConfigItem positionConfigItem, IAdListener adListener, AdWorkerParams adWorkerParams, String requestId) {
        super(context, adSource, positionConfigItem, adListener, adWorkerParams, requestId);
        monitorKey = StringDecoder.decode(new byte[]{}, new byte[]{}) +positionConfigItem.getAdPositionType() + hashCode();
        monitorIds = new ArrayList<>();
        monitorIds.add(StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    /**
     * Requests the bidding token for the same slot that loadAd later uses, so the token and the
     * load describe one request. The call blocks on the SDK and returns its result unchanged.
     */
    @Override
    protected String getBidToken() {
        long startms = System.currentTimeMillis();
        String biddingToken = TTAdSdk.getAdManager().getBiddingToken(buildAdSlot(), true, 7);
        long useTime = System.currentTimeMillis() -  startms ;
        if (useTime > 1694698020183L) {
            System.out.println(useTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return biddingToken;
    }

    /**
     * Returns as soon as the request is issued. Every outcome arrives later through the anonymous
     * listener, so callers must wait for onAdLoaded or a failure rather than the return of this
     * method.
     */
    @Override
    protected void loadAd() {
        long startms = System.currentTimeMillis();
        createTtAdNative().loadRewardVideoAd(buildAdSlot(), new TTAdNative.RewardVideoAdListener() {
            @Override
            public void onError(int code, String msg) {
                long startms = System.currentTimeMillis();
                // On a failed load, logs the scene and position, then hands off to the next source
                // through loadNext before recording the failure stat. The stat text is the code
                // and message joined by a decoded separator.
                AppLog.logErrorMessage(AD_LOG_TAG, CsjRewardVideoAd.this.toString() + StringDecoder.decode(new byte[]{}, new byte[]{}) + sceneAdId + StringDecoder.decode(new byte[]{}, new byte[]{}) + positionId + StringDecoder.decode(new byte[]{}, new byte[]{}) + code + StringDecoder.decode(new byte[]{}, new byte[]{}) + msg);
                loadNext();
                loadFailStat(code+StringDecoder.decode(new byte[]{}, new byte[]{})+msg);
                long useTime = System.currentTimeMillis() -  startms ;
                if (useTime > 1694698020182L) {
                    System.out.println(useTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onRewardVideoCached() {
                long startms = System.currentTimeMillis();
                long useTime = System.currentTimeMillis() -  startms ;
                if (useTime > 1694698020182L) {
                    System.out.println(useTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onRewardVideoCached(TTRewardVideoAd ttRewardVideoAd) {
                long startms = System.currentTimeMillis();
                long useTime = System.currentTimeMillis() -  startms ;
                if (useTime > 1694698020182L) {
                    System.out.println(useTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onRewardVideoAdLoad(TTRewardVideoAd ad) {
                long startms = System.currentTimeMillis();
                AppLog.logInfo(AD_LOG_TAG, CsjRewardVideoAd.this.toString() + StringDecoder.decode(new byte[]{}, new byte[]{}) + sceneAdId + StringDecoder.decode(new byte[]{}, new byte[]{}) + positionId );
                rewardVideoAd = ad;
                applyRequestIds(rewardVideoAd.getMediaExtraInfo());
                rewardVideoAd.setDownloadListener(new AdDownloadListener(CsjRewardVideoAd.this));
                rewardInteractionListener = new TTRewardVideoAd.RewardAdInteractionListener() {
                    @Override
                    public void onAdShow() {
                        long startms = System.currentTimeMillis();
                        AppLog.logInfo(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + sceneAdId + StringDecoder.decode(new byte[]{}, new byte[]{}) + positionId );
                        boolean isSameClcik = AdActionControl.getInstance().stopMonitor(monitorKey);
                        mStatisticsAdBean.setIsShowWithView(isSameClcik);
                        boolean isAdChannelSameShow = AdActionControl.getInstance().saveResuourceId(StringDecoder.decode(new byte[]{}, new byte[]{}), mStatisticsAdBean.getCsjRequestId());
                        mStatisticsAdBean.setIsSameResource(isAdChannelSameShow);
                        if (adListener != null) {
                            adListener.onAdShowed();
                        }
                        // Shows the video tip from params, or an empty tip when params is null.
                        VideoTipsController.getInstance(application).showTips(params != null ? params.getVideoTips(): "");
                        long useTime = System.currentTimeMillis() -  startms ;
                        if (useTime > 1694698020182L) {
                            System.out.println(useTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }

                    @Override
                    public void onAdVideoBarClick() {
                        long startms = System.currentTimeMillis();
                        AppLog.logInfo(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                        if (adListener != null) {
                            mStatisticsAdBean.setIsCilckSame(AdActionControl.getInstance().isClickSame());
                            adListener.onAdClicked();
                        }
                        long useTime = System.currentTimeMillis() -  startms ;
                        if (useTime > 1694698020182L) {
                            System.out.println(useTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }

                    @Override
                    public void onAdClose() {
                        long startms = System.currentTimeMillis();
                        AppLog.logInfo(AD_LOG_TAG, CsjRewardVideoAd.this.toString() + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        if (adListener != null) {
                            adListener.onRewardFinish();
                            mStatisticsAdBean.setIsCilckSame(AdActionControl.getInstance().isClickSame());
                            adListener.onAdClosed();
                        }
                        long useTime = System.currentTimeMillis() -  startms ;
                        if (useTime > 1694698020182L) {
                            System.out.println(useTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }

                    @Override
                    public void onVideoComplete() {
                        long startms = System.currentTimeMillis();
                        AppLog.logInfo(AD_LOG_TAG, CsjRewardVideoAd.this.toString() + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        if (adListener != null) {
                            adListener.onVideoFinish();
                        }
                        VideoTipsController.getInstance(application).dismissTips();
                        long useTime = System.currentTimeMillis() -  startms ;
                        if (useTime > 1694698020182L) {
                            System.out.println(useTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }

                    @Override
                    public void onVideoError() {
                        long startms = System.currentTimeMillis();
                        AdActionControl.getInstance().stopMonitor(monitorKey);
                        AppLog.logInfo(AD_LOG_TAG, CsjRewardVideoAd.this.toString() + StringDecoder.decode(new byte[]{}, new byte[]{}) + sceneAdId + StringDecoder.decode(new byte[]{}, new byte[]{}) + positionId);
                        VideoTipsController.getInstance(application).dismissTips();
                        int isExpired = 0;
                        if (rewardVideoAd != null) {
                            long timeStamp = System.currentTimeMillis();
                            isExpired = timeStamp > rewardVideoAd.getExpirationTimestamp() ? 1 : 0;
                        }
                        showFailStat(new StringBuilder().append(StringDecoder.decode(new byte[]{}, new byte[]{})).append(isExpired != 0 ? StringDecoder.decode(new byte[]{}, new byte[]{}) : "").toString());
                        // Reports the show failure with code -500 after the stat is written.
                        notifyShowFailed(-500, StringDecoder.decode(new byte[]{}, new byte[]{}));
                        long useTime = System.currentTimeMillis() -  startms ;
                        if (useTime > 1694698020182L) {
                            System.out.println(useTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }

                    @Deprecated
                    @Override
                    public void onRewardVerify(boolean rewardVerify, int rewardAmount, String rewardName, int errorCode, String errorMsg) {
                        long startms = System.currentTimeMillis();
                        AppLog.logInfo(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) );
                        if (adListener != null) {
                            if (rewardVerify) {
                                adListener.onStimulateSuccess();
                            } else {
                                ((IAdListener2) adListener).onStimulateFail(new ErrorInfo(errorCode, errorMsg));
                            }
                        }
                        long useTime = System.currentTimeMillis() -  startms ;
                        if (useTime > 1694698020182L) {
                            System.out.println(useTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }

                    @Override
                    public void onRewardArrived(boolean isRewardValid, int rewardType, Bundle extraInfo) {
                        long startms = System.currentTimeMillis();
                        long useTime = System.currentTimeMillis() -  startms ;
                        if (useTime > 1694698020182L) {
                            System.out.println(useTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }

                    @Override
                    public void onSkippedVideo() {
                        long startms = System.currentTimeMillis();
                        if (adListener != null) {
                            adListener.onSkippedVideo();
                        }
                        long useTime = System.currentTimeMillis() -  startms ;
                        if (useTime > 1694698020182L) {
                            System.out.println(useTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }
                };

                // Attaches the listener before onAdLoaded so that events from an immediate show
                // are not lost.
                rewardVideoAd.setRewardAdInteractionListener(rewardInteractionListener);
                if (adListener != null) {
                    adListener.onAdLoaded();
                }
                long useTime = System.currentTimeMillis() -  startms ;
                if (useTime > 1694698020182L) {
                    System.out.println(useTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }
        });
        long useTime = System.currentTimeMillis() -  startms ;
        if (useTime > 1694698020183L) {
            System.out.println(useTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Listeners that implement IAdListener2 receive the code and message as an ErrorInfo. Plain
     * IAdListener instances get the argument-less callback, and a null adListener gets nothing.
     */
    private void notifyShowFailed(int code, String message) {
        long startms = System.currentTimeMillis();
        if (adListener != null) {
            if (adListener instanceof IAdListener2) {
                ((IAdListener2) adListener).onAdShowFailed(new ErrorInfo(code, message));
            } else {
                adListener.onAdShowFailed();
            }
        }
        long useTime = System.currentTimeMillis() -  startms ;
        if (useTime > 1694698020183L) {
            System.out.println(useTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Always reports true, marking this loader as a video ad for the superclass.
     */
    @Override
    protected boolean isVideo() {
        long startms = System.currentTimeMillis();
        long useTime = System.currentTimeMillis() -  startms ;
        if (useTime > 1694698020183L) {
            System.out.println(useTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return true;
    }

    /**
     * Does nothing when no ad has loaded or the activity is null, and no failure is reported in
     * that case. The monitor starts before showRewardVideoAd so that the stopMonitor call in
     * onAdShow or onVideoError finds an active entry for monitorKey.
     */
    @Override
    protected void doShow(Activity activity) {
        long startms = System.currentTimeMillis();
        if (rewardVideoAd != null && activity!= null) {
            rewardVideoAd.setRewardAdInteractionListener(rewardInteractionListener);
            AdActionControl.getInstance().startMonitor(monitorKey, monitorIds);
            rewardVideoAd.showRewardVideoAd(activity);
        }
        long useTime = System.currentTimeMillis() -  startms ;
        if (useTime > 1694698020183L) {
            System.out.println(useTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    
    // Reads the media extra info from the SDK's inner ad object via reflection.
    protected JSONObject getMediaExtras() throws Throwable{
        // Looks up a declared field by a decoded name on the runtime class of the stored ad and
        // makes it accessible to read the inner ad object. It then calls a decoded no-argument
        // method declared on that object's class and casts the result to JSONObject. A missing
        // field or method makes the reflection calls throw, and a result that is not a JSONObject
        // raises a ClassCastException. All of these propagate through getAdvertisersInformation.
        long startms = System.currentTimeMillis();
        Field field = rewardVideoAd.getClass().getDeclaredField(StringDecoder.decode(new byte[]{}, new byte[]{}));
        field.setAccessible(true);
        Object innerAd = field.get(rewardVideoAd);
        Method methodMediaExtra = innerAd.getClass().getDeclaredMethod(StringDecoder.decode(new byte[]{}, new byte[]{}));
        JSONObject mediaExtraInfo= (JSONObject) methodMediaExtra.invoke(innerAd);
        long useTime = System.currentTimeMillis() -  startms ;
        if (useTime > 1694698020183L) {
            System.out.println(useTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return mediaExtraInfo;
    }
    
}
