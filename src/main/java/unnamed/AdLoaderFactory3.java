/*
 * Picks and builds the AdLoader for one ad source and one ad position. It reads a source type from
 * the AdSource and an ad type from the position config. When the source type matches the single
 * value compared below, the ad type's case label decides which loader subclass is constructed.
 * Every loader gets the same six arguments, passed on unchanged. In every other case the method
 * returns null, so callers must be ready for a missing loader.
 */
package unnamed;

import android.content.Context;

import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.ad.data.PositionConfigBean;
import com.telmeno.core.adcore.ad.loader.AdLoader;
import com.telmeno.core.adcore.ad.source.AdSource;
import com.telmeno.core.adcore.core.AdWorkerParams;
import com.telmeno.core.adcore.core.IAdListener;

public class AdLoaderFactory3 {
    /**
     * The result is null when no branch matches: an unknown source type or ad type is not reported
     * by an exception, and apart from adConfig and positionConfig no argument is checked here.
     */
    public static AdLoader createLoader(Context context, AdSource adConfig, PositionConfigBean.PositionConfigItem positionConfig, IAdListener adListener, AdWorkerParams adParam, String sortId) {
        AdLoader adLoader = null;
        long startTime = System.currentTimeMillis();
        // A null adConfig yields an empty string instead of null, so the equals call below does
        // not throw for a missing config. A null returned by getSourceType itself would still
        // throw there.
        String sourceType = adConfig == null ? "" : adConfig.getSourceType();
        // A null positionConfig gives -1, which no case label matches. For example, with
        // positionConfig null, adType is -1, the switch selects nothing, and the method returns
        // null.
        int adType = positionConfig == null ? -1 : positionConfig.getAdType();
        // only one source type is handled here; the ad type picks the loader class
        if (sourceType.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                // Ad types without a case label, such as 3, 9, 10, 11, 13, 14, 18, 19 and 24,
                // leave adLoader at null just like a non-matching source type.
                switch (adType) {
                    case 1:
                        adLoader = new CsjRewardVideoAd(context, adConfig, positionConfig, adListener, adParam, sortId);
                        break;
                    case 2:
                        adLoader = new FullScreenVideoAdapter2(context, adConfig, positionConfig, adListener, adParam, sortId);
                        break;
                    case 4:
                        adLoader = new ToutiaoBiddingAdWorker(context, adConfig, positionConfig, adListener, adParam, sortId);
                        break;
                    case 5:
                        adLoader = new TtFeedAdLoader(context, adConfig, positionConfig, adListener, adParam, sortId);
                        break;
                    case 6:
                        adLoader = new ToutiaoNativeAdWorker2(context, adConfig, positionConfig, adListener, adParam, sortId);
                        break;
                    case 7:
                        adLoader = new SplashAdWorker2(context, adConfig, positionConfig, adListener, adParam, sortId);
                        break;
                    case 8:
                        adLoader = new DrawFeedAdLoader(context, adConfig, positionConfig, adListener, adParam, sortId);
                        break;
                    case 12:
                        adLoader = new FullScreenVideoAdapter(context, adConfig, positionConfig, adListener, adParam, sortId);
                        break;
                    case 15:
                        adLoader = new ToutiaoNativeAdWorker(context, adConfig, positionConfig, adListener, adParam, sortId);
                        break;
                    case 16:
                        adLoader = new TTExpressBannerAd(context, adConfig, positionConfig, adListener, adParam, sortId);
                        break;
                    case 17:
                        adLoader = new BannerExpressAd(context, adConfig, positionConfig, adListener, adParam, sortId);
                        break;
                    case 20:
                        adLoader = new ExpressAdWorker(context, adConfig, positionConfig, adListener, adParam, sortId);
                        break;

                    case 21:
                        adLoader = new ExpressBannerAdWorker(context, adConfig, positionConfig, adListener, adParam, sortId);
                        break;
                    case 22:
                        adLoader = new AdLoaderType21(context, adConfig, positionConfig, adListener, adParam, sortId);
                        break;
                    case 23:
                        adLoader = new AdLoaderType22(context, adConfig, positionConfig, adListener, adParam, sortId);
                        break;
                    case 25:
                        adLoader = new AdLoaderType23(context, adConfig, positionConfig, adListener, adParam, sortId);
                        break;
                    case 26:
                        adLoader = new FullScreenVideoAdSource(context, adConfig, positionConfig, adListener, adParam, sortId);
                        break;
                    case 27:
                        adLoader = new FullScreenVideoWorker(context, adConfig, positionConfig, adListener, adParam, sortId);
                        break;

                }
        }

        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1694698020193L) System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        // This is null unless both the source type and the ad type matched a branch above.
        return adLoader;
    }
}
