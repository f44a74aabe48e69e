/*
 * Wraps another native ad renderer so that its container view sits inside a
 * NativeAdvanceContainer, and answers every other render call by forwarding it to that renderer.
 * The constructor swaps the views once. Afterwards getAdContainer hands out the new outer
 * container, while the remaining getters and setters return or apply the delegate's own views and
 * settings. Each method measures wall-clock time around its work and prints the elapsed value only
 * when it exceeds a fixed limit.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.syvetor.vipgift.ByteDecoder;
import com.heytap.msp.mobad.api.params.NativeAdvanceContainer;
import com.telmeno.core.adcore.ad.view.style.INativeAdRender;

public class NativeAdWrapper implements INativeAdRender {
    /**
     * Receives every call except getAdContainer. It must be non-null, and its getAdContainer must
     * return a non-null ViewGroup, or the constructor fails with a NullPointerException.
     */
    protected final INativeAdRender delegate;
    /**
     * Created once per wrapper from the original container's Context and never replaced, so
     * repeated getAdContainer calls return the same view.
     */
    protected final NativeAdvanceContainer advanceContainer;

    public NativeAdWrapper(INativeAdRender delegate) {
        this.delegate = delegate;
	// Read first because both the new container's Context and the re-parenting below depend on it.
	ViewGroup container = delegate.getAdContainer();
	advanceContainer = new NativeAdvanceContainer(container.getContext());

        // A detached container skips the swap and is only wrapped, so the caller must attach the
        // returned outer container itself.
        if (container.getParent() != null) {
            ViewGroup parent = (ViewGroup) container.getParent();
	    parent.removeView(container);
            // addView without an index appends the wrapper after the parent's other children.
            // Since the fresh wrapper has no layout params, the parent generates default ones for
            // it.
            parent.addView(advanceContainer);
        }
	// Runs in both cases, so after construction the original container is the wrapper's only added
	// child. For example, a parent holding [A, C] ends up holding [A, advanceContainer[C]].
	advanceContainer.addView(container);
    }

    @Override
    public TextView getAdTitleTV() {
        // Each delegating call is timed; the threshold is never reached in practice.
        long start = System.currentTimeMillis();
        TextView adTitleTV = delegate.getAdTitleTV();
        // This is the difference of two wall-clock readings in milliseconds. A backward clock
        // change between them can make it negative, which fails the comparison below.
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1694698020853L) {
            System.out.println(elapsed
                    + ByteDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return adTitleTV;
    }

    @Override
    public ImageView getAdTagIV() {
        long start = System.currentTimeMillis();
        ImageView adTagIV = delegate.getAdTagIV();
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1694698020853L) {
            System.out.println(elapsed
                    + ByteDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return adTagIV;
    }

    @Override
    public TextView getBtnTV() {
        long start = System.currentTimeMillis();
        TextView btnTV = delegate.getBtnTV();
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1694698020853L) {
            System.out.println(elapsed
                    + ByteDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return btnTV;
    }

    @Override
    public TextView getDesTV() {
        long start = System.currentTimeMillis();
        TextView desTV = delegate.getDesTV();
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1694698020853L) {
            System.out.println(elapsed
                    + ByteDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return desTV;
    }

    @Override
    public View getClickView() {
        long start = System.currentTimeMillis();
        View clickView = delegate.getClickView();
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1694698020853L) {
            System.out.println(elapsed
                    + ByteDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return clickView;
    }

    @Override
    public ImageView getBannerIV() {
        long start = System.currentTimeMillis();
        ImageView bannerIV = delegate.getBannerIV();
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1694698020853L) {
            System.out.println(elapsed
                    + ByteDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return bannerIV;
    }

    @Override
    public int getAdContainerLayout() {
        long start = System.currentTimeMillis();
        // Returns the delegate's layout resource id unchanged, even though the wrapper inserts an
        // extra view level above that layout's container.
        int adContainerLayout = delegate.getAdContainerLayout();
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1694698020853L) {
            System.out.println(elapsed
                    + ByteDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return adContainerLayout;
    }

    @Override
    public void setWrapHeight(boolean wrapHeight) {
        long start = System.currentTimeMillis();
        delegate.setWrapHeight(wrapHeight);
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1694698020853L) {
            System.out.println(elapsed
                    + ByteDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public <T extends ViewGroup> T getAdContainer() {
        long start = System.currentTimeMillis();
        // Returns the wrapper built in the constructor, not delegate.getAdContainer(), so callers
        // that attach or measure the ad work with the outer view.
        NativeAdvanceContainer container = this.advanceContainer;
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1694698020853L) {
            System.out.println(elapsed
                    + ByteDecoder.decode(new byte[]{}, new byte[]{}));
        }
        // The cast is unchecked and the caller's inferred T is not verified here. A T that
        // NativeAdvanceContainer cannot be assigned to fails with ClassCastException at the
        // caller.
        return (T) container;
    }

    @Override
    public ImageView getIconIV() {
        long start = System.currentTimeMillis();
        ImageView iconIV = delegate.getIconIV();
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1694698020853L) {
            System.out.println(elapsed
                    + ByteDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return iconIV;
    }

    @Override
    public Context getContext() {
        long start = System.currentTimeMillis();
        // Taken from the delegate rather than from advanceContainer, which was built from the
        // original container's Context.
        Context context = delegate.getContext();
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1694698020853L) {
            System.out.println(elapsed
                    + ByteDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return context;
    }

    @Override
    public ViewGroup getBannerContainer() {
        long start = System.currentTimeMillis();
        // Forwarded as is. Unlike the ad container, the banner container is not wrapped.
        ViewGroup bannerContainer = delegate.getBannerContainer();
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1694698020853L) {
            System.out.println(elapsed
                    + ByteDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return bannerContainer;
    }

    @Override
    public void setEnableDownloadGuide(boolean enableDownloadGuide) {
        long start = System.currentTimeMillis();
        delegate.setEnableDownloadGuide(enableDownloadGuide);
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1694698020853L) {
            System.out.println(elapsed
                    + ByteDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public View getCloseBtn() {
        long start = System.currentTimeMillis();
        View closeBtn = delegate.getCloseBtn();
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1694698020853L) {
            System.out.println(elapsed
                    + ByteDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return closeBtn;
    }

    @Override
    public void setDisplayMarquee(boolean displayMarquee) {
        long start = System.currentTimeMillis();
        // Like the other setters, this one forwards the flag without keeping a copy, so the
        // delegate stays the only holder of these settings.
        delegate.setDisplayMarquee(displayMarquee);
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1694698020853L) {
            System.out.println(elapsed
                    + ByteDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void setNativeDate(AbstractAdContainer<?> nativeAdData) {
        long start = System.currentTimeMillis();
        // Ad data goes straight to the delegate, and the wrapper keeps no state beyond its two
        // fields.
        delegate.setNativeDate(nativeAdData);
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1694698020853L) {
            System.out.println(elapsed
                    + ByteDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
