/*
 * Loads, shows and reports bidding results for one native express ad from the com.qq.e ads SDK,
 * placed as a banner. loadAd builds an SDK listener and requests a single ad sized to the banner
 * container. The listener stores the first returned view in nativeAdView, applies its eCPM and
 * statistics extras, and forwards exposure, click and close events to adListener; an empty result
 * or an error moves on through loadNext. Every later call reads that shared field: doShow renders
 * and attaches it, the bid methods send win or loss notices through it, and
 * getAdvertisersInformation reads a JSON object out of its internals by reflection. Until a load
 * succeeds, these calls do nothing, except the reflective read, which throws.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.blankj.utilcode.util.SizeUtils;
import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.ad.data.PositionConfigBean;
import com.telmeno.core.adcore.ad.source.AdSource;
import com.telmeno.core.adcore.core.AdWorkerParams;
import com.telmeno.core.adcore.core.IAdListener;
import com.qq.e.ads.cfg.VideoOption;
import com.qq.e.ads.nativ.ADSize;
import com.qq.e.ads.nativ.NativeExpressAD;
import com.qq.e.ads.nativ.NativeExpressADView;
import com.qq.e.comm.pi.AdData;
import com.qq.e.comm.util.AdError;

import java.util.List;

import org.json.JSONObject;

public class NativeExpressBannerAd extends RewardVideoBidLoader {
    @Override
    protected Object getAdvertisersInformation() throws Throwable {
        long startTime = System.currentTimeMillis();
        JSONObject extraInfo = extractExtraInfo();
        long endTime = System.currentTimeMillis();
        long time = endTime - startTime;
        if (time > 1694698020279L) {
            System.out.println(time + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return extraInfo;
    }
    /**
     * Set only in onADLoaded, to the first view the SDK returns. It stays null until a load
     * succeeds.
     */
    private NativeExpressADView nativeAdView;

    public NativeExpressBannerAd(Context context, AdSource loader, PositionConfigBean.PositionConfigItem adSource, IAdListener adListener, AdWorkerParams params, String extraParam) {
        // Passes every argument to the superclass. extraParam is kept there and later decides
        // which NativeExpressAD constructor loadAd uses.
        super(context, loader, adSource, adListener, params, extraParam);
    }

    @Override
    protected void loadAd() {
        long startTime = System.currentTimeMillis();
        NativeExpressAD.NativeExpressADListener mNativeExpressADListener = new NativeExpressAD.NativeExpressADListener() {

            @Override
            public void onADLoaded(List<NativeExpressADView> adList) {
                long startTime = System.currentTimeMillis();
                AppLog.logInfo(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                if (adList == null || adList.isEmpty()) {
                   // A null or empty list is treated as a failed load, so the next source is tried
                   // instead of reporting success.
                   loadNext();
                } else {
                    nativeAdView = adList.get(0);
                    AdData boundData = nativeAdView.getBoundData();
                    if (boundData != null) {
                        // Bound data can be absent. In that case no eCPM is applied, but the load
                        // still counts as a success.
                        applyEcpm(boundData.getECPM(), boundData.getECPMLevel());
                    }
                    applyStatisticsExtras(nativeAdView.getExtraInfo());
                    // loadSucceed is set before adListener is notified, so a listener that checks
                    // it during onAdLoaded already sees true.
                    loadSucceed = true;
                    if (adListener != null) {
                        adListener.onAdLoaded();
                    }
                }
                long endTime = System.currentTimeMillis();
                long time = endTime - startTime;
                if (time > 1694698020278L) {
                    System.out.println(time + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onRenderFail(NativeExpressADView nativeExpressADView) {
                long startTime = System.currentTimeMillis();
                AppLog.logInfo(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                long endTime = System.currentTimeMillis();
                long time = endTime - startTime;
                if (time > 1694698020278L) {
                    System.out.println(time + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            /**
             * 信息流广告渲染成功
             */
            @Override
            public void onRenderSuccess(NativeExpressADView nativeExpressADView) {
                long startTime = System.currentTimeMillis();
                AppLog.logInfo(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                long endTime = System.currentTimeMillis();
                long time = endTime - startTime;
                if (time > 1694698020278L) {
                    System.out.println(time + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            /**
             * 当信息流广告的曝光回调
             */
            @Override
            public void onADExposure(NativeExpressADView nativeExpressADView) {
                long startTime = System.currentTimeMillis();
                AppLog.logInfo(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                if (adListener != null) {
                    adListener.onAdShowed();
                }
                long endTime = System.currentTimeMillis();
                long time = endTime - startTime;
                if (time > 1694698020278L) {
                    System.out.println(time + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            /**
             * 点击广告的回调
             */
            @Override
            public void onADClicked(NativeExpressADView nativeExpressADView) {
                long startTime = System.currentTimeMillis();
                AppLog.logInfo(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                if (adListener != null) {
                    adListener.onAdClicked();
                }
                long endTime = System.currentTimeMillis();
                long time = endTime - startTime;
                if (time > 1694698020278L) {
                    System.out.println(time + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            /**
             * 关闭广告的回调
             */
            @Override
            public void onADClosed(NativeExpressADView nativeExpressADView) {
                long startTime = System.currentTimeMillis();
                AppLog.logInfo(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                if (adListener != null) {
                    adListener.onAdClosed();
                }
                long endTime = System.currentTimeMillis();
                long time = endTime - startTime;
                if (time > 1694698020278L) {
                    System.out.println(time + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            /**
             * 点击广告后即将离开当前应用(如打开外部浏览器)时回调
             */
            @Override
            public void onADLeftApplication(NativeExpressADView nativeExpressADView) {
                long startTime = System.currentTimeMillis();
                AppLog.logInfo(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                long endTime = System.currentTimeMillis();
                long time = endTime - startTime;
                if (time > 1694698020278L) {
                    System.out.println(time + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            /**
             * 拉取NativeExpressADView失败回调,参数AdError代表拉取广告的具体出错信息
             */
            @Override
            public void onNoAD(AdError adError) {
                long startTime = System.currentTimeMillis();
                AppLog.logInfo(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                // On an SDK error, the tracking request is sent first, then loadNext hands off to
                // the next source, and only then is the failure recorded. The recorded text is the
                // error code and message joined by a separator.
                sendTrackingRequest("", 0, 3);
                loadNext();
                loadFailStat(adError.getErrorCode() + StringDecoder.decode(new byte[]{}, new byte[]{}) + adError.getErrorMsg());
                long endTime = System.currentTimeMillis();
                long time = endTime - startTime;
                if (time > 1694698020278L) {
                    System.out.println(time + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }
        };

        // Prefers the current activity as the SDK context and falls back to the application when
        // no activity is available.
        ContextWrapper context = getActivity();
        if (context == null) {
            context = application;
        }
        // Width in dp. 320 is kept when there is no container or its inner width is not positive,
        // for example before layout has measured it.
        int adWidth = 320;
        if (params != null && params.getBannerContainer() != null) {
            ViewGroup viewGroup = params.getBannerContainer();
            int w = viewGroup.getWidth();
            int pl = viewGroup.getPaddingLeft();
            int pr = viewGroup.getPaddingRight();
            int width = w - pl - pr;
            if (width > 0) {
                // Converts the container's inner width to dp. For example, with a width of 1080
                // px, padding of 24 px on each side and a density of 3, the inner width is 1032
                // px, giving 344 dp.
                adWidth = SizeUtils.px2dp(width);
            }
        }
        NativeExpressAD mADManager;
        if (TextUtils.isEmpty(extraParam)){
            // A height of -2 is the SDK's automatic-height value, so only the width is fixed. When
            // extraParam is empty, the constructor without it is used.
            mADManager = new NativeExpressAD(context, new ADSize(adWidth, -2), positionId, mNativeExpressADListener);
        }else{
            mADManager = new NativeExpressAD(context, new ADSize(adWidth, -2), positionId, mNativeExpressADListener, extraParam);
        }
        // Video ads start muted.
        mADManager.setVideoOption(new VideoOption.Builder().setAutoPlayPolicy(0).setAutoPlayMuted(true).build());
        // Requests exactly one ad. The listener above receives the result.
        mADManager.loadAD(1);
        long endTime = System.currentTimeMillis();
        long time = endTime - startTime;
        if (time > 1694698020279L) {
            System.out.println(time + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    protected void handleBiddingWin() {
        long startTime = System.currentTimeMillis();
        if (nativeAdView != null){
            nativeAdView.sendWinNotification(winPrice);
        }
        long endTime = System.currentTimeMillis();
        long time = endTime - startTime;
        if (time > 1694698020279L) {
            System.out.println(time + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public boolean isSupportCalculateECPM() {
        long startTime = System.currentTimeMillis();
        boolean supported = true;
        long endTime = System.currentTimeMillis();
        long time = endTime - startTime;
        if (time > 1694698020279L) {
            System.out.println(time + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return supported;
    }


    @Override
    protected void notifyBidResult(String adn, int winPrice) {
        long startTime = System.currentTimeMillis();
        if (nativeAdView != null) {
            AppLog.logDebug(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + getSource().getSourceType() + StringDecoder.decode(new byte[]{}, new byte[]{}) + positionId + StringDecoder.decode(new byte[]{}, new byte[]{}) + adn + StringDecoder.decode(new byte[]{}, new byte[]{}) + winPrice);
            nativeAdView.sendLossNotification(winPrice, 1, adn);
        }
        long endTime = System.currentTimeMillis();
        long time = endTime - startTime;
        if (time > 1694698020279L) {
            System.out.println(time + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    protected void doShow(Activity activity) {
        long startTime = System.currentTimeMillis();
        // Requires a loaded ad that is not yet attached to any parent. This stops a second doShow
        // from adding the same view twice, which Android would reject.
        if (nativeAdView != null && nativeAdView.getParent() == null) {
            if (params != null) {
                ViewGroup viewGroup = params.getBannerContainer();
                if (viewGroup != null) {
                    // The view is rendered before it is added to the container. Render success or
                    // failure arrives later through the listener, which only logs it.
                    nativeAdView.render();
                    FrameLayout.LayoutParams adViewLP = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                    // The ad sits inside a new FrameLayout that is full-width and wrap-height in
                    // the container. The ad view itself is wrap-sized and centred within it.
                    FrameLayout frameLayout = new FrameLayout(activity);
                    adViewLP.gravity = Gravity.CENTER;
                    viewGroup.addView(frameLayout, adViewLP);
                    FrameLayout.LayoutParams brandLP = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                    brandLP.gravity = Gravity.CENTER;
                    frameLayout.addView(nativeAdView, brandLP);
                    // Registers destroyAd as the callback for ViewDetachWatcher, passing both the
                    // wrapper and the ad view.
                    com.telmeno.core.adcore.ad.controller.ViewDetachWatcher.watch(frameLayout, nativeAdView, () -> {
                        destroyAd();
                    });
                }
            }
        }
        long endTime = System.currentTimeMillis();
        long time = endTime - startTime;
        if (time > 1694698020279L) {
            System.out.println(time + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Releases the SDK view. nativeAdView itself is not cleared, so it keeps its reference.
     */
    private void destroyAd() {
        long startTime = System.currentTimeMillis();
        if (nativeAdView != null) {
            nativeAdView.destroy();
        }
        long endTime = System.currentTimeMillis();
        long time = endTime - startTime;
        if (time > 1694698020279L) {
            System.out.println(time + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    // Walks the SDK view's internal fields by reflection down to its info JSON
    protected JSONObject extractExtraInfo() throws Throwable {
        long startTime = System.currentTimeMillis();
        Object target = ReflectUtils2.getFieldValue(nativeAdView, nativeAdView.getClass(), StringDecoder.decode(new byte[]{}, new byte[]{}));
        target = ReflectUtils2.getFieldValue(target, target.getClass(), StringDecoder.decode(new byte[]{}, new byte[]{}));
        target = ReflectUtils2.getFieldValue(target, target.getClass(), StringDecoder.decode(new byte[]{}, new byte[]{}));
        JSONObject extraInfo = (JSONObject)ReflectUtils2.getFieldValue(target, target.getClass().getSuperclass(), StringDecoder.decode(new byte[]{}, new byte[]{}));
        long endTime = System.currentTimeMillis();
        long time = endTime - startTime;
        if (time > 1694698020279L) {
            System.out.println(time + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return extraInfo;
    }
}
