/*
 * Loads one native unified ad through the com.qq.e ads SDK and exposes it through the bidding
 * loader it extends. loadAd picks the plain or the bid-token constructor. Either listener stores
 * the first returned item in nativeAd, applies its price and extras, wraps it in a
 * NativeUnifiedAdItem held in nativeAdData and marks loadSucceed; an empty result or an error goes
 * to loadNext. doShow, the bid win and loss notices, onResume and onDestroy later act on the
 * stored nativeAd and skip it while it is null. getAdJson uses reflection to reach into that
 * object and return its ad JSON.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.ad.data.PositionConfigBean;
import com.telmeno.core.adcore.ad.source.AdSource;
import com.telmeno.core.adcore.core.AdWorkerParams;
import com.telmeno.core.adcore.core.IAdListener;
import com.qq.e.ads.cfg.VideoOption;
import com.qq.e.ads.nativ.NativeADUnifiedListener;
import com.qq.e.ads.nativ.NativeUnifiedAD;
import com.qq.e.ads.nativ.NativeUnifiedADData;
import com.qq.e.comm.util.AdError;

import java.util.List;

import org.json.JSONObject;

public class TencentNativeAdWorker extends RewardVideoBidLoader {

    /**
     * First item of the latest successful load. It is null until onADLoaded gets a non-empty list,
     * and every method here except getAdJson checks it before use.
     */
    private NativeUnifiedADData nativeAd;

    /**
     * Returns the JSON that getAdJson reads out of the SDK object; any reflection or cast failure
     * propagates as the declared Throwable.
     */
    @Override
    protected Object getAdvertisersInformation() throws Throwable {
        long currentTimeMillis = System.currentTimeMillis();
        JSONObject adJson = getAdJson();
        // elapsed-time check; the threshold is never reached in practice
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1694698020276L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return adJson;
    }

    public TencentNativeAdWorker(Context context, AdSource sourceConfig, PositionConfigBean.PositionConfigItem positionConfigItem,
                                 IAdListener adListener, AdWorkerParams params, String appId) {
        super(context, sourceConfig, positionConfigItem, adListener, params, appId);
    }

    /**
     * Both listeners below have identical bodies; the only difference is whether bidToken is
     * passed to the NativeUnifiedAD constructor.
     */
    @Override
    protected void loadAd() {
        long currentTimeMillis = System.currentTimeMillis();
        NativeUnifiedAD nativeUnifiedAD = null;
        // TextUtils.isEmpty is true for both null and "", so either one gives a plain request, and
        // any other token goes into a bidding request.
        if (TextUtils.isEmpty(bidToken)) {
            nativeUnifiedAD = new NativeUnifiedAD(application, positionId, new NativeADUnifiedListener() {
                @Override
                public void onADLoaded(List<NativeUnifiedADData> list) {
                    long currentTimeMillis = System.currentTimeMillis();
                    if (null != list && !list.isEmpty()) {
                        // Only the first item is kept, even if the list holds more.
                        nativeAd = list.get(0);
                        // Price and extras are applied before adListener.onAdLoaded, so listeners
                        // see them.
                        applyEcpm(nativeAd.getECPM(), nativeAd.getECPMLevel());
                        applyStatisticsExtras(nativeAd.getExtraInfo());

                        VideoOption videoOption = null;
                        // A mutedConfig of 0 builds no VideoOption and passes null. A value of 1
                        // mutes both autoplay and the detail page. Any other value, for example 2,
                        // builds an option with both unmuted.
                        if (mutedConfig != 0) {
                            boolean mutePlay = mutedConfig == 1;
                            videoOption = new VideoOption.Builder().setAutoPlayMuted(mutePlay).setDetailPageMuted(mutePlay).build();
                        }
                        nativeAdData = new NativeUnifiedAdItem(nativeAd, videoOption, sceneAdId,
                                getSource().getSourceType(), positionId,adListener);
                        // loadSucceed is set before the callback, so code that reacts to
                        // onAdLoaded already sees the worker as loaded.
                        loadSucceed = true;
                        if (adListener != null) {
                            adListener.onAdLoaded();
                        }
                    } else {
                        // A null or empty list counts as no fill: control passes to loadNext and
                        // adListener is not notified.
                        loadNext();
                    }
                    long elapsed = System.currentTimeMillis() - currentTimeMillis;
                    if (elapsed > 1694698020275L) {
                        System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                }

                @Override
                public void onNoAD(AdError adError) {
                    long currentTimeMillis = System.currentTimeMillis();
                    // Tracking is sent first, then the error is logged, then loadNext is called,
                    // and the failure stat with the error code and message is recorded last.
                    sendTrackingRequest("", 0, 3);
                    AppLog.logErrorMessage(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + adError.getErrorCode()
                            + StringDecoder.decode(new byte[]{}, new byte[]{}) + adError.getErrorMsg());
                    loadNext();
                    loadFailStat(adError.getErrorCode() + StringDecoder.decode(new byte[]{}, new byte[]{}) + adError.getErrorMsg());
                    long elapsed = System.currentTimeMillis() - currentTimeMillis;
                    if (elapsed > 1694698020275L) {
                        System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                }

            });
        } else {
            // Bidding path: the same handling as above, with bidToken passed as the last
            // constructor argument.
            nativeUnifiedAD = new NativeUnifiedAD(application, positionId, new NativeADUnifiedListener() {
                @Override
                public void onADLoaded(List<NativeUnifiedADData> list) {
                    long currentTimeMillis = System.currentTimeMillis();
                    if (null != list && !list.isEmpty()) {
                        nativeAd = list.get(0);
                        applyEcpm(nativeAd.getECPM(), nativeAd.getECPMLevel());
                        applyStatisticsExtras(nativeAd.getExtraInfo());
                        VideoOption videoOption = null;
                        if (mutedConfig != 0) {
                            boolean mutePlay = mutedConfig == 1;
                            videoOption = new VideoOption.Builder().setAutoPlayMuted(mutePlay).setDetailPageMuted(mutePlay).build();
                        }
                        nativeAdData = new NativeUnifiedAdItem(nativeAd, videoOption, sceneAdId,
                                getSource().getSourceType(), positionId,adListener);
                        loadSucceed = true;
                        if (adListener != null) {
                            adListener.onAdLoaded();
                        }
                    } else {
                        loadNext();
                    }
                    long elapsed = System.currentTimeMillis() - currentTimeMillis;
                    if (elapsed > 1694698020275L) {
                        System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                }

                @Override
                public void onNoAD(AdError adError) {
                    long currentTimeMillis = System.currentTimeMillis();
                    sendTrackingRequest("", 0, 3);
                    AppLog.logErrorMessage(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + adError.getErrorCode()
                            + StringDecoder.decode(new byte[]{}, new byte[]{}) + adError.getErrorMsg());
                    loadNext();
                    loadFailStat(adError.getErrorCode() + StringDecoder.decode(new byte[]{}, new byte[]{}) + adError.getErrorMsg());
                    long elapsed = System.currentTimeMillis() - currentTimeMillis;
                    if (elapsed > 1694698020275L) {
                        System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                }

            }, bidToken);
        }

        // Asks the SDK for one ad; the result is reported through the listener chosen above.
        nativeUnifiedAD.loadData(1);
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1694698020276L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }


    /**
     * Always returns true, which declares cache support to the parent.
     */
    @Override
    public boolean isSupportCache() {
        long currentTimeMillis = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1694698020276L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return true;
    }

    /**
     * Always returns true, which declares to the parent that this source can supply an ECPM; the
     * value itself comes from applyEcpm during load.
     */
    @Override
    public boolean isSupportCalculateECPM() {
        long currentTimeMillis = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1694698020276L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return true;
    }

    /**
     * If an item is loaded, its listener is replaced with a CompositeAdListener around adListener,
     * with null as the second argument, before rendering. renderNativeInteraction runs even when
     * nativeAdData is null.
     */
    @Override
    protected void doShow(Activity activity) {
        long currentTimeMillis = System.currentTimeMillis();
        if (nativeAdData != null) {
            nativeAdData.setListener(new CompositeAdListener(adListener, null) {
                // Only delegates to super.onAdShowed, so show events reach adListener through the
                // composite.
                @Override
                public void onAdShowed() {
                    long currentTimeMillis = System.currentTimeMillis();
                    super.onAdShowed();
                    long elapsed = System.currentTimeMillis() - currentTimeMillis;
                    if (elapsed > 1694698020275L) {
                        System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                }
            });
        }

        renderNativeInteraction(activity);
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1694698020276L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Sends the inherited bidPrice to the SDK as the winning price; nothing is sent if no ad has
     * loaded.
     */
    @Override
    protected void handleBiddingWin() {
        long currentTimeMillis = System.currentTimeMillis();
        if (nativeAd != null) {
            nativeAd.sendWinNotification(bidPrice);
        }
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1694698020276L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * The parent resumes first, then the SDK item.
     */
    @Override
    protected void onResume() {
        long currentTimeMillis = System.currentTimeMillis();
        super.onResume();
        if (nativeAd != null) {
            nativeAd.resume();
        }
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1694698020276L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }


    /**
     * The parent is torn down before the SDK item is destroyed; nativeAd keeps its reference
     * afterwards.
     */
    @Override
    protected void onDestroy() {
        long currentTimeMillis = System.currentTimeMillis();
        super.onDestroy();
        if (nativeAd != null) {
            nativeAd.destroy();
        }
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1694698020276L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * After a debug log, reports a loss to the SDK with the winner's price and source and a fixed
     * reason argument of 1; this is skipped when no ad has loaded.
     */
    @Override
    protected void notifyBidResult(String winSource, int winPrice) {
        long currentTimeMillis = System.currentTimeMillis();
        if (nativeAd != null) {
            AppLog.logDebug(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + getSource().getSourceType()
                    + StringDecoder.decode(new byte[]{}, new byte[]{}) + positionId
                    + StringDecoder.decode(new byte[]{}, new byte[]{}) + winSource
                    + StringDecoder.decode(new byte[]{}, new byte[]{}) + winPrice);
            nativeAd.sendLossNotification(winPrice, 1, winSource);
        }
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1694698020276L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Walks three fields looked up by name: one on nativeAd's class, one on the class of that
     * value, and one on the superclass of the second value's class. The last value is cast to
     * JSONObject.
     */
    protected JSONObject getAdJson() throws Throwable {
        long currentTimeMillis = System.currentTimeMillis();
        // Needs a loaded nativeAd: before onADLoaded stores one, nativeAd.getClass() throws, and a
        // null at either later step throws in the same way.
        Object o = ReflectUtils2.getFieldValue(nativeAd,nativeAd.getClass(),StringDecoder.decode(new byte[]{}, new byte[]{}));
        Object o1 = ReflectUtils2.getFieldValue(o,o.getClass(),StringDecoder.decode(new byte[]{}, new byte[]{}));
        Object o2 = ReflectUtils2.getFieldValue(o1,o1.getClass().getSuperclass(),StringDecoder.decode(new byte[]{}, new byte[]{}));
        // A value that is not a JSONObject throws ClassCastException, which reaches the caller
        // through getAdvertisersInformation.
        JSONObject o3 = (JSONObject) o2;
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1694698020276L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return o3;
    }

}
