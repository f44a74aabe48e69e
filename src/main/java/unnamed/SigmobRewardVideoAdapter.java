/*
 * Adapts a reward-video SDK ad to the bidding loader. loadAd builds one listener that relays SDK
 * callbacks to adListener, builds a request from positionId, a callback user id and parsed extra
 * data, then loads with the bidding token or without it. doShow plays the ad only once the SDK
 * reports it ready, and attaches the same listener again first. Load errors move on to the next
 * source through loadNext, while play errors are recorded as show failures. destroy releases the
 * SDK ad, after which doShow does nothing.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.ad.data.PositionConfigBean;
import com.telmeno.core.adcore.ad.loader.AdLoader;
import com.telmeno.core.adcore.ad.source.AdSource;
import com.telmeno.core.adcore.core.AdWorkerParams;
import com.telmeno.core.adcore.core.IAdListener;
import com.telmeno.core.adcore.global.AdSourceType;
import com.sigmob.windad.WindAdError;
import com.sigmob.windad.rewardVideo.WindRewardAdRequest;
import com.sigmob.windad.rewardVideo.WindRewardInfo;
import com.sigmob.windad.rewardVideo.WindRewardVideoAd;
import com.sigmob.windad.rewardVideo.WindRewardVideoAdListener;

import java.util.HashMap;
import java.util.Map;

public class SigmobRewardVideoAdapter extends BiddingAdLoader{
    /**
     * Created anew on each loadAd call and set to null by destroy, so doShow must check it for
     * null.
     */
    private WindRewardVideoAd rewardVideoAd;
    /**
     * Kept as a field so that doShow can attach the exact listener that loadAd built.
     */
    private WindRewardVideoAdListener rewardVideoAdListener;
    public SigmobRewardVideoAdapter(Context context, AdSource adSource, PositionConfigBean.PositionConfigItem positionConfigItem, IAdListener adWorkerListener,
                                    AdWorkerParams params, String scenes) {
        super(context, adSource, positionConfigItem, adWorkerListener, params, scenes);
    }

    @Override
    protected AdSourceType getAdSourceType() {
        return AdSourceType.REWARD_VIDEO;
    }

    @Override
    protected void loadAd() {
        // Each callback checks adListener for null before forwarding, so SDK events are only
        // logged when no listener is set.
        rewardVideoAdListener = new WindRewardVideoAdListener() {

            /**
             * 视频广告加载成功
             */
            @Override
            public void onRewardAdLoadSuccess(String placementId) {
                AppLog.logInfo(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                if(adListener != null){
                    adListener.onAdLoaded();
                }
            }

            /**
             * 视频广告预加载（PreLoad）成功
             */
            @Override
            public void onRewardAdPreLoadSuccess(String placementId) {
                AppLog.logInfo(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
            }

            /**
             * 视频广告预加载（PreLoad）失败
             */
            @Override
            public void onRewardAdPreLoadFail(String placementId) {
                AppLog.logInfo(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
            }

            /**
             * 视频广告开始播放
             */
            @Override
            public void onRewardAdPlayStart(String placementId) {
                AppLog.logInfo(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                if(adListener != null){
                    adListener.onAdShowed();
                }
            }

            /**
             * 视频广告播放结束
             */
            @Override
            public void onRewardAdPlayEnd(String placementId) {
                AppLog.logInfo(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                if(adListener != null){
                    adListener.onVideoFinish();
                }
            }

            /**
             * 视频广告发生点击
             */
            @Override
            public void onRewardAdClicked(String placementId) {
                AppLog.logInfo(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                if(adListener != null){
                    adListener.onAdClicked();
                }
            }

            /**
             * 视频广告关闭
             */
            @Override
            public void onRewardAdClosed(String placementId) {
                // Every close reports onRewardFinish and then onAdClosed, whether or not a reward
                // was granted.
                if(adListener != null){
                    adListener.onRewardFinish();
                    adListener.onAdClosed();
                }
            }

            /**
             * 激励视频广告发放奖励
             *
             * @param rewardInfo 发放激励反馈，isReward() 返回 true 表示获得激励
             * @param placementId 当前广告位ID（placementId）
             */
            @Override
            public void onRewardAdRewarded(WindRewardInfo rewardInfo, String placementId) {
                // A null rewardInfo counts as no reward, so onStimulateSuccess fires only when the
                // SDK explicitly reports isReward() as true.
                boolean isReward = false;
                if(rewardInfo != null && rewardInfo.isReward()){
                    isReward = true;
                }
                AppLog.logInfo(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + isReward);
                if(adListener != null && isReward){
                    adListener.onStimulateSuccess();
                }
            }

            /**
             * 视频广告加载失败
             */
            @Override
            public void onRewardAdLoadError(WindAdError error, String placementId) {

                // The default message is used when the SDK passes a null error; otherwise the
                // message is the error code, a separator and the error's toString.
                String errorMsg = StringDecoder.decode(new byte[]{}, new byte[]{});
                if(error!=null){
                    errorMsg = error.getErrorCode() + StringDecoder.decode(new byte[]{}, new byte[]{}) + error.toString();
                }
                AppLog.logInfo(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + errorMsg);
                // A load failure does not call adListener directly here: control passes to
                // loadNext, and then the failure is recorded.
                loadNext();
                loadFailStat(errorMsg);
            }

            /**
             * 视频广告发生播放失败
             *
             * @param placementId 当前广告位ID（placementId）
             */
            @Override
            public void onRewardAdPlayError(WindAdError windAdError, String placementId) {
                // This builds the message the same way as onRewardAdLoadError, but a play failure
                // does not call loadNext.
                String errorMsg = StringDecoder.decode(new byte[]{}, new byte[]{});
                if(windAdError!=null){
                    errorMsg = windAdError.getErrorCode() + StringDecoder.decode(new byte[]{}, new byte[]{}) + windAdError.toString();
                }
                AppLog.logInfo(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + errorMsg);
                // The show failure is recorded first, and then the listener is told through
                // onAdShowFailed.
                showFailStat(errorMsg);
                if(adListener != null) {
                    adListener.onAdShowFailed();
                }

            }
        };

        // The extra callback data arrives as a JSON string and is parsed into the map type that
        // the SDK request takes.
        Map<String, Object> re = JSON.parseObject(makeRewardCallbackExtraData(), new TypeReference<HashMap<String, Object>>() {
        });
        // positionId identifies the placement, and the user id and extra map go with the request.
        WindRewardAdRequest request = new WindRewardAdRequest(positionId, makeRewardCallbackUserid(), re);

        rewardVideoAd = new WindRewardVideoAd(request);
        rewardVideoAd.setWindRewardVideoAdListener(rewardVideoAdListener);

        // TextUtils.isEmpty is true for both null and "", so bidding mode without a token falls
        // back to the plain load.
        if (isBiddingMode() && !TextUtils.isEmpty(biddingToken)) {
            rewardVideoAd.loadAd(biddingToken);
        } else {
            rewardVideoAd.loadAd();
        }
    }

    @Override
    protected void biddingECPMWin(AdLoader winner) {
        // Passes the win straight to the base class without any added handling.
        super.biddingECPMWin(winner);
    }

    @Override
    protected void biddingECPMLoss(AdLoader winner) {
        // Passes the loss straight to the base class without any added handling.
        super.biddingECPMLoss(winner);
    }

    @Override
    protected boolean isVideo() {
        // Always true, because this adapter only serves reward video.
        return true;
    }

    @Override
    protected void doShow(Activity activity) {
        try {
            // When the ad is null or not ready, nothing is shown: no stat is recorded and no
            // callback fires.
            if (rewardVideoAd != null && rewardVideoAd.isReady()) {
                rewardVideoAd.setWindRewardVideoAdListener(rewardVideoAdListener);
                // An empty options map is passed, so the show uses no extra options.
                HashMap<String, String> options = new HashMap<>();
                rewardVideoAd.show(options);
            }
        }catch (Exception e){
            // Only the exception message is recorded, and unlike onRewardAdPlayError no
            // onAdShowFailed callback is sent.
            showFailStat(e.getMessage());
        }
    }

    @Override
    public void destroy() {
        // The base class cleanup runs before the SDK ad is destroyed, and the field is then
        // cleared so later doShow calls skip playback.
        super.destroy();
        if(rewardVideoAd != null){
            rewardVideoAd.destroy();
        }
        rewardVideoAd = null;
    }
}
