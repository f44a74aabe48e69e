/*
 * Loads and shows one express (template) banner ad from the TTAdSdk ad manager, on top of the
 * bidding loader it extends. loadAd builds an AdSlot and requests a banner. The load callback
 * keeps the first ad, attaches listeners and calls render; render success reports onAdLoaded,
 * while a load error or render failure moves on through loadNext. doShow later puts the rendered
 * view into the banner container from params. getBidToken uses the same slot builder as loadAd, so
 * the token and the load request carry the same size and bid settings. onDestroy releases the SDK
 * ad.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdDislike;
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

public class ExpressBannerAdWorker extends CsjBiddingAdLoader {
    /**
     * Set only in the load callback, read by doShow, the dislike callback and getMediaInfoJson,
     * and cleared in onDestroy; getMediaInfoJson calls expressAd.getClass() directly, so calling
     * it before a load or after destroy throws NullPointerException.
     */
    private TTNativeExpressAd expressAd;
    /**
     * Built once per successful load and attached again in doShow, so rendering and showing report
     * through the same callbacks.
     */
    private TTNativeExpressAd.ExpressAdInteractionListener expressInteractionListener;
    /**
     * Read on every buildAdSlot6 call as the requested height in dp; it stays 0 unless something
     * sets it before the slot is built.
     */
    protected int expressHeight;

    public ExpressBannerAdWorker(Context context, AdSource adConfig, PositionConfigBean.PositionConfigItem positionConfigItem, IAdListener adListener, AdWorkerParams adWorkerParams, String adSourceTag) {
        super(context, adConfig, positionConfigItem, adListener, adWorkerParams, adSourceTag);
        expressHeight = 0;

    }
    @Override
    protected String getBidToken() {
        String bidToken;
        long current12 = System.currentTimeMillis();
        // The token is requested for the slot buildAdSlot6 makes right now, so the container width
        // at this moment is what the token request carries.
        bidToken = TTAdSdk.getAdManager().getBiddingToken(buildAdSlot6(),true,1);

        long cost12 = System.currentTimeMillis() - current12;
        if (cost12 > 1694698020184L) {
            System.out.println(cost12 + StringDecoder.decode(new byte[]{}, new byte[]{}));



        }
        return bidToken;

    }

    @Override
    protected void loadAd() {
        long current0 = System.currentTimeMillis();
        AdSlot adSlot = buildAdSlot6();
        // The request is asynchronous: loadAd returns at once and every result arrives through
        // this listener.
        createTtAdNative().loadBannerExpressAd(adSlot, new TTAdNative.NativeExpressAdListener() {


            @Override
            public void onError(int code, String message) {
                long current0 = System.currentTimeMillis();
                // A load error is recorded with its code and message joined into one string, then
                // loadNext hands over to the next source.
                loadFailStat(code + StringDecoder.decode(new byte[]{}, new byte[]{}) + message);
                loadNext();

                long cost0 = System.currentTimeMillis() - current0;
                if (cost0 > 1694698020183L) {
                    System.out.println(cost0 + StringDecoder.decode(new byte[]{}, new byte[]{}));



                }
            }

            @Override
            public void onNativeExpressAdLoad(List<TTNativeExpressAd> list) {
                long current1 = System.currentTimeMillis();
                // A null or empty list ends the callback here; neither adListener nor loadNext is
                // called on this path.
                if (list == null || list.size() == 0) {



                    long cost1 = System.currentTimeMillis() - current1;
                    if (cost1 > 1694698020183L) {
                        System.out.println(cost1 + StringDecoder.decode(new byte[]{}, new byte[]{}));



                    }
                    return;
                }
                // The slot asks for one ad, so only the first entry is used.
                expressAd = list.get(0);
                // The ad's extra info is handed to the base class before any rendering starts.
                applyRequestIds(expressAd.getMediaExtraInfo());
                expressAd.setDownloadListener(new AdDownloadListener(ExpressBannerAdWorker.this));
                expressInteractionListener = new TTNativeExpressAd.ExpressAdInteractionListener() {
                    @Override
                    public void onAdClicked(View view, int i) {
                        long current2 = System.currentTimeMillis();
                        if(adListener != null)adListener.onAdClicked();
                        AppLog.logInfo(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));

                        long cost2 = System.currentTimeMillis() - current2;
                        if (cost2 > 1694698020183L) {
                            System.out.println(cost2 + StringDecoder.decode(new byte[]{}, new byte[]{}));



                        }
                    }

                    @Override
                    public void onAdShow(View view, int i) {
                        long current3 = System.currentTimeMillis();
                        // Each show resets the click and show-notified flags first, so later
                        // callbacks for this impression start from false.
                        mIsClick = false;
                        mIsNotifyShowEvent = false;
                        if(adListener != null)adListener.onAdShowed();
                        AppLog.logInfo(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));

                        long cost3 = System.currentTimeMillis() - current3;
                        if (cost3 > 1694698020183L) {
                            System.out.println(cost3 + StringDecoder.decode(new byte[]{}, new byte[]{}));



                        }
                    }

                    @Override
                    public void onRenderFail(View view, String msg, int i) {
                        long current4 = System.currentTimeMillis();
                        // A render failure skips to the next source like a load error does, but
                        // without a loadFailStat call.
                        loadNext();
                        AppLog.logErrorMessage(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));

                        long cost4 = System.currentTimeMillis() - current4;
                        if (cost4 > 1694698020183L) {
                            System.out.println(cost4 + StringDecoder.decode(new byte[]{}, new byte[]{}));



                        }
                    }

                    @Override
                    public void onRenderSuccess(View view, float v, float v1) {
                        long current5 = System.currentTimeMillis();
                        // The listener hears onAdLoaded only after render succeeds, so a "loaded"
                        // ad always has a rendered view ready for doShow.
                        if(adListener != null)adListener.onAdLoaded();
                        AppLog.logInfo(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));

                        long cost5 = System.currentTimeMillis() - current5;
                        if (cost5 > 1694698020183L) {
                            System.out.println(cost5 + StringDecoder.decode(new byte[]{}, new byte[]{}));



                        }
                    }
                };
                expressAd.setExpressInteractionListener(expressInteractionListener);
                // render is called after setExpressInteractionListener, so its success or failure
                // reaches the callbacks above.
                expressAd.render();

                long cost6 = System.currentTimeMillis() - current1;
                if (cost6 > 1694698020183L) {
                    System.out.println(cost6 + StringDecoder.decode(new byte[]{}, new byte[]{}));



                }
            }
        });

        long cost7 = System.currentTimeMillis() - current0;
        if (cost7 > 1694698020184L) {
            System.out.println(cost7 + StringDecoder.decode(new byte[]{}, new byte[]{}));



        }
    }

    private AdSlot buildAdSlot6() {
        long current0 = System.currentTimeMillis();
        // 320 dp is used when there is no container or its inner width is not positive, for
        // example a container not laid out yet whose width is 0.
        int adWidth = 320;
        if (params != null && params.getBannerContainer() != null) {
            ViewGroup viewGroup = params.getBannerContainer();
            // Inner width in pixels, e.g. a 1080 px container with 24 px padding at each end gives
            // 1080 - 24 - 24 = 1032 px, which pxToDp converts before use.
            int width = viewGroup.getWidth() - viewGroup.getPaddingStart() - viewGroup.getPaddingEnd();
            if (width > 0) {
                adWidth = DimensionUtils.pxToDp(width);
            }
        }

        AdSlot.Builder builder = new AdSlot.Builder()
                .setCodeId(positionId)
                .setSupportDeepLink(true)
                .setAdCount(1)
                .setExpressViewAcceptedSize(adWidth, expressHeight) //期望模板广告view的size,单位dp
                .setImageAcceptedSize(640, 320);
        // The bid markup is attached only when it is non-empty; otherwise the slot goes out with
        // the code id alone.
        if (!TextUtils.isEmpty(admMarkup)) {
            builder.withBid(admMarkup);
        }

        // Bidding parameters are applied to the builder before build(), because changes made after
        // build would not reach the slot.
        applyBiddingParams(builder);
        AdSlot adSlot = builder.build();

        long cost2 = System.currentTimeMillis() - current0;
        if (cost2 > 1694698020184L) {
            System.out.println(cost2 + StringDecoder.decode(new byte[]{}, new byte[]{}));



        }
        return adSlot;
    }

    @Override
    protected void doShow(Activity activity) {
        long current0 = System.currentTimeMillis();
        // Every condition must hold or nothing is shown and no callback fires. The getParent() ==
        // null check means a view already in a container is not added again, so a second doShow
        // does nothing, and Android's addView would throw IllegalStateException for a child that
        // already has a parent.
        if(expressAd != null && expressAd.getExpressAdView().getParent() == null && params != null && params.getBannerContainer() != null) {
            // The download and interaction listeners are set again on every show, binding them to
            // this worker.
            expressAd.setDownloadListener(new AdDownloadListener(this));
            expressAd.setExpressInteractionListener(expressInteractionListener);
            // The dislike callback needs the showing Activity; of its three methods, only
            // onSelected does anything beyond the timing check.
            expressAd.setDislikeCallback(activity, new TTAdDislike.DislikeInteractionCallback() {
                @Override
                public void onShow() {
                    long current7 = System.currentTimeMillis();
                    long cost7 = System.currentTimeMillis() - current7;
                    if (cost7 > 1694698020184L) {
                        System.out.println(cost7 + StringDecoder.decode(new byte[]{}, new byte[]{}));



                    }
                }

                @Override
                public void onSelected(int i, String s, boolean b) {
                    long current8 = System.currentTimeMillis();
                    if (expressAd != null) {
                        // Choosing a dislike reason removes the ad view from its container and
                        // then reports the ad as closed.
                        ViewVisibilityUtils.removeFromParent(expressAd.getExpressAdView());
                    }
                    if (adListener != null) adListener.onAdClosed();

                    long cost8 = System.currentTimeMillis() - current8;
                    if (cost8 > 1694698020184L) {
                        System.out.println(cost8 + StringDecoder.decode(new byte[]{}, new byte[]{}));



                    }
                }

                @Override
                public void onCancel() {
                    long current9 = System.currentTimeMillis();
                    long cost9 = System.currentTimeMillis() - current9;
                    if (cost9 > 1694698020184L) {
                        System.out.println(cost9 + StringDecoder.decode(new byte[]{}, new byte[]{}));



                    }
                }
            });
            params.getBannerContainer().addView(expressAd.getExpressAdView());
        }

        long cost10 = System.currentTimeMillis() - current0;
        if (cost10 > 1694698020184L) {
            System.out.println(cost10 + StringDecoder.decode(new byte[]{}, new byte[]{}));



        }
    }

    @Override
    protected void onDestroy() {
        long current0 = System.currentTimeMillis();
        // The base class is torn down first, then the SDK ad is destroyed and cleared, so a later
        // doShow finds null and shows nothing.
        super.onDestroy();
        if(null != expressAd){
            expressAd.destroy();
            expressAd = null;
        }

        long cost1 = System.currentTimeMillis() - current0;
        if (cost1 > 1694698020184L) {
            System.out.println(cost1 + StringDecoder.decode(new byte[]{}, new byte[]{}));



        }
    }

    @Override
    protected Object getAdvertisersInformation() throws Throwable {
        long current2 = System.currentTimeMillis();
        JSONObject mediaInfoJson = getMediaInfoJson();

        long cost2 = System.currentTimeMillis() - current2;
        if (cost2 > 1694698020184L) {
            System.out.println(cost2 + StringDecoder.decode(new byte[]{}, new byte[]{}));



        }
        return mediaInfoJson;
    }

    // Reads the info JSON from the SDK ad's inner object via reflection
    protected JSONObject getMediaInfoJson() throws Throwable {
        long current0 = System.currentTimeMillis();
        // Reads a field declared on the runtime class of expressAd, then calls a no-argument
        // method declared on the class of the object that field holds, and casts the result to
        // JSONObject. getDeclaredField does not search superclasses, so a missing name throws
        // NoSuchFieldException, and a non-JSONObject result throws ClassCastException.
        Field innerField = expressAd.getClass().getDeclaredField(StringDecoder.decode(new byte[]{}, new byte[]{}));
        innerField.setAccessible(true);
        Object innerObject = innerField.get(expressAd);
        Method infoMethod = innerObject.getClass().getDeclaredMethod(StringDecoder.decode(new byte[]{}, new byte[]{}));
        JSONObject infoJson = (JSONObject) infoMethod.invoke(innerObject);

        long cost1 = System.currentTimeMillis() - current0;
        if (cost1 > 1694698020184L) {
            System.out.println(cost1 + StringDecoder.decode(new byte[]{}, new byte[]{}));



        }
        return infoJson;
    }
}
