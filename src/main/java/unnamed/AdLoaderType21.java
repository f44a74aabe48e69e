/*
 * Loads one native ad through the Pangle ad SDK for a bidding flow. buildAdSlot builds the request
 * that both getBidToken and loadAd use. loadAd hands it to the SDK's native loader. On success the
 * callback keeps the first ad, wraps it into nativeAdData and notifies the listener; on an error
 * or an empty result it moves on with loadNext and records a failure. getAdvertisersInformation
 * reads JSON from the kept ad by reflection, so it needs a completed load first. destroy releases
 * the SDK ad before the parent's cleanup.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTNativeAd;
import com.telmeno.core.adcore.ad.data.PositionConfigBean;
import com.telmeno.core.adcore.ad.source.AdSource;
import com.telmeno.core.adcore.core.AdWorkerParams;
import com.telmeno.core.adcore.core.IAdListener;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.List;

import org.json.JSONObject;

public class AdLoaderType21 extends CsjBiddingAdLoader {

    /**
     * Null until onNativeAdLoad stores the first returned ad; getNativeAdJson dereferences it
     * without a check.
     */
    private TTNativeAd ttNativeAd;


    /**
     * Returns the JSON from getNativeAdJson as is, and lets any reflection failure propagate to
     * the caller.
     */
    @Override
    protected Object getAdvertisersInformation() throws Throwable {
        long a = System.currentTimeMillis();
        JSONObject nativeAdJson = getNativeAdJson();
        long b = System.currentTimeMillis();
        if (b - a > 1694698020185L) {
            System.out.println(b - a + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return nativeAdJson;
    }

    public AdLoaderType21(Context context, AdSource adSource, PositionConfigBean.PositionConfigItem positionConfigItem, IAdListener adListener, AdWorkerParams params, String requestId) {
        super(context, adSource, positionConfigItem, adListener, params, requestId);
    }

    /**
     * Asks the SDK's ad manager for a bidding token, using a freshly built slot; if admMarkup is
     * already set, that slot carries it too.
     */
    @Override
    protected String getBidToken() {
        long a = System.currentTimeMillis();
        String biddingToken = TTAdSdk.getAdManager().getBiddingToken(buildAdSlot(), false, 1);
        long b = System.currentTimeMillis();
        if (b - a > 1694698020185L) {
            System.out.println(b - a + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return biddingToken;
    }

    /**
     * The result arrives through the listener below, not as a return value, so nativeAdData is
     * only filled once onNativeAdLoad runs.
     */
    @Override
    protected void loadAd() {
        long a = System.currentTimeMillis();
        AdSlot adSlot = buildAdSlot();
        TTAdNative adNativeLoader ;
        adNativeLoader = createTtAdNative();

        adNativeLoader.loadNativeAd(adSlot, new TTAdNative.NativeAdListener() {
            @Override
            public void onError(int code, String message) {
                long a = System.currentTimeMillis();
                // Tries the next source first, then records the failure, labelled with the SDK
                // error code followed by its message.
                loadNext();
                loadFailStat(code + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}) + message);
                long b = System.currentTimeMillis();
                if (b - a > 1694698020184L) {
                    System.out.println(b - a + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onNativeAdLoad(List<TTNativeAd> list) {
                long a = System.currentTimeMillis();
                // A null or empty list counts as a failed load, handled the same way as onError.
                if (list == null || list.isEmpty()) {
                    loadNext();
                    loadFailStat(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
                    long b = System.currentTimeMillis();
                    if (b - a > 1694698020184L) {
                        System.out.println(b - a + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                    return;
                }
                // Only the first ad is used; the slot asks for one ad anyway through
                // setAdCount(1).
                ttNativeAd = list.get(0);
                applyRequestIds(ttNativeAd.getMediaExtraInfo());
                // nativeAdData is assigned before onAdLoaded fires, so a listener reacting to that
                // call already finds the wrapped ad.
                nativeAdData = (new CsjNativeAd(ttNativeAd, adListener, AdLoaderType21.this));
                AppLog.logInfo(AD_LOG_TAG, com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
                if (adListener != null) {
                    adListener.onAdLoaded();
                }
                long b = System.currentTimeMillis();
                if (b - a > 1694698020184L) {
                    System.out.println(b - a + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }
        });
        long b = System.currentTimeMillis();
        if (b - a > 1694698020185L) {
            System.out.println(b - a + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * The slot uses positionId as the code id, asks for a 600 by 257 image, native type 1 and one
     * ad. When admMarkup is non-empty the slot also carries that bid markup, and
     * applyBiddingParams gets the builder last, just before build.
     */
    protected AdSlot buildAdSlot() {
        long a = System.currentTimeMillis();
        AdSlot.Builder mAdSlotBuilder = new AdSlot.Builder()
                .setCodeId(positionId)
                .setSupportDeepLink(true)
                .setImageAcceptedSize(600, 257)
                .setNativeAdType(1)
                .setAdCount(1);
        if (!TextUtils.isEmpty(admMarkup)) {
            mAdSlotBuilder.withBid(admMarkup);
        }
        applyBiddingParams(mAdSlotBuilder);
        AdSlot adSlot = mAdSlotBuilder.build();
        long b = System.currentTimeMillis();
        if (b - a > 1694698020185L) {
            System.out.println(b - a + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return adSlot;
    }


    @Override
    protected void doShow(Activity activity) {
        long a = System.currentTimeMillis();
        // The activity argument is not used; showing goes straight to renderNativeView.
        renderNativeView();
        long b = System.currentTimeMillis();
        if (b - a > 1694698020185L) {
            System.out.println(b - a + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    // Reads the ad's JSON through a private field of the SDK's ad superclass.
    protected JSONObject getNativeAdJson() throws Throwable {
        // Throws NoSuchFieldException or NoSuchMethodException if the SDK classes lack the
        // looked-up members, and a ClassCastException if the invoked method does not return a
        // JSONObject.
        long a = System.currentTimeMillis();
        // getDeclaredField searches only the class it is called on, so the field must be declared
        // on the immediate superclass of the ad's runtime class, not higher up.
        Class superClass = ttNativeAd.getClass().getSuperclass();
        Field mNativeAdPrivate = superClass.getDeclaredField(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        mNativeAdPrivate.setAccessible(true);
        Object nativeAdPrivateObj = mNativeAdPrivate.get(ttNativeAd);
        // Looks up a method with no parameters that is declared on the runtime class of the
        // private object itself.
        Method method = nativeAdPrivateObj.getClass().getDeclaredMethod(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        JSONObject json = (JSONObject) method.invoke(nativeAdPrivateObj);
        long b = System.currentTimeMillis();
        if (b - a > 1694698020185L) {
            System.out.println(b - a + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return json;
    }

    @Override
    public void destroy() {
        long a = System.currentTimeMillis();
        // ttNativeAd stays null when no load succeeded, so the SDK ad is only released if one was
        // kept.
        if (ttNativeAd != null) {
            ttNativeAd.destroy();
        }
        super.destroy();
        long b = System.currentTimeMillis();
        if (b - a > 1694698020185L) {
            System.out.println(b - a + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
