/*
 * Builds the ad loader for one ad source and position config. A loader class is picked by the
 * config's ad type only when the source's type equals a decoded constant; in every other case the
 * result is null. The call is timed, and the elapsed milliseconds are printed only when they pass
 * a fixed threshold.
 */
package unnamed;

import android.content.Context;

import com.telmeno.core.adcore.ad.data.PositionConfigBean;
import com.telmeno.core.adcore.ad.loader.AdLoader;
import com.telmeno.core.adcore.ad.source.AdSource;
import com.telmeno.core.adcore.core.AdWorkerParams;
import com.telmeno.core.adcore.core.IAdListener;

public class AdLoaderFactory6 {

    public static AdLoader createAdLoader(Context ctx, AdSource adSource, PositionConfigBean.PositionConfigItem param, IAdListener listener, AdWorkerParams adWorkerParams, String posId) {
        long stime = System.currentTimeMillis();
        ActivityAdLoader result = null;
        // A null source gives an empty type, which goes through the same comparison instead of
        // throwing.
        String adSourceType = (null != adSource ? adSource.getSourceType() : "");
        // A null config gives -1, which matches no case, so the result stays null.
        int adType = (null != param ? param.getAdType() : -1);
        if (adSourceType.equals(com.syvetor.vipgift.b.a(new byte[]{}, new byte[]{})))
        {
            // Example: ad type 5 builds RewardVideoAdWorker3 and 12 builds
            // InterstitialVideoAdapter. Types such as 1 or 7 match no case and leave result null.
            switch (adType)
            {
                case 2:
                    result = new NativeFeedAd(ctx, adSource, param, listener, adWorkerParams, posId);
                    break;
                case 3:
                    result = new InterstitialAdWorker2(ctx, adSource, param, listener, adWorkerParams, posId);
                    break;
                case 4:
                    result = new InteractionAdLoader(ctx, adSource, param, listener, adWorkerParams, posId);
                    break;
                case 5:
                    result = new RewardVideoAdWorker3(ctx, adSource, param, listener, adWorkerParams, posId);
                    break;
                case 6:
                    result = new BannerAdWorker(ctx, adSource, param, listener, adWorkerParams, posId);
                    break;
                case 12:
                    result = new InterstitialVideoAdapter(ctx, adSource, param, listener, adWorkerParams, posId);
                    break;
            }
        }
        long etime = System.currentTimeMillis();
        // The elapsed time is printed only when it is larger than this constant, counted in
        // milliseconds.
        if((etime-stime) > 1694698020857L) {
            System.out.println((etime-stime) + com.syvetor.vipgift.b.a(new byte[]{}, new byte[]{}));
        }
        return result;
    }
}
