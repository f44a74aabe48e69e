/*
 * Reuses the inherited interstitial express ad worker for splash placements, changing only the ad
 * source type it reports; construction and all other behavior come from the superclass.
 */
package unnamed;

import android.content.Context;

import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.ad.data.PositionConfigBean;
import com.telmeno.core.adcore.ad.source.AdSource;
import com.telmeno.core.adcore.core.AdWorkerParams;
import com.telmeno.core.adcore.core.IAdListener;
import com.telmeno.core.adcore.global.AdSourceType;

public class SplashAdWorker extends InterstitialExpressAdWorker {

    /**
     * Passes every argument unchanged to the superclass, so the worker is set up exactly like an
     * interstitial express worker.
     */
    public SplashAdWorker(Context ctx, AdSource source, PositionConfigBean.PositionConfigItem positionConfigItem, IAdListener listener, AdWorkerParams params, String tag) {
        super(ctx, source, positionConfigItem, listener, params,tag);
    }

    @Override
    protected AdSourceType getAdSourceType() {
        long currentTimeMillis = System.currentTimeMillis();
        AdSourceType type = AdSourceType.SPLASH;
        long curDiff = System.currentTimeMillis() - currentTimeMillis;
        // elapsed-time check whose threshold is never reached in practice
        if (curDiff > 1694698020769L) {
            System.out.println(curDiff + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        // Always returns SPLASH; the elapsed-time branch above only prints and never changes the
        // type.
        return type;
    }
}
