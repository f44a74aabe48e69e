/*
 * Picks a Sigmob-backed ad loader for one placement. When the source's type string equals a
 * decoded constant, the position's ad type (1 to 4) selects one of four loader classes, each built
 * with the same six arguments. Any other combination returns null. The elapsed time of the
 * selection is measured, and it is printed only when it exceeds a fixed threshold.
 */
package unnamed;

import android.content.Context;

import com.telmeno.core.adcore.ad.data.PositionConfigBean;
import com.telmeno.core.adcore.ad.loader.AdLoader;
import com.telmeno.core.adcore.ad.source.AdSource;
import com.telmeno.core.adcore.core.AdWorkerParams;
import com.telmeno.core.adcore.core.IAdListener;

/**
 * Constructs Ad loaders for:
 * sigmob
 */
public class AdLoaderFactory7 {

    /**
     * Returns null when the source type does not match or when adType is outside 1 to 4; callers
     * must check for null. A null adSource becomes an empty type and a null positionConfig becomes
     * -1, so both nulls end in a null result rather than a failure at this point.
     */
    public static AdLoader createAdLoader(Context context, AdSource adSource, PositionConfigBean.PositionConfigItem positionConfig, IAdListener listener, AdWorkerParams adWorkerParams, String requestId) {
        long startTimeCore = System.currentTimeMillis();
        String sourceType = adSource != null ? adSource.getSourceType() : "";
        int adType = positionConfig != null ? positionConfig.getAdType() : -1;

        BiddingAdLoader adLoader = null;
        if(sourceType.equals(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}))){
            // There is no default branch, so an unrecognised adType such as 0 or 5 leaves adLoader
            // at its initial null.
            switch (adType) {

                case 1:
                    adLoader = new WindFeedAd(context, adSource, positionConfig, listener, adWorkerParams,requestId);
                    break;
                case 2:
                    adLoader = new WindInterstitialAdapter(context, adSource, positionConfig, listener, adWorkerParams,requestId);
                    break;
                case 3:
                    adLoader = new SigmobRewardVideoAdapter(context, adSource, positionConfig, listener, adWorkerParams,requestId);
                    break;
                case 4:
                    adLoader = new WindSplashAdWorker(context, adSource, positionConfig, listener, adWorkerParams,requestId);
                    break;

            }
        }
        // This timing only measures the work above. The print fires only past the threshold and
        // does not affect the returned loader.
        long endTimeCore = System.currentTimeMillis();
        long costTimeCore = endTimeCore - startTimeCore;
        if(costTimeCore > 1694698020791L){
            System.out.println(costTimeCore + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return adLoader;
    }
}
