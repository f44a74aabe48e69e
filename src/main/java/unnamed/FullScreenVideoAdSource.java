/*
 * Loads and shows a full-screen video ad through TTAdSdk for a bidding ad source. loadAd and
 * getBidToken both build their request slot with buildAdSlot7. When a load succeeds, the callback
 * stores the ad in fullScreenVideoAd and builds interactionListener, which forwards show, click,
 * close, completion and skip events to adListener. doShow and getMediaExtraJson read those two
 * fields, so they depend on a successful load having happened first.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdConstant;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTFullScreenVideoAd;
import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.ad.controller.VideoTipsController;
import com.telmeno.core.adcore.ad.data.PositionConfigBean;
import com.telmeno.core.adcore.ad.source.AdSource;
import com.telmeno.core.adcore.core.AdWorkerParams;
import com.telmeno.core.adcore.core.IAdListener;
import com.telmeno.core.adcore.global.AdSourceType;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

import org.json.JSONObject;

public class FullScreenVideoAdSource extends CsjBiddingAdLoader {


    /**
     * Assigned only in onFullScreenVideoAdLoad and null until then. While it is null, doShow does
     * nothing and getMediaExtraJson throws a NullPointerException.
     */
    private TTFullScreenVideoAd fullScreenVideoAd;
    /**
     * Created once per successful load and kept so that doShow can attach the same listener again
     * before each show.
     */
    private TTFullScreenVideoAd.FullScreenVideoAdInteractionListener interactionListener;

    @Override
    protected Object getAdvertisersInformation() throws Throwable {
        JSONObject jsonObject = getMediaExtraJson();
        return jsonObject;
    }

    public FullScreenVideoAdSource(Context ctx, AdSource loadAdSource, PositionConfigBean.PositionConfigItem positionConfigItem, IAdListener adListener, AdWorkerParams adWorkerParams, String admStr) {
        super(ctx, loadAdSource, positionConfigItem, adListener, adWorkerParams, admStr);
    }


    @Override
    protected String getBidToken() {
        // The token is requested for the slot that loadAd would also send, so it carries the same
        // positionId and the same admMarkup, if one is set.
        String token = TTAdSdk.getAdManager().getBiddingToken(buildAdSlot7(), true, 8);
        return token;
    }


    @Override
    protected void loadAd() {
        AdSlot adSlot = buildAdSlot7();
        createTtAdNative().loadFullScreenVideoAd(adSlot, new TTAdNative.FullScreenVideoAdListener() {
            @Override
            public void onError(int code, String message) {
                AppLog.logErrorMessage(AD_LOG_TAG, toString() + StringDecoder.decode(new byte[]{}, new byte[]{}) + sceneAdId
                        +StringDecoder.decode(new byte[]{}, new byte[]{}) +positionId+ StringDecoder.decode(new byte[]{}, new byte[]{}) +code+ StringDecoder.decode(new byte[]{}, new byte[]{}) +message);
                // Control passes to loadNext first, and only then does loadFailStat record the
                // error code and message joined into one string.
                loadNext();
                loadFailStat(code+ StringDecoder.decode(new byte[]{}, new byte[]{})+message);
            }

            @Override
            public void onFullScreenVideoAdLoad(TTFullScreenVideoAd ad) {
                AppLog.logInfo(AD_LOG_TAG, toString() + StringDecoder.decode(new byte[]{}, new byte[]{})+sceneAdId+StringDecoder.decode(new byte[]{}, new byte[]{})+positionId);
                // The ad is stored, then request ids, the download listener and the interaction
                // listener are set, and onAdLoaded fires last. This order means the ad is fully
                // wired before the caller hears that it loaded.
                fullScreenVideoAd = ad;
                applyRequestIds(fullScreenVideoAd.getMediaExtraInfo());
                fullScreenVideoAd.setDownloadListener(new AdDownloadListener(FullScreenVideoAdSource.this));
                interactionListener = new TTFullScreenVideoAd.FullScreenVideoAdInteractionListener() {
                    @Override
                    public void onAdShow() {
                        AppLog.logInfo(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{})+sceneAdId+StringDecoder.decode(new byte[]{}, new byte[]{})+positionId);
                        if (adListener != null) {
                            adListener.onAdShowed();
                        }
                        // The tips text comes from params when params is present, otherwise it is
                        // an empty string.
                        VideoTipsController.getInstance(application).showTips(params!=null?params.getVideoTips():"");
                    }

                    @Override
                    public void onAdVideoBarClick() {
                        AppLog.logInfo(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                        if (adListener != null) {
                            adListener.onAdClicked();
                        }
                    }

                    @Override
                    public void onAdClose() {
                        AppLog.logInfo(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));

                        if (adListener != null) {
                            // Closing reports onRewardFinish and then onAdClosed, in that order.
                            // Neither is reported when adListener is null.
                            adListener.onRewardFinish();
                            adListener.onAdClosed();
                        }
                    }

                    @Override
                    public void onVideoComplete() {
                        AppLog.logInfo(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                        if (adListener != null) {
                            adListener.onVideoFinish();
                        }
                        // The tips that onAdShow displayed are dismissed here, once the video has
                        // played to the end.
                        VideoTipsController.getInstance(application).dismissTips();
                    }

                    @Override
                    public void onSkippedVideo() {
                        AppLog.logInfo(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                        if (adListener != null) {
                            adListener.onSkippedVideo();
                        }
                    }
                };
                fullScreenVideoAd.setFullScreenVideoAdInteractionListener(interactionListener);
                if (adListener != null) {
                    adListener.onAdLoaded();
                }
            }

            @Override
            public void onFullScreenVideoCached() {
                AppLog.logInfo(AD_LOG_TAG, toString() + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }

            @Override
            public void onFullScreenVideoCached(TTFullScreenVideoAd ad) {

            }
        });
    }

    /**
     * 调用sdk拉取广告的时候，需要的参数
     */
    private AdSlot buildAdSlot7() {
        // The slot uses positionId as its code id, a 500 by 500 express size, deep-link support
        // and orientation value 1.
        AdSlot.Builder builder =new AdSlot.Builder()
                .setCodeId(positionId)
                .setExpressViewAcceptedSize(500, 500)
                .setSupportDeepLink(true)
                .setOrientation(1);
        // The bid markup is attached only when admMarkup is non-empty; otherwise the slot is
        // identified by its code id alone.
        if(!TextUtils.isEmpty(admMarkup)){
            builder.withBid(admMarkup);
        }
        // applyBiddingParams runs after withBid and before build, so anything it sets ends up in
        // the same slot.
        applyBiddingParams(builder);
        AdSlot adSlot = builder.build();
        return adSlot;
    }

    @Override
    protected boolean isVideo() {
        return true;
    }

    @Override
    protected void doShow(Activity activity) {
        // Both a loaded ad and a non-null activity are required; if either is missing, the call
        // returns silently without showing anything.
        if (fullScreenVideoAd != null&&activity!=null) {
            // A new download listener and the stored interaction listener are attached again on
            // every show, right before it starts.
            fullScreenVideoAd.setDownloadListener(new AdDownloadListener(FullScreenVideoAdSource.this));
            fullScreenVideoAd.setFullScreenVideoAdInteractionListener(interactionListener);
            // The ad is shown with the GAME_GIFT_BONUS scene constant and a null scene name.
            fullScreenVideoAd.showFullScreenVideoAd(activity, TTAdConstant.RitScenes.GAME_GIFT_BONUS, null);
        }
    }

    @Override
    protected AdSourceType getAdSourceType() {
        return AdSourceType.FULL_VIDEO;
    }


    /**
     * 通过反射读取广告对象内部字段，并调用其方法取得 JSON 数据
     */
    protected JSONObject getMediaExtraJson() throws Throwable {
        // getDeclaredField searches only the ad's exact runtime class, not its superclasses. If
        // the field or method is absent, the call throws NoSuchFieldException or
        // NoSuchMethodException. If the method returns something other than a JSONObject, the cast
        // fails with a ClassCastException.
        Field innerField = fullScreenVideoAd.getClass().getDeclaredField(StringDecoder.decode(new byte[]{}, new byte[]{}));
        innerField.setAccessible(true);
        Object tempNativeObject = innerField.get(fullScreenVideoAd);
        Method dataMethod = tempNativeObject.getClass().getDeclaredMethod(StringDecoder.decode(new byte[]{}, new byte[]{}));
        JSONObject jsonObject = (JSONObject) dataMethod.invoke(tempNativeObject);
        return jsonObject;
    }

}
