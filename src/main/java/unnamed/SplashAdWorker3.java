/*
 * Builds a splash-style ad on GdtNativeAd by replacing the render wrapper when the caller supplies
 * a container. When params carry a banner container, each wrapperRender call creates a new
 * SplashStyle over it and destroys the one held before, so one style at most is alive per worker.
 * Without a container, the parent's wrapper is used. destroy releases the parent first and then
 * the held style, and getAdSourceType reports SPLASH.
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

/**
 * 广点通开屏广告
 */
public class SplashAdWorker3 extends GdtNativeAd {


    /**
     * Style from the latest wrapperRender call that found a container; null before that and after
     * destroy.
     */
    private SplashStyle splashStyle;

    public SplashAdWorker3(Context context, AdSource sourceConfig, PositionConfigBean.PositionConfigItem positionConfigItem,
                           IAdListener adListener, AdWorkerParams params, String appId) {
        super(context, sourceConfig, positionConfigItem, adListener, params,appId);
    }

    /**
     * On the container path the adRender argument is not used: the returned SplashStyle is built
     * only from application and the container.
     */
    @Override
    protected INativeAdRender wrapperRender(INativeAdRender adRender) {
        long currentTimeMillis = System.currentTimeMillis();
        ViewGroup viewGroup = null;

        if (params != null) {
            viewGroup = params.getBannerContainer();
        }
        // If there are no params or no container, the parent wraps adRender instead and the held
        // style is left untouched.
        if (viewGroup == null) {
            INativeAdRender render = super.wrapperRender(adRender);
            // elapsed-time check; the threshold is never reached in practice
            long elapsed = System.currentTimeMillis() - currentTimeMillis;
            if (elapsed > 1694698020277L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return render;
        }
        SplashStyle splashStyle = new SplashStyle(application, viewGroup);
        // The old style is destroyed before it is replaced, or a second render would leave the
        // earlier one alive with no reference to release it.
        if (this.splashStyle != null) {
            this.splashStyle.destroy();
        }
        this.splashStyle = splashStyle;
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1694698020277L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return this.splashStyle;
    }

    @Override
    protected AdSourceType getAdSourceType() {
        long currentTimeMillis = System.currentTimeMillis();
        AdSourceType type = AdSourceType.SPLASH;
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1694698020277L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return type;
    }

    @Override
    public void destroy() {
        long currentTimeMillis = System.currentTimeMillis();
        super.destroy();
        // The field is nulled after destroying, so a repeated destroy or a later wrapperRender
        // does not destroy the same style twice.
        if(splashStyle != null){
            splashStyle.destroy();
            splashStyle = null;
        }
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1694698020277L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
