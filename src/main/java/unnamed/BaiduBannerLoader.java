/*
 * Marks a banner ad source as deprecated by failing at once instead of loading: after
 * initialization it records a load failure and hands control to the next source. The display
 * helpers split showing into two steps: addBannerToContainer attaches the banner view to the
 * container from params while the container is hidden, and doShow only reveals the container.
 * Caching is refused, so each use goes back through the load path.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.baidu.mobads.sdk.api.AdView;
import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.ad.data.PositionConfigBean;
import com.telmeno.core.adcore.ad.loader.AdLoader;
import com.telmeno.core.adcore.ad.source.AdSource;
import com.telmeno.core.adcore.core.AdWorkerParams;
import com.telmeno.core.adcore.core.IAdListener;

import java.util.concurrent.atomic.AtomicBoolean;

@Deprecated
public class BaiduBannerLoader extends AdLoader {
    private final AtomicBoolean loadedFlag = new AtomicBoolean(false);


    private AdView bannerView;

    public BaiduBannerLoader(Context mContext, AdSource adInfo, PositionConfigBean.PositionConfigItem adPositionInfo, IAdListener adContainerListener, AdWorkerParams adWorkerParams, String platform) {
        super(mContext, adInfo, adPositionInfo, adContainerListener, adWorkerParams, platform);
    }

    @Override
    protected void loadAfterInit() {
        final long _methodStartTime = System.currentTimeMillis();
       // The failure is recorded with code -100 before loadNext runs, so it is logged against this
       // source before the next one starts.
       loadFailStat(-100, StringDecoder.decode(new byte[]{}, new byte[]{}));
       loadNext();
        final long _methodEndTime = System.currentTimeMillis();
        if((_methodEndTime - _methodStartTime) > 1694698020773L) {
            System.out.println((_methodEndTime - _methodStartTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    private void addBannerToContainer() {
        final long _methodStartTime = System.currentTimeMillis();
        // The container is hidden before the view is attached so the banner stays off screen until
        // doShow runs; the view is added to fill the container in both directions.
        params.getBannerContainer().setVisibility(View.GONE);
        params.getBannerContainer().addView(bannerView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

        final long _methodEndTime = System.currentTimeMillis();
        if((_methodEndTime - _methodStartTime) > 1694698020773L) {
            System.out.println((_methodEndTime - _methodStartTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }


    @Override
    protected void doShow(Activity activity) {
        final long _methodStartTime = System.currentTimeMillis();
        // Only visibility changes here; anything appears only if a view was already attached by
        // addBannerToContainer.
        params.getBannerContainer().setVisibility(View.VISIBLE);
        final long _methodEndTime = System.currentTimeMillis();
        if((_methodEndTime - _methodStartTime) > 1694698020773L) {
            System.out.println((_methodEndTime - _methodStartTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public boolean isSupportCache() {
        // Answers false in every case, so this loader is never offered as a cached result.
        final long _methodStartTime = System.currentTimeMillis();
        final long _methodEndTime = System.currentTimeMillis();
        if((_methodEndTime - _methodStartTime) > 1694698020773L) {
            System.out.println((_methodEndTime - _methodStartTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return false;
    }

    @Override
    public void destroy() {
        final long _methodStartTime = System.currentTimeMillis();
        super.destroy();

        final long _methodEndTime = System.currentTimeMillis();
        if((_methodEndTime - _methodStartTime) > 1694698020773L) {
            System.out.println((_methodEndTime - _methodStartTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
