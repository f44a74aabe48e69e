package unnamed;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.widget.Toast;

import com.telmeno.core.adcore.ad.data.PositionConfigBean;
import com.telmeno.core.adcore.ad.source.AdSource;
import com.telmeno.core.adcore.core.AdWorkerParams;
import com.telmeno.core.adcore.core.IAdListener;
import com.qq.e.ads.banner2.UnifiedBannerADListener;
import com.qq.e.ads.banner2.UnifiedBannerView;
import com.qq.e.comm.util.AdError;
import com.syvetor.vipgift.StringDecoder;

import org.json.JSONObject;

/**
 * Wraps an SDK unified banner as a bidding-capable ad worker: loadAd builds the banner view and
 * turns its callbacks into base-class listener events and stats; the bidding hooks report win or
 * loss prices; doShow places the view in the caller's container; destroy releases it.
 */
public class GdtBannerAdWorker extends RewardVideoBidLoader {
    /**
     * Set on the first onNoAD so that the tracking request, the move to the next source and the
     * failure stat happen once per instance even if the SDK reports no-fill again; nothing in this
     * class resets it.
     */
    private boolean loadFailed;

    /**
     * Returns the JSON found by extractExtraInfo; any reflection or cast error is not caught here
     * and reaches the caller as a Throwable.
     */
    @Override
    protected Object getAdvertisersInformation() throws Throwable {
        long startTime = System.currentTimeMillis();
        JSONObject info = extractExtraInfo();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1694698020275L) System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return info;
    }

    public GdtBannerAdWorker(Context context, AdSource source, PositionConfigBean.PositionConfigItem item, IAdListener listener, AdWorkerParams params, String extra) {
        super(context, source, item, listener, params, extra);
    }

    /**
     * Always true, telling the base class this worker supplies its own eCPM, which onADReceive
     * passes to applyEcpm from the banner view.
     */
    @Override
    public boolean isSupportCalculateECPM() {
        long startTime = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1694698020275L) System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return true;
    }

    /**
     * Null until loadAd passes the Activity check; doShow, handleBiddingWin, notifyBidResult and
     * destroy test for null, so they do nothing before a load.
     */
    private UnifiedBannerView bannerView;

    /**
     * Without an Activity the load is abandoned at once: the chain moves to the next source and a
     * failure stat is recorded, since the banner view cannot be built.
     */
    @Override
    protected void loadAd() {
        long startTime = System.currentTimeMillis();
        if (getActivity() == null) {
            String message = StringDecoder.decode(new byte[]{}, new byte[]{});
            AppLog.logInfo(AD_LOG_TAG, message);
            loadNext();
            loadFailStat(message);
            // The toast only shows in debug builds and prefixes the message with sceneAdId.
            if (com.telmeno.core.adcore.core.AdCoreContext.getConfig().isDebug()) {
                Toast.makeText(context, StringDecoder.decode(new byte[]{}, new byte[]{}) + sceneAdId + " " + message, Toast.LENGTH_SHORT).show();
            }
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1694698020275L) System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            return;
        }
        UnifiedBannerADListener bannerListener = new UnifiedBannerADListener() {

            @Override
            public void onNoAD(AdError error) {
                long callbackStart = System.currentTimeMillis();
                AppLog.logInfo(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + error.getErrorCode());
                // With loadFailed already true, a repeat callback only logs the error code.
                if (!loadFailed) {
                    sendTrackingRequest("", 0, 3);
                    loadNext();
                    // The stat text joins the SDK error code and message around a separator.
                    loadFailStat(error.getErrorCode() + StringDecoder.decode(new byte[]{}, new byte[]{}) + error.getErrorMsg());
                    loadFailed = true;
                }
                long callbackElapsed = System.currentTimeMillis() - callbackStart;
                if (callbackElapsed > 1694698020274L) System.out.println(callbackElapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }

            @Override
            public void onADReceive() {
                long callbackStart = System.currentTimeMillis();
                // bannerView is assigned before loadAD is called, so by this callback it refers to
                // the loaded view; eCPM and its level are recorded before listeners hear
                // onAdLoaded, so bidding sees the price first.
                applyEcpm(bannerView.getECPM(), bannerView.getECPMLevel());
                applyStatisticsExtras(bannerView.getExtraInfo());
                if (adListener != null) {
                    adListener.onAdLoaded();
                }
                long callbackElapsed = System.currentTimeMillis() - callbackStart;
                if (callbackElapsed > 1694698020274L) System.out.println(callbackElapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }

            // Exposure, close and click map one-to-one onto listener calls; each is skipped when
            // adListener is null.
            @Override
            public void onADExposure() {
                long callbackStart = System.currentTimeMillis();
                if (adListener != null) {
                    adListener.onAdShowed();
                }
                long callbackElapsed = System.currentTimeMillis() - callbackStart;
                if (callbackElapsed > 1694698020274L) System.out.println(callbackElapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }

            @Override
            public void onADClosed() {
                long callbackStart = System.currentTimeMillis();
                if (adListener != null) {
                    adListener.onAdClosed();
                }
                long callbackElapsed = System.currentTimeMillis() - callbackStart;
                if (callbackElapsed > 1694698020274L) System.out.println(callbackElapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }

            @Override
            public void onADClicked() {
                long callbackStart = System.currentTimeMillis();
                if (adListener != null) {
                    adListener.onAdClicked();
                }
                long callbackElapsed = System.currentTimeMillis() - callbackStart;
                if (callbackElapsed > 1694698020274L) System.out.println(callbackElapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }

            // Leaving the app is only received; no listener event or stat follows.
            @Override
            public void onADLeftApplication() {
                long callbackStart = System.currentTimeMillis();
                long callbackElapsed = System.currentTimeMillis() - callbackStart;
                if (callbackElapsed > 1694698020274L) System.out.println(callbackElapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        };
        Activity activity = getActivity();
        // An empty or null bidToken selects the plain constructor; otherwise the bidding
        // constructor gets the token, with null as its fourth argument.
        if (TextUtils.isEmpty(bidToken)) {
            bannerView = new UnifiedBannerView(activity, positionId, bannerListener);
        } else {
            bannerView = new UnifiedBannerView(activity, positionId, bannerListener, null, bidToken);
        }
        // Refresh is set to zero before loading.
        bannerView.setRefresh(0);
        bannerView.loadAD();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1694698020275L) System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    @Override
    protected void handleBiddingWin() {
        long startTime = System.currentTimeMillis();
        if (bannerView != null) {
            bannerView.sendWinNotification(winPrice);
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1694698020275L) System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }


    @Override
    protected void doShow(Activity activity) {
        long startTime = System.currentTimeMillis();
        // All four checks must pass: the getParent test stops a second doShow from re-adding a
        // view that already has a parent, which addView would reject.
        if (bannerView != null && params != null && params.getBannerContainer() != null && bannerView.getParent() == null) {
            params.getBannerContainer().addView(bannerView);
            // When the banner leaves the container, the watcher calls destroy, so the view is
            // released without the caller tearing it down.
            com.telmeno.core.adcore.ad.controller.ViewDetachWatcher.watch(params.getBannerContainer(), bannerView, this::destroy);
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1694698020275L) System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    @Override
    protected void notifyBidResult(String winnerInfo, int price) {
        long startTime = System.currentTimeMillis();
        if (bannerView != null) {
            AppLog.logDebug(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + getSource().getSourceType() + StringDecoder.decode(new byte[]{}, new byte[]{}) + positionId + StringDecoder.decode(new byte[]{}, new byte[]{}) + winnerInfo + StringDecoder.decode(new byte[]{}, new byte[]{}) + price);
            bannerView.sendLossNotification(price, 1, winnerInfo);
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1694698020275L) System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    @Override
    public void destroy() {
        long startTime = System.currentTimeMillis();
        super.destroy();
        AppLog.logInfo(null, StringDecoder.decode(new byte[]{}, new byte[]{}));
        if (bannerView != null) {
            bannerView.destroy();
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1694698020275L) System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    // Reads nested private fields of the SDK banner view by reflection down to its JSON info.
    protected JSONObject extractExtraInfo() throws Throwable{
        long startTime = System.currentTimeMillis();
        Object level1 = ReflectUtils2.getFieldValue(bannerView, bannerView.getClass(), StringDecoder.decode(new byte[]{}, new byte[]{}));
        Object level2 = ReflectUtils2.getFieldValue(level1, level1.getClass().getSuperclass().getSuperclass(), StringDecoder.decode(new byte[]{}, new byte[]{}));
        Object level3 = ReflectUtils2.getFieldValue(level2, level2.getClass(), StringDecoder.decode(new byte[]{}, new byte[]{}));
        Object level4 = ReflectUtils2.getFieldValue(level3, level3.getClass(), StringDecoder.decode(new byte[]{}, new byte[]{}));
        Object level5 = ReflectUtils2.getFieldValue(level4, level4.getClass().getSuperclass(), StringDecoder.decode(new byte[]{}, new byte[]{}));
        Object level6 = ReflectUtils2.getFieldValue(level5, level5.getClass(), StringDecoder.decode(new byte[]{}, new byte[]{}));
        Object level7 = ReflectUtils2.getFieldValue(level6, level6.getClass(), StringDecoder.decode(new byte[]{}, new byte[]{}));
        Object level8 = ReflectUtils2.getFieldValue(level7, level7.getClass(), StringDecoder.decode(new byte[]{}, new byte[]{}));
        Object level9 = ReflectUtils2.getFieldValue(level8, level8.getClass().getSuperclass(), StringDecoder.decode(new byte[]{}, new byte[]{}));
        // The last field is cast straight to JSONObject, so a value of another type throws
        // ClassCastException instead of returning null.
        JSONObject info = (JSONObject) ReflectUtils2.getFieldValue(level9, level9.getClass().getSuperclass(), StringDecoder.decode(new byte[]{}, new byte[]{}));
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1694698020275L) System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return info;
    }
}
