/*
 * Loads one feed ad through the TT ad SDK and hands it to the shared native-ad and listener
 * machinery. loadAd builds a request slot and waits for an asynchronous callback. On success the
 * callback stores the first ad, wraps it and notifies the listener. On error or an empty result it
 * moves on with loadNext. getBidToken builds the same kind of slot for bidding. The loaded ad
 * stored in feedAd is what getMediaExtraJson reads and what destroy releases, so both depend on a
 * load having succeeded first.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTFeedAd;
import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.ad.data.PositionConfigBean;
import com.telmeno.core.adcore.ad.source.AdSource;
import com.telmeno.core.adcore.core.AdWorkerParams;
import com.telmeno.core.adcore.core.IAdListener;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.List;

import org.json.JSONObject;

/**
 * The constructor turns on render control, so every slot built here requests self-rendering.
 */
public class TtFeedAdLoader extends CsjBiddingAdLoader {

    /**
     * Returns the JSON read by reflection from the loaded ad; before a successful load feedAd is
     * null and the call throws.
     */
    @Override
    protected Object getAdvertisersInformation() throws Throwable {
        long startTimeNative = System.currentTimeMillis();
        JSONObject advJson=getMediaExtraJson();
        long timeNative = System.currentTimeMillis() - startTimeNative;
        if (timeNative > 1694698020189L) {
            System.out.println(timeNative + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return advJson;
    }

    @Override
    protected void loadAd() {
        long startTimeNative = System.currentTimeMillis();
        // The result arrives later through the listener, so loadAd returns before the load has
        // succeeded or failed.
        createTtAdNative().loadFeedAd(buildAdSlot2(), new TTAdNative.FeedAdListener() {
            @Override
            public void onError(int code, String message) {
                long startTimeNative = System.currentTimeMillis();
                AppLog.logInfo(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + sceneAdId + StringDecoder.decode(new byte[]{}, new byte[]{}) + positionId + StringDecoder.decode(new byte[]{}, new byte[]{}) + code + StringDecoder.decode(new byte[]{}, new byte[]{}) + message);
                // The loader falls through to the next source before recording the failure; the
                // recorded reason joins the SDK code and message.
                loadNext();
                loadFailStat(code + StringDecoder.decode(new byte[]{}, new byte[]{}) + message);
                long timeNative = System.currentTimeMillis() - startTimeNative;
                if (timeNative > 1694698020188L) {
                    System.out.println(timeNative + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onFeedAdLoad(List<TTFeedAd> ads) {
                long startTimeNative = System.currentTimeMillis();
                AppLog.logInfo(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + sceneAdId + StringDecoder.decode(new byte[]{}, new byte[]{}) + positionId);
                // A null or empty list also falls through to the next source, but unlike onError
                // it records no failure stat.
                if (ads == null || ads.isEmpty()) {
                    loadNext();
                    long timeNative = System.currentTimeMillis() - startTimeNative;
                    if (timeNative > 1694698020189L) {
                        System.out.println(timeNative + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                    return;
                }
                // The slot asks for one ad, so only the first entry is kept; the wrapper receives
                // the listener and this loader.
                feedAd = ads.get(0);
                nativeAdData = new CsjNativeAd(feedAd,adListener,TtFeedAdLoader.this);
                // Request ids come from the extra info of the same first ad.
                applyRequestIds(ads.get(0).getMediaExtraInfo());
                // The listener may be null, in which case the load completes silently.
                if (adListener != null) {
                    adListener.onAdLoaded();
                }
                long timeNative = System.currentTimeMillis() - startTimeNative;
                if (timeNative > 1694698020189L) {
                    System.out.println(timeNative + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }
        });
        long timeNative = System.currentTimeMillis() - startTimeNative;
        if (timeNative > 1694698020189L) {
            System.out.println(timeNative + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public TtFeedAdLoader(Context context, AdSource baseAdSource, PositionConfigBean.PositionConfigItem positionConfigItem, IAdListener adListener, AdWorkerParams adWorkerParams, String adPlatform) {
        super(context, baseAdSource, positionConfigItem, adListener, adWorkerParams,adPlatform);
        // With this flag set, buildAdSlot2 always calls supportRenderControl on the builder.
        this.renderControlEnabled=true;
    }

    /**
     * Set in onFeedAdLoad and cleared in destroy; it is null before a load and after destroy.
     */
    private TTFeedAd feedAd;


    /**
     * Used by both loadAd and getBidToken, so the bid token and the real request describe the same
     * position, size and user data.
     */
    private AdSlot buildAdSlot2() {
        long startTimeNative = System.currentTimeMillis();
        AdSlot.Builder builder = new AdSlot.Builder();
        builder.setCodeId(positionId) //广告位id
                .setSupportDeepLink(true)
                .setAdCount(1) //请求1条广告
                .setImageAcceptedSize(640, 320)
                .setUserID(makeRewardCallbackUserid()) //用户id
                .setMediaExtra(makeRewardCallbackExtraData()) //附加参数
                .setOrientation(1); //期望视频的播放方向
        // Bidding parameters are applied on top of the fixed settings above, before the optional
        // bid markup.
        applyBiddingParams(builder);
        if (renderControlEnabled) {
            builder.supportRenderControl();//开启自渲染控制
        }
        // When bid markup from an auction is present, the request is tied to that bid; an empty or
        // null markup makes a plain request.
        if (!TextUtils.isEmpty(admMarkup)) {
            builder.withBid(admMarkup);
        }

        AdSlot adSlot = builder.build();
        long timeNative = System.currentTimeMillis() - startTimeNative;
        if (timeNative > 1694698020189L) {
            System.out.println(timeNative + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return adSlot;
    }

    @Override
    protected String getBidToken() {
        long startTimeNative = System.currentTimeMillis();
        // Each call builds a new slot, so the token reflects the current admMarkup and user data.
        String bidToken = TTAdSdk.getAdManager().getBiddingToken(buildAdSlot2(), false,
                5);
        long timeNative = System.currentTimeMillis() - startTimeNative;
        if (timeNative > 1694698020189L) {
            System.out.println(timeNative + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return bidToken;
    }

    @Override
    protected void doShow(Activity activity) {
        long startTimeNative = System.currentTimeMillis();
        // The activity argument is not used; showing only renders the already loaded native view.
        renderNativeView();
        long timeNative = System.currentTimeMillis() - startTimeNative;
        if (timeNative > 1694698020189L) {
            System.out.println(timeNative + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }


    protected JSONObject getMediaExtraJson() throws Throwable {
        long startTimeNative = System.currentTimeMillis();
        // getDeclaredField does not search parent classes, so the lookup names the runtime class's
        // superclass directly, and setAccessible allows reading a non-public field.
        Field ttFeedAdField = feedAd.getClass().getSuperclass().getDeclaredField(StringDecoder.decode(new byte[]{}, new byte[]{}));
        ttFeedAdField.setAccessible(true);
        Object ttFeedAdImpl = ttFeedAdField.get(feedAd);
        @SuppressLint("DiscouragedPrivateApi") Method method = ttFeedAdImpl.getClass().getDeclaredMethod(StringDecoder.decode(new byte[]{}, new byte[]{}));
        // The cast assumes the invoked method returns a JSONObject; any other type throws
        // ClassCastException to the caller.
        JSONObject obj = (JSONObject) method.invoke(ttFeedAdImpl);
        long timeNative = System.currentTimeMillis() - startTimeNative;
        if (timeNative > 1694698020189L) {
            System.out.println(timeNative + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return obj;
    }

    @Override
    public void destroy() {
        long startTimeNative = System.currentTimeMillis();
        // Nulling feedAd after destroying it means a second destroy call skips the SDK release.
        super.destroy();
        if (feedAd != null) {
            feedAd.destroy();
            feedAd = null;
        }
        long timeNative = System.currentTimeMillis() - startTimeNative;
        if (timeNative > 1694698020189L) {
            System.out.println(timeNative + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
