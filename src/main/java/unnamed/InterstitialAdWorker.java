/*
 * Loads and shows a full-screen interstitial from the SDK's UnifiedInterstitialAD and forwards its
 * callbacks to the shared IAdListener and the parent loader's bookkeeping. loadAd needs an
 * Activity; without one it logs, records a load failure and passes control to the next source.
 * When an ad arrives, the price and extra stats are stored, loadSucceed is set, the listener is
 * told, and video callbacks are attached. doShow, handleBiddingWin, notifyBidResult and destroy
 * act on the interstitialAd field only when it is non-null, so before loadAd builds it they do
 * nothing. readRawJson reads the ad's raw JSON out of the SDK object by reflection and serves as
 * the advertiser information.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.widget.Toast;

import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.ad.data.PositionConfigBean;
import com.telmeno.core.adcore.ad.source.AdSource;
import com.telmeno.core.adcore.core.AdCoreContext;
import com.telmeno.core.adcore.core.AdWorkerParams;
import com.telmeno.core.adcore.core.IAdListener;
import com.telmeno.core.adcore.global.AdSourceType;
import com.qq.e.ads.cfg.VideoOption;
import com.qq.e.ads.interstitial2.UnifiedInterstitialAD;
import com.qq.e.ads.interstitial2.UnifiedInterstitialADListener;
import com.qq.e.ads.interstitial2.UnifiedInterstitialMediaListener;
import com.qq.e.comm.util.AdError;

import org.json.JSONObject;

public class InterstitialAdWorker extends RewardVideoBidLoader {

    /**
     * Built in loadAd and replaced on each call; null until the first load.
     */
    private UnifiedInterstitialAD interstitialAd;



    public InterstitialAdWorker(Context ctx, AdSource adSource, PositionConfigBean.PositionConfigItem positionConfigItem, IAdListener adListener, AdWorkerParams adWorkerParams, String adSdkSupplier) {
        super(ctx, adSource, positionConfigItem, adListener, adWorkerParams, adSdkSupplier);
    }

    @Override
    protected Object getAdvertisersInformation() throws Throwable {
        // Any reflection failure in readRawJson propagates to the caller, since both methods
        // declare Throwable.
        return readRawJson();
    }

    @Override
    protected void loadAd() {
        // The SDK constructor needs an Activity, so without one the load ends here as a failure.
        if(getActivity() == null){
            String error = StringDecoder.decode(new byte[]{}, new byte[]{});
            AppLog.logInfo(AD_LOG_TAG,error);
            // Moves the chain to the next source first, then records why this one failed.
            loadNext();
            loadFailStat(error);
            // The toast is shown only in debug builds; release builds just log.
            if(AdCoreContext.getInstance().isDebug()){
                Toast.makeText(context,StringDecoder.decode(new byte[]{}, new byte[]{})+sceneAdId + " " + error,Toast.LENGTH_SHORT).show();
            }
            return;
        }

        UnifiedInterstitialADListener unifiedInterstitialADListener = new UnifiedInterstitialADListener() {
            @Override
            public void onADReceive() {
                // 获取广告价格
                AppLog.logInfo(null,StringDecoder.decode(new byte[]{}, new byte[]{}));
                // Price and level are stored before onAdLoaded fires, so bidding code reacting to
                // the load already sees this ad's eCPM.
                applyEcpm(interstitialAd.getECPM(), interstitialAd.getECPMLevel());
                applyStatisticsExtras(interstitialAd.getExtraInfo());


                loadSucceed = true;
                if (adListener != null) {
                    adListener.onAdLoaded();
                }

                // Video callbacks are attached only once an ad is received, so they cover that ad
                // alone.
                interstitialAd.setMediaListener(new UnifiedInterstitialMediaListener() {
                    @Override
                    public void onVideoInit() {
                        AppLog.logInfo(null,StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }

                    @Override
                    public void onVideoLoading() {
                        AppLog.logInfo(null,StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }

                    @Override
                    public void onVideoReady(long duration) {
                        AppLog.logInfo(null,StringDecoder.decode(new byte[]{}, new byte[]{}) + duration);
                    }

                    @Override
                    public void onVideoStart() {
                        AppLog.logInfo(null,StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }

                    @Override
                    public void onVideoPause() {
                        AppLog.logInfo(null,StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }

                    @Override
                    public void onVideoComplete() {
                        AppLog.logInfo(null,StringDecoder.decode(new byte[]{}, new byte[]{}));
                        // Video completion is the only media event forwarded to the listener; the
                        // others just log.
                        if (adListener != null) {
                            adListener.onVideoFinish();
                        }
                    }

                    @Override
                    public void onVideoError(AdError adError) {
                        // The error text is appended only when adError is non-null; otherwise just
                        // the prefix is logged.
                        AppLog.logInfo(null,StringDecoder.decode(new byte[]{}, new byte[]{}) + (adError != null ? StringDecoder.decode(new byte[]{}, new byte[]{}) + adError.getErrorMsg() + StringDecoder.decode(new byte[]{}, new byte[]{}) + adError.getErrorCode() : ""));
                    }

                    @Override
                    public void onVideoPageOpen() {
                        AppLog.logInfo(null,StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }

                    @Override
                    public void onVideoPageClose() {
                        AppLog.logInfo(null,StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                });

            }

            @Override
            public void onVideoCached() {
                AppLog.logInfo(null,StringDecoder.decode(new byte[]{}, new byte[]{}));
            }

            @Override
            public void onADOpened() {
                AppLog.logInfo(null,StringDecoder.decode(new byte[]{}, new byte[]{}));
            }

            @Override
            public void onADExposure() {
                AppLog.logInfo(null,StringDecoder.decode(new byte[]{}, new byte[]{}));
                // Exposure, not onADOpened, is what counts as the ad being shown.
                if (adListener != null) {
                    adListener.onAdShowed();
                }
            }

            @Override
            public void onADClicked() {
                AppLog.logInfo(null,StringDecoder.decode(new byte[]{}, new byte[]{}));
                if (adListener != null) {
                    adListener.onAdClicked();
                }
            }

            @Override
            public void onADLeftApplication() {

            }

            @Override
            public void onADClosed() {
                AppLog.logInfo(null,StringDecoder.decode(new byte[]{}, new byte[]{}));
                if (adListener != null) {
                    // Closing reports reward finish before the close, so reward-style listeners
                    // get both events in that order.
                    adListener.onRewardFinish();
                    adListener.onAdClosed();
                }
            }

            @Override
            public void onRenderSuccess() {

            }

            @Override
            public void onRenderFail() {

            }

            // 广告失败事件
            @Override
            public void onNoAD(AdError error) {
                // Sends a tracking request with an empty string and the fixed arguments shown,
                // before the chain moves on.
                sendTrackingRequest("", 0, 3);
                AppLog.logInfo(null,StringDecoder.decode(new byte[]{}, new byte[]{}) + error.getErrorMsg());
                loadNext();
                loadFailStat(error.getErrorCode()+StringDecoder.decode(new byte[]{}, new byte[]{})+error.getErrorMsg());
            }
        };

        Activity activity = getActivity();
        // With no bid token the plain constructor is used; with a token, the token is passed along
        // with null for the fourth argument.
        if(TextUtils.isEmpty(bidToken)){
            interstitialAd = new UnifiedInterstitialAD(activity, positionId,unifiedInterstitialADListener);
        }else {
            interstitialAd = new UnifiedInterstitialAD(activity, positionId,unifiedInterstitialADListener,null,bidToken);
        }
        // Video options must be set before loadFullScreenAD starts the request.
        applyVideoOption();
        interstitialAd.loadFullScreenAD();
    }


    private void applyVideoOption(){
        // mutedConfig 0 leaves the SDK default; 1 mutes both autoplay and the detail page; any
        // other non-zero value, such as 2, yields muted false and turns sound on in both.
        if(interstitialAd != null && mutedConfig != 0){
            boolean muted = mutedConfig == 1;
            VideoOption videoOption = new VideoOption.Builder()
                    .setAutoPlayMuted(muted)
                    .setDetailPageMuted(muted)
                    .build();
            interstitialAd.setVideoOption(videoOption);
        }
    }


    /**
     * 针对gdt 做ecpm返回
     */
    @Override
    public boolean isSupportCalculateECPM() {
        // Returning true makes the parent take this ad's price from the eCPM read in onADReceive.
        return true;
    }

    /**
     * 通知adn胜出
     */
    @Override
    protected void handleBiddingWin() {
        if(interstitialAd != null){
            // Reports the stored winPrice to the SDK; no notice is sent if no ad was built.
            interstitialAd.sendWinNotification(winPrice);
        }
    }

    /**
     * 调用广点通的展示
     */
    @Override
    protected void doShow(Activity activity) {
        if(interstitialAd != null){
            interstitialAd.showFullScreenAD(activity);
        }
    }

    /**
     * 通知广点通 竞价结果
     */
    @Override
    protected void notifyBidResult(String nurl, int loseWinPrice) {
        if (interstitialAd != null) {
            AppLog.logDebug(AD_LOG_TAG,StringDecoder.decode(new byte[]{}, new byte[]{}) + getSource().getSourceType() + StringDecoder.decode(new byte[]{}, new byte[]{}) + positionId + StringDecoder.decode(new byte[]{}, new byte[]{}) + nurl +StringDecoder.decode(new byte[]{}, new byte[]{}) +loseWinPrice);
            // Passes the price and nurl through with a fixed reason argument of 1.
            interstitialAd.sendLossNotification( loseWinPrice,1, nurl);
        }
    }

    @Override
    protected boolean isVideo() {
        // Marks this source as video, matching the video callbacks attached on load.
        return true;
    }

    @Override
    public void destroy() {
        // Parent cleanup runs first, then the SDK object is released.
        super.destroy();
        if(interstitialAd != null){
            interstitialAd.destroy();
        }
    }

    @Override
    protected AdSourceType getAdSourceType() {
        // The interstitial is reported as a reward-video source type, which fits the
        // onRewardFinish call made on close.
        return AdSourceType.REWARD_VIDEO;
    }

    /**
     * Starts at the grandparent class of the SDK object, follows three more fields each declared
     * on the current object's own class, then reads the last field from its superclass and casts
     * it to JSONObject; a wrong type or absent field surfaces as a thrown exception.
     */
    protected JSONObject readRawJson() throws Throwable {
        // 通过反射逐层读取SDK内部字段，取出原始广告JSON
        Object current = ReflectUtils2.getFieldValue(interstitialAd,interstitialAd.getClass().getSuperclass().getSuperclass(), StringDecoder.decode(new byte[]{}, new byte[]{}));
        current = ReflectUtils2.getFieldValue(current,current.getClass(),StringDecoder.decode(new byte[]{}, new byte[]{}));
        current = ReflectUtils2.getFieldValue(current,current.getClass(),StringDecoder.decode(new byte[]{}, new byte[]{}));
        current = ReflectUtils2.getFieldValue(current,current.getClass(),StringDecoder.decode(new byte[]{}, new byte[]{}));
        JSONObject raw = (JSONObject) ReflectUtils2.getFieldValue(current,current.getClass().getSuperclass(),StringDecoder.decode(new byte[]{}, new byte[]{}));

        return raw;
    }
}
