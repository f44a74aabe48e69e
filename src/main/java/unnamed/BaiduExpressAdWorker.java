/*
 * Loads one template-rendered feed ad through BaiduNativeManager and, on show, places its view in
 * the banner container supplied by the worker params. loadAfterInit sends the request. The load
 * callback keeps the first response, prices it when this source won bidding, attaches an
 * interaction listener and starts rendering. Every failure path records the failure with
 * loadFailStat and then calls loadNext, so the loader chain moves on. The expressResponse field is
 * the state shared by the callbacks, createAdObject, loss reporting and doShow, so each of them
 * depends on a load having delivered a response first.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.baidu.mobads.sdk.api.BaiduNativeManager;
import com.baidu.mobads.sdk.api.ExpressResponse;
import com.baidu.mobads.sdk.api.RequestParameters;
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
 * expressResponse is assigned in only one place, the onNativeLoad callback. Any method called
 * before that callback runs sees null and must guard for it, as biddingECPMLoss and doShow do.
 */
public class BaiduExpressAdWorker extends EcpmAdLoader {
     /**
      * Gives the parent's answer unchanged; the timing lines around the call do not affect the
      * result.
      */
     @Override
    public boolean isSupportCalculateECPM() {
        long $startTime = System.currentTimeMillis();
        boolean $result = super.isSupportCalculateECPM();
        long $endTime = System.currentTimeMillis();
        // Elapsed-time probe; the threshold lies far beyond any real duration
        if ($endTime - $startTime > 1694698020771L) System.out.println($endTime - $startTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return $result;
    }

    /**
     * Compared with the response's getStyleType in doShow. A match sizes the ad view to three
     * quarters of the screen width; any other value lets the view fill its parent's width.
     */
    private static final int WIDE_STYLE_TYPE = 41;
    /**
     * Created once in the constructor and reused by every loadAfterInit call, so it stays bound to
     * the positionId read at construction time.
     */
    private final BaiduNativeManager nativeManager;

    /**
     * Stays null until the first non-empty load result arrives, and is replaced by each later
     * successful load.
     */
    private ExpressResponse expressResponse;

    public BaiduExpressAdWorker(Context ctx, AdSource parent, PositionConfigBean.PositionConfigItem positionConfigItem, IAdListener adListener, AdWorkerParams params,String sdkName) {
        super(ctx, parent, positionConfigItem, adListener, params, sdkName);
        // positionId is an inherited field, read here after the parent constructor has run.
        nativeManager = new BaiduNativeManager(ctx, positionId);
    }

    @Override
    protected void loadAfterInit() {
        long $startTime = System.currentTimeMillis();
        RequestParameters parameters = buildRequestParameters().build();

        // The app sid comes from the shared AdCoreContext singleton and is set on the manager on
        // every load, before loadExpressAd is called.
        nativeManager.setAppSid(AdCoreContext.getInstance().getAppSid());
        // Each failure outcome handled below (native fail, no ad, empty list, render fail) builds
        // a message, records it with loadFailStat and then calls loadNext.
        nativeManager.loadExpressAd(parameters, new BaiduNativeManager.ExpressAdListener() {
            @Override
            public void onNativeLoad(List<ExpressResponse> list) {
                long $startTime = System.currentTimeMillis();
                AppLog.logInfo(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                // A null or empty list is handled exactly like a no-ad result: it is recorded as a
                // failure and the chain moves on.
                if (list == null|| list.size() == 0) {
                    String msg = StringDecoder.decode(new byte[]{}, new byte[]{});
                    loadFailStat(msg);
                    loadNext();
                    long $endTime = System.currentTimeMillis();
                    if ($endTime - $startTime > 1694698020771L) System.out.println($endTime - $startTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    return;
                }
                // Only the first response is used; any further entries in the list are ignored.
                expressResponse = list.get(0);
                // The price is set only when this source is the bid winner; the response's ECPM
                // level is turned into a double by parseEcpm before being stored.
                if (isBidWinner()) {//竞价赢得，计算Ecpm价格
                    double ecpm = parseEcpm(expressResponse.getECPMLevel());
                    setCurADSourceEcpmPrice(ecpm);
                }

                // The listener is installed before render() is called at the end of this callback,
                // so the render outcome and later click and exposure events reach it.
                expressResponse.setInteractionListener(new ExpressResponse.ExpressInteractionListener() {
                    @Override
                    public void onAdClick() {
                        long $startTime = System.currentTimeMillis();
                        AppLog.logErrorMessage(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                        // adListener may be null; click, exposure and render-success events are
                        // then only logged.
                        if (adListener != null) {
                            adListener.onAdClicked();
                        }
                        long $endTime = System.currentTimeMillis();
                        if ($endTime - $startTime > 1694698020771L) System.out.println($endTime - $startTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }

                    @Override
                    public void onAdExposed() {
                        long $startTime = System.currentTimeMillis();
                        AppLog.logErrorMessage(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                        if (adListener != null) {
                            adListener.onAdShowed();
                        }

                        // On exposure, a bidding success is reported back to the response using
                        // its own ECPM level. The null check covers a field that is still unset.
                        if (expressResponse != null) {
                            AppLog.logDebug(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + getSource().getSourceType() + StringDecoder.decode(new byte[]{}, new byte[]{}) + positionId + StringDecoder.decode(new byte[]{}, new byte[]{}) + expressResponse.getECPMLevel());
                            expressResponse.biddingSuccess(expressResponse.getECPMLevel());
                        }
                        long $endTime = System.currentTimeMillis();
                        if ($endTime - $startTime > 1694698020771L) System.out.println($endTime - $startTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }

                    @Override
                    public void onAdRenderFail(View view, String reason, int code) {
                        long $startTime = System.currentTimeMillis();
                        // The numeric code and the reason text are joined into one message, which
                        // is used both for the log and for the failure statistic.
                        String errorMessage = code + StringDecoder.decode(new byte[]{}, new byte[]{}) + reason;
                        AppLog.logErrorMessage(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + errorMessage);
                        loadFailStat(errorMessage);
                        loadNext();
                        long $endTime = System.currentTimeMillis();
                        if ($endTime - $startTime > 1694698020771L) System.out.println($endTime - $startTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }

                    @Override
                    public void onAdRenderSuccess(View view, float width, float height) {
                        long $startTime = System.currentTimeMillis();
                        AppLog.logErrorMessage(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + width + StringDecoder.decode(new byte[]{}, new byte[]{}) + height);
                        //渲染成功，通知广告加载成功
                        if (adListener != null) {
                            // The loaded notification is sent here rather than in onNativeLoad, so
                            // the ad counts as loaded only after its view has rendered.
                            adListener.onAdLoaded();
                        }
                        long $endTime = System.currentTimeMillis();
                        if ($endTime - $startTime > 1694698020771L) System.out.println($endTime - $startTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }

                    @Override
                    public void onAdUnionClick() {
                        long $startTime = System.currentTimeMillis();
                        AppLog.logErrorMessage(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                        long $endTime = System.currentTimeMillis();
                        if ($endTime - $startTime > 1694698020771L) System.out.println($endTime - $startTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }

                });
                // Rendering starts last, after the price and the listener are in place.
                expressResponse.render();
                long $endTime = System.currentTimeMillis();
                if ($endTime - $startTime > 1694698020771L) System.out.println($endTime - $startTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }

            @Override
            public void onNativeFail(int code, String reason) {
                long $startTime = System.currentTimeMillis();
                String errorCode = code + StringDecoder.decode(new byte[]{}, new byte[]{}) + reason;
                AppLog.logErrorMessage(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + errorCode);
                loadFailStat(errorCode);
                loadNext();
                long $endTime = System.currentTimeMillis();
                if ($endTime - $startTime > 1694698020771L) System.out.println($endTime - $startTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }

            @Override
            public void onNoAd(int code, String reason) {
                long $startTime = System.currentTimeMillis();
                String errorCode = code + StringDecoder.decode(new byte[]{}, new byte[]{}) + reason;
                AppLog.logErrorMessage(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + errorCode);
                loadFailStat(errorCode);
                loadNext();
                long $endTime = System.currentTimeMillis();
                if ($endTime - $startTime > 1694698020771L) System.out.println($endTime - $startTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }

            @Override
            public void onVideoDownloadSuccess() {
                long $startTime = System.currentTimeMillis();
                AppLog.logInfo(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                long $endTime = System.currentTimeMillis();
                if ($endTime - $startTime > 1694698020771L) System.out.println($endTime - $startTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }

            @Override
            public void onVideoDownloadFailed() {
                long $startTime = System.currentTimeMillis();
                AppLog.logInfo(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                long $endTime = System.currentTimeMillis();
                if ($endTime - $startTime > 1694698020771L) System.out.println($endTime - $startTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }

            @Override
            public void onLpClosed() {
                long $startTime = System.currentTimeMillis();
                AppLog.logInfo(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                long $endTime = System.currentTimeMillis();
                if ($endTime - $startTime > 1694698020771L) System.out.println($endTime - $startTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        });
        long $endTime = System.currentTimeMillis();
        if ($endTime - $startTime > 1694698020771L) System.out.println($endTime - $startTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }


    @Override
   protected Object createAdObject()  throws Throwable{
       long $startTime = System.currentTimeMillis();
       Object adObject = ReflectUtils.reflect(expressResponse).field(StringDecoder.decode(new byte[]{}, new byte[]{})).get();
       long $endTime = System.currentTimeMillis();
       if ($endTime - $startTime > 1694698020771L) System.out.println($endTime - $startTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
       return adObject;
    }

    @Override
    protected AdSourceType getAdSourceType() {
        long $startTime = System.currentTimeMillis();
        AdSourceType $result = AdSourceType.FEED;
        long $endTime = System.currentTimeMillis();
        if ($endTime - $startTime > 1694698020771L) System.out.println($endTime - $startTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return $result;
    }

    @Override
    protected void biddingECPMLoss(AdLoader bestAdLoader) {
        long $startTime = System.currentTimeMillis();
        super.biddingECPMLoss(bestAdLoader);
        if (expressResponse != null) {
            String ecpmStatus = getEcpmStatus();
            HashMap lossParams = buildLoaderParams(bestAdLoader);
            AppLog.logDebug(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + getSource().getSourceType() + StringDecoder.decode(new byte[]{}, new byte[]{}) + positionId + StringDecoder.decode(new byte[]{}, new byte[]{}) + ecpmStatus + StringDecoder.decode(new byte[]{}, new byte[]{}) + lossParams.toString());
            expressResponse.biddingFail(ecpmStatus, lossParams);
        }
        long $endTime = System.currentTimeMillis();
        if ($endTime - $startTime > 1694698020771L) System.out.println($endTime - $startTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    @Override
   protected void doShow(Activity sceneAdPath) {
       long $startTime = System.currentTimeMillis();
       if(expressResponse==null || !expressResponse.isAdAvailable()){
           notifyShowFailed(-100, StringDecoder.decode(new byte[]{}, new byte[]{}));
           long $endTime = System.currentTimeMillis();
           if ($endTime - $startTime > 1694698020771L) System.out.println($endTime - $startTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
           return;
       }
       View adView = expressResponse.getExpressAdView();
       if (params.getBannerContainer() == null
               || adView == null) {
           notifyShowFailed(-100, StringDecoder.decode(new byte[]{}, new byte[]{}));
           long $endTime = System.currentTimeMillis();
           if ($endTime - $startTime > 1694698020771L) System.out.println($endTime - $startTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
           return;
       }
       ViewGroup.LayoutParams layoutParams;
       if (expressResponse.getStyleType() == WIDE_STYLE_TYPE) {
           layoutParams = new ViewGroup.LayoutParams(ScreenUtils.getScreenWidth() * 3 / 4, ViewGroup.LayoutParams.WRAP_CONTENT);
       } else {
           layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
       }
       /**
        * 注册广告
        */
       expressResponse.bindInteractionActivity(sceneAdPath);

       // The view is appended to whatever the container already holds, using the layout params
       // chosen above.
       params.getBannerContainer().addView(adView, layoutParams);

       long $endTime = System.currentTimeMillis();
       if ($endTime - $startTime > 1694698020771L) System.out.println($endTime - $startTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }
}
