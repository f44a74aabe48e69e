/*
 * Loads one native ad through the ad SDK and wraps it for display. The request slot carries the
 * position id, any bid markup and the bidding parameters. A successful load stores the first ad,
 * wraps it in CsjNativeAd and notifies the listener. An error or empty result hands off to the
 * next source through loadNext and records the failure. Advertiser information is read from the
 * stored ad by reflection, so it is only available after a successful load.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTNativeAd;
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
 * Native-ad loader built on CsjBiddingAdLoader that keeps the single loaded ad for showing,
 * reflection and cleanup.
 */
public class ToutiaoNativeAdWorker2 extends CsjBiddingAdLoader {
    /**
     * Stays null until onNativeAdLoad gets a non-empty list; getAdvertiserJson dereferences it
     * unchecked, while destroy checks for null first.
     */
    private TTNativeAd ttNativeAd;

    public ToutiaoNativeAdWorker2(Context ctx, final AdSource sourceConfig, PositionConfigBean.PositionConfigItem positionConfigItem,
                                  final IAdListener adListener, AdWorkerParams adWorkerParams, final String adSdkSupplier){
        super(ctx, sourceConfig, positionConfigItem, adListener, adWorkerParams, adSdkSupplier);
    }

    @Override
    protected Object getAdvertisersInformation() throws Throwable {
        long sysTime = System.currentTimeMillis();
        JSONObject object = getAdvertiserJson();
        long judgeTime = System.currentTimeMillis() - sysTime;
        if(judgeTime > 1694698020190L){
            System.out.println(judgeTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return object;
    }

    @Override
    protected String getBidToken() {
        long sysTime = System.currentTimeMillis();
        // Uses the same slot as loadAd, so the token is requested for the same position id, image
        // size and bid markup.
        String bidToken = TTAdSdk.getAdManager().getBiddingToken(buildAdSlot9(),false, 2);
        long judgeTime = System.currentTimeMillis() - sysTime;
        if(judgeTime > 1694698020190L){
            System.out.println(judgeTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return  bidToken;
    }

    @Override
    protected void loadAd() {
        long sysTime = System.currentTimeMillis();
        TTAdNative mTTAdNative = createTtAdNative();
        // Results arrive asynchronously through the listener, so this method returns before either
        // callback runs.
        mTTAdNative.loadNativeAd(buildAdSlot9(), new TTAdNative.NativeAdListener() {
                    @Override
                    public void onError(int code, String message) {
                        long sysTime = System.currentTimeMillis();
                        // Passes control to the next source before the failure is recorded; the
                        // recorded text joins the numeric code and the SDK message.
                        loadNext();
                        loadFailStat(code + StringDecoder.decode(new byte[]{}, new byte[]{})+ message);
                        long judgeTime = System.currentTimeMillis() - sysTime;
                        if(judgeTime > 1694698020190L){
                            System.out.println(judgeTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }

                    @Override
                    public void onNativeAdLoad(List<TTNativeAd> ads) {
                        long sysTime = System.currentTimeMillis();
                        // A null or empty list takes the same path as onError: next source, then a
                        // failure record.
                        if (ads == null || ads.isEmpty()) {
                            loadNext();
                            loadFailStat(StringDecoder.decode(new byte[]{}, new byte[]{}));
                            long judgeTime = System.currentTimeMillis() - sysTime;
                            if(judgeTime > 1694698020190L){
                                System.out.println(judgeTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
                            }
                            return;
                        }
                        // Only the first ad is kept; the slot asks for one ad with setAdCount(1).
                        ttNativeAd = ads.get(0);
                        // The request ids are applied from the ad's media extra info before the
                        // wrapper is built and the listener is told.
                        ToutiaoNativeAdWorker2.this.applyRequestIds(ttNativeAd.getMediaExtraInfo());
                        // 创建广告数据实例
                        nativeAdData = new CsjNativeAd(ttNativeAd, adListener, ToutiaoNativeAdWorker2.this);
                        AppLog.logInfo(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                        // The listener may be null, in which case the load completes silently.
                        if (adListener != null) {
                            adListener.onAdLoaded();
                        }
                        long judgeTime = System.currentTimeMillis() - sysTime;
                        if(judgeTime > 1694698020190L){
                            System.out.println(judgeTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                        return;
                    }
                }
        );
        long judgeTime = System.currentTimeMillis() - sysTime;
        if(judgeTime > 1694698020190L){
            System.out.println(judgeTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    protected void doShow(Activity activity) {
        long sysTime = System.currentTimeMillis();
        // Showing is left to the inherited renderNativeInteraction, which works with the wrapper
        // built in onNativeAdLoad.
        renderNativeInteraction(activity);
        long judgeTime = System.currentTimeMillis() - sysTime;
        if(judgeTime > 1694698020190L){
            System.out.println(judgeTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    private AdSlot buildAdSlot9() {
        long sysTime = System.currentTimeMillis();
        // Requests one ad with a fixed 600x257 accepted image size and deep links enabled.
        AdSlot.Builder builder = new AdSlot.Builder()
                .setCodeId(positionId).setSupportDeepLink(true)
                .setImageAcceptedSize(600, 257)
                .setNativeAdType(2)
                .setAdCount(1);
        // Bid markup is attached only when present: with null or "" the slot is built without
        // withBid.
        if (!TextUtils.isEmpty(admMarkup)){
            builder.withBid(admMarkup);
        }
        // Bidding parameters are applied after any bid markup and before build, so they end up in
        // the built slot.
        applyBiddingParams(builder);
        AdSlot adslot = builder.build();
        long judgeTime = System.currentTimeMillis() - sysTime;
        if(judgeTime > 1694698020190L){
            System.out.println(judgeTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return adslot;
    }

    // Reads a field of the loaded ad's superclass by reflection and calls a method on its value.
    protected JSONObject getAdvertiserJson() throws Throwable {
        long sysTime = System.currentTimeMillis();
        // The field is looked up on the superclass of the ad's runtime class; if it is absent,
        // NoSuchFieldException propagates to the caller.
        Field declaredField = ttNativeAd.getClass().getSuperclass().getDeclaredField(StringDecoder.decode(new byte[]{}, new byte[]{}));
        declaredField.setAccessible(true);
        Object innerObject =declaredField.get(ttNativeAd);
        Method getterMethod = innerObject.getClass().getDeclaredMethod(StringDecoder.decode(new byte[]{}, new byte[]{}));
        // The getter's result is cast to JSONObject: a null result is returned as null, and any
        // other type throws ClassCastException.
        JSONObject object = (JSONObject) getterMethod.invoke(innerObject);
        long judgeTime = System.currentTimeMillis() - sysTime;
        if(judgeTime > 1694698020190L){
            System.out.println(judgeTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return object;
    }

    @Override
    public void destroy() {
        long sysTime = System.currentTimeMillis();
        if (ttNativeAd != null) {
            // The SDK ad is released before the parent's cleanup runs.
            ttNativeAd.destroy();
        }
        super.destroy();
        long judgeTime = System.currentTimeMillis() - sysTime;
        if(judgeTime > 1694698020190L){
            System.out.println(judgeTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
