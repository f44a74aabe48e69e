/*
 * Picks a concrete AdLoader for one ad source and position. A loader is built only when the
 * source's type equals one expected source-type string; the position's integer ad type then
 * selects the worker class, and each worker gets the same six arguments unchanged. Any other
 * source type, or an ad type with no case in the switch, leaves the result null, so callers must
 * handle a null loader. The method keeps no state between calls.
 */
package unnamed;

import android.content.Context;

import com.telmeno.core.adcore.ad.data.PositionConfigBean;
import com.telmeno.core.adcore.ad.loader.AdLoader;
import com.telmeno.core.adcore.ad.source.AdSource;
import com.telmeno.core.adcore.core.AdWorkerParams;
import com.telmeno.core.adcore.core.IAdListener;

public class AdLoaderFactory4 {
    public static AdLoader createAdLoader(Context context, AdSource adSource, PositionConfigBean.PositionConfigItem positionConfigItem, IAdListener adListener, AdWorkerParams adWorkerParams ,String  adPlaceNameForRequestInClient){
        long t0 = System.currentTimeMillis();
        AdLoader adLoader = null;
        // A null adSource becomes an empty source type, and equals is called on sourceType, so a
        // missing source never throws here and just fails the match below.
        final String sourceType = adSource != null ? adSource.getSourceType():"";
        // A null position maps to -1, which has no case in the switch, so even a matching source
        // type then returns null.
        final int adType = positionConfigItem != null? positionConfigItem.getAdType():-1;
        if (sourceType.equals(com.syvetor.vipgift.b.a(new byte[]{}, new byte[]{}))) {
                // Each case value is distinct, so the non-numeric case order has no effect; for
                // example ad type 6 builds RewardVideoAdWorker2 while 13 builds
                // RewardVideoAdWorker, and 7 to 12 select the remaining worker classes.
                switch (adType) {
                    case 3:
                        adLoader = new NativeExpressBannerAd(context, adSource, positionConfigItem, adListener, adWorkerParams,adPlaceNameForRequestInClient);
                        break;
                    case 6:
                        adLoader = new RewardVideoAdWorker2(context,adSource,positionConfigItem,adListener,adWorkerParams,adPlaceNameForRequestInClient);
                        break;
                    case 13:
                        adLoader = new RewardVideoAdWorker(context,adSource,positionConfigItem,adListener,adWorkerParams,adPlaceNameForRequestInClient);
                        break;
                    case 22:
                        adLoader = new SplashAdWorker3(context,adSource,positionConfigItem,adListener,adWorkerParams,adPlaceNameForRequestInClient);
                        break;
                    case 23:
                        adLoader = new InterstitialAdWorker(context,adSource,positionConfigItem,adListener,adWorkerParams,adPlaceNameForRequestInClient);
                        break;
                    case 7:
                        adLoader = new GdtNativeAd(context,adSource,positionConfigItem,adListener,adWorkerParams,adPlaceNameForRequestInClient);
                        break;
                    case 8:
                        adLoader = new SplashAdAdapter(context,adSource,positionConfigItem,adListener,adWorkerParams,adPlaceNameForRequestInClient);
                        break;
                    case 9:
                        adLoader = new GdtInterstitialAdWorker(context,adSource,positionConfigItem,adListener,adWorkerParams,adPlaceNameForRequestInClient);
                        break;
                    case 10:
                        adLoader = new GdtBannerAdWorker(context,adSource,positionConfigItem,adListener,adWorkerParams,adPlaceNameForRequestInClient);
                        break;
                    case 11:
                        adLoader = new TencentNativeAdWorker(context,adSource,positionConfigItem,adListener,adWorkerParams,adPlaceNameForRequestInClient);
                        break;
                    case 12:
                        adLoader = new GdtInterstitial(context,adSource,positionConfigItem,adListener,adWorkerParams,adPlaceNameForRequestInClient);
                        break;
                }
        }
        long t = System.currentTimeMillis() - t0;
        if(t > 1694698020283L) System.out.println(t + com.syvetor.vipgift.b.a(new byte[]{}, new byte[]{}));
        // Null whenever the source type did not match or the ad type had no case.
        return adLoader;

    }
}
