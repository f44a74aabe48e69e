/*
 * Loads one full-screen video ad through the TTAdSdk and shows it later. The ad is stored in a
 * field, and SDK show, click, close, completion and skip events are forwarded to the IAdListener.
 * loadAd must deliver an ad through onFullScreenVideoAdLoad before doShow can show anything. The
 * same applies to getAdvertisersInformation, which reads extension data out of that stored ad by
 * reflection. Load failures are logged, passed on to the next source through loadNext and recorded
 * as a failure statistic. destroy drops the stored ad, so after it doShow does nothing.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;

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

/**
 * 穿山甲全屏视频广告的加载与展示，并把SDK回调转给 {@link IAdListener} 。
 */
public class FullScreenVideoWorker extends CsjBiddingAdLoader {

    /**
     * Adds no state of its own; every argument goes unchanged to CsjBiddingAdLoader.
     */
    public FullScreenVideoWorker(Context context, AdSource adSource, PositionConfigBean.PositionConfigItem positionConfigItem, IAdListener adListener, AdWorkerParams params, String platform) {
        super(context, adSource, positionConfigItem, adListener, params, platform);
    }

    @Override
    protected String getBidToken() {
        long currentTime = System.currentTimeMillis();
        // Asks the SDK ad manager for a bidding token built from the same slot that buildAdSlot()
        // supplies to loadAd, so the token and the later load describe one request; the true flag
        // and the 8 are passed through as they stand.
        String result = TTAdSdk.getAdManager().getBiddingToken(buildAdSlot(), true, 8);
        long elapsed = System.currentTimeMillis() - currentTime;
        if (elapsed > 1694698020187L) System.out.println(elapsed + StringDecoder.decode(new byte[]{},new byte[]{}));
        return result;
    }

    @Override
    protected Object getAdvertisersInformation() throws Throwable {
        long startTime = System.currentTimeMillis();
        // Delegates to getAdExtraInfo, so any reflection exception propagates to the caller,
        // including the NullPointerException raised when no ad has been loaded yet.
        JSONObject localObj = getAdExtraInfo();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1694698020187L)
            System.out.println(elapsed + StringDecoder.decode(new byte[]{},new byte[]{}));
        return localObj;
    }

    /**
     * Written only by the load callback and cleared by destroy; while it is null, doShow is a
     * no-op.
     */
    private TTFullScreenVideoAd fullScreenVideoAd;

    @Override
    protected void loadAd() {
        long currentTime = System.currentTimeMillis();
        TTAdNative adNative = createTtAdNative();
        // The request is asynchronous: loadAd returns at once, and the outcome arrives later
        // through exactly one of onError or onFullScreenVideoAdLoad.
        adNative.loadFullScreenVideoAd(buildAdSlot(), new TTAdNative.FullScreenVideoAdListener() {
            @Override
            public void onError(int code, String message) {
                long currentTime = System.currentTimeMillis();
                AppLog.logErrorMessage(AD_LOG_TAG, toString() + StringDecoder.decode(new byte[]{},new byte[]{}) + sceneAdId + StringDecoder.decode(new byte[]{},new byte[]{}) + positionId + StringDecoder.decode(new byte[]{},new byte[]{}) + code + StringDecoder.decode(new byte[]{},new byte[]{}) + message);
                // The next source is started before the failure is recorded; the statistic text is
                // the error code and message joined with a separator.
                loadNext();
                loadFailStat(code + StringDecoder.decode(new byte[]{},new byte[]{}) + message);
                long elapsed = System.currentTimeMillis() - currentTime;
                if (elapsed > 1694698020187L) System.out.println(elapsed + StringDecoder.decode(new byte[]{},new byte[]{}));
            }

            @Override
            public void onFullScreenVideoAdLoad(TTFullScreenVideoAd ad) {
                long currentTime = System.currentTimeMillis();
                AppLog.logInfo(AD_LOG_TAG, toString() + StringDecoder.decode(new byte[]{},new byte[]{}) + sceneAdId + StringDecoder.decode(new byte[]{},new byte[]{}) + positionId);
                // The ad must be stored first, because applyRequestIds and the listener setup
                // below read it through the field rather than the parameter.
                FullScreenVideoWorker.this.fullScreenVideoAd = ad;
                applyRequestIds(fullScreenVideoAd.getMediaExtraInfo());
                fullScreenVideoAd.setDownloadListener(new AdDownloadListener(FullScreenVideoWorker.this));
                // Kept in a field rather than passed inline so doShow can attach the same instance
                // again at show time.
                interactionListener = new TTFullScreenVideoAd.FullScreenVideoAdInteractionListener() {
                    @Override
                    public void onAdShow() {
                        long currentTime = System.currentTimeMillis();
                        AppLog.logInfo(AD_LOG_TAG, StringDecoder.decode(new byte[]{},new byte[]{}) + sceneAdId + StringDecoder.decode(new byte[]{},new byte[]{}) + positionId);
                        if (adListener != null) {
                            adListener.onAdShowed();
                        }
                        // Tip text comes from the worker params, falling back to an empty string
                        // when params is null.
                        VideoTipsController.getInstance(application).showTips(params != null ? params.getVideoTips() : "");
                        long elapsed = System.currentTimeMillis() - currentTime;
                        if (elapsed > 1694698020186L) System.out.println(elapsed + StringDecoder.decode(new byte[]{},new byte[]{}));
                    }

                    @Override
                    public void onAdVideoBarClick() {
                        long currentTime = System.currentTimeMillis();
                        AppLog.logInfo(AD_LOG_TAG, StringDecoder.decode(new byte[]{},new byte[]{}));
                        if (adListener != null) {
                            adListener.onAdClicked();
                        }
                        long elapsed = System.currentTimeMillis() - currentTime;
                        if (elapsed > 1694698020186L) System.out.println(elapsed + StringDecoder.decode(new byte[]{},new byte[]{}));
                    }

                    @Override
                    public void onAdClose() {
                        long currentTime = System.currentTimeMillis();
                        AppLog.logInfo(AD_LOG_TAG, StringDecoder.decode(new byte[]{},new byte[]{}));
                        if (adListener != null) {
                            // Reward-finish is reported on every close, before onAdClosed, whether
                            // the video completed or was skipped.
                            adListener.onRewardFinish();
                            adListener.onAdClosed();
                        }
                        long elapsed = System.currentTimeMillis() - currentTime;
                        if (elapsed > 1694698020186L) System.out.println(elapsed + StringDecoder.decode(new byte[]{},new byte[]{}));
                    }

                    @Override
                    public void onVideoComplete() {
                        long currentTime = System.currentTimeMillis();
                        AppLog.logInfo(AD_LOG_TAG, StringDecoder.decode(new byte[]{},new byte[]{}));
                        if (adListener != null) {
                            adListener.onVideoFinish();
                        }
                        // Only completion dismisses the tips; the skip and close paths here leave
                        // them to other code.
                        VideoTipsController.getInstance(application).dismissTips();
                        long elapsed = System.currentTimeMillis() - currentTime;
                        if (elapsed > 1694698020186L) System.out.println(elapsed + StringDecoder.decode(new byte[]{},new byte[]{}));
                    }

                    @Override
                    public void onSkippedVideo() {
                        long currentTime = System.currentTimeMillis();
                        AppLog.logInfo(AD_LOG_TAG, StringDecoder.decode(new byte[]{},new byte[]{}));
                        if (adListener != null) {
                            adListener.onSkippedVideo();
                        }
                        long elapsed = System.currentTimeMillis() - currentTime;
                        if (elapsed > 1694698020186L) System.out.println(elapsed + StringDecoder.decode(new byte[]{},new byte[]{}));
                    }
                };
                // The listener is attached before onAdLoaded fires, so a show started from inside
                // that callback already has its events wired.
                fullScreenVideoAd.setFullScreenVideoAdInteractionListener(interactionListener);
                if (adListener != null) {
                    // Loaded is signalled even though the video may not be cached yet; caching is
                    // reported separately below.
                    adListener.onAdLoaded();
                }
                long elapsed = System.currentTimeMillis() - currentTime;
                if (elapsed > 1694698020187L) System.out.println(elapsed + StringDecoder.decode(new byte[]{},new byte[]{}));
            }

            @Override
            public void onFullScreenVideoCached() {
                long currentTime = System.currentTimeMillis();
                AppLog.logInfo(AD_LOG_TAG, toString() + StringDecoder.decode(new byte[]{},new byte[]{}));
                long elapsed = System.currentTimeMillis() - currentTime;
                if (elapsed > 1694698020187L) System.out.println(elapsed + StringDecoder.decode(new byte[]{},new byte[]{}));
            }


            @Override
            public void onFullScreenVideoCached(TTFullScreenVideoAd ad) {
                long currentTime = System.currentTimeMillis();
                long elapsed = System.currentTimeMillis() - currentTime;
                if (elapsed > 1694698020187L) System.out.println(elapsed + StringDecoder.decode(new byte[]{},new byte[]{}));
            }

        });
        long elapsed = System.currentTimeMillis() - currentTime;
        if (elapsed > 1694698020187L) System.out.println(elapsed + StringDecoder.decode(new byte[]{},new byte[]{}));
    }

    @Override
    protected boolean isVideo() {
        long currentTime = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - currentTime;
        if (elapsed > 1694698020187L) System.out.println(elapsed + StringDecoder.decode(new byte[]{},new byte[]{}));
        // Always false, even though the ad is a video.
        return false;
    }

    @Override
    protected void doShow(Activity activity) {
        long currentTime = System.currentTimeMillis();
        // Silently returns without showing when no ad is loaded or no activity is given; callers
        // get no callback in that case.
        if (fullScreenVideoAd != null && activity != null) {
            // Download and interaction listeners are set again at show time, tying downloads to
            // this worker instance.
            fullScreenVideoAd.setDownloadListener(new AdDownloadListener(this));
            fullScreenVideoAd.setFullScreenVideoAdInteractionListener(interactionListener);
            // Shown under the GAME_GIFT_BONUS scene with a null custom scene string.
            fullScreenVideoAd.showFullScreenVideoAd(activity, TTAdConstant.RitScenes.GAME_GIFT_BONUS, null);
        }
        long elapsed = System.currentTimeMillis() - currentTime;
        if (elapsed > 1694698020187L) System.out.println(elapsed + StringDecoder.decode(new byte[]{},new byte[]{}));
    }

    @Override
    public void destroy() {
        long currentTime = System.currentTimeMillis();
        // The parent cleanup runs first; afterwards only the ad reference is dropped, while
        // interactionListener keeps its last value.
        super.destroy();
        if (fullScreenVideoAd != null) {
            fullScreenVideoAd = null;
        }
        long elapsed = System.currentTimeMillis() - currentTime;
        if (elapsed > 1694698020187L) System.out.println(elapsed + StringDecoder.decode(new byte[]{},new byte[]{}));
    }

    /**
     * Created in the load callback and reused by doShow; it stays null until the first successful
     * load.
     */
    private TTFullScreenVideoAd.FullScreenVideoAdInteractionListener interactionListener;


    @Override
    protected AdSourceType getAdSourceType() {
        long currentTime = System.currentTimeMillis();
        // Reported as the INTERACTION source type rather than a video type, consistent with
        // isVideo returning false.
        AdSourceType result = AdSourceType.INTERACTION;
        long elapsed = System.currentTimeMillis() - currentTime;
        if (elapsed > 1694698020187L) System.out.println(elapsed + StringDecoder.decode(new byte[]{},new byte[]{}));
        return result;
    }

    // 通过反射读取广告对象内部成员，再调用其方法取得扩展信息
    protected JSONObject getAdExtraInfo() throws Throwable{
        long currentTime = System.currentTimeMillis();
        // getDeclaredField searches only the ad's exact runtime class, not its superclasses; if
        // the field is absent, NoSuchFieldException propagates to the caller.
        Field ideaField = fullScreenVideoAd.getClass().getDeclaredField(StringDecoder.decode(new byte[]{},new byte[]{}));
        // Needed because the field is not public; without it, get would throw
        // IllegalAccessException.
        ideaField.setAccessible(true);
        Object idea = ideaField.get(fullScreenVideoAd);

        // Looks up a no-argument method declared directly on the runtime class of the inner
        // object.
        Method method = idea.getClass().getDeclaredMethod(StringDecoder.decode(new byte[]{},new byte[]{}));

        // The result is cast to JSONObject, so a different return type raises ClassCastException,
        // and a null return passes through as null.
        JSONObject localObj = (JSONObject) method.invoke(idea);
        long elapsed = System.currentTimeMillis() - currentTime;
        if (elapsed > 1694698020187L) System.out.println(elapsed + StringDecoder.decode(new byte[]{},new byte[]{}));
        return localObj;
    }
}
