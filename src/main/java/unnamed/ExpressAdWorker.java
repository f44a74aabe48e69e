/*
 * Loads a single template interstitial ad through the TTAdSdk for one configured position, renders
 * it, and later shows it in an Activity. loadAd builds an AdSlot through buildAdSlot3 and requests
 * the ad. The load callback keeps the first returned ad and attaches a download listener and an
 * interaction listener. That listener forwards show, click and close events to adListener and
 * calls onAdLoaded only once rendering succeeds. The expressAd and interactionListener fields
 * carry state from loading to doShow, destroy and the reflective readAdvertiserInfo, so loadAd
 * must succeed before those calls have an ad to work on.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;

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
 * 穿山甲模板渲染广告拉取逻辑
 */
@Deprecated
public class ExpressAdWorker extends CsjBiddingAdLoader {

    /**
     * The first ad from the most recent successful load; it is null before a load and after
     * destroy, which turns doShow into a no-op.
     */
    private TTNativeExpressAd expressAd;
    /**
     * Created in the load callback and attached again in doShow, so show, click and close events
     * reach adListener even if the ad's listener was replaced in between.
     */
    private TTNativeExpressAd.AdInteractionListener interactionListener;
    /**
     * Style code copied from the position config once at construction; computeExpressHeight uses
     * it to choose the requested height.
     */
    private int adStyle;

    /**
     * Returns the JSON that readAdvertiserInfo extracts by reflection, and passes through any
     * exception it throws, including a NullPointerException when no ad is loaded.
     */
    @Override
    protected Object getAdvertisersInformation() throws Throwable {
        long startTime = System.currentTimeMillis();
        Object result = readAdvertiserInfo();
        long costTime = System.currentTimeMillis() - startTime;
        if (costTime > 1694698020179L) {
            System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    /**
     * The parent constructor runs first; positionConfig must be non-null here because its ad style
     * is read straight away.
     */
    public ExpressAdWorker(Context ctx, AdSource source, PositionConfigBean.PositionConfigItem positionConfig, IAdListener adListener, AdWorkerParams params, String adapterType) {
        super(ctx, source, positionConfig, adListener, params, adapterType);
        adStyle = positionConfig.getAdStyle();
    }
    /**
     * Requests a bidding token from the SDK ad manager for the same slot parameters that loadAd
     * would send, so the token matches the later request.
     */
    @Override
    protected String getBidToken() {
        long startTime = System.currentTimeMillis();
        String result = TTAdSdk.getAdManager().getBiddingToken(buildAdSlot3(), true, 2);
        long costTime = System.currentTimeMillis() - startTime;
        if (costTime > 1694698020179L) {
            System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    @Override
    protected void loadAd() {
        long start = System.currentTimeMillis();
        // The slot is built at load time, so it includes whatever admMarkup and bidding parameters
        // are set at that moment.
        AdSlot adSlot = buildAdSlot3();
        // The request is asynchronous: loadAd returns right away, and every result arrives through
        // one of the callbacks below.
        createTtAdNative().loadInteractionExpressAd(adSlot, new TTAdNative.NativeExpressAdListener() {
            @Override
            public void onError(int i, String s) {
                long start = System.currentTimeMillis();
                AppLog.logErrorMessage(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + i + StringDecoder.decode(new byte[]{}, new byte[]{}) + s
                );
                // The failure is recorded as the SDK error code and message joined by a separator
                // before control passes to the next source.
                loadFailStat(i + StringDecoder.decode(new byte[]{}, new byte[]{}) + s);

                //加载失败，去调下一个源
                loadNext();
                long costTime = System.currentTimeMillis() - start;
                if (costTime > 1694698020178L) {
                    System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onNativeExpressAdLoad(List<TTNativeExpressAd> list) {

                long startTime = System.currentTimeMillis();
                // A null or empty list counts as a failed load and moves on to the next source
                // without recording a failure stat.
                if (list == null || list.size() == 0) {
                    loadNext();
                    long costTime = System.currentTimeMillis() - startTime;
                    if (costTime > 1694698020178L) {
                        System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                    return;
                }
                // Only one ad is requested, since the slot sets the ad count to 1, so any extra
                // entries are ignored.
                expressAd = list.get(0);

                // Request ids are taken from the ad's media extra info before listeners are
                // attached or rendering starts.
                applyRequestIds(expressAd.getMediaExtraInfo());

                expressAd.setDownloadListener(new AdDownloadListener(ExpressAdWorker.this));

                // Each load creates a new listener, so a later load replaces the one that doShow
                // reattaches.
                interactionListener = new TTNativeExpressAd.AdInteractionListener() {
                    @Override
                    public void onAdDismiss() {
                        long start = System.currentTimeMillis();
                        AppLog.logInfo(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                        if (adListener != null) {
                            adListener.onAdClosed();
                        }
                        long costTime = System.currentTimeMillis() - start;
                        if (costTime > 1694698020178L) {
                            System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }

                    }

                    @Override
                    public void onAdClicked(View view, int i) {
                        long start = System.currentTimeMillis();
                        AppLog.logInfo(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                        if (adListener != null) {
                            adListener.onAdClicked();
                        }
                        long costTime = System.currentTimeMillis() - start;
                        if (costTime > 1694698020178L) {
                            System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }

                    @Override
                    public void onAdShow(View view, int i) {
                        long start = System.currentTimeMillis();
                        AppLog.logInfo(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                        if (adListener != null) {
                            adListener.onAdShowed();
                        }
                        long costTime = System.currentTimeMillis() - start;
                        if (costTime > 1694698020178L) {
                            System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }

                    @Override
                    public void onRenderFail(View view, String s, int i) {
                        long start = System.currentTimeMillis();
                        AppLog.logErrorMessage(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + s);

                        // 渲染失败，调用下一个
                        loadNext();
                        long costTime = System.currentTimeMillis() - start;
                        if (costTime > 1694698020178L) {
                            System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }

                    @Override
                    public void onRenderSuccess(View view, float width, float height) {
                        long start = System.currentTimeMillis();
                        if (adListener != null) {
                            adListener.onAdLoaded();
                        }
                        long costTime = System.currentTimeMillis() - start;
                        if (costTime > 1694698020178L) {
                            System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }
                };
                expressAd.setExpressInteractionListener(interactionListener);
                // Rendering must follow setExpressInteractionListener, because the render result
                // comes back through that listener.
                expressAd.render();
                long costTime = System.currentTimeMillis() - startTime;
                if (costTime > 1694698020178L) {
                    System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }

            }
        });
        long costTime = System.currentTimeMillis() - start;
        if (costTime > 1694698020179L) {
            System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * 拼装广告请求参数
     */
    private AdSlot buildAdSlot3() {
        long start = System.currentTimeMillis();
        // Sets a fixed 350-wide template size with a height that depends on the ad style, plus a
        // 640 by 320 image size.
        AdSlot.Builder builder = new AdSlot.Builder()
                // 模板广告位id
                .setCodeId(positionId)
                .setSupportDeepLink(true)
                .setAdCount(1)

                // 模板广告，这里控制了弹出的广告宽高
                .setExpressViewAcceptedSize(350, computeExpressHeight(350))
                .setImageAcceptedSize(640, 320);
        // For a bidding fill the returned markup goes into the slot; if it is null or empty, a
        // normal request is made.
        if (!TextUtils.isEmpty(admMarkup)) {
            builder.withBid(admMarkup);
        }
        // Subclass bidding parameters are applied last, so they can override the builder settings
        // above.
        applyBiddingParams(builder);
        AdSlot adSlot = builder.build();
        long costTime = System.currentTimeMillis() - start;
        if (costTime > 1694698020179L) {
            System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return adSlot;
    }


    /**
     * Maps adStyle to a template height for the given width. Integer division runs before the
     * multiply, so a width of 350 gives 350 for style 52, 350/2*3 = 525 for style 53, and 350/3*2
     * = 232 for style 54.
     */
    private int computeExpressHeight(int width) {
        long start = System.currentTimeMillis();
        if (adStyle == 52) {
            long costTime = System.currentTimeMillis() - start;
            if (costTime > 1694698020179L) {
                System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return width;
        } else if (adStyle == 53) {
            int result = width / 2 * 3;
            long costTime = System.currentTimeMillis() - start;
            if (costTime > 1694698020179L) {
                System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return result;
        } else if (adStyle == 54) {
            int result = width / 3 * 2;

            long costTime = System.currentTimeMillis() - start;
            if (costTime > 1694698020179L) {
                System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return result;
        } else {
            long costTime = System.currentTimeMillis() - start;
            if (costTime > 1694698020179L) {
                System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            // Any other style gives a requested height of 0.
            return 0;
        }
    }

    @Override
    protected void doShow(Activity act) {
        long start = System.currentTimeMillis();
        if (expressAd != null && act != null) {

            expressAd.setDownloadListener(new AdDownloadListener(this));
            expressAd.setExpressInteractionListener(interactionListener);
            expressAd.showInteractionExpressAd(act);
        }
        long costTime = System.currentTimeMillis() - start;
        if (costTime > 1694698020179L) {
            System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * 通过反射读取广告对象内部的 JSON 信息
     *
     * @throws Throwable
     */
    protected JSONObject readAdvertiserInfo() throws Throwable {
        // The ad must already be loaded. A missing field or method, or a non-JSONObject return
        // value, throws at that step and is not caught here.
        long start = System.currentTimeMillis();
        // getDeclaredField searches only the ad's runtime class, not its superclasses, and
        // setAccessible allows the private value to be read.
        Field declaredField = expressAd.getClass().getDeclaredField(StringDecoder.decode(new byte[]{}, new byte[]{}));
        declaredField.setAccessible(true);
        Object fieldValue = declaredField.get(expressAd);

        // A no-argument method declared on that value's own class is invoked, and its result is
        // cast to JSONObject.
        Method getterMethod = fieldValue.getClass().getDeclaredMethod(StringDecoder.decode(new byte[]{}, new byte[]{}));
        JSONObject jsonObject = (JSONObject) getterMethod.invoke(fieldValue);
        long costTime = System.currentTimeMillis() - start;
        if (costTime > 1694698020179L) {
            System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return jsonObject;
    }

    @Override
    public void destroy() {
        long start = System.currentTimeMillis();
        super.destroy();
        if (expressAd != null) {
            expressAd.destroy();
            expressAd = null;
        }
        long costTime = System.currentTimeMillis() - start;
        if (costTime > 1694698020179L) {
            System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
