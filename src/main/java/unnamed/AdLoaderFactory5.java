/*
 * Builds the ad loader for one ad source and one position. It reads the source type from the
 * AdSource and the ad type from the position item, and accepts only a source type that matches one
 * fixed encoded string. It then maps the numeric ad type to one of nine loader classes, each built
 * with the same six arguments. It returns null when the source type does not match or no loader is
 * mapped to the ad type. The call times itself and prints the elapsed time only when it exceeds a
 * fixed constant.
 */
package unnamed;

import android.content.Context;

import com.syvetor.vipgift.StringFog;
import com.telmeno.core.adcore.ad.data.PositionConfigBean;
import com.telmeno.core.adcore.ad.loader.AdLoader;
import com.telmeno.core.adcore.ad.source.AdSource;
import com.telmeno.core.adcore.core.AdWorkerParams;
import com.telmeno.core.adcore.core.IAdListener;

import java.io.PrintStream;

public class AdLoaderFactory5 {
   public static AdLoader create(Context context, AdSource source, PositionConfigBean.PositionConfigItem item, IAdListener listener, AdWorkerParams params, String extraParam) {
      long startTime = System.currentTimeMillis();
      String sourceType;
      // A null source gives an empty type, so the hashCode call below does not throw.
      if(source != null) {
         sourceType = source.getSourceType();
      } else {
         sourceType = "";
      }

      int adType;
      // A null item gives -1, which falls to the default branch, so no loader is built.
      if(item != null) {
         adType = item.getAdType();
      } else {
         adType = -1;
      }

      byte sourceIndex = -1;
      AdLoader loader = null;
      // loaders are only created for a single source type
      if(sourceType.hashCode() == 1202078029 && sourceType.equals(StringFog.decrypt(new byte[]{}, new byte[]{}))) {
         sourceIndex = 0;
      }

      if(sourceIndex == 0) {
         // Ad types 6 and 8, and any value outside 1 to 11, leave loader null. For example, adType
         // 7 builds the splash loader and adType 8 returns null.
         switch(adType) {
         case 1:
            loader = new KsRewardVideoAdWorker(context, source, item, listener, params, extraParam);
            break;
         case 2:
            loader = new KuaishouFullScreenVideoAd(context, source, item, listener, params, extraParam);
            break;
         case 3:
            loader = new KsNativeAdWorker(context, source, item, listener, params, extraParam);
            break;
         case 4:
            loader = new KsFeedAdLoader(context, source, item, listener, params, extraParam);
            break;
         case 5:
            loader = new KsDrawAdAdapter(context, source, item, listener, params, extraParam);
            break;
         case 6:
         case 8:
         default:
            break;
         case 7:
            loader = new KuaishouSplashAd(context, source, item, listener, params, extraParam);
            break;
         case 9:
            loader = new KsInterstitialLoader(context, source, item, listener, params, extraParam);
            break;
         case 10:
            loader = new KsFullScreenVideoAdSource(context, source, item, listener, params, extraParam);
            break;
         case 11:
            loader = new InteractionAdWorker(context, source, item, listener, params, extraParam);
            break;
         }
      }

      long elapsed = System.currentTimeMillis() - startTime;
      if(elapsed > 1694698020241L) {
         PrintStream out = System.out;
         StringBuilder builder = new StringBuilder();
         builder.append(elapsed);
         builder.append(StringFog.decrypt(new byte[]{}, new byte[]{}));
         out.println(builder.toString());
      }

      // Callers get null for an unsupported source type or ad type, so they must check for it.
      return loader;
   }
}
