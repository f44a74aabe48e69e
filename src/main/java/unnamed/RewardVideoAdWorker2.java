/*
 * Wraps one reward-video ad from the com.qq.e SDK for the bidding loader it extends. loadAd
 * creates the RewardVideoAD with a listener and starts the request, and the SDK then reports
 * progress through that listener, which updates the loaded flag and the statistics bean and
 * forwards events to adListener. doShow displays the ad at most once and starts a monitor under
 * monitorId, which onADShow, or an onError after loading, stops again. The bid-result methods,
 * isShow and readAdvertiserJson all read rewardAd, so they depend on loadAd having run first;
 * before that the notifications and doShow do nothing and readAdvertiserJson throws.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;

import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.ad.data.PositionConfigBean;
import com.telmeno.core.adcore.ad.loader.manager.AdActionControl;
import com.telmeno.core.adcore.ad.source.AdSource;
import com.telmeno.core.adcore.core.AdWorkerParams;
import com.telmeno.core.adcore.core.IAdListener;
import com.qq.e.ads.rewardvideo.RewardVideoAD;
import com.qq.e.ads.rewardvideo.RewardVideoADListener;
import com.qq.e.comm.util.AdError;

import java.util.ArrayList;
import java.util.Map;

import org.json.JSONObject;

/**
 * Holds the state for one load-and-show cycle; it is never reset, so each instance serves a single
 * ad.
 */
public class RewardVideoAdWorker2 extends RewardVideoBidLoader {

    /**
     * Null until loadAd assigns it, and replaced on every call to loadAd; each method that uses it
     * checks for null, except readAdvertiserJson.
     */
    private RewardVideoAD rewardAd;
    /**
     * Set by the first onADLoad and never cleared; onError reads it to tell a show-time error from
     * a load-time one.
     */
    private boolean loaded = false;
    /**
     * Set just before showAD, so a second doShow returns early and isShow reports true even before
     * the SDK's own hasShown turns true.
     */
    private boolean showRequested = false;
    /**
     * Key shared by startMonitor in doShow and stopMonitor in onADShow and onError, so both sides
     * must use this same string.
     */
    private String monitorId;
    private ArrayList<String> monitorTags;

    @Override
    protected Object getAdvertisersInformation() throws Throwable{
        long start = System.currentTimeMillis();
        JSONObject result = readAdvertiserJson();
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1694698020280L) System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return result;
        
    }
    
    
    public RewardVideoAdWorker2(Context context, AdSource parameter, PositionConfigBean.PositionConfigItem adPosition, IAdListener adListener, AdWorkerParams adWorkerParams, String sceneAdId) {
        super(context, parameter, adPosition, adListener, adWorkerParams, sceneAdId);
        // Adds the position type and this object's hashCode to a decoded prefix, so two workers
        // for the same position type get different monitor keys unless their hash codes collide.
        monitorId = StringDecoder.decode(new byte[]{}, new byte[]{}) + adPosition.getAdPositionType() + this.hashCode();
        monitorTags = new ArrayList<>();
        // Four decoded tags are handed to startMonitor together with monitorId when the ad is
        // shown.
        monitorTags.add(StringDecoder.decode(new byte[]{}, new byte[]{}));
        monitorTags.add(StringDecoder.decode(new byte[]{}, new byte[]{}));
        monitorTags.add(StringDecoder.decode(new byte[]{}, new byte[]{}));
        monitorTags.add(StringDecoder.decode(new byte[]{}, new byte[]{}));

    }


    @Override
    protected void notifyBidResult(String winnerNoticeUrl, int winnerPrice) {
        long start = System.currentTimeMillis();
        if (rewardAd != null) {
            AppLog.logDebug(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + getSource().getSourceType() + StringDecoder.decode(new byte[]{}, new byte[]{}) + positionId + StringDecoder.decode(new byte[]{}, new byte[]{}) + winnerNoticeUrl + StringDecoder.decode(new byte[]{}, new byte[]{}) + winnerPrice);
            rewardAd.sendLossNotification(winnerPrice, 1, winnerNoticeUrl);
        }
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1694698020280L) System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }
    

    @Override
    protected void loadAd() {
        long start = System.currentTimeMillis();
        // The callbacks below read and write this worker's fields directly, so they run against
        // whatever state doShow and the earlier callbacks left behind.
        RewardVideoADListener rewardVideoADListener = new RewardVideoADListener() {

            @Override
            public void onADLoad() {
                long start = System.currentTimeMillis();
                AppLog.logDebug(AD_LOG_TAG, RewardVideoAdWorker2.this.toString() + StringDecoder.decode(new byte[]{}, new byte[]{}) + RewardVideoAdWorker2.this.sceneAdId + StringDecoder.decode(new byte[]{}, new byte[]{}) + positionId);
                // A repeated onADLoad is only logged, so eCPM, extras and onAdLoaded are delivered
                // once per instance.
                if(loaded){
                    long elapsed = System.currentTimeMillis() - start;
                    if (elapsed > 1694698020279L) System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    return;
                }
                loaded = true;
                // Price and statistics extras are recorded from the loaded ad before loadSucceed
                // is set and adListener hears of the load.
                applyEcpm(rewardAd.getECPM(), rewardAd.getECPMLevel());
                applyStatisticsExtras(rewardAd.getExtraInfo());
                loadSucceed = true;
                if (adListener != null) {
                    adListener.onAdLoaded();
                }
                long elapsed = System.currentTimeMillis() - start;
                if (elapsed > 1694698020279L) System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }

            @Override
            public void onVideoCached() {
                long start = System.currentTimeMillis();
                AppLog.logDebug(AD_LOG_TAG, RewardVideoAdWorker2.this.toString() + StringDecoder.decode(new byte[]{}, new byte[]{}));
                long elapsed = System.currentTimeMillis() - start;
                if (elapsed > 1694698020279L) System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }

            @Override
            public void onADShow() {
                long start = System.currentTimeMillis();
                AppLog.logDebug(AD_LOG_TAG, RewardVideoAdWorker2.this.toString() + StringDecoder.decode(new byte[]{}, new byte[]{}) + RewardVideoAdWorker2.this.sceneAdId + StringDecoder.decode(new byte[]{}, new byte[]{}) + RewardVideoAdWorker2.this.positionId);
                // Ends the monitor started in doShow; its boolean result is stored on the
                // statistics bean as the show-with-view flag.
                boolean showWithView = AdActionControl.getInstance().stopMonitor(monitorId);
                mStatisticsAdBean.setIsShowWithView(showWithView);
                // Saves the placement request id under a decoded key; whether it matched an
                // earlier one is stored as the same-resource flag.
                boolean isSame = AdActionControl.getInstance().saveResuourceId(StringDecoder.decode(new byte[]{}, new byte[]{}),mStatisticsAdBean.getPlacementRequestId());
                mStatisticsAdBean.setIsSameResource(isSame);
                if(adListener != null){
                    adListener.onAdShowed();
                }
                long elapsed = System.currentTimeMillis() - start;
                if (elapsed > 1694698020279L) System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }

            @Override
            public void onADExpose() {
                long start = System.currentTimeMillis();
                AppLog.logDebug(AD_LOG_TAG, RewardVideoAdWorker2.this.toString() + StringDecoder.decode(new byte[]{}, new byte[]{}) + RewardVideoAdWorker2.this.sceneAdId + StringDecoder.decode(new byte[]{}, new byte[]{}) + RewardVideoAdWorker2.this.positionId);
                long elapsed = System.currentTimeMillis() - start;
                if (elapsed > 1694698020279L) System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }

            @Override
            public void onReward(Map<String, Object> map) {
                long start = System.currentTimeMillis();
                AppLog.logDebug(AD_LOG_TAG, RewardVideoAdWorker2.this.toString() + StringDecoder.decode(new byte[]{}, new byte[]{}));
                // The reward value is looked up under a decoded key and only logged; the reward
                // itself is signalled to adListener without it.
                Object rewardInfo = map.get(StringDecoder.decode(new byte[]{}, new byte[]{}));
                AppLog.logDebug(AD_LOG_TAG,RewardVideoAdWorker2.this.toString() + rewardInfo);
                if(adListener != null){
                    adListener.onStimulateSuccess();
                }
                long elapsed = System.currentTimeMillis() - start;
                if (elapsed > 1694698020279L) System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }

            @Override
            public void onADClick() {
                long start = System.currentTimeMillis();
                AppLog.logDebug(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));

                if (adListener != null) {
                    // The click-same flag is updated only when a listener exists, so with no
                    // listener the click leaves the statistics bean untouched.
                    mStatisticsAdBean.setIsCilckSame(AdActionControl.getInstance().isClickSame());
                    adListener.onAdClicked();
                }
                long elapsed = System.currentTimeMillis() - start;
                if (elapsed > 1694698020279L) System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }

            @Override
            public void onVideoComplete() {
                long start = System.currentTimeMillis();
                AppLog.logDebug(AD_LOG_TAG, RewardVideoAdWorker2.this.toString() + StringDecoder.decode(new byte[]{}, new byte[]{}));
                if(adListener != null){
                    adListener.onVideoFinish();
                }
                long elapsed = System.currentTimeMillis() - start;
                if (elapsed > 1694698020279L) System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }

            @Override
            public void onADClose() {
                long start = System.currentTimeMillis();
                AppLog.logDebug(AD_LOG_TAG, RewardVideoAdWorker2.this.toString() + StringDecoder.decode(new byte[]{}, new byte[]{}));
                if(adListener != null){
                    // onRewardFinish is sent before onAdClosed, and the click-same flag is
                    // refreshed in between, so the close handler sees the current value.
                    adListener.onRewardFinish();
                    mStatisticsAdBean.setIsCilckSame(AdActionControl.getInstance().isClickSame());
                    adListener.onAdClosed();
                }
                long elapsed = System.currentTimeMillis() - start;
                if (elapsed > 1694698020279L) System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }

            @Override
            public void onError(AdError adError) {
                long start = System.currentTimeMillis();
                // A null error yields code 500 and an empty message, but the branch below requires
                // a non-null error, so a null error is only logged.
                int errorCode = adError != null ? adError.getErrorCode() : 500;
                String errorMsg = "";
                AppLog.logDebug(AD_LOG_TAG,RewardVideoAdWorker2.this.toString() + StringDecoder.decode(new byte[]{}, new byte[]{}) + RewardVideoAdWorker2.this.sceneAdId + StringDecoder.decode(new byte[]{}, new byte[]{}) + RewardVideoAdWorker2.this.positionId + StringDecoder.decode(new byte[]{}, new byte[]{}) + (adError != null ? adError.getErrorMsg() : ""));
                if (adError != null) {
                    errorMsg = adError.getErrorMsg();
                    // Once loaded is true the error happened while showing: the monitor is
                    // stopped, a show-failure stat is sent and the listener hears of the failed
                    // show. Before loading, the error is tracked and recorded as a load failure,
                    // and loadNext hands over to the next source.
                    if (loaded) {
                        //展示时返回的错误
                        AdActionControl.getInstance().stopMonitor(monitorId);
                        showFailStat(adError.getErrorCode() + StringDecoder.decode(new byte[]{}, new byte[]{}) + adError.getErrorMsg());
                        notifyShowFailed(errorCode, errorMsg);
                    } else {
                        sendTrackingRequest("", 0, 3);
                        loadFailStat(adError.getErrorCode() + StringDecoder.decode(new byte[]{}, new byte[]{}) + adError.getErrorMsg());
                        loadNext();
                    }
                }
                long elapsed = System.currentTimeMillis() - start;
                if (elapsed > 1694698020279L) System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        };
        // The ad is built with the application context, positionId, the listener above and
        // bidToken; loadAD only starts the request, and every result arrives later through the
        // listener.
        rewardAd = createRewardVideoAd(application, positionId, rewardVideoADListener,bidToken);
        rewardAd.loadAD();
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1694698020280L) System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    @Override
    protected void handleBiddingWin() {
        long start = System.currentTimeMillis();
        if(rewardAd != null) {
            rewardAd.sendWinNotification(winnerPrice);
        }
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1694698020280L) System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    @Override
    public boolean isSupportCache() {
        long start = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1694698020280L) System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return true;
    }

    @Override
    public boolean isShow() {
        long start = System.currentTimeMillis();
        // True once doShow has requested a show or the SDK reports the ad as shown, whichever
        // comes first.
        boolean result = showRequested || (rewardAd != null && rewardAd.hasShown());
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1694698020280L) System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return result;
    }

    @Override
    public boolean isSupportCalculateECPM() {
        long start = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1694698020280L) System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return true;
    }

    @Override
    protected boolean isVideo() {
        long start = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1694698020280L) System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return true;
    }

    @Override
    protected void doShow(Activity activity) {
        long start = System.currentTimeMillis();
        if (showRequested) {
            AppLog.logWarning(null, StringDecoder.decode(new byte[]{}, new byte[]{}));
            long elapsed = System.currentTimeMillis() - start;
            if (elapsed > 1694698020280L) System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            return;
        }
        if(rewardAd == null){
            long elapsed = System.currentTimeMillis() - start;
            if (elapsed > 1694698020280L) System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            return;
        }
        if (!rewardAd.hasShown()) {
            // Set before showAD so that a callback or a repeated call arriving during the show
            // already sees the request.
            showRequested = true;
            AdActionControl.getInstance().startMonitor(monitorId, monitorTags);
            rewardAd.showAD();
        } else {
            // The SDK already shows this ad as displayed: only a warning is logged, and
            // showRequested stays false.
            AppLog.logWarning(null, StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1694698020280L) System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    /**
     * Follows four private fields in turn, each name decoded at run time. The first lookup is on
     * the grandparent class of rewardAd, the next two on each object's own class and the last on
     * the superclass of the data object. A null anywhere along the chain ends in a
     * NullPointerException from getClass, and a value that is not a JSONObject fails the cast.
     */
    protected JSONObject readAdvertiserJson() throws Throwable {
        long start = System.currentTimeMillis();
        // walks the SDK's internal object chain by reflection down to the advertiser JSON
        Object gdtBaseAd = ReflectUtils2.getFieldValue(rewardAd, rewardAd.getClass().getSuperclass().getSuperclass(), StringDecoder.decode(new byte[]{}, new byte[]{}));
        Object gdtContext = ReflectUtils2.getFieldValue(gdtBaseAd, gdtBaseAd.getClass(), StringDecoder.decode(new byte[]{}, new byte[]{}));
        Object gdtAdData = ReflectUtils2.getFieldValue(gdtContext, gdtContext.getClass(), StringDecoder.decode(new byte[]{}, new byte[]{}));
        JSONObject advertiserJsonObject = (JSONObject) ReflectUtils2.getFieldValue(gdtAdData, gdtAdData.getClass().getSuperclass(), StringDecoder.decode(new byte[]{}, new byte[]{}));
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1694698020280L) System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return advertiserJsonObject;
    }
}
