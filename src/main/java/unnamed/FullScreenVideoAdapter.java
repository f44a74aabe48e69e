/*
 * Requests and shows a full-screen video ad through the TTAdSdk API, as a bidding-capable loader
 * built on CsjBiddingAdLoader. loadAd builds an AdSlot, adding bid markup when present, and asks
 * TTAdNative for the ad. On success it stores the ad and a new interaction listener in fields that
 * doShow later re-attaches; on error it hands over to the next source through loadNext. The
 * interaction callbacks forward show, click, close, completion and skip events to adListener and
 * drive VideoTipsController. getBidToken and getAdvertisersInformation serve the bidding side, and
 * the latter works only after a load has succeeded, because it reads from fullScreenVideoAd.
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

public class FullScreenVideoAdapter extends CsjBiddingAdLoader {
    /**
     * Null until onFullScreenVideoAdLoad runs. While it is null, doShow shows nothing and
     * getExtraInfoJson throws a NullPointerException.
     */
    private TTFullScreenVideoAd fullScreenVideoAd;
    /**
     * Rebuilt on each successful load and kept here so that doShow can attach the same callbacks
     * again just before showing.
     */
    private TTFullScreenVideoAd.FullScreenVideoAdInteractionListener fullScreenListener;
    /**
     * Returns the JSON that getExtraInfoJson pulls out of the loaded ad. Any reflection failure
     * reaches the caller as a Throwable rather than a null result.
     */
    @Override
    protected Object getAdvertisersInformation() throws Throwable {
        long start = System.currentTimeMillis();
        Object extraInfo = getExtraInfoJson();
        long ex = System.currentTimeMillis() - start;
        // The elapsed time is printed only when it exceeds a fixed threshold. The same timing
        // check closes every method in this class and does not affect the result.
        if (ex > 1694698020188L) {
            System.out.println(ex + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return extraInfo;
    }

    /**
     * Hands every argument to the superclass; this class adds no state at construction, and both
     * ad fields start null.
     */
    public FullScreenVideoAdapter(Context application, AdSource adSource, PositionConfigBean.PositionConfigItem positionConfigItem, IAdListener listener, AdWorkerParams params, String sceneAdId) {
        super(application, adSource, positionConfigItem, listener,params,sceneAdId);
    }

    @Override
    protected String getBidToken() {
        long start = System.currentTimeMillis();
        // Uses the same slot that loadAd builds, so the token request carries the same code id and
        // any bid markup already set.
        String biddingToken = TTAdSdk.getAdManager().getBiddingToken(buildAdSlot8(), true, 8);
        long ex = System.currentTimeMillis() - start;
        if (ex > 1694698020188L) {
            System.out.println(ex + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return biddingToken;
    }

    @Override
    protected void loadAd() {
        long start = System.currentTimeMillis();
        AdSlot adSlot = buildAdSlot8();
        TTAdNative mTTAdNative = createTtAdNative();

        // The listener is called asynchronously, so loadAd returns before any callback fires and
        // its timing covers only sending the request.
        mTTAdNative.loadFullScreenVideoAd(adSlot, new TTAdNative.FullScreenVideoAdListener() {
            @Override
            public void onError(int code, String message) {
                long start = System.currentTimeMillis();
                AppLog.logErrorMessage(AD_LOG_TAG, toString() + StringDecoder.decode(new byte[]{}, new byte[]{}) + sceneAdId + StringDecoder.decode(new byte[]{}, new byte[]{}) + positionId + StringDecoder.decode(new byte[]{}, new byte[]{}) + code + StringDecoder.decode(new byte[]{}, new byte[]{}) + message);
                // Moves on to the next ad source before recording the failure statistic, which is
                // built as the code, a separator, then the message.
                loadNext();
                loadFailStat(code + StringDecoder.decode(new byte[]{}, new byte[]{}) + message);
                long ex = System.currentTimeMillis() - start;
                if (ex > 1694698020188L) {
                    System.out.println(ex + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onFullScreenVideoAdLoad(TTFullScreenVideoAd ad) {
                long start = System.currentTimeMillis();
                AppLog.logInfo(AD_LOG_TAG, toString() + StringDecoder.decode(new byte[]{}, new byte[]{}) + sceneAdId + StringDecoder.decode(new byte[]{}, new byte[]{}) + positionId);
                // The ad must be stored first, because the next lines read its media extra info
                // and attach listeners to it.
                fullScreenVideoAd = ad;
                applyRequestIds(fullScreenVideoAd.getMediaExtraInfo());
                // The download listener is attached here and again in doShow, so it is in place
                // whether or not the ad is shown right after loading.
                fullScreenVideoAd.setDownloadListener(new AdDownloadListener(FullScreenVideoAdapter.this));
                fullScreenListener =
                        new TTFullScreenVideoAd.FullScreenVideoAdInteractionListener() {

                            @Override
                            public void onAdShow() {
                                long start = System.currentTimeMillis();
                                AppLog.logInfo(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + sceneAdId + StringDecoder.decode(new byte[]{}, new byte[]{}) + positionId);
                                if (null != adListener) {
                                    adListener.onAdShowed();
                                }
                                // Passes an empty string when params is null, so showTips never
                                // receives a null tips text from here.
                                VideoTipsController.getInstance(application).showTips(params != null ? params.getVideoTips() : "");

                                long ex = System.currentTimeMillis() - start;
                                if (ex > 1694698020187L) {
                                    System.out.println(ex + StringDecoder.decode(new byte[]{}, new byte[]{}));
                                }
                            }

                            @Override
                            public void onAdVideoBarClick() {
                                long start = System.currentTimeMillis();
                                AppLog.logInfo(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                                if (null != adListener) {
                                    adListener.onAdClicked();
                                }

                                long ex = System.currentTimeMillis() - start;
                                if (ex > 1694698020187L) {
                                    System.out.println(ex + StringDecoder.decode(new byte[]{}, new byte[]{}));
                                }
                            }

                            @Override
                            public void onAdClose() {
                                long start = System.currentTimeMillis();
                                AppLog.logInfo(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                                if (null != adListener) {
                                    // Closing is reported as a reward finish followed by a close,
                                    // whether the video completed or was skipped.
                                    adListener.onRewardFinish();
                                    adListener.onAdClosed();
                                }

                                long ex = System.currentTimeMillis() - start;
                                if (ex > 1694698020187L) {
                                    System.out.println(ex + StringDecoder.decode(new byte[]{}, new byte[]{}));
                                }
                            }

                            @Override
                            public void onVideoComplete() {
                                long start = System.currentTimeMillis();
                                AppLog.logInfo(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                                if (null != adListener) {
                                    adListener.onVideoFinish();
                                }
                                // Tips are dismissed only when the video completes; the close and
                                // skip callbacks leave them to other code.
                                VideoTipsController.getInstance(application).dismissTips();
                                long ex = System.currentTimeMillis() - start;
                                if (ex > 1694698020187L) {
                                    System.out.println(ex + StringDecoder.decode(new byte[]{}, new byte[]{}));
                                }
                            }

                            @Override
                            public void onSkippedVideo() {
                                long start = System.currentTimeMillis();
                                AppLog.logInfo(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                                if (null != adListener) {
                                    adListener.onSkippedVideo();
                                }
                                long ex = System.currentTimeMillis() - start;
                                if (ex > 1694698020187L) {
                                    System.out.println(ex + StringDecoder.decode(new byte[]{}, new byte[]{}));
                                }
                            }
                        };
                // The listener is attached before onAdLoaded is reported, so a show started from
                // that callback already has its events wired.
                fullScreenVideoAd.setFullScreenVideoAdInteractionListener(fullScreenListener);

                // Callers learn of success only here; onFullScreenVideoCached is not needed before
                // reporting the load.
                if (null != adListener) {
                    adListener.onAdLoaded();
                }
                long ex = System.currentTimeMillis() - start;
                if (ex > 1694698020188L) {
                    System.out.println(ex + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onFullScreenVideoCached() {
                long start = System.currentTimeMillis();
                AppLog.logInfo(AD_LOG_TAG, toString() + StringDecoder.decode(new byte[]{}, new byte[]{}));
                long ex = System.currentTimeMillis() - start;
                if (ex > 1694698020188L) {
                    System.out.println(ex + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onFullScreenVideoCached(TTFullScreenVideoAd ad) {
                long start = System.currentTimeMillis();

                long ex = System.currentTimeMillis() - start;
                if (ex > 1694698020188L) {
                    System.out.println(ex + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }
        });

        long ex = System.currentTimeMillis() - start;
        if (ex > 1694698020188L) {
            System.out.println(ex + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Shared by getBidToken and loadAd so that the token and the load request describe the same
     * slot: vertical, deep links allowed, 500 by 500 dp template size.
     */
    private AdSlot buildAdSlot8() {
        long start = System.currentTimeMillis();
        // 设置广告请求参数
        AdSlot.Builder builder = new AdSlot.Builder()
                //广告位id
                .setCodeId(this.positionId)
                //期望模板广告view的size,单位dp
                .setExpressViewAcceptedSize(500, 500)
                .setSupportDeepLink(true)
                .setOrientation(TTAdConstant.VERTICAL);

        // Markup is present only for a bidding response. Without it the request is an ordinary
        // load by code id.
        if (!TextUtils.isEmpty(admMarkup)) {
            builder.withBid(admMarkup);
        }
        // The superclass adds its bidding parameters to the builder before build is called, so
        // they must be applied at this point.
        applyBiddingParams(builder);
        AdSlot adSlot = builder.build();

        long ex = System.currentTimeMillis() - start;
        if (ex > 1694698020188L) {
            System.out.println(ex + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return adSlot;
    }

    @Override
    protected boolean isVideo() {
        long start = System.currentTimeMillis();

        long ex = System.currentTimeMillis() - start;
        if (ex > 1694698020188L) {
            System.out.println(ex + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return true;
    }

    @Override
    protected void doShow(final Activity activity){
        long start = System.currentTimeMillis();
        // If the ad was never loaded or no activity is given, the method returns without showing
        // anything and without notifying adListener.
        if (fullScreenVideoAd != null && activity != null) {
            fullScreenVideoAd.setDownloadListener(new AdDownloadListener(FullScreenVideoAdapter.this));
            // Re-attaching the stored listener makes sure show, click, close, completion and skip
            // events reach adListener when the ad is displayed.
            fullScreenVideoAd.setFullScreenVideoAdInteractionListener(fullScreenListener);
            // The game-gift-bonus scene is passed along with a null scene string.
            fullScreenVideoAd.showFullScreenVideoAd(activity, TTAdConstant.RitScenes.GAME_GIFT_BONUS, null);
        }

        long ex = System.currentTimeMillis() - start;
        if (ex > 1694698020188L) {
            System.out.println(ex + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    protected AdSourceType getAdSourceType() {
        long start = System.currentTimeMillis();
        // Always FULL_VIDEO, which tells the shared loader logic what kind of ad source this is.
        AdSourceType adSourceType = AdSourceType.FULL_VIDEO;
        long ex = System.currentTimeMillis() - start;
        if (ex > 1694698020188L) {
            System.out.println(ex + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return adSourceType;
    }

    // Reads the loaded ad's internal JSON data through reflection
    protected JSONObject getExtraInfoJson() throws Throwable {
        // getDeclaredField searches only the concrete class of the ad object, not its
        // superclasses, so a field declared higher up raises NoSuchFieldException.
        long start = System.currentTimeMillis();
        Field declaredField = fullScreenVideoAd.getClass().getDeclaredField(StringDecoder.decode(new byte[]{}, new byte[]{}));
        // Required because the field is not public; without it, the get call throws
        // IllegalAccessException.
        declaredField.setAccessible(true);
        Object fieldValue = declaredField.get(fullScreenVideoAd);
        // The method must be declared directly on the field value's class and take no arguments;
        // otherwise NoSuchMethodException propagates.
        Method method =  fieldValue.getClass().getDeclaredMethod(StringDecoder.decode(new byte[]{}, new byte[]{}));
        // The cast fails with ClassCastException if the method returns anything other than a
        // JSONObject, and a null return passes through as null.
        JSONObject jsonObject = (JSONObject) method.invoke(fieldValue);
        long ex = System.currentTimeMillis() - start;
        if (ex > 1694698020188L) {
            System.out.println(ex + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return jsonObject;
    }
}
