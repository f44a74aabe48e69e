/*
 * A splash variant of the feed ad loader that reports its source type as SPLASH. When the worker
 * params supply a banner container, rendering goes through a SplashStyle built on that container
 * instead of the parent's wrapper. The style is kept in a field so that a later render can replace
 * it and destroy can release it.
 */
package unnamed;

import android.content.Context;
import android.view.ViewGroup;

import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.ad.data.PositionConfigBean;
import com.telmeno.core.adcore.ad.source.AdSource;
import com.telmeno.core.adcore.ad.view.style.INativeAdRender;
import com.telmeno.core.adcore.ad.view.style.SplashStyle;
import com.telmeno.core.adcore.core.AdWorkerParams;
import com.telmeno.core.adcore.core.IAdListener;
import com.telmeno.core.adcore.global.AdSourceType;

public class AdLoaderType22 extends TtFeedAdLoader {
    /**
     * The most recent SplashStyle; it is replaced on each wrapperRender that has a container, and
     * cleared in destroy.
     */
    private SplashStyle splashStyle;

    public AdLoaderType22(Context context, AdSource adSource, PositionConfigBean.PositionConfigItem positionConfigItem, IAdListener adListener, AdWorkerParams params, String requestId) {
        super(context, adSource, positionConfigItem, adListener, params, requestId);
    }

    /**
     * When a container exists, the render passed in is ignored and a new SplashStyle is returned
     * instead.
     */
    @Override
    protected INativeAdRender wrapperRender(INativeAdRender iNativeAdRender) {
        long a = System.currentTimeMillis();
        ViewGroup bannerContainer = null;
        if (params != null) {
            bannerContainer = params.getBannerContainer();
        }
        // If there are no params or no container, the parent's wrapping applies unchanged.
        if (bannerContainer == null) {
            INativeAdRender ret = super.wrapperRender(iNativeAdRender);
            long b = System.currentTimeMillis();
            if (b - a > 1694698020185L) {
                System.out.println(b - a + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return ret;
        }
        SplashStyle splashStyle = new SplashStyle(application, bannerContainer);
        // The previous style is destroyed before the new one is stored, so at most one stays live.
        if (this.splashStyle != null) {
            this.splashStyle.destroy();
        }
        this.splashStyle = splashStyle;
        long b = System.currentTimeMillis();
        if (b - a > 1694698020185L) {
            System.out.println(b - a + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return splashStyle;
    }

    @Override
    protected AdSourceType getAdSourceType() {
        long a = System.currentTimeMillis();
        AdSourceType ret = AdSourceType.SPLASH;
        long b = System.currentTimeMillis();
        if (b - a > 1694698020185L) {
            System.out.println(b - a + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return ret;
    }

    @Override
    public void destroy() {
        long a = System.currentTimeMillis();
        // The parent cleans up first, then the style is released and cleared, so a later call
        // skips it.
        super.destroy();
        if (splashStyle != null) {
            splashStyle.destroy();
            splashStyle = null;
        }
        long b = System.currentTimeMillis();
        if (b - a > 1694698020185L) {
            System.out.println(b - a + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
