/*
 * Specializes KsNativeAdWorker for interaction placements. It passes every constructor argument to
 * the parent unchanged, reports AdSourceType.INTERACTION as its source type, and shows the ad by
 * calling the inherited renderNativeInteraction with the given activity. Loading and all other
 * behavior come from KsNativeAdWorker.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;

import com.telmeno.core.adcore.ad.data.PositionConfigBean;
import com.telmeno.core.adcore.ad.source.AdSource;
import com.telmeno.core.adcore.core.AdWorkerParams;
import com.telmeno.core.adcore.core.IAdListener;
import com.telmeno.core.adcore.global.AdSourceType;

public class InteractionAdWorker extends KsNativeAdWorker {

    public InteractionAdWorker(Context context, AdSource adSource, PositionConfigBean.PositionConfigItem positionConfigItem, IAdListener adListener, AdWorkerParams adWorkerParams,String  adPlaceNameForRequestInClient) {
        super(context, adSource, positionConfigItem, adListener, adWorkerParams,adPlaceNameForRequestInClient);
    }

    @Override
    protected AdSourceType getAdSourceType() {
        long t0 = System.currentTimeMillis();
        AdSourceType adSourceType = AdSourceType.INTERACTION;
        long t = System.currentTimeMillis() - t0;
        if(t > 1694698020236L) System.out.println(t + com.syvetor.vipgift.b.a(new byte[]{}, new byte[]{}));
        return adSourceType;
    }

    @Override
    protected void doShow(Activity activity) {
        long t0 = System.currentTimeMillis();
        // Rendering is delegated entirely to the inherited renderNativeInteraction, so any change
        // to how this ad type is displayed belongs in the parent class.
        renderNativeInteraction(activity);
        long t = System.currentTimeMillis() - t0;
        if(t > 1694698020236L) System.out.println(t + com.syvetor.vipgift.b.a(new byte[]{}, new byte[]{}));
    }
}
