/*
 * Loads one native feed ad through the native advance SDK and fits it into the inherited
 * ActivityAdLoader flow. loadAfterInit starts the request. On success, the first returned item is
 * wrapped, its eCPM is reported and the listener is told the ad loaded. An empty result or an SDK
 * error moves on to the next source through loadNext and records a failure stat. The advanceData
 * set by the success callback is what the bidding win and loss hooks pass on, and destroy releases
 * the SDK ad object.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;

import com.heytap.msp.mobad.api.ad.NativeAdvanceAd;
import com.heytap.msp.mobad.api.listener.INativeAdvanceLoadListener;
import com.heytap.msp.mobad.api.params.INativeAdvanceData;
import com.telmeno.core.adcore.ad.data.PositionConfigBean;
import com.telmeno.core.adcore.ad.loader.AdLoader;
import com.telmeno.core.adcore.ad.source.AdSource;
import com.telmeno.core.adcore.core.AdWorkerParams;
import com.telmeno.core.adcore.core.IAdListener;
import com.telmeno.core.adcore.global.AdSourceType;

import java.util.List;

public class NativeFeedAd extends ActivityAdLoader {

    /**
     * Stays null until a load succeeds, so the bidding hooks may receive null.
     */
    private INativeAdvanceData advanceData;
    private NativeAdvanceAd nativeAdvanceAd;

    public NativeFeedAd(Context context, AdSource moudleConfigBean, PositionConfigBean.PositionConfigItem strategyItemDto,
                        IAdListener dspAdListener, AdWorkerParams adWorkerParams, String requestId) {
        super(context, moudleConfigBean, strategyItemDto, dspAdListener, adWorkerParams, requestId);
    }

    @Override
    protected void loadAfterInit() {

        nativeAdvanceAd = new NativeAdvanceAd(context, portionId, new INativeAdvanceLoadListener() {
            @Override
            public void onAdSuccess(List<INativeAdvanceData> list) {
                // Only the first item is used; a null list, an empty list or a null first item all
                // take the failure path.
                if (list != null && !list.isEmpty() && list.get(0) != null){
                    advanceData = list.get(0);
                    // The wrapper bundles the SDK data with the scene id, source type, position id
                    // and listener.
                    nativeAdData = new NativeAdvanceWrapper(advanceData, sceneAdId, getSource().getSourceType(), positionId, adListener);
                    // report the bid price of the loaded ad
                    reportEcpm(advanceData.getECPM());
                    if (adListener != null) {
                        adListener.onAdLoaded();
                    }
                }else{
                    // Failure is handed to the next source before the stat is recorded, in both
                    // failure paths.
                    loadNext();
                    loadFailStat(com.syvetor.vipgift.b.a(new byte[]{}, new byte[]{}));
                }

            }

            @Override
            public void onAdFailed(int code, String msg) {
                AppLog.logErrorMessage(AD_LOG_TAG, com.syvetor.vipgift.b.a(new byte[]{}, new byte[]{}) + code + com.syvetor.vipgift.b.a(new byte[]{}, new byte[]{}) + msg);
                loadNext();
                loadFailStat(code + com.syvetor.vipgift.b.a(new byte[]{}, new byte[]{}) + msg );
            }
        });
        nativeAdvanceAd.loadAd();
    }

    @Override
    protected void doShow(Activity activity) {
        renderNativeView();
    }

    @Override
    public void destroy() {
        super.destroy();
        // destroy can run before loadAfterInit has created the SDK object, hence the null check.
        if (nativeAdvanceAd != null) {
            nativeAdvanceAd.destroyAd();
        }
    }

    @Override
    protected AdSourceType getAdSourceType() {
        return AdSourceType.FEED;
    }

    @Override
    protected void biddingECPMWin(AdLoader winner) {
        super.biddingECPMWin(winner);
        // Runs after the parent's handling, with whatever advanceData the last load left.
        notifyBiddingWin(advanceData, winner);
    }

    @Override
    protected void biddingECPMLoss(AdLoader winner) {
        super.biddingECPMLoss(winner);
        notifyBiddingLoss(advanceData, winner);
    }
}
