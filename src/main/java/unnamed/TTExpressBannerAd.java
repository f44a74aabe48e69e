/*
 * Adapts a Pangle (TTAdSdk) template-rendered banner to the bidding loader it extends. getBidToken
 * and loadAd build the request through the same buildAdSlot4 method, so the token and the load
 * describe one slot. loadAd keeps the first returned ad and renders it, and reports the ad as
 * loaded only after rendering succeeds and the view and its pixel size are stored. doShow then
 * places that stored view into the banner container from the worker params. destroy releases the
 * ad, after which the reflection read in getMediaExtraInfoJson yields null.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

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

/**
 * 穿山甲
 *   模板渲染广告
 */
public class TTExpressBannerAd extends CsjBiddingAdLoader {
    /**
     * The first ad from the load callback; null before a load succeeds and again after destroy.
     */
    private TTNativeExpressAd expressAd;
    /**
     * The rendered view handed over in onRenderSuccess; doShow attaches it only while it has no
     * parent.
     */
    private View expressAdView;
    /**
     * Rendered width in pixels, converted from the dp value the SDK reports; 0 until rendering
     * succeeds, in which case doShow falls back to default layout params.
     */
    private int expressWidth;
    private int expressHeight;
    /**
     * Kept in a field so doShow can attach the same listener again before display.
     */
    private TTNativeExpressAd.ExpressAdInteractionListener expressInteractionListener;

    /**
     * Returns the reflected extra-info JSON of the loaded ad, or null if nothing is loaded;
     * reflection errors propagate to the caller as the declared Throwable.
     */
    @Override
    protected Object getAdvertisersInformation() throws Throwable {

        long startTime = System.currentTimeMillis();
        JSONObject jsonObject = getMediaExtraInfoJson();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1694698020181L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return jsonObject;
    }

    public TTExpressBannerAd(Context context, AdSource homeAdSource, PositionConfigBean.PositionConfigItem positionConfigItem,
                             IAdListener listener, AdWorkerParams extParams, String statParamForThirdParty) {
        super(context, homeAdSource, positionConfigItem, listener, extParams, statParamForThirdParty);
    }

    /**
     * 穿山甲，获取竞价Token
     */
    @Override
    protected String getBidToken() {

        long startTime = System.currentTimeMillis();
        String token = TTAdSdk.getAdManager().getBiddingToken(buildAdSlot4(), true, 5);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1694698020180L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return token;
    }

    /**
     * 使用穿山甲的SDK，进行广告拉取请求
     * 拉取结果回调中，如果拉取失败或拉取到的模板广告为空，则拉取下一层级广告
     * 拉取结果回调中，如果拉取到模板广告，则初始化监听器，并调用render()方法
     */
    @Override
    protected void loadAd() {

        long startTime = System.currentTimeMillis();
        AdSlot adSlot = buildAdSlot4();
        createTtAdNative().loadNativeExpressAd(adSlot, new TTAdNative.NativeExpressAdListener() {
            // A load error is recorded as a failure stat with the code and message, then control
            // passes to the next ad tier.
            @Override
            public void onError(int i, String s) {

                long startTime = System.currentTimeMillis();
                String errMsg = i + StringDecoder.decode(new byte[]{}, new byte[]{}) + s;
                loadFailStat(errMsg);
                AppLog.logErrorMessage(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + i
                        + StringDecoder.decode(new byte[]{}, new byte[]{}) + s);
                loadNext();
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1694698020180L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            // A null or empty list falls through to the next tier without a failure stat.
            // Otherwise only index 0 is used, which matches the ad count of 1 requested in the
            // slot.
            @Override
            public void onNativeExpressAdLoad(List<TTNativeExpressAd> list) {

                long startTime = System.currentTimeMillis();
                if (list == null || list.isEmpty()) {
                    loadNext();
                    long elapsed = System.currentTimeMillis() - startTime;
                    if (elapsed > 1694698020180L) {
                        System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                    return;
                }
                AppLog.logInfo(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                expressAd = list.get(0);
                // Request ids are read from the ad's media extra info right after load, before
                // rendering starts.
                applyRequestIds(expressAd.getMediaExtraInfo());
                expressAd.setDownloadListener(new AdDownloadListener(TTExpressBannerAd.this));
                    // The listener must be set before render() is called, because rendering
                    // results arrive only through these callbacks.
                    expressInteractionListener = new TTNativeExpressAd.ExpressAdInteractionListener() {
                    @Override
                    public void onAdClicked(View view, int i) {

                        long startTime = System.currentTimeMillis();
                        if (adListener != null) {
                            adListener.onAdClicked();
                        }
                        long elapsed = System.currentTimeMillis() - startTime;
                        if (elapsed > 1694698020180L) {
                            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }

                    @Override
                    public void onAdShow(View view, int i) {

                        long startTime = System.currentTimeMillis();
                        if (adListener != null) {
                            adListener.onAdShowed();
                        }
                        long elapsed = System.currentTimeMillis() - startTime;
                        if (elapsed > 1694698020180L) {
                            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }

                    // A render failure counts as a load failure: it is logged, recorded with code
                    // and message, and the next tier is tried, so onAdLoaded is never raised for
                    // this ad.
                    @Override
                    public void onRenderFail(View view, String s, int i) {

                        long startTime = System.currentTimeMillis();
                        AppLog.logErrorMessage(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + s);
                        loadFailStat(i + StringDecoder.decode(new byte[]{}, new byte[]{}) + s);
                        loadNext();
                        long elapsed = System.currentTimeMillis() - startTime;
                        if (elapsed > 1694698020180L) {
                            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }

                    // The SDK reports the size in dp; it is stored in pixels so doShow can use it
                    // directly in layout params. onAdLoaded is raised only here, so a caller that
                    // waits for it always finds expressAdView set.
                    @Override
                    public void onRenderSuccess(View view, float v, float v1) {

                        long startTime = System.currentTimeMillis();
                        expressAdView = view;
                        expressWidth = DimensionUtils.dpToPx(v);
                        expressHeight = DimensionUtils.dpToPx(v1);

                        AppLog.logInfo(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                        if (adListener != null) {
                            adListener.onAdLoaded();
                        }
                        long elapsed = System.currentTimeMillis() - startTime;
                        if (elapsed > 1694698020180L) {
                            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }
                };
                expressAd.setExpressInteractionListener(expressInteractionListener);
                expressAd.render();
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1694698020180L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }
        });
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1694698020180L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }


    /**
     * 构建广告素材参数模型
     * 如果banner容器有效，则依据容器宽度（去掉内边距）决定广告宽度
     * 否则取默认值320
     */
    private AdSlot buildAdSlot4() {

        long startTime = System.currentTimeMillis();
        AdSlot adSlot;
        ViewGroup bannerContainer;
        int adWidth = 320;
        // Height is sent as 0; the real rendered size comes back in onRenderSuccess.
        int adHeight = 0;

        if (params != null && params.getBannerContainer() != null) {

            bannerContainer = params.getBannerContainer();
            int containerWidth = bannerContainer.getWidth();
            containerWidth = containerWidth - bannerContainer.getPaddingLeft() - bannerContainer.getPaddingRight();
            if (containerWidth > 0) {
                adWidth = DimensionUtils.pxToDp(containerWidth);
            }
        }

        AdSlot.Builder builder = new AdSlot.Builder()
                .setCodeId(positionId)
                .setSupportDeepLink(true)
                .setAdCount(1)
                .setExpressViewAcceptedSize(adWidth, adHeight)
                .setImageAcceptedSize(640, 320);

        // When a bid response markup is present, the slot loads that bid instead of a plain
        // request.
        if (!TextUtils.isEmpty(admMarkup)) {
            builder.withBid(admMarkup);
        }

        // Bidding parameters from the base loader are applied last, after all fixed slot settings.
        applyBiddingParams(builder);

        adSlot = builder.build();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1694698020180L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return adSlot;
    }

    /**
     * Shows nothing and only logs when the activity is null, since the dislike dialog needs an
     * activity.
     */
    @Override
    protected void doShow(Activity activity) {

        long startTime = System.currentTimeMillis();
        if (activity == null) {
            AppLog.logErrorMessage(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1694698020180L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }

        // The download and interaction listeners are attached again before display; the
        // interaction listener is the same object created in loadAd.
        if (expressAd != null) {
            expressAd.setDownloadListener(new AdDownloadListener(TTExpressBannerAd.this));
            expressAd.setExpressInteractionListener(expressInteractionListener);

            expressAd.setDislikeCallback(activity, new TTAdDislike.DislikeInteractionCallback() {
                // When the user picks a dislike reason, the ad view is detached from its parent
                // and the close is reported; the null check covers a destroy that happens before
                // the choice.
                @Override
                public void onSelected(int i, String s, boolean b) {

                    long startTime = System.currentTimeMillis();
                    if (expressAd != null) {
                        ViewVisibilityUtils.removeFromParent(expressAd.getExpressAdView());
                    }
                    if (adListener != null) {
                        adListener.onAdClosed();
                    }
                    long elapsed = System.currentTimeMillis() - startTime;
                    if (elapsed > 1694698020180L) {
                        System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                }

                @Override
                public void onShow() {

                    long startTime = System.currentTimeMillis();
                    long elapsed = System.currentTimeMillis() - startTime;
                    if (elapsed > 1694698020180L) {
                        System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }

                }

                @Override
                public void onCancel() {

                    long startTime = System.currentTimeMillis();
                    long elapsed = System.currentTimeMillis() - startTime;
                    if (elapsed > 1694698020180L) {
                        System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }

                }
            });

        }

        // The parent check stops a second doShow from adding the same view again, which
        // ViewGroup.addView rejects for a view that already has a parent. Nothing is attached when
        // no banner container is configured.
        if (expressAdView != null && expressAdView.getParent() == null) {

            if (params != null && params.getBannerContainer() != null) {

                ViewGroup bannerContainer = params.getBannerContainer();
                ViewGroup.LayoutParams containerLayoutParams = new FrameLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                // Each successful call adds a new full-width, wrap-height FrameLayout to the
                // container and centers the ad inside it.
                FrameLayout subContainer = new FrameLayout(activity);
                ((FrameLayout.LayoutParams) containerLayoutParams).gravity = Gravity.CENTER;
                bannerContainer.addView(subContainer, containerLayoutParams);

                // The exact rendered pixel size is used only when both sides are known and
                // positive; otherwise the view gets the FrameLayout default params.
                if (expressWidth > 0 && expressHeight > 0) {
                    ViewGroup.LayoutParams layoutParams =
                            new FrameLayout.LayoutParams(expressWidth, expressHeight);
                    ((FrameLayout.LayoutParams) layoutParams).gravity = Gravity.CENTER;
                    subContainer.addView(expressAdView, layoutParams);
                } else {
                    subContainer.addView(expressAdView);
                }

            }
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1694698020180L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * 通过反射读取穿山甲广告对象内部的附加信息
     */
    protected JSONObject getMediaExtraInfoJson() throws Throwable {

        long startTime = System.currentTimeMillis();
        if (expressAd == null) {
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1694698020180L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return null;
        }

        // getDeclaredField sees only fields declared on the exact class, so the class is chosen
        // first: the runtime class when its superclass's first interface is TTNativeExpressAd,
        // otherwise the superclass.
        Class[] classes = expressAd.getClass().getSuperclass().getInterfaces();
        Class clazz;
        if (classes != null && classes.length > 0 && classes[0] == TTNativeExpressAd.class) {
            clazz = expressAd.getClass();
        } else {
            clazz = expressAd.getClass().getSuperclass();
        }

        Field adField = clazz.getDeclaredField(StringDecoder.decode(new byte[]{}, new byte[]{}));
        // The field is private, so access is opened before reading it.
        adField.setAccessible(true);
        Object mediaInfo = adField.get(expressAd);
        Method getInfoMethod = mediaInfo.getClass().getDeclaredMethod(StringDecoder.decode(new byte[]{}, new byte[]{}));
        JSONObject ret = (JSONObject) getInfoMethod.invoke(mediaInfo);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1694698020181L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return ret;
    }

    /**
     * The base cleanup runs first; the ad is then destroyed and cleared so that later reads see no
     * ad.
     */
    @Override
    public void destroy() {

        long startTime = System.currentTimeMillis();
        super.destroy();
        if (expressAd != null) {
            expressAd.destroy();
            expressAd = null;
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1694698020181L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
