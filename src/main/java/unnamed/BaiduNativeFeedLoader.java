/*
 * Loads a Baidu feed ad for one ad slot and fits it into the ad-core loader flow. The constructor
 * binds a BaiduNativeManager to the slot. loadAfterInit issues the request. On success it keeps
 * the first NativeResponse, wraps it in BaiduNativeAd and calls adListener.onAdLoaded; on failure
 * it records the error and calls loadNext so the next source can try. createAdObject,
 * biddingECPMLoss and doShow later read the stored nativeResponse, so they only act on an ad after
 * a successful load. A winning bid takes its price from the response's ECPM level and reports
 * success to Baidu on first show; a loss is reported through biddingFail.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;

import com.baidu.mobads.sdk.api.BaiduNativeManager;
import com.baidu.mobads.sdk.api.NativeResponse;
import com.baidu.mobads.sdk.api.RequestParameters;
import com.blankj.utilcode.util.ReflectUtils;
import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.ad.data.PositionConfigBean;
import com.telmeno.core.adcore.ad.loader.AdLoader;
import com.telmeno.core.adcore.ad.source.AdSource;
import com.telmeno.core.adcore.core.AdCoreContext;
import com.telmeno.core.adcore.core.AdWorkerParams;
import com.telmeno.core.adcore.core.IAdListener;
import com.telmeno.core.adcore.global.AdSourceType;

import java.util.HashMap;
import java.util.List;

public class BaiduNativeFeedLoader extends EcpmAdLoader {
    /**
     * One manager per loader instance, created in the constructor for this slot's positionId and
     * reused by every load.
     */
    private final BaiduNativeManager baiduNativeManager;
    /**
     * Null until onNativeLoad receives a non-empty list; replaced by each later successful load
     * and left unchanged by failed ones.
     */
    private NativeResponse nativeResponse;



    @Override
    public boolean isSupportCalculateECPM() {
        // Each method here times its own body with System.currentTimeMillis and prints the elapsed
        // milliseconds only above a fixed threshold; the returned result does not depend on it.
        long start_hook = System.currentTimeMillis();
        // The answer comes entirely from EcpmAdLoader; this override adds only the timing check.
        boolean res = super.isSupportCalculateECPM();
        long end_hook = System.currentTimeMillis();
        long cost_hook = end_hook - start_hook;
        if (cost_hook > 1694698020769L) {
            System.out.println(cost_hook + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return res;
    }

    public BaiduNativeFeedLoader(Context context, AdSource adSource, PositionConfigBean.PositionConfigItem positionConfigItem, IAdListener adListener, AdWorkerParams adWorkerParams, String AD_LOG_TAG) {
        super(context, adSource, positionConfigItem, adListener, adWorkerParams, AD_LOG_TAG);
        // positionId is read after super() has run, so the manager uses the slot configured
        // through positionConfigItem.
        baiduNativeManager = new BaiduNativeManager(context, positionId);
    }

    @Override
    protected void loadAfterInit() {
        long start_hook = System.currentTimeMillis();
        // Request parameters are rebuilt for every load rather than cached.
        RequestParameters requestParameters = buildRequestParameters().build();
        // The app SID is read from the global AdCoreContext before each request, so a change there
        // applies to the next load.
        baiduNativeManager.setAppSid(AdCoreContext.getInstance().getBaiduAppSid());
        // The request is asynchronous: loadAfterInit returns once it is issued, and the callbacks
        // below decide between success and failure later.
        baiduNativeManager.loadFeedAd(requestParameters, new BaiduNativeManager.FeedAdListener() {
            @Override
            public void onNativeLoad(List<NativeResponse> list) {
                long start_hook = System.currentTimeMillis();
                AppLog.logInfo(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                // A null or empty list counts as a failure. The code records it, passes control to
                // the next source with loadNext, and returns before nativeResponse is touched.
                if(list == null || list.size() == 0) {
                    loadFailStat(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    loadNext();
                    long end_hook = System.currentTimeMillis();
                    long cost_hook = end_hook - start_hook;
                    if (cost_hook > 1694698020769L) {
                        System.out.println(cost_hook + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }

                    return;
                }
                // Only the first response is used; any further entries in the list are ignored.
                nativeResponse = list.get(0);
                // The price is set only when this loader is the bid winner; parseEcpm converts the
                // response's ECPM level into a double.
                if(isBidWinner()) {
                    double ecpm = parseEcpm(nativeResponse.getECPMLevel());
                    setCurADSourceEcpmPrice(ecpm);
                }
                // nativeAdData is assigned before onAdLoaded fires, so a listener reacting to the
                // load can already read it.
                nativeAdData = new BaiduNativeAd(context, nativeResponse, adListener);
                if(adListener != null) {
                    adListener.onAdLoaded();
                }
                long end_hook = System.currentTimeMillis();
                long cost_hook = end_hook - start_hook;
                if (cost_hook > 1694698020769L) {
                    System.out.println(cost_hook + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }

            }

            @Override
            public void onNativeFail(int i, String s) {
                long start_hook = System.currentTimeMillis();
                // The error text is the numeric code, a separator and the SDK message; onNoAd
                // builds it the same way.
                String errInfo = i + StringDecoder.decode(new byte[]{}, new byte[]{}) + s;
                AppLog.logErrorMessage(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + errInfo);
                // As with an empty list, the failure is recorded before loadNext, so the statistic
                // is written before the next source starts.
                loadFailStat(errInfo);
                loadNext();
                long end_hook = System.currentTimeMillis();
                long cost_hook = end_hook - start_hook;
                if (cost_hook > 1694698020769L) {
                    System.out.println(cost_hook + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }

            }

            @Override
            public void onNoAd(int i, String s) {
                long start_hook = System.currentTimeMillis();
                String errInfo = i + StringDecoder.decode(new byte[]{}, new byte[]{}) + s;
                AppLog.logErrorMessage(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + errInfo);
                loadFailStat(errInfo);
                loadNext();
                long end_hook = System.currentTimeMillis();
                long cost_hook = end_hook - start_hook;
                if (cost_hook > 1694698020769L) {
                    System.out.println(cost_hook + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }

            }

            @Override
            public void onVideoDownloadSuccess() {
                // Video download results are only logged; they do not change load state or notify
                // adListener.
                long start_hook = System.currentTimeMillis();
                AppLog.logInfo(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                long end_hook = System.currentTimeMillis();
                long cost_hook = end_hook - start_hook;
                if (cost_hook > 1694698020769L) {
                    System.out.println(cost_hook + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }

            }

            @Override
            public void onVideoDownloadFailed() {
                long start_hook = System.currentTimeMillis();
                AppLog.logErrorMessage(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                long end_hook = System.currentTimeMillis();
                long cost_hook = end_hook - start_hook;
                if (cost_hook > 1694698020769L) {
                    System.out.println(cost_hook + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }

            }

            @Override
            public void onLpClosed() {
                // Nothing is done here, but timing is kept the same as in the other callbacks.
                long start_hook = System.currentTimeMillis();
                //落地页关闭回调，无需处理
                long end_hook = System.currentTimeMillis();
                long cost_hook = end_hook - start_hook;
                if (cost_hook > 1694698020769L) {
                    System.out.println(cost_hook + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }

            }
        });
        long end_hook = System.currentTimeMillis();
        long cost_hook = end_hook - start_hook;
        if (cost_hook > 1694698020769L) {
            System.out.println(cost_hook + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

    }

    @Override
    protected Object createAdObject() throws Throwable {
        long start_hook = System.currentTimeMillis();
        // The ad object is read by reflection from a named field of nativeResponse; any reflection
        // failure reaches the caller through the declared Throwable.
        Object res = ReflectUtils.reflect(nativeResponse).field(StringDecoder.decode(new byte[]{}, new byte[]{})).get();
        long end_hook = System.currentTimeMillis();
        long cost_hook = end_hook - start_hook;
        if (cost_hook > 1694698020769L) {
            System.out.println(cost_hook + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        return res;
    }

    @Override
    protected void biddingECPMLoss(AdLoader winLoader) {
        long start_hook = System.currentTimeMillis();
        // The superclass runs first, so its loss handling happens even when no ad was loaded.
        super.biddingECPMLoss(winLoader);
        if(nativeResponse != null) {
            // The status and the parameters built from the winning loader are logged and then
            // passed unchanged to biddingFail.
            String ecpmStatus = getEcpmStatus();
            HashMap loadParams = buildLoaderParams(winLoader);
            AppLog.logDebug(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + getSource().getSourceType() + StringDecoder.decode(new byte[]{}, new byte[]{}) + positionId + StringDecoder.decode(new byte[]{}, new byte[]{}) + ecpmStatus + StringDecoder.decode(new byte[]{}, new byte[]{}) + loadParams.toString());


            // This is reached only after a successful load; without a response there is nothing to
            // report the loss against.
            nativeResponse.biddingFail(ecpmStatus, loadParams);
        }
        long end_hook = System.currentTimeMillis();
        long cost_hook = end_hook - start_hook;
        if (cost_hook > 1694698020769L) {
            System.out.println(cost_hook + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

    }



    @Override
    protected void doShow(Activity activity) {
        long start_hook = System.currentTimeMillis();
        if(nativeAdData != null) {
            // The ad's listener is replaced by a CompositeAdListener around adListener, so each
            // show event goes through the override below.
            nativeAdData.setListener(new CompositeAdListener(adListener, null) {
                @Override
                public void onAdShowed() {
                    long start_hook = System.currentTimeMillis();
                    // super.onAdShowed() is called before the bidding report, so the composite's
                    // own handling comes first.
                    super.onAdShowed();
                    // Bidding success is reported when the ad is shown, not when it is loaded, and
                    // the winning price sent is the response's own ECPM level.
                    if(BaiduNativeFeedLoader.this.isBidWinner() && nativeResponse != null) {
                        //上报竞价成功
                        AppLog.logDebug(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + BaiduNativeFeedLoader.this.getSource().getSourceType() + StringDecoder.decode(new byte[]{}, new byte[]{}) + positionId + StringDecoder.decode(new byte[]{}, new byte[]{}) + nativeResponse.getECPMLevel());
                        nativeResponse.biddingSuccess(nativeResponse.getECPMLevel());
                    }
                    long end_hook = System.currentTimeMillis();
                    long cost_hook = end_hook - start_hook;
                    if (cost_hook > 1694698020769L) {
                        System.out.println(cost_hook + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                }
            });
        }
        // Rendering runs even when nativeAdData is null; only the listener swap is skipped then.
        renderNativeInteraction(activity);
        long end_hook = System.currentTimeMillis();
        long cost_hook = end_hook - start_hook;
        if (cost_hook > 1694698020769L) {
            System.out.println(cost_hook + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    protected AdSourceType getAdSourceType() {
        long start_hook = System.currentTimeMillis();
        // The type is always INTERACTION, which matches the renderNativeInteraction call in
        // doShow.
        AdSourceType res = AdSourceType.INTERACTION;
        long end_hook = System.currentTimeMillis();
        long cost_hook = end_hook - start_hook;
        if (cost_hook > 1694698020769L) {
            System.out.println(cost_hook + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        return res;
    }
}
