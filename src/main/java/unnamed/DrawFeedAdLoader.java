/*
 * Loads and shows one draw-feed ad through TTAdSdk as a bidding loader built on
 * CsjBiddingAdLoader. loadAd sends a request built by buildAdSlot. On success, the first returned
 * ad is stored in drawFeedAd, wrapped in a CsjNativeAd held in nativeAdData, and reported to the
 * listener. An error or an empty result hands over to loadNext and records a failure instead.
 * doShow and getExtraInfo work on the stored ad, so they need a successful load first, and destroy
 * releases it.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.view.ViewGroup;

import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTDrawFeedAd;
import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.ad.data.PositionConfigBean;
import com.telmeno.core.adcore.ad.source.AdSource;
import com.telmeno.core.adcore.ad.view.style.INativeAdRender;
import com.telmeno.core.adcore.ad.view.style.VideoDrawStyle;
import com.telmeno.core.adcore.core.AdWorkerParams;
import com.telmeno.core.adcore.core.IAdListener;

import java.lang.reflect.Field;
import java.util.List;

import org.json.JSONObject;

@Deprecated
public class DrawFeedAdLoader extends CsjBiddingAdLoader {

    /**
     * This is set only in onDrawFeedAdLoad, from the first list element. It stays null before
     * loading and after an error or an empty result.
     */
    private TTDrawFeedAd drawFeedAd;

    /**
     * This delegates to getExtraInfo, so it throws when no ad has been loaded or when the
     * reflective lookup there fails.
     */
    @Override
    protected Object getAdvertisersInformation() throws Throwable {
        long startTime = System.currentTimeMillis();
        JSONObject extraInfo = getExtraInfo();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1694698020193L) System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return extraInfo;
    }

    public DrawFeedAdLoader(Context context, AdSource adConfig, PositionConfigBean.PositionConfigItem positionConfig, IAdListener adListener, AdWorkerParams adParam, String sortId) {
        super(context, adConfig, positionConfig, adListener, adParam, sortId);
    }

    @Override
    protected String getBidToken() {
        long startTime = System.currentTimeMillis();
        // The token comes from a freshly built slot made by buildAdSlot, the same helper loadAd
        // uses for the actual request. The arguments false and 9 are passed to the SDK as they
        // stand.
        String biddingToken = TTAdSdk.getAdManager().getBiddingToken(buildAdSlot(), false, 9);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1694698020193L) System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return biddingToken;
    }

    @Override
    protected void loadAd() {
        long startTime = System.currentTimeMillis();
        // The request is asynchronous: this method returns after handing the slot to the SDK, and
        // exactly one of the two callbacks below drives the rest of the flow later.
        createTtAdNative().loadDrawFeedAd(buildAdSlot(), new TTAdNative.DrawFeedAdListener() {
            @Override
            public void onError(int code, String message) {
                long startTime = System.currentTimeMillis();
                // The chain moves on to the next loader before the failure is recorded. The
                // failure text joins the error code and the message with a separator string.
                loadNext();
                loadFailStat(code + StringDecoder.decode(new byte[]{}, new byte[]{}) + message);
                AppLog.logInfo(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));

                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1694698020192L)
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }

            @Override
            public void onDrawFeedAdLoad(List<TTDrawFeedAd> list) {
                long startTime = System.currentTimeMillis();
                // A null or empty list is handled like an error: the chain advances, a failure is
                // recorded, and drawFeedAd is left as it was.
                if (list == null || list.isEmpty()) {
                    loadNext();
                    loadFailStat(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    long elapsed = System.currentTimeMillis() - startTime;
                    if (elapsed > 1694698020192L) System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    return;
                }
                // Only the first ad is kept; any further ads in the list are ignored.
                drawFeedAd = list.get(0);
                // The ad's media extra info goes to applyRequestIds before the ad is wrapped and
                // announced.
                applyRequestIds(drawFeedAd.getMediaExtraInfo());
                drawFeedAd.setCanInterruptVideoPlay(true);
                // DrawFeedAdLoader.this is needed because a plain this inside the anonymous
                // listener would refer to the listener object, not to this loader.
                nativeAdData = new CsjNativeAd(drawFeedAd, adListener, DrawFeedAdLoader.this);
                // The listener is optional: the ad is still stored and wrapped when none is set.
                if (adListener != null) {
                    adListener.onAdLoaded();
                }
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1694698020192L)
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        });

        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1694698020193L)
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }


    @Override
    protected INativeAdRender wrapperRender(INativeAdRender nativeRender) {
        long startTime = System.currentTimeMillis();
        // The parent's wrapping always runs first, and its result is returned unchanged when it is
        // already a VideoDrawStyle.
        INativeAdRender wrappedRender = super.wrapperRender(nativeRender);
        if (wrappedRender instanceof VideoDrawStyle) {
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1694698020193L)
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            return wrappedRender;
        }
        // Without params or without a banner container no VideoDrawStyle can be built, so the
        // parent's result is returned. Past this check params cannot be null, because a null
        // params makes container null.
        ViewGroup container = params == null ? null : params.getBannerContainer();
        if (container == null) {
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1694698020193L)
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            return wrappedRender;
        }
        // The new style replaces the parent's wrapped render entirely; neither nativeRender nor
        // wrappedRender is passed to it.
        VideoDrawStyle videoDrawStyle = new VideoDrawStyle(application, container);
        // Button colors are applied only when configured. A null color array or a text color of 0
        // leaves the style's own values in place.
        if (params.getDrawVideoBtnColors() != null) {
            videoDrawStyle.setBtnBackgroundColors(params.getDrawVideoBtnColors());
        }
        if (params.getDrawVideoBtnTextColor() != 0) {
            videoDrawStyle.setBtnTextColor(params.getDrawVideoBtnTextColor());
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1694698020193L)
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return videoDrawStyle;
    }

    @Override
    protected void doShow(Activity activity) {
        long startTime = System.currentTimeMillis();
        // The activity is handed to the ad only when one is given, but drawFeedAd itself must
        // already be loaded, or this dereference throws.
        if (activity != null) {
            drawFeedAd.setActivityForDownloadApp(activity);
        }
        // renderNativeView runs whether or not an activity was supplied.
        renderNativeView();

        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1694698020193L)
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    // Reads a field of the SDK ad's grandparent class and calls a method on it via reflection.
    protected JSONObject getExtraInfo() throws Throwable {
        // This requires a loaded ad. It throws when drawFeedAd is null, when the field or method
        // is not found, or when the returned value is not a JSONObject.
        long startTime = System.currentTimeMillis();
        // The field is looked up exactly two classes above the ad's runtime class, so this depends
        // on the SDK's concrete class hierarchy.
        Field field = drawFeedAd.getClass().getSuperclass().getSuperclass().getDeclaredField(StringDecoder.decode(new byte[]{}, new byte[]{}));
        // setAccessible is required because getDeclaredField also returns non-public fields, and
        // field.get would refuse to read those otherwise.
        field.setAccessible(true);
        Object object = field.get(drawFeedAd);
        // getDeclaredMethod searches only the field value's own class, not its superclasses. The
        // method is invoked with no arguments, and its result is cast to JSONObject.
        JSONObject t = (JSONObject) object.getClass().getDeclaredMethod(StringDecoder.decode(new byte[]{}, new byte[]{})).invoke(object);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1694698020193L)
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return t;
    }

    @Override
    public void destroy() {
        long startTime = System.currentTimeMillis();
        // The guard covers a destroy before any successful load. The SDK ad is released before the
        // parent's cleanup runs.
        if (drawFeedAd != null) {
            drawFeedAd.destroy();
        }
        super.destroy();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1694698020193L)
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }
}
