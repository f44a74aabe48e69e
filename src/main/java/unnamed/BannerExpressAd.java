/*
 * Loads, renders and shows a single template (express) ad from the ByteDance open ad SDK as one
 * source in a bidding waterfall, inheriting the loading, stats and listener plumbing from
 * CsjBiddingAdLoader. Both the bid token and the load request come from the same AdSlot builder,
 * so they describe the same size and bid markup. A successful load keeps the first returned ad in
 * expressAd, renders it, and only reports the ad as loaded once rendering succeeds; any error,
 * empty result or render failure passes control to the next source through loadNext. doShow later
 * attaches the rendered view to the banner container, and destroy releases it.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.blankj.utilcode.util.ScreenUtils;
import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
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
 * Relies on superclass state such as positionId, admMarkup, params and adListener, and on its
 * hooks loadNext, loadFailStat, applyRequestIds and applyBiddingParams.
 */
public class BannerExpressAd extends CsjBiddingAdLoader {

    /**
     * Set by the load callback, read by doShow and the media-extra reflection, and cleared by
     * destroy, so it is null before a successful load and after destroy.
     */
    TTNativeExpressAd expressAd;
    
    public BannerExpressAd(Context ctx, AdSource parent, PositionConfigBean.PositionConfigItem positionConfigItem, IAdListener listener, AdWorkerParams params, String sid) {
        super(ctx, parent, positionConfigItem, listener, params, sid);
    }

    @Override
    protected String getBidToken() {
        long start, elapsed;
        start = System.currentTimeMillis();
        // The token is built from the same slot that loadAd later sends, so the bid matches the
        // size and parameters of the real request; the literal arguments true and 9 are passed to
        // the SDK as given.
        String token = TTAdSdk.getAdManager().getBiddingToken(buildAdSlot5()
                , true
                , 9
        );
        elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1694698020181L) System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return token;
    }
    
    @Override
    protected void loadAd() {
        long start, elapsed;
        start = System.currentTimeMillis();
        AdSlot adSlot = buildAdSlot5();

        TTAdNative mTTAdNative = createTtAdNative();
        // The request is asynchronous: loadAd returns right away, and success or failure arrives
        // later through the listener below.
        mTTAdNative.loadExpressDrawFeedAd(adSlot, new TTAdNative.NativeExpressAdListener() {
            @Override
            public void onError(int i, String s) {
            	long start, elapsed;
            	start = System.currentTimeMillis();
                AppLog.logErrorMessage(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + i + StringDecoder.decode(new byte[]{}, new byte[]{}) + s);
                loadFailStat(i + StringDecoder.decode(new byte[]{}, new byte[]{}) + s);
                // A request error is logged, recorded with its code and message joined together,
                // and then the waterfall moves on to the next source.
                loadNext();
                elapsed = System.currentTimeMillis() - start;
                if (elapsed > 1694698020181L) System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }

            @Override
            public void onNativeExpressAdLoad(List<TTNativeExpressAd> ttNativeExpressAds) {
            	long start, elapsed;
            	start = System.currentTimeMillis();
                // A null or empty result also moves on to the next source, but unlike onError it
                // records no failure stat.
                if (ttNativeExpressAds == null || ttNativeExpressAds.size() == 0) {
                    loadNext();
                    elapsed = System.currentTimeMillis() - start;
                    if (elapsed > 1694698020181L) System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    return;
                }
                // Only the first ad is kept, which matches the ad count of 1 requested in the
                // slot.
                expressAd = ttNativeExpressAds.get(0);
                applyRequestIds(expressAd.getMediaExtraInfo());

                expressAd.setCanInterruptVideoPlay(true);
                // The download listener is bound to this loader, so download events are reported
                // against this ad source.
                expressAd.setDownloadListener(new AdDownloadListener(BannerExpressAd.this));
                expressAd.setExpressInteractionListener(new TTNativeExpressAd.ExpressAdInteractionListener() {
                    @Override
                    public void onAdClicked(View view, int i) {
                    	long start, elapsed;
                    	start = System.currentTimeMillis();
                        // adListener may be null, so click and show events are forwarded only when
                        // a listener is present.
                        if (adListener != null) {
                            adListener.onAdClicked();
                        }
                        elapsed = System.currentTimeMillis() - start;
                        if (elapsed > 1694698020181L) System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }

                    @Override
                    public void onAdShow(View view, int i) {
                    	long start, elapsed;
                    	start = System.currentTimeMillis();
                        if (adListener != null) {
                            adListener.onAdShowed();
                        }
                        elapsed = System.currentTimeMillis() - start;
                        if (elapsed > 1694698020181L) System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }

                    @Override
                    public void onRenderFail(View view, String s, int i) {
                    	long start, elapsed;
                    	start = System.currentTimeMillis();
                        AppLog.logErrorMessage(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + s);
                        // A render failure is handled like a load failure: it falls through to the
                        // next source and records the render code and message.
                        loadNext();
                        loadFailStat(i + StringDecoder.decode(new byte[]{}, new byte[]{}) + s);
                        elapsed = System.currentTimeMillis() - start;
                        if (elapsed > 1694698020181L) System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }

                    @Override
                    public void onRenderSuccess(View view, float v, float v1) {
                    	long start, elapsed;
                    	start = System.currentTimeMillis();
                        if (adListener != null) {
                            adListener.onAdLoaded();
                        }
                        elapsed = System.currentTimeMillis() - start;
                        if (elapsed > 1694698020181L) System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                });
                // Rendering fires onRenderSuccess or onRenderFail on the listener set just above,
                // so the listener must be in place before this call.
                expressAd.render();
                elapsed = System.currentTimeMillis() - start;
                if (elapsed > 1694698020181L) System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        });
        elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1694698020182L) System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    
    
    private AdSlot buildAdSlot5() {
    	long start, elapsed;
    	start = System.currentTimeMillis();
        // Defaults to the app screen size; the container's size replaces it only when both sides
        // are positive, so a container that is not laid out yet (for example 1080 by 0 pixels)
        // leaves the screen size in place.
        int width = ScreenUtils.getAppScreenWidth();
        int height = ScreenUtils.getAppScreenHeight();
        if (params != null) {
            ViewGroup container = params.getBannerContainer();
            if (container != null) {
                int w = container.getWidth();
                int h = container.getHeight();
                if (w > 0 && h > 0) {
                    width = w;
                    height = h;
                }
            }
        }

        // The express view size is passed in dp through DimensionUtils.pxToDp, while the image
        // size stays in raw pixels.
        AdSlot.Builder builder = new AdSlot.Builder()
                .setCodeId(positionId)
                .setSupportDeepLink(true)
                .setAdCount(1)
                .setExpressViewAcceptedSize(DimensionUtils.pxToDp(width), DimensionUtils.pxToDp(height)) //期望模板广告view的size,单位dp
                .setImageAcceptedSize(width, height)
                .setOrientation(1);
        // When a bid response markup is present, the slot loads that exact bid instead of making a
        // normal request.
        if (!TextUtils.isEmpty(admMarkup)) {
            builder.withBid(admMarkup);
        }

        // Bidding parameters are applied after the base settings, so they can add to or override
        // them before the slot is built.
        applyBiddingParams(builder);
        
        AdSlot slot = builder.build();
        elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1694698020182L) System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return slot;
    }


    @Override
    protected void doShow(Activity activity) {
    	long start, elapsed;
    	start = System.currentTimeMillis();
        // The view is attached only if an ad has loaded, it has no parent yet (Android refuses to
        // add a child that already has a parent), and a banner container exists; otherwise the
        // call does nothing.
        if (expressAd != null
                && expressAd.getExpressAdView().getParent() == null
                && params != null && params.getBannerContainer() != null) {
            params.getBannerContainer().addView(expressAd.getExpressAdView());
        }
        elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1694698020182L) System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    @Override
    public void destroy() {
    	long start, elapsed;
    	start = System.currentTimeMillis();
        // After the superclass cleanup, the SDK ad is destroyed and the reference is cleared, so a
        // later doShow or reflection call finds no ad.
        super.destroy();
        if (expressAd != null) {
            expressAd.destroy();
            expressAd = null;
        }
        elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1694698020182L) System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }
	
    // Reads the ad's JSON data through reflection on the SDK's internal classes.
    protected JSONObject getMediaExtraJson() throws Throwable{
    	long start, elapsed;
    	start = System.currentTimeMillis();
		// Walks two levels up from the ad's runtime class, reads a declared field there, and calls
		// a no-argument declared method on the field's value; a null expressAd, or a missing field
		// or method, raises an exception to the caller.
		Field field = expressAd.getClass().getSuperclass().getSuperclass().getDeclaredField(StringDecoder.decode(new byte[]{}, new byte[]{}));
        field.setAccessible(true);
        Object inner = field.get(expressAd);
        Method getter = inner.getClass().getDeclaredMethod(StringDecoder.decode(new byte[]{}, new byte[]{}));
        JSONObject jsonObject = (JSONObject)getter.invoke(inner);
        elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1694698020182L) System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return jsonObject;
	}
    
    @Override
    protected Object getAdvertisersInformation() throws Throwable {
    	long start, elapsed;
    	start = System.currentTimeMillis();
    	JSONObject jsonObject = getMediaExtraJson();
    	elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1694698020182L) System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
		return jsonObject;
     }
}
