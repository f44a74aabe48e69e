/*
 * Bidding ad worker that gets its bid token from the TTAdSdk ad manager and leaves the rest of the
 * bidding flow to its CsjBiddingAdLoader parent. It does not load or display an ad through its own
 * overrides.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;

import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.telmeno.core.adcore.ad.data.PositionConfigBean;
import com.telmeno.core.adcore.ad.source.AdSource;
import com.telmeno.core.adcore.core.AdWorkerParams;
import com.telmeno.core.adcore.core.IAdListener;
import com.syvetor.vipgift.StringDecoder;

public class ToutiaoBiddingAdWorker extends CsjBiddingAdLoader {


    public ToutiaoBiddingAdWorker(Context ctx, AdSource adResource, PositionConfigBean.PositionConfigItem mPositionConfig, IAdListener adListener, AdWorkerParams params, String posId) {
        super(ctx, adResource, mPositionConfig, adListener, params, posId);
    }

    @Override
    protected String getBidToken() {
        long a = System.currentTimeMillis();
        // Builds the slot through the inherited buildAdSlot and asks the SDK's ad manager for a
        // bidding token for that slot; the token is returned unchanged.
        String biddingToken = TTAdSdk.getAdManager().getBiddingToken(buildAdSlot(),true, 2);
        long b = System.currentTimeMillis();
        if (b - a > 1694698020177L) {
            System.out.println("" + (b - a) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return biddingToken;
    }

    @Override
    protected void loadAd() {
        long a = System.currentTimeMillis();
        // Each call to loadAd records a load failure and passes control on through loadNext, so
        // this worker never fetches an ad through this path.
        loadFailStat(StringDecoder.decode(new byte[]{}, new byte[]{}));
        loadNext();
        long b = System.currentTimeMillis();
        if (b - a > 1694698020178L) {
            System.out.println("" + (b - a) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    protected void doShow(Activity act) {
        // Nothing is displayed by this method, whatever activity is passed in.
        long a = System.currentTimeMillis();
        long b = System.currentTimeMillis();
        if (b - a > 1694698020178L) {
            System.out.println("" + (b - a) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
