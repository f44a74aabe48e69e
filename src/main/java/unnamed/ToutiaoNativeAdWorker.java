/*
 * Native feed ad worker that reuses TtFeedAdLoader for loading and overrides only how a loaded ad
 * is shown.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;

import com.telmeno.core.adcore.ad.data.PositionConfigBean;
import com.telmeno.core.adcore.ad.source.AdSource;
import com.telmeno.core.adcore.core.AdWorkerParams;
import com.telmeno.core.adcore.core.IAdListener;
import com.syvetor.vipgift.StringDecoder;

public class ToutiaoNativeAdWorker extends TtFeedAdLoader {


    public ToutiaoNativeAdWorker(Context ctx, AdSource adResource, PositionConfigBean.PositionConfigItem mPositionConfig, IAdListener adListener, AdWorkerParams params, String posId) {
        super(ctx, adResource, mPositionConfig, adListener, params, posId);
    }


    @Override
    protected void doShow(Activity act) {
        long a = System.currentTimeMillis();
        // Showing is delegated entirely to the inherited renderNativeInteraction, which receives
        // the activity the ad is shown in.
        renderNativeInteraction(act);
        long b = System.currentTimeMillis();
        if (b - a > 1694698020178L) {
            System.out.println("" + (b - a) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }


}
