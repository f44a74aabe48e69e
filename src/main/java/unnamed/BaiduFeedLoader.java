/*
 * Loads one native feed ad through a BaiduNativeManager built in the constructor and wraps the
 * first returned response for rendering. loadAfterInit sends the request, and the listener stores
 * the response in nativeResponse. When this loader won the bid, the listener records that
 * response's eCPM, then picks one of two wrapper types by style type and notifies adListener. An
 * empty list, a failure or a no-fill each record a failure stat and hand off to loadNext.
 * nativeResponse is the shared state that a successful load must set before createAdObject, the
 * show-time win report or the loss report can use it.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;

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

public class BaiduFeedLoader extends EcpmAdLoader {

    /**
     * Created once in the constructor and reused by every loadAfterInit call.
     */
    private BaiduNativeManager baiduNativeManager;
    /**
     * Null until onNativeLoad receives a non-empty list; the null checks in biddingECPMLoss and
     * onAdShowed depend on that.
     */
    private NativeResponse nativeResponse;
    /**
     * Returns the superclass answer unchanged and adds no condition of its own.
     */
    @Override
    public boolean isSupportCalculateECPM() {

        long old = System.currentTimeMillis();
        boolean _retval = super.isSupportCalculateECPM();

        long dif = System.currentTimeMillis() - old;
        if(dif > 1694698020766L) {
            System.out.println(dif+ StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return _retval;
    }

    /**
     * positionId is an inherited field read only after the super call, so the value the superclass
     * constructor leaves there is the one the manager is bound to.
     */
    public BaiduFeedLoader(Context context, AdSource adSource, PositionConfigBean.PositionConfigItem positionConfigItem, IAdListener adListener, AdWorkerParams workerParams, String sdkParam) {
        super(context, adSource, positionConfigItem, adListener, workerParams, sdkParam);
        baiduNativeManager = new BaiduNativeManager(context, positionId);
    }

    /**
     * The app SID is set on the manager before each request, so it takes the AdCoreContext value
     * current at load time. The outcome of the request is handled only in the listener callbacks
     * below.
     */
    @Override
    protected void loadAfterInit() {
        long old = System.currentTimeMillis();

        RequestParameters requestParameters = buildRequestParameters()
                .build();
        baiduNativeManager.setAppSid(AdCoreContext.getInstance().getBaiduAppSid());
        // Each failure path ends with loadFailStat followed by loadNext, so the chain moves to the
        // next loader after any failure. Success instead ends with adListener.onAdLoaded.
        baiduNativeManager.loadFeedAd(requestParameters, new BaiduNativeManager.FeedAdListener() {
            @Override
            public void onNativeLoad(List<NativeResponse> list) {
                long old = System.currentTimeMillis();
                AppLog.logInfo(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                // A null or empty list is counted as a failure, and nativeResponse keeps whatever
                // value it already had.
                if (list == null || list.size() == 0){
                    loadFailStat(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    loadNext();
                    long dif = System.currentTimeMillis() - old;
                    if(dif > 1694698020766L) {
                        System.out.println(dif+ StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                    return;
                }
                // Only the first response is used; any further ads in the list are dropped.
                nativeResponse = list.get(0);
                // parseEcpm converts the SDK's eCPM level string into the price stored for this
                // source.
                if(isBidWinner()){
                    //竞价胜利
                    setCurADSourceEcpmPrice(parseEcpm(nativeResponse.getECPMLevel()));
                }

                // Style type 37 gets BaiduNativeAd, which also takes the context, and its video is
                // preloaded. The cast throws ClassCastException if the response is not an
                // XAdNativeResponse.
                if(nativeResponse.getStyleType() == 37){
                    AppLog.logInfo(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                    nativeAdData = new BaiduNativeAd(context, nativeResponse, adListener);
                    XAdNativeResponse xAdNative = (XAdNativeResponse)nativeResponse;
                    xAdNative.preloadVideoMaterial();
                } else {
                    // Every other style type is wrapped by BaiduNativeAd2, with no video preload.
                    AppLog.logInfo(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                    nativeAdData = new BaiduNativeAd2(nativeResponse, adListener);
                }
                // With no listener the ad is still kept in nativeAdData for doShow.
                if(adListener!=null) {
                    adListener.onAdLoaded();
                }
                long dif = System.currentTimeMillis() - old;
                if(dif > 1694698020766L) {
                    System.out.println(dif+ StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onNativeFail(int i, String NativeErrorCode) {
                long old = System.currentTimeMillis();
                // The SDK's code and message are joined into one string that is both logged and
                // passed to loadFailStat.
                String errorMsg = i+StringDecoder.decode(new byte[]{}, new byte[]{})+ NativeErrorCode;
                AppLog.logErrorMessage(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{})+errorMsg);
                loadFailStat(errorMsg);
                loadNext();
                long dif = System.currentTimeMillis() - old;
                if(dif > 1694698020766L) {
                    System.out.println(dif+ StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            // A no-fill follows the same path as onNativeFail: it is logged, counted, then
            // loadNext is called.
            @Override
            public void onNoAd(int i, String adError) {
                long old = System.currentTimeMillis();
                String errorMsg = i+StringDecoder.decode(new byte[]{}, new byte[]{})+ adError;
                AppLog.logErrorMessage(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + errorMsg);
                loadFailStat(errorMsg);
                loadNext();
                long dif = System.currentTimeMillis() - old;
                if(dif > 1694698020766L) {
                    System.out.println(dif+ StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            // The video download and landing-page callbacks only log; they change no loader state
            // and do not notify adListener.
            @Override
            public void onVideoDownloadSuccess() {
                long old = System.currentTimeMillis();
                AppLog.logInfo(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                long dif = System.currentTimeMillis() - old;
                if(dif > 1694698020766L) {
                    System.out.println(dif+ StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onVideoDownloadFailed() {
                long old = System.currentTimeMillis();
                AppLog.logInfo(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                long dif = System.currentTimeMillis() - old;
                if(dif > 1694698020766L) {
                    System.out.println(dif+ StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onLpClosed() {
                long old = System.currentTimeMillis();
                AppLog.logInfo(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                long dif = System.currentTimeMillis() - old;
                if(dif > 1694698020766L) {
                    System.out.println(dif+ StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }
        });
        long dif = System.currentTimeMillis() - old;
        if(dif > 1694698020766L) {
            System.out.println(dif+ StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Reads a named field of nativeResponse through ReflectUtils instead of a getter. It needs a
     * prior successful load to have set nativeResponse, and any reflection failure propagates
     * through the throws clause.
     */
    @Override
    protected Object createAdObject() throws Throwable {
        long old = System.currentTimeMillis();
        Object _retval = ReflectUtils.reflect(nativeResponse).field(StringDecoder.decode(new byte[]{}, new byte[]{})).get();

        long dif = System.currentTimeMillis() - old;
        if(dif > 1694698020766L) {
            System.out.println(dif+ StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return _retval;
    }

    /**
     * The result is FEED whatever the response's style type is.
     */
    @Override
    protected AdSourceType getAdSourceType() {
        long old = System.currentTimeMillis();
        AdSourceType _retval = AdSourceType.FEED;

        long dif = System.currentTimeMillis() - old;
        if(dif > 1694698020766L) {
            System.out.println(dif+ StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return _retval;
    }

    /**
     * The superclass handler runs first, and the SDK hears of the loss only if an ad was loaded.
     * The price sent is getEcpmStatus(), the extra params come from buildLoaderParams(winner), and
     * the same values are logged first.
     */
    @Override
    protected void biddingECPMLoss(AdLoader winner) {
        long old = System.currentTimeMillis();
        super.biddingECPMLoss(winner);
        if(nativeResponse != null){
            String winnerEcpm = getEcpmStatus();
            HashMap hashMap = buildLoaderParams(winner);
            AppLog.logDebug(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + getSource().getSourceType() +StringDecoder.decode(new byte[]{}, new byte[]{})+ positionId +StringDecoder.decode(new byte[]{}, new byte[]{})+ winnerEcpm + StringDecoder.decode(new byte[]{}, new byte[]{}) + hashMap.toString());
            nativeResponse.biddingFail(winnerEcpm, hashMap);
        }
        long dif = System.currentTimeMillis() - old;
        if(dif > 1694698020766L) {
            System.out.println(dif+ StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Swaps the ad data's listener for a CompositeAdListener around adListener, so the bidding win
     * reaches the SDK at show time rather than at load time. If nativeAdData is null this swap is
     * skipped, but adStyle is still set and renderNativeView still runs.
     */
    @Override
    protected void doShow(Activity activity) {
        long old = System.currentTimeMillis();
        if(nativeAdData != null) {
            nativeAdData.setListener(new CompositeAdListener(adListener, null) {
                @Override
                public void onAdShowed() {
                    long old = System.currentTimeMillis();
                    super.onAdShowed();
                    //竞价胜利
                    if(BaiduFeedLoader.this.isBidWinner() && nativeResponse != null){
                        AppLog.logDebug(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + BaiduFeedLoader.this.getSource().getSourceType() +StringDecoder.decode(new byte[]{}, new byte[]{})+ positionId +StringDecoder.decode(new byte[]{}, new byte[]{})+ nativeResponse.getECPMLevel());
                        nativeResponse.biddingSuccess(nativeResponse.getECPMLevel());
                    }
                    long dif = System.currentTimeMillis() - old;
                    if(dif > 1694698020766L) {
                        System.out.println(dif+ StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                }
            });
        }
        adStyle=2;
        renderNativeView();

        long dif = System.currentTimeMillis() - old;
        if(dif > 1694698020766L) {
            System.out.println(dif+ StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
