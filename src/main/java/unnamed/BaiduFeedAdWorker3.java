/*
 * Loads and shows one feed ad through the Baidu native SDK, as one loader in a chain that can fall
 * through to the next, and reports bidding results back to the SDK. loadAfterInit asks for ads
 * sized to the screen width at a 16:9 ratio. On success the listener keeps the first response in
 * nativeResponse, sets the ECPM price when this loader won bidding, wraps the response in a
 * BaiduNativeAd and notifies adListener; on any failure it records the failure and calls loadNext.
 * doShow needs a banner container from params, attaches a listener that reports a bidding success
 * once the ad is shown, and renders it. nativeResponse is shared by biddingECPMLoss,
 * createAdObject and that show listener, so they rely on a load having succeeded first.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;

import com.baidu.mobads.sdk.api.BaiduNativeManager;
import com.baidu.mobads.sdk.api.NativeResponse;
import com.baidu.mobads.sdk.api.RequestParameters;
import com.baidu.mobads.sdk.api.XAdNativeResponse;
import com.blankj.utilcode.util.ReflectUtils;
import com.blankj.utilcode.util.ScreenUtils;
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
 * Uses context, positionId, params, adListener and nativeAdData without declaring them, so they
 * come from EcpmAdLoader or its parents.
 */
public class BaiduFeedAdWorker3 extends EcpmAdLoader {


    /**
     * Built once in the constructor from positionId and final, so every load on this instance goes
     * through the same manager.
     */
    private final BaiduNativeManager adManager;

    @Override
    public boolean isSupportCalculateECPM() {
        // Each method here takes a start time, does its work, then prints the elapsed time only if
        // it is above the fixed threshold; the work's result is unchanged by this.
        long q = System.currentTimeMillis();

    boolean isSupportCalculateECPMreturn = super.isSupportCalculateECPM();
        long r = System.currentTimeMillis() - q;
        if (r > 1694698020772L) {

            System.out.println(r + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return isSupportCalculateECPMreturn;
    }
    /**
     * Null until onNativeLoad gets a non-empty list, and replaced on each later success;
     * biddingECPMLoss and the show listener check it for null before using it.
     */
    private NativeResponse nativeResponse;

    public BaiduFeedAdWorker3(Context context, AdSource adPlatformConfig, PositionConfigBean.PositionConfigItem adPositionItem, IAdListener adListener, AdWorkerParams params,String sceneAdId) {

        super(context, adPlatformConfig, adPositionItem, adListener, params,sceneAdId);

        // Reads positionId, so the super constructor must have set it before this line runs.
        adManager = new BaiduNativeManager(context, positionId,true);

    }


    @Override
    protected void loadAfterInit() {

        long start= System.currentTimeMillis();

        // Height follows a 16:9 ratio: a width of 1080 gives 1080 / 1.777… = 607.5, which the int
        // cast cuts to 607.
        int in = ScreenUtils.getAppScreenWidth();

        RequestParameters build = buildRequestParameters()
                .setWidth(in)
                .setHeight((int) (in / (16f/9f)))
               .build();

        // The app sid is set again before every request, from the shared AdCoreContext instance.
        adManager.setAppSid(AdCoreContext.getInstance().getBaiduAppSid());

        adManager.loadFeedAd(build, new BaiduNativeManager.FeedAdListener() {
            @Override
            public void onNativeLoad(List<NativeResponse> nativeResponses) {
                long start= System.currentTimeMillis();

                AppLog.logInfo(AD_LOG_TAG,StringDecoder.decode(new byte[]{}, new byte[]{}));
                // A null or empty list goes down the same path as onNativeFail, so the chain moves
                // on; the early return leaves nativeResponse and nativeAdData as they were.
                if (nativeResponses == null || nativeResponses.size() == 0) {
                    String error = StringDecoder.decode(new byte[]{}, new byte[]{});
                    loadFailStat(error);//统计上报
                    loadNext();
                    long elapsed= System.currentTimeMillis()-start;
                    if (elapsed>1694698020772L){
                        System.out.println(elapsed+StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                    return;
                }
                // Only the first response is used; any others in the list are dropped.
                nativeResponse = nativeResponses.get(0);
                // The price is set only when this loader won bidding; parseEcpm turns the SDK's
                // ECPM level string into the value passed to setCurADSourceEcpmPrice.
                if (isBidWinner()){
                    double ecpmPriceCent = parseEcpm(nativeResponse.getECPMLevel());
                    setCurADSourceEcpmPrice(ecpmPriceCent);
                }
                // The cast that follows assumes the SDK returned an XAdNativeResponse; any other
                // type throws ClassCastException before onAdLoaded is called.
                nativeAdData = new BaiduNativeAd(context, nativeResponse,adListener);
                ((XAdNativeResponse)nativeResponse).preloadVideoMaterial();
                // The video preload is started before adListener hears of the load; a null
                // listener just skips the notice.
                if (adListener != null) {
                    adListener.onAdLoaded();
                }
                long elapsed= System.currentTimeMillis()-start;
                if (elapsed>1694698020772L){
                    System.out.println(elapsed+StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onNativeFail(int reason, String message) {
                long start= System.currentTimeMillis();

                // The error text joins the numeric reason, a separator and the SDK message, and is
                // passed both to the log and to loadFailStat.
                String error = reason + StringDecoder.decode(new byte[]{}, new byte[]{}) + message;
                AppLog.logErrorMessage(AD_LOG_TAG,StringDecoder.decode(new byte[]{}, new byte[]{}) + error);
                loadFailStat(error);//统计上报
                loadNext();
                long elapsed= System.currentTimeMillis()-start;
                if (elapsed>1694698020772L){

                    System.out.println(elapsed+StringDecoder.decode(new byte[]{}, new byte[]{}));
                }

            }

            @Override
            public void onNoAd(int code, String msg) {
                long start= System.currentTimeMillis();

                // Handled the same way as onNativeFail: logged, counted as a load failure, and
                // passed on with loadNext.
                String error = code + StringDecoder.decode(new byte[]{}, new byte[]{}) + msg;
                AppLog.logErrorMessage(AD_LOG_TAG,StringDecoder.decode(new byte[]{}, new byte[]{}) + error);
                loadFailStat(error);//统计上报
                loadNext();
                long elapsed= System.currentTimeMillis()-start;
                if (elapsed>1694698020772L){
                    System.out.println(elapsed+StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onVideoDownloadSuccess() {
                long start= System.currentTimeMillis();
                AppLog.logInfo(AD_LOG_TAG,StringDecoder.decode(new byte[]{}, new byte[]{}));
                long elapsed= System.currentTimeMillis()-start;
                if (elapsed>1694698020772L){
                    System.out.println(elapsed+StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onVideoDownloadFailed() {
                long start= System.currentTimeMillis();
                AppLog.logInfo(AD_LOG_TAG,StringDecoder.decode(new byte[]{}, new byte[]{}));
                long elapsed= System.currentTimeMillis()-start;
                if (elapsed>1694698020772L){
                    System.out.println(elapsed+StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onLpClosed() {
                long start= System.currentTimeMillis();
                AppLog.logInfo(AD_LOG_TAG,StringDecoder.decode(new byte[]{}, new byte[]{}));
                long elapsed= System.currentTimeMillis()-start;
                if (elapsed>1694698020772L){
                    System.out.println(elapsed+StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }
        });
        long elapsed= System.currentTimeMillis()-start;
        if (elapsed>1694698020772L){
            System.out.println(elapsed+StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    protected void biddingECPMLoss(AdLoader lowerShelfAdLoader) {
        long start= System.currentTimeMillis();

        super.biddingECPMLoss(lowerShelfAdLoader);
        if (nativeResponse != null) {
            String ecmpPrice = getEcpmStatus();

            HashMap loaderParams = buildLoaderParams(lowerShelfAdLoader);

            AppLog.logDebug(AD_LOG_TAG,StringDecoder.decode(new byte[]{}, new byte[]{}) + getSource().getSourceType() + StringDecoder.decode(new byte[]{}, new byte[]{}) + positionId + StringDecoder.decode(new byte[]{}, new byte[]{}) + ecmpPrice + StringDecoder.decode(new byte[]{}, new byte[]{}) + loaderParams.toString());
            nativeResponse.biddingFail(ecmpPrice, loaderParams);
        }
        long elapsed= System.currentTimeMillis()-start;
        if (elapsed>1694698020772L){
            System.out.println(elapsed+StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    protected Object createAdObject() throws Throwable {
        long start= System.currentTimeMillis();

        // reads an internal field of the SDK response by reflection
        Object reflectObject = ReflectUtils.reflect(nativeResponse).field(StringDecoder.decode(new byte[]{}, new byte[]{})).get();
        long elapsed= System.currentTimeMillis()-start;
        if (elapsed>1694698020772L){
            System.out.println(elapsed+StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return reflectObject;
    }

    @Override
    protected boolean isVideo() {
        long start= System.currentTimeMillis();
        // Reports video for every ad, whatever the loaded response contains.
        boolean isVideoreturn = true;
        long elapsed= System.currentTimeMillis()-start;
        if (elapsed>1694698020772L){
            System.out.println(elapsed+StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return isVideoreturn;
    }

    @Override
    protected void doShow(Activity activity) {
        long start= System.currentTimeMillis();

        // A missing params or banner container is treated like a failed load: it is logged and
        // counted, the chain moves on, and nothing is rendered.
        if (params == null || params.getBannerContainer() == null) {
            String error = StringDecoder.decode(new byte[]{}, new byte[]{});
            AppLog.logErrorMessage(AD_LOG_TAG,error);
            loadFailStat(error);
            loadNext();
            long elapsed= System.currentTimeMillis()-start;
            if (elapsed>1694698020772L){
                System.out.println(elapsed+StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        // The listener is replaced only when nativeAdData exists, but renderNativeView below is
        // called either way.
        if (nativeAdData!= null) {
            // Wraps adListener so callers still get each event, with null as the second argument.
            nativeAdData.setListener(new CompositeAdListener(adListener, null) {
                @Override
                public void onAdShowed() {
                    long start= System.currentTimeMillis();

                    // The wrapped listener hears of the show before the SDK is told of the bid
                    // win, and the win is reported only if this loader won bidding and holds a
                    // response.
                    super.onAdShowed();
                        if (isBidWinner()&&nativeResponse!=null){
                            AppLog.logDebug(AD_LOG_TAG,StringDecoder.decode(new byte[]{}, new byte[]{}) + getSource().getSourceType() + StringDecoder.decode(new byte[]{}, new byte[]{}) + positionId + StringDecoder.decode(new byte[]{}, new byte[]{}) + nativeResponse.getECPMLevel());
                            // The winning price sent back is the response's own ECPM level, not
                            // the parsed value from load time.
                            nativeResponse.biddingSuccess(nativeResponse.getECPMLevel());
                        }
                    long elapsed= System.currentTimeMillis()-start;
                    if (elapsed>1694698020772L){
                        System.out.println(elapsed+StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                }
            });
        }
        renderNativeView();
        long r= System.currentTimeMillis()-start;
        if (r>1694698020772L){
            System.out.println(r+StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    protected AdSourceType getAdSourceType() {
        long start= System.currentTimeMillis();

        // This worker is always typed as a feed ad source.
        AdSourceType getAdSourceTypereturn = AdSourceType.FEED;
        long elapsed= System.currentTimeMillis()-start;
        if (elapsed>1694698020772L){
            System.out.println(elapsed+StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return getAdSourceTypereturn;
    }
}
