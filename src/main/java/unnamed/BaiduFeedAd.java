/*
 * Loads a Baidu feed ad for one ad position, wraps the first response it returns in a native ad
 * data object, and reports bidding wins and losses back to the Baidu SDK. The constructor creates
 * the manager. loadAfterInit then builds the request and starts it, and the SDK answers through
 * the anonymous FeedAdListener. The shared nativeResponse field is set only by a successful load.
 * createAdObject, biddingECPMLoss and the show listener in doShow all read it later, so they are
 * meant to run after onNativeLoad. Every failure path records the failure and calls loadNext so
 * the loader chain moves on.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.view.ViewGroup;

import com.baidu.mobads.sdk.api.BaiduNativeManager;
import com.baidu.mobads.sdk.api.NativeResponse;
import com.baidu.mobads.sdk.api.RequestParameters;
import com.baidu.mobads.sdk.api.XAdNativeResponse;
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

/**
 * Uses the inherited positionId, params, adListener, context and nativeAdData; each loader
 * instance serves one request and keeps its result in the fields below.
 */
public class BaiduFeedAd extends EcpmAdLoader {
    /**
     * Created once in the constructor for this loader's positionId and reused by loadAfterInit.
     */
    private BaiduNativeManager nativeManager;
    /**
     * First response of the last successful load; stays null until onNativeLoad receives a
     * non-empty list, which is why the bidding paths check it before use.
     */
    private NativeResponse nativeResponse;

    /**
     * Returns the base class result unchanged.
     */
    @Override
    public boolean isSupportCalculateECPM() {
        long startTime = System.currentTimeMillis();
        boolean supportCalculateECPM = super.isSupportCalculateECPM();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1694698020774L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return supportCalculateECPM;
    }

    public BaiduFeedAd(Context context, AdSource adSource, PositionConfigBean.PositionConfigItem positionConfigItem, IAdListener adListener, AdWorkerParams params, String adSourceId) {
        super(context, adSource, positionConfigItem, adListener,params, adSourceId);
        // Built after super so positionId has already been set by the base constructor.
        nativeManager = new BaiduNativeManager(context,positionId);
    }

    /**
     * Sizes the request to the banner container and starts the asynchronous feed request, whose
     * outcome arrives only through the listener below.
     */
    @Override
    protected void loadAfterInit() {
        long startTime = System.currentTimeMillis();
        RequestParameters.Builder builder = buildRequestParameters();
        // Width stays 0 when params or its container is null, or when the container has not been
        // laid out yet and reports width 0. In that case setWidth is skipped and the builder keeps
        // whatever buildRequestParameters gave it; for example, a 1080-pixel container sets width
        // 1080.
        ViewGroup adContainer = null;
        int width = 0;
       if(params!=null ) {
           adContainer  = params.getBannerContainer();
       }

       if(adContainer != null){
           width = adContainer.getWidth();
       }
        if (width > 0) {
            builder.setWidth(width);
        }
        // The app sid is read from the global context on every load, so a change there applies to
        // the next request.
        nativeManager.setAppSid(AdCoreContext.getInstance().getBaiduAppSid());
        nativeManager.loadFeedAd(builder.build(), new BaiduNativeManager.FeedAdListener() {
            @Override
            public void onNativeLoad(List<NativeResponse> list) {
                long startTime = System.currentTimeMillis();
                AppLog.logInfo(AD_LOG_TAG,StringDecoder.decode(new byte[]{}, new byte[]{}));
                // A null or empty list is treated as a failed load. The return keeps list.get(0)
                // from being reached.
                if (list == null || list.size() == 0) {
                    loadFailStat(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    loadNext();
                    long elapsed = System.currentTimeMillis() - startTime;
                    if (elapsed > 1694698020774L) {
                        System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                    return;
                }
                // Only the first response is kept; any further entries in the list are ignored.
                nativeResponse = list.get(0);
                // The price is recorded only when this loader won the bid, converting the SDK's
                // ECPM level with parseEcpm.
                if (isBidWinner()){
                    double curECPM = parseEcpm(nativeResponse.getECPMLevel());
                    setCurADSourceEcpmPrice(curECPM);
                }
                // style type 37 is a video ad
                if (nativeResponse.getStyleType() == 37) {
                    AppLog.logInfo(AD_LOG_TAG,StringDecoder.decode(new byte[]{}, new byte[]{}));
                    // The video branch passes the context to BaiduNativeAd, and the cast below
                    // relies on the response being an XAdNativeResponse.
                    nativeAdData = new BaiduNativeAd(context, nativeResponse, adListener);
                    //预加载视频素材
                    ((XAdNativeResponse)nativeResponse).preloadVideoMaterial();
                }else{
                    AppLog.logInfo(AD_LOG_TAG,StringDecoder.decode(new byte[]{}, new byte[]{}));
                    nativeAdData = new BaiduNativeAd2(nativeResponse, adListener);
                }
                // Fired only after nativeAdData is assigned, so a listener that shows the ad at
                // once finds the data ready.
                if (adListener != null) {
                    adListener.onAdLoaded();
                }
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1694698020774L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            // Builds the message from the error code and the SDK message joined by a decoded
            // separator, logs it, records the failure stat and moves on to the next loader.
            @Override
            public void onNativeFail(int error, String message) {
                long startTime = System.currentTimeMillis();
                String errorMsg = error  + StringDecoder.decode(new byte[]{}, new byte[]{})+message;

                AppLog.logErrorMessage(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{})+errorMsg);

                loadFailStat(errorMsg);
                loadNext();
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1694698020774L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            // Handled the same way as onNativeFail; the two callbacks differ only in which SDK
            // event triggers them.
            @Override
            public void onNoAd(int error, String message) {
                long startTime = System.currentTimeMillis();
                String errorMsg = error  + StringDecoder.decode(new byte[]{}, new byte[]{})+message;
                AppLog.logErrorMessage(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + errorMsg);
                loadFailStat(errorMsg);
                loadNext();
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1694698020774L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            // The video download callbacks only log. onAdLoaded has already fired for video ads,
            // so the download result does not change the load outcome.
            @Override
            public void onVideoDownloadSuccess() {
                long startTime = System.currentTimeMillis();
                AppLog.logInfo(AD_LOG_TAG,StringDecoder.decode(new byte[]{}, new byte[]{}));
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1694698020774L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onVideoDownloadFailed() {
                long startTime = System.currentTimeMillis();
                AppLog.logInfo(AD_LOG_TAG,StringDecoder.decode(new byte[]{}, new byte[]{}));
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1694698020774L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            // Only logs; closing the landing page does not change loader state.
            @Override
            public void onLpClosed() {
                long startTime = System.currentTimeMillis();
                AppLog.logInfo(AD_LOG_TAG,StringDecoder.decode(new byte[]{}, new byte[]{}));
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1694698020774L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }
        });
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1694698020774L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Reads a field of nativeResponse by reflection, with the field name produced by
     * StringDecoder.decode. Call it only after a successful load has set nativeResponse.
     */
    @Override
    protected Object createAdObject() throws Throwable {
        long startTime = System.currentTimeMillis();
        Object ad = ReflectUtils.reflect(nativeResponse).field(StringDecoder.decode(new byte[]{}, new byte[]{})).get();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1694698020774L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return ad;
    }

    /**
     * The base class handling runs first. The loss is then reported to Baidu only if a response
     * exists, using getEcpmStatus as the reason and the winning loader's parameters as the extra
     * ids.
     */
    @Override
    protected void biddingECPMLoss(AdLoader otherAdLoader) {

        long startTime = System.currentTimeMillis();
        super.biddingECPMLoss(otherAdLoader);
        if (nativeResponse != null){
            String errorMsg = getEcpmStatus();
            HashMap extIds = buildLoaderParams(otherAdLoader);
            AppLog.logDebug(AD_LOG_TAG,StringDecoder.decode(new byte[]{}, new byte[]{}) + getSource().getSourceType()+StringDecoder.decode(new byte[]{}, new byte[]{})
                    + positionId+StringDecoder.decode(new byte[]{}, new byte[]{})+errorMsg+StringDecoder.decode(new byte[]{}, new byte[]{})+extIds.toString());
            nativeResponse.biddingFail(errorMsg,extIds);
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1694698020774L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
    /**
     * Installs the wrapper listener before renderNativeView, so the show event raised by rendering
     * goes through it.
     */
    @Override
    protected void doShow(Activity activity) {
        long startTime = System.currentTimeMillis();
        if (nativeAdData != null) {
            // The wrapper forwards callbacks to adListener and adds the win report on show.
            nativeAdData.setListener(new CompositeAdListener(adListener, null) {
                @Override
                public void onAdShowed() {
                    long startTime = System.currentTimeMillis();
                    // Forwards the show to the original listener before reporting the bid result.
                    super.onAdShowed();
                    // Success is reported only for a bid winner that has a response. The price
                    // sent is the same ECPM level that was parsed at load time.
                    if (BaiduFeedAd.this.isBidWinner()) {
                        if (nativeResponse != null) {
                            AppLog.logDebug(AD_LOG_TAG,StringDecoder.decode(new byte[]{}, new byte[]{}) + BaiduFeedAd.this.getSource().getSourceType()+StringDecoder.decode(new byte[]{}, new byte[]{})
                                    + positionId+StringDecoder.decode(new byte[]{}, new byte[]{})+nativeResponse.getECPMLevel());
                            nativeResponse.biddingSuccess(nativeResponse.getECPMLevel());
                        }
                    }
                    long elapsed = System.currentTimeMillis() - startTime;
                    if (elapsed > 1694698020774L) {
                        System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                }
            });
        }
        renderNativeView();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1694698020774L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Always returns FEED; this loader serves only feed placements.
     */
    @Override
    protected AdSourceType getAdSourceType() {
        long startTime = System.currentTimeMillis();
        AdSourceType type = AdSourceType.FEED;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1694698020774L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return type;
    }
}
