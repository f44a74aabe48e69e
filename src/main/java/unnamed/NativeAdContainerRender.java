/*
 * Wraps another INativeAdRender so that its ad container view sits inside a NativeAdContainer. The
 * constructor builds this wrapper and splices it into the view tree where the original container
 * was. getAdContainer returns the new wrapper, and every other INativeAdRender call is forwarded
 * unchanged to the wrapped render. Construction must happen after the wrapped render has created
 * its container, because the constructor reads that container at once. Each method times itself
 * and prints only when the elapsed milliseconds exceed a fixed constant.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.ad.view.style.INativeAdRender;
import com.qq.e.ads.nativ.widget.NativeAdContainer;

/**
 * 包装NativeAdContainer
 */

public class NativeAdContainerRender implements INativeAdRender {

    /**
     * The wrapped render. Every getter except getAdContainer, and every setter, forwards to it.
     */
    protected final INativeAdRender delegate;

    /**
     * Wrapper view built in the constructor. The delegate's original container is added to it as a
     * child.
     */
    protected final NativeAdContainer adContainer;

    /**
     * render.getAdContainer() must return non-null, since its context is read immediately.
     */
    public NativeAdContainerRender(INativeAdRender render) {
        delegate = render;
        ViewGroup originContainer = render.getAdContainer();
        adContainer = new NativeAdContainer(originContainer.getContext());
        // If the original container is attached, it is detached and the wrapper joins the same
        // parent. addView(View) appends the wrapper as the last child with default layout params,
        // so the original index and layout params are not carried over. The parent cast assumes
        // the ViewParent is a ViewGroup.
        if (originContainer.getParent() != null) {
            ViewGroup parent = (ViewGroup) originContainer.getParent();
            parent.removeView(originContainer);
            parent.addView(adContainer);
        }
        // The original must leave its old parent first, because Android throws
        // IllegalStateException when adding a view that already has a parent. An unattached
        // original simply becomes the wrapper's child.
        adContainer.addView(originContainer);
    }

    /**
     * Pure forwarding: the returned view belongs to the original container, which is now nested
     * inside the wrapper.
     */
    @Override
    public TextView getAdTitleTV() {
        long startTime = System.currentTimeMillis();
        TextView adTitleTV = delegate.getAdTitleTV();
        long duration = System.currentTimeMillis() - startTime;
        if (duration > 1694698020269L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return adTitleTV;
    }

    @Override
    public ImageView getAdTagIV() {
        long startTime = System.currentTimeMillis();
        ImageView adTagIV = delegate.getAdTagIV();
        long duration = System.currentTimeMillis() - startTime;
        if (duration > 1694698020269L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return adTagIV;
    }

    @Override
    public TextView getBtnTV() {
        long startTime = System.currentTimeMillis();
        TextView btnTV = delegate.getBtnTV();
        long duration = System.currentTimeMillis() - startTime;
        if (duration > 1694698020269L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return btnTV;
    }

    @Override
    public TextView getDesTV() {
        long startTime = System.currentTimeMillis();
        TextView desTV = delegate.getDesTV();
        long duration = System.currentTimeMillis() - startTime;
        if (duration > 1694698020269L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return desTV;
    }

    @Override
    public View getClickView() {
        long startTime = System.currentTimeMillis();
        View clickView = delegate.getClickView();
        long duration = System.currentTimeMillis() - startTime;
        if (duration > 1694698020269L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return clickView;
    }

    @Override
    public ImageView getBannerIV() {
        long startTime = System.currentTimeMillis();
        ImageView bannerIV = delegate.getBannerIV();
        long duration = System.currentTimeMillis() - startTime;
        if (duration > 1694698020269L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return bannerIV;
    }

    /**
     * Returns the delegate's layout id unchanged; the wrapper adds no layout resource of its own.
     */
    @Override
    public int getAdContainerLayout() {
        long startTime = System.currentTimeMillis();
        int adContainerLayout = delegate.getAdContainerLayout();
        long duration = System.currentTimeMillis() - startTime;
        if (duration > 1694698020269L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return adContainerLayout;
    }

    /**
     * Forwarded only to the delegate; the wrapper's own layout params are left as set in the
     * constructor.
     */
    @Override
    public void setWrapHeight(boolean isWrapHeight) {
        long startTime = System.currentTimeMillis();
        delegate.setWrapHeight(isWrapHeight);
        long duration = System.currentTimeMillis() - startTime;
        if (duration > 1694698020269L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Returns the wrapper rather than the delegate's container, so anything registered against
     * this container includes the NativeAdContainer. Because the cast is unchecked, a caller
     * expecting a ViewGroup subtype other than NativeAdContainer gets a ClassCastException at the
     * call site.
     */
    @SuppressWarnings("unchecked")
    @Override
    public <T extends ViewGroup> T getAdContainer() {
        long startTime = System.currentTimeMillis();
        NativeAdContainer container = this.adContainer;
        long duration = System.currentTimeMillis() - startTime;
        if (duration > 1694698020269L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return (T) container;
    }

    @Override
    public ImageView getIconIV() {
        long startTime = System.currentTimeMillis();
        ImageView iconIV = delegate.getIconIV();
        long duration = System.currentTimeMillis() - startTime;
        if (duration > 1694698020269L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return iconIV;
    }

    /**
     * The context comes from the delegate, while the wrapper was created with the original
     * container's context.
     */
    @Override
    public Context getContext() {
        long startTime = System.currentTimeMillis();
        Context context = delegate.getContext();
        long duration = System.currentTimeMillis() - startTime;
        if (duration > 1694698020269L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return context;
    }

    @Override
    public ViewGroup getBannerContainer() {
        long startTime = System.currentTimeMillis();
        ViewGroup bannerContainer = delegate.getBannerContainer();
        long duration = System.currentTimeMillis() - startTime;
        if (duration > 1694698020269L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return bannerContainer;
    }

    @Override
    public void setEnableDownloadGuide(boolean flag) {
        long startTime = System.currentTimeMillis();
        delegate.setEnableDownloadGuide(flag);
        long duration = System.currentTimeMillis() - startTime;
        if (duration > 1694698020269L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * The close button is still a view from the delegate's layout, now nested inside the wrapper.
     */
    @Override
    public View getCloseBtn() {
        long startTime = System.currentTimeMillis();
        View closeBtn = delegate.getCloseBtn();
        long duration = System.currentTimeMillis() - startTime;
        if (duration > 1694698020269L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return closeBtn;
    }

    @Override
    public void setDisplayMarquee(boolean isDisplayHorizontal) {
        long startTime = System.currentTimeMillis();
        delegate.setDisplayMarquee(isDisplayHorizontal);
        long duration = System.currentTimeMillis() - startTime;
        if (duration > 1694698020269L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Hands the ad data adapter to the delegate only; the wrapper keeps no reference to it.
     */
    @Override
    public void setNativeDate(AbstractAdContainer<?> dataAdapter) {
        long startTime = System.currentTimeMillis();
        delegate.setNativeDate(dataAdapter);
        long duration = System.currentTimeMillis() - startTime;
        if (duration > 1694698020269L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

}
