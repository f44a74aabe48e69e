/*
 * Picks an AdLoader for an ad source and a position item. Only one source type is recognised, and
 * for it only ad type 1 produces a NativeAdLoader. Every other combination returns null, so
 * callers must null-check the result.
 */
package unnamed;

import android.content.Context;

import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.ad.data.PositionConfigBean;
import com.telmeno.core.adcore.ad.loader.AdLoader;
import com.telmeno.core.adcore.ad.source.AdSource;
import com.telmeno.core.adcore.core.AdWorkerParams;
import com.telmeno.core.adcore.core.IAdListener;

public class AdLoaderFactory {
    public AdLoaderFactory() {
    }

    public static AdLoader create(Context context, AdSource adSource, PositionConfigBean.PositionConfigItem adsItem, IAdListener listener, AdWorkerParams adWorkerParams, String posTypeParam) {
        long startTime = System.currentTimeMillis();
        AdLoader adLoader = null;
        // The empty default lets the hashCode switch below run when adSource is null.
        String sourceType = "";
        if (adSource != null) {
            sourceType = adSource.getSourceType();
        }

        // A missing item maps to -1, which matches no loader type.
        int adLoaderType = adsItem != null ? adsItem.getAdType() : -1;
        byte sourceIndex = -1;
        // The hash is only a quick pre-check. The equals call confirms the match, because
        // different strings can share a hash code.
        switch(sourceType.hashCode()) {
            case -2123480495:
                if (sourceType.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                    sourceIndex = 0;
                }
        }
        switch(sourceIndex) {
            // There is no break, so case 0 falls through into default, which does the single
            // return.
            case 0:
                if (adLoaderType == 1) {
                    adLoader = new NativeAdLoader(context, adSource, adsItem, listener, adWorkerParams, posTypeParam);
                }
            default:
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1694698020590L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return adLoader;
        }
    }
}
