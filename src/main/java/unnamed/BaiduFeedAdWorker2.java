/*
 * Loads one Baidu native feed ad for the configured position and plugs it into the shared ECPM
 * bidding and show flow. The constructor binds a BaiduNativeManager to positionId, and
 * loadAfterInit requests ads through it. A successful callback keeps the first response, records
 * its price if this loader won the bid, wraps it as nativeAdData and notifies the listener. Any
 * failure records a stat and hands over to the next source through loadNext. createAdObject,
 * biddingECPMLoss and doShow all read nativeResponse, so they only have an ad to work with after a
 * successful load.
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

public class BaiduFeedAdWorker2 extends EcpmAdLoader {
    /**
     * Bound to positionId once at construction, so every load made by this worker uses the same
     * position.
     */
    private final BaiduNativeManager nativeManager;
    /**
     * Stays null until onNativeLoad receives a non-empty list, and is replaced on each later
     * successful load.
     */
    private NativeResponse nativeResponse;

    public BaiduFeedAdWorker2(Context context, AdSource adSource, PositionConfigBean.PositionConfigItem position, IAdListener adListener, AdWorkerParams params,String tag) {
        super(context, adSource, position, adListener, params,tag);
        // positionId is inherited and already set here, because the super constructor always runs
        // before this line.
        nativeManager = new BaiduNativeManager(context, positionId);

    }

    @Override
    protected void loadAfterInit() {
        long currentTimeMillis = System.currentTimeMillis();
        RequestParameters requestParameters = buildRequestParameters().build();
        // The app SID is read from the AdCoreContext singleton and applied before every request,
        // not once in the constructor.
        nativeManager.setAppSid(AdCoreContext.getInstance().getBaiduAppSid());

        nativeManager.loadFeedAd(requestParameters, new BaiduNativeManager.FeedAdListener() {
            @Override
            public void onNativeLoad(List<NativeResponse> list) {
                long currentTimeMillis = System.currentTimeMillis();
                AppLog.logInfo(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));

                // A null or empty list counts as a failure, just like onNativeFail: the stat is
                // recorded and the chain moves on, and the early return keeps list.get(0) from
                // running on an empty list.
                if (list == null || list.size() == 0) {
                    loadFailStat(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    loadNext();
                    long l = System.currentTimeMillis() - currentTimeMillis;
                    if (l > 1694698020770L) {
                        System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                    return;
                }


                // Only the first response is used; any further responses in the list are ignored.
                nativeResponse = list.get(0);

                // The price is parsed from Baidu's ECPM level string and stored only when this
                // loader is the bid winner; otherwise the current source price is left unchanged.
                if (isBidWinner()) {
                    double ecpmPrice = parseEcpm(nativeResponse.getECPMLevel());
                    setCurADSourceEcpmPrice(ecpmPrice);
                }

                // doShow checks this field, so a worker whose load failed renders without the
                // bidding listener.
                nativeAdData = new BaiduNativeAd(context, nativeResponse, adListener);

                if (adListener != null) {
                    adListener.onAdLoaded();
                }

                long l = System.currentTimeMillis() - currentTimeMillis;
                if (l > 1694698020770L) {
                    System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onNativeFail(int reason, String message) {
                long currentTimeMillis = System.currentTimeMillis();
                // Combines the numeric reason code and the SDK message, so the stat and the log
                // carry the same text.
                String msg = reason + StringDecoder.decode(new byte[]{}, new byte[]{}) + message;
                AppLog.logErrorMessage(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + msg);
                loadFailStat(msg);
                loadNext();
                long l = System.currentTimeMillis() - currentTimeMillis;
                if (l > 1694698020770L) {
                    System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onNoAd(int reason, String message) {
                long currentTimeMillis = System.currentTimeMillis();
                String msg = reason + StringDecoder.decode(new byte[]{}, new byte[]{}) + message;
                AppLog.logErrorMessage(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + msg);
                loadFailStat(msg);
                loadNext();
                long l = System.currentTimeMillis() - currentTimeMillis;
                if (l > 1694698020770L) {
                    System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onVideoDownloadSuccess() {
                long currentTimeMillis = System.currentTimeMillis();
                AppLog.logInfo(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                long l = System.currentTimeMillis() - currentTimeMillis;
                if (l > 1694698020770L) {
                    System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onVideoDownloadFailed() {
                long currentTimeMillis = System.currentTimeMillis();
                AppLog.logErrorMessage(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                long l = System.currentTimeMillis() - currentTimeMillis;
                if (l > 1694698020770L) {
                    System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onLpClosed() {
                long currentTimeMillis = System.currentTimeMillis();
                long l = System.currentTimeMillis() - currentTimeMillis;
                if (l > 1694698020770L) {
                    System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }
        });
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1694698020770L) {
            System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    protected AdSourceType getAdSourceType() {
        long currentTimeMillis = System.currentTimeMillis();
        // Always reports FEED, whatever the loaded response contains.
        AdSourceType type = AdSourceType.FEED;
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1694698020770L) {
            System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return type;
    }

    @Override
    protected Object createAdObject() throws Throwable {
        long currentTimeMillis = System.currentTimeMillis();
        // Reads a field of the loaded NativeResponse by reflection; any reflection error
        // propagates to the caller through the declared Throwable.
        Object adObject = ReflectUtils.reflect(nativeResponse).field(StringDecoder.decode(new byte[]{}, new byte[]{})).get();
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1694698020770L) {
            System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return adObject;
    }

    @Override
    public boolean isSupportCalculateECPM() {
        long currentTimeMillis = System.currentTimeMillis();
        // Keeps the inherited answer unchanged; this worker adds nothing to the decision.
        boolean supportCalculateECPM = super.isSupportCalculateECPM();
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1694698020770L) {
            System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return supportCalculateECPM;
    }
    @Override
    protected void biddingECPMLoss(AdLoader winnerAdLoader) {
        long currentTimeMillis = System.currentTimeMillis();
        // The parent's loss handling runs first. The loss is reported to Baidu only if an ad was
        // actually loaded, passing this loader's ECPM status and the parameters built from the
        // winning loader.
        super.biddingECPMLoss(winnerAdLoader);
        if (nativeResponse != null) {
            String ecpm = getEcpmStatus();
            HashMap<String, Object> map = buildLoaderParams(winnerAdLoader);
            AppLog.logDebug(AD_LOG_TAG
                    , StringDecoder.decode(new byte[]{}, new byte[]{})
                            + getSource().getSourceType() + StringDecoder.decode(new byte[]{}, new byte[]{})
                            + positionId + StringDecoder.decode(new byte[]{}, new byte[]{})
                            + ecpm + StringDecoder.decode(new byte[]{}, new byte[]{})
                            + map.toString());
            nativeResponse.biddingFail(ecpm, map);

        }
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1694698020770L) {
            System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    protected void doShow(Activity activity) {
        long currentTimeMillis = System.currentTimeMillis();

        if (nativeAdData != null) {

            // Wraps the existing adListener, so the usual callbacks still reach it; only
            // onAdShowed gains extra work.
            nativeAdData.setListener(new CompositeAdListener(adListener, null) {
                @Override
                public void onAdShowed() {
                    long currentTimeMillis = System.currentTimeMillis();
                    // Calls the wrapped listener first, so the show event is delivered even when
                    // no bid success is reported.
                    super.onAdShowed();
                    // Qualified with the outer instance because this code runs inside the
                    // anonymous listener subclass. Success is reported only for the winner, and
                    // only when the ad is actually shown, not when it loads.
                    if (BaiduFeedAdWorker2.this.isBidWinner()) {
                        if (nativeResponse != null) {
                            AppLog.logDebug(AD_LOG_TAG
                                    , StringDecoder.decode(new byte[]{}, new byte[]{})
                                            + BaiduFeedAdWorker2.this.getSource().getSourceType() + StringDecoder.decode(new byte[]{}, new byte[]{})
                                            + positionId + StringDecoder.decode(new byte[]{}, new byte[]{}) + nativeResponse.getECPMLevel());
                            // Reports the response's own ECPM level as the winning price.
                            nativeResponse.biddingSuccess(nativeResponse.getECPMLevel());
                        }
                    }
                    long l = System.currentTimeMillis() - currentTimeMillis;
                    if (l > 1694698020770L) {
                        System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                }
            });
        }

        // Rendering runs whether or not the bidding listener was attached above.
        renderNativeView();
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1694698020770L) {
            System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }


}
