/*
 * Loads and shows a Baidu full-screen video ad as one source in the ad core's bidding chain.
 * loadAfterInit builds the FullScreenVideoAd with a listener, applies request parameters and the
 * app sid, then starts the load. The listener relays cache success, show, click, skip, completion
 * and close to the shared adListener. On either failure callback it records a failure stat and
 * calls loadNext to move on. The fullVideoAd field is shared state: loadAfterInit sets it, and
 * doShow, createAdObject and biddingECPMLoss read it, so those need the load to have started
 * first. Bid results go back to the SDK as biddingSuccess when the ad is shown and biddingFail
 * when this loader loses.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;

import com.baidu.mobads.sdk.api.FullScreenVideoAd;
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

public class BaiduFullVideoLoader extends EcpmAdLoader {

    /**
     * Stays null until loadAfterInit runs. onAdShow and biddingECPMLoss check for null, but doShow
     * and createAdObject dereference it directly.
     */
    private FullScreenVideoAd fullVideoAd;

    /**
     * Returns the EcpmAdLoader answer unchanged and adds no rule of its own.
     */
    @Override
    public boolean isSupportCalculateECPM() {
        long currentTimeMillis = System.currentTimeMillis();

        boolean supportCalculateECPM = super.isSupportCalculateECPM();

        long currentTimeMillis2 = System.currentTimeMillis();

        long elapsed = currentTimeMillis2 - currentTimeMillis;
        if (elapsed > 1694698020768L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return supportCalculateECPM;


    }

    /**
     * Passes every argument to EcpmAdLoader, which holds context, positionId, adListener and the
     * log tag used below.
     */
    public BaiduFullVideoLoader(Context context, AdSource adSource, PositionConfigBean.PositionConfigItem positionConfigItem, IAdListener iAdWorkerListener, AdWorkerParams adWorkerParams, String logTag) {
        super(context, adSource, positionConfigItem, iAdWorkerListener, adWorkerParams, logTag);
    }


    @Override
    protected void loadAfterInit() {
        long currentTimeMillis = System.currentTimeMillis();


        // The listener is an anonymous inner class so its callbacks can reach fullVideoAd,
        // adListener and the loader's helpers. It receives nothing until load() is called at the
        // end of this method.
        fullVideoAd = new FullScreenVideoAd(context, this.positionId,
                new FullScreenVideoAd.FullScreenVideoAdListener() {


                    //视频缓存成功
                    @Override
                    public void onVideoDownloadSuccess() {
                        long currentTimeMillis = System.currentTimeMillis();

                        // This callback, not onAdLoaded, is the one that forwards a load to
                        // adListener. The chain therefore treats the ad as ready only once the
                        // video is cached.
                        AppLog.logInfo(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                        // Only a bid winner records a price. The SDK's ECPM level string goes
                        // through parseEcpm and becomes the current source price before onAdLoaded
                        // is forwarded, so a listener reacting to the load already sees the price.
                        if (isBidWinner()) {
                            //填写竞胜价格,胜者的出价；
                            double ecmp = parseEcpm(fullVideoAd.getECPMLevel());
                            setCurADSourceEcpmPrice(ecmp);
                        }

                        if(adListener != null ){
                            adListener.onAdLoaded();
                        }

                        long currentTimeMillis2 = System.currentTimeMillis();

                        long elapsed = currentTimeMillis2 - currentTimeMillis;
                        if (elapsed > 1694698020768L) {
                            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }


                    @Override
                    public void onAdClick() {
                        long currentTimeMillis = System.currentTimeMillis();

                        AppLog.logInfo(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                        // Clicks are only logged and forwarded; no bidding or stat call happens
                        // here.
                        if (adListener != null) {
                            adListener.onAdClicked();
                        }

                        long currentTimeMillis2 = System.currentTimeMillis();

                        long elapsed = currentTimeMillis2 - currentTimeMillis;
                        if (elapsed > 1694698020768L) {
                            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }

                    @Override
                    public void onAdShow() {

                        long currentTimeMillis = System.currentTimeMillis();

                        AppLog.logInfo(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                        if (adListener != null) {
                            adListener.onAdShowed();
                        }
                        // Showing counts as winning the bid. The SDK is sent biddingSuccess with
                        // its own ECPM level, the same value that was just logged.
                        if (fullVideoAd != null) {
                            AppLog.logDebug(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + getSource().getSourceType()
                                    + StringDecoder.decode(new byte[]{}, new byte[]{}) + positionId
                                    + StringDecoder.decode(new byte[]{}, new byte[]{})
                                    + fullVideoAd.getECPMLevel());
                            fullVideoAd.biddingSuccess(fullVideoAd.getECPMLevel());
                        }

                        long currentTimeMillis2 = System.currentTimeMillis();

                        long elapsed = currentTimeMillis2 - currentTimeMillis;
                        if (elapsed > 1694698020768L) {
                            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }

                    @Override
                    public void onVideoDownloadFailed() {
                        long currentTimeMillis = System.currentTimeMillis();

                        // The SDK gives no reason for a cache failure, so a constant message goes
                        // to both the log and loadFailStat. This path sends adListener no
                        // onAdLoaded; loadNext hands control to the next source instead.
                        AppLog.logErrorMessage(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                        loadFailStat(StringDecoder.decode(new byte[]{}, new byte[]{}));
                        loadNext();

                        long currentTimeMillis2 = System.currentTimeMillis();

                        long elapsed = currentTimeMillis2 - currentTimeMillis;
                        if (elapsed > 1694698020768L) {
                            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }

                    @Override
                    public void onAdLoaded() {

                        long currentTimeMillis = System.currentTimeMillis();

                        // Only logs. Readiness is reported from onVideoDownloadSuccess once the
                        // video is cached, not from this callback.
                        AppLog.logInfo(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));

                        long currentTimeMillis2 = System.currentTimeMillis();

                        long elapsed = currentTimeMillis2 - currentTimeMillis;
                        if (elapsed > 1694698020768L) {
                            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }

                    @Override
                    public void onAdFailed(String reason) {

                        long currentTimeMillis = System.currentTimeMillis();

                        // Unlike the cache failure, the SDK reason is appended to the log and
                        // passed to loadFailStat before loadNext moves to the next source.
                        AppLog.logErrorMessage(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + reason);
                        //添加预加载统计
                        loadFailStat(reason);
                        loadNext();

                        long currentTimeMillis2 = System.currentTimeMillis();

                        long elapsed = currentTimeMillis2 - currentTimeMillis;
                        if (elapsed > 1694698020768L) {
                            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }

                    @Override
                    public void playCompletion() {

                        long currentTimeMillis = System.currentTimeMillis();

                        // Completion maps to onVideoFinish on adListener. Whether a reward follows
                        // is left to that listener.
                        AppLog.logInfo(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                        if (adListener != null) {
                            adListener.onVideoFinish();
                        }

                        long currentTimeMillis2 = System.currentTimeMillis();

                        long elapsed = currentTimeMillis2 - currentTimeMillis;
                        if (elapsed > 1694698020768L) {
                            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }

                    @Override
                    public void onAdSkip(float percentage) {


                        long currentTimeMillis = System.currentTimeMillis();

                        // The percentage argument is ignored; only the skip event is forwarded, as
                        // onSkippedVideo.
                        AppLog.logInfo(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                        if (adListener != null) {
                            adListener.onSkippedVideo();
                        }


                        long currentTimeMillis2 = System.currentTimeMillis();

                        long elapsed = currentTimeMillis2 - currentTimeMillis;
                        if (elapsed > 1694698020768L) {
                            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }

                    @Override
                    public void onAdClose(float progress) {


                        long currentTimeMillis = System.currentTimeMillis();

                        // The progress argument is ignored. Close is forwarded as onAdClosed
                        // whatever amount of the video was played.
                        AppLog.logInfo(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                        if (adListener != null) {
                            adListener.onAdClosed();
                        }


                        long currentTimeMillis2 = System.currentTimeMillis();

                        long elapsed = currentTimeMillis2 - currentTimeMillis;
                        if (elapsed > 1694698020768L) {
                            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }

                }, false);
        // Request parameters come from the superclass builder and the app sid from the
        // AdCoreContext singleton. Both are applied before load() starts the request, and results
        // arrive only through the listener above.
        fullVideoAd.setRequestParameters(this.buildRequestParameters().build());
        fullVideoAd.setAppSid(AdCoreContext.getInstance().getAppSid());
        fullVideoAd.load();

        long currentTimeMillis2 = System.currentTimeMillis();

        long elapsed = currentTimeMillis2 - currentTimeMillis;
        if (elapsed > 1694698020768L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    protected Object createAdObject() throws Throwable {
        long currentTimeMillis = System.currentTimeMillis();

        // Reads two nested fields by reflection. The first is a field of fullVideoAd, the second a
        // field of that inner object, and the second value is returned. If either field is absent,
        // ReflectUtils throws, and the throws clause passes that to the caller. fullVideoAd must
        // already be set by loadAfterInit.
        Object innerObject = ReflectUtils.reflect(fullVideoAd).field(StringDecoder.decode(new byte[]{}, new byte[]{})).get();

        Object adObject = ReflectUtils.reflect(innerObject).field(StringDecoder.decode(new byte[]{}, new byte[]{})).get();

        long currentTimeMillis2 = System.currentTimeMillis();

        long elapsed = currentTimeMillis2 - currentTimeMillis;
        if (elapsed > 1694698020768L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return adObject;


    }

    @Override
    protected void biddingECPMLoss(AdLoader loser) {

        long currentTimeMillis = System.currentTimeMillis();

        // The superclass handling runs first. The SDK is then sent biddingFail with this loader's
        // ECPM status string and the parameters built from the passed loader, which are also
        // logged. Nothing is sent if loadAfterInit never created the ad.
        super.biddingECPMLoss(loser);
        if (fullVideoAd != null) {
            String ecmp = getEcpmStatus();
            HashMap<String, Object> params = buildLoaderParams(loser);
            AppLog.logDebug(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + getSource().getSourceType() + StringDecoder.decode(new byte[]{}, new byte[]{}) + positionId + StringDecoder.decode(new byte[]{}, new byte[]{}) + ecmp + StringDecoder.decode(new byte[]{}, new byte[]{}) + params.toString());
            fullVideoAd.biddingFail(ecmp, params);
        }

        long currentTimeMillis2 = System.currentTimeMillis();

        long elapsed = currentTimeMillis2 - currentTimeMillis;
        if (elapsed > 1694698020768L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    protected AdSourceType getAdSourceType() {
        long currentTimeMillis = System.currentTimeMillis();

        // Always FULL_VIDEO, whatever the source or position config.
        AdSourceType adSourceType = AdSourceType.FULL_VIDEO;

        long currentTimeMillis2 = System.currentTimeMillis();

        long elapsed = currentTimeMillis2 - currentTimeMillis;
        if (elapsed > 1694698020768L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return adSourceType;

    }

    @Override
    protected void doShow(Activity activity) {


        long currentTimeMillis = System.currentTimeMillis();

        // No null check is made, so calling this before loadAfterInit throws NullPointerException.
        // The activity argument is not passed to the SDK.
        fullVideoAd.show();

        long currentTimeMillis2 = System.currentTimeMillis();

        long elapsed = currentTimeMillis2 - currentTimeMillis;
        if (elapsed > 1694698020768L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }


}
