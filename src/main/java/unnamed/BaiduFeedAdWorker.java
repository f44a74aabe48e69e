/*
 * Wraps the Baidu native SDK as one feed-ad source in a bidding loader chain: the constructor
 * creates a BaiduNativeManager for the position, loadAfterInit requests feed ads, and the
 * callbacks either keep the first response or record a failure and hand off to the next source
 * through loadNext. The kept NativeResponse is shared state for later steps: it supplies the ECPM
 * price when this source wins, is told of a lost bid in biddingECPMLoss, is read by reflection in
 * createAdObject and is told of a won bid when doShow's listener sees the ad shown. Loading must
 * therefore finish before showing or bid reporting can reach the SDK.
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

/**
 * 百青藤
 */
public class BaiduFeedAdWorker extends EcpmAdLoader {


    /**
     * Stays null until onNativeLoad receives a non-empty list, so every later user checks it or
     * depends on a load having succeeded.
     */
    private NativeResponse nativeResponse;
    /**
     * Built once in the constructor from positionId, which only has a value after the superclass
     * constructor has run.
     */
    private final BaiduNativeManager nativeManager;

    @Override
    public boolean isSupportCalculateECPM() {
        // Elapsed time is measured around the super call and printed only when it exceeds the
        // fixed threshold; the returned flag is never changed, and every method below follows the
        // same pattern.
        long currentTimeMillis = System.currentTimeMillis();
        boolean m425 = super.isSupportCalculateECPM();
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1694698020767L) {
            System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return m425;
    }

    public BaiduFeedAdWorker(Context context, AdSource source, PositionConfigBean.PositionConfigItem mPositionConfigItem, com.telmeno.core.adcore.core.IAdListener adListener, AdWorkerParams adWorkerParams, String s) {
        super(context, source, mPositionConfigItem, adListener, adWorkerParams, s);
        // This must follow the super call, since positionId is an inherited field that the
        // superclass sets from the position config.
        nativeManager = new BaiduNativeManager(context, positionId);
    }

    @Override
    protected AdSourceType getAdSourceType() {
        long currentTimeMillis = System.currentTimeMillis();
        // Always FEED, whatever the position config says.
        AdSourceType m431 = AdSourceType.FEED;
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1694698020767L) {
            System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return m431;
    }

    /**
     * 初始化完成后请求百度信息流广告
     */
    @Override
    protected void loadAfterInit() {
        long currentTimeMillis = System.currentTimeMillis();
        // The request is built from the inherited parameter builder on each load, so a new load
        // does not reuse an earlier request.
        RequestParameters requestParameters = buildRequestParameters().build();
        // The app sid is set from the shared core context before loadFeedAd, so the request
        // carries the current app sid.
        nativeManager.setAppSid(AdCoreContext.getInstance().getAppSid());
        nativeManager.loadFeedAd(requestParameters, new BaiduNativeManager.FeedAdListener() {
            @Override
            public void onNativeLoad(List<NativeResponse> list) {
                long currentTimeMillis = System.currentTimeMillis();
                AppLog.logInfo(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                // A null or empty list is handled like an SDK failure: a failure stat is recorded
                // and control passes to the next source rather than reporting a load.
                if (list == null || list.size() == 0) {
                    loadFailStat(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    loadNext();
                } else {
                    // Only the first response is kept; any further responses in the list are
                    // dropped.
                    nativeResponse = list.get(0);
                    // The price is taken from the SDK's ECPM level only when this source is the
                    // bid winner; otherwise the source's current price stays as it was.
                    if (isBidWinner()) {
                        setCurADSourceEcpmPrice(parseEcpm(nativeResponse.getECPMLevel()));
                    }
                    // nativeAdData is assigned before onAdLoaded fires, so a listener that shows
                    // the ad right away finds the data ready.
                    nativeAdData = new BaiduNativeAd(context, nativeResponse, adListener);
                    if (adListener != null) {
                        adListener.onAdLoaded();
                    }
                }
                long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
                if (currentTimeMillis2 > 1694698020767L) {
                    System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onNativeFail(int i, String s) {
                long currentTimeMillis = System.currentTimeMillis();
                // Joins the numeric error code and the SDK message around a decoded separator; the
                // same text goes to the log and to the failure stat.
                String val = i + StringDecoder.decode(new byte[]{}, new byte[]{}) + s;
                AppLog.logErrorMessage(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + val);
                loadFailStat(val);
                // The same path onNoAd takes, so an SDK error and an empty fill both move the
                // chain on.
                loadNext();
                long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
                if (currentTimeMillis2 > 1694698020767L) {
                    System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onNoAd(int i, String s) {
                long currentTimeMillis = System.currentTimeMillis();
                String val = i + StringDecoder.decode(new byte[]{}, new byte[]{}) + s;
                AppLog.logErrorMessage(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + val);
                loadFailStat(val);
                loadNext();
                long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
                if (currentTimeMillis2 > 1694698020767L) {
                    System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            // Video download results are only logged; they neither fail the load nor notify the
            // listener.
            @Override
            public void onVideoDownloadSuccess() {
                long currentTimeMillis = System.currentTimeMillis();
                AppLog.logInfo(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
                if (currentTimeMillis2 > 1694698020767L) {
                    System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onVideoDownloadFailed() {
                long currentTimeMillis = System.currentTimeMillis();
                AppLog.logErrorMessage(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
                if (currentTimeMillis2 > 1694698020767L) {
                    System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onLpClosed() {
                long currentTimeMillis = System.currentTimeMillis();
                AppLog.logInfo(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                if (adListener != null) {
                    adListener.onAdClosed();
                }
                long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
                if (currentTimeMillis2 > 1694698020767L) {
                    System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }
        });
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1694698020767L) {
            System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * 广告竞价失败
     */
    @Override
    protected void biddingECPMLoss(AdLoader adLoader) {
        long currentTimeMillis = System.currentTimeMillis();
        // The superclass handles the loss first; the SDK is told only if a response was loaded, so
        // a loss reported before any fill is silently skipped after the super call.
        super.biddingECPMLoss(adLoader);
        if (nativeResponse != null) {
            String ecpmStatus = getEcpmStatus();
            // The loss notice carries the status from getEcpmStatus and parameters built from the
            // loader that won.
            HashMap params = buildLoaderParams(adLoader);
            AppLog.logDebug(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + getSource().getSourceType() + StringDecoder.decode(new byte[]{}, new byte[]{}) + positionId + StringDecoder.decode(new byte[]{}, new byte[]{}) + ecpmStatus + StringDecoder.decode(new byte[]{}, new byte[]{}) + params.toString());
            nativeResponse.biddingFail(ecpmStatus, params);
        }
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1694698020767L) {
            System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    protected Object createAdObject() throws Throwable {
        long currentTimeMillis = System.currentTimeMillis();
        // The returned object is a field of the loaded response read by reflection, with the field
        // name taken from the decoder; reflection errors surface through the throws clause.
        Object opt = ReflectUtils.reflect(nativeResponse).field(StringDecoder.decode(new byte[]{}, new byte[]{})).get();
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1694698020767L) {
            System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return opt;
    }

    /**
     * 渲染广告展示
     */
    @Override
    protected void doShow(Activity activity) {
        long currentTimeMillis = System.currentTimeMillis();
        if (nativeAdData != null) {
            // The composite keeps forwarding events to adListener while overriding onAdShowed, so
            // the bid result is reported at show time rather than at load.
            nativeAdData.setListener(new CompositeAdListener(adListener, null) {
                @Override
                public void onAdShowed() {
                    long currentTimeMillis = System.currentTimeMillis();
                    super.onAdShowed();
                    // biddingSuccess goes out only for a winning bid with a loaded response and
                    // passes back the same ECPM level that set the price.
                    if (isBidWinner() && nativeResponse != null) {
                        AppLog.logDebug(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + getSource().getSourceType() + StringDecoder.decode(new byte[]{}, new byte[]{}) + positionId + StringDecoder.decode(new byte[]{}, new byte[]{}) + nativeResponse.getECPMLevel());
                        nativeResponse.biddingSuccess(nativeResponse.getECPMLevel());
                    }
                    long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
                    if (currentTimeMillis2 > 1694698020767L) {
                        System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                }
            });
        }
        // adStyle is assigned and renderNativeView runs even when nativeAdData is null; only the
        // listener swap depends on loaded data.
        adStyle = 2;
        renderNativeView();
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1694698020767L) {
            System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
