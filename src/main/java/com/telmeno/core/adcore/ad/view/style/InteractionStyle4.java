/*
 * Supplies a third ad style to the shared interaction renderer. getAdContainerLayout names its
 * layout, and each getter looks its view up by id in mAdContainer on every call. Unlike the other
 * two styles, getBannerIV finds a real image view, banner_2, and setNativeDate uses it. After the
 * base class's setNativeDate runs, an ImageBannerRender built on that view renders the ad into it.
 * Each method also reads the clock around its work and prints only when the elapsed difference
 * exceeds a fixed constant.
 */
package com.telmeno.core.adcore.ad.view.style;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.R;
import com.telmeno.core.adcore.ad.view.banner_render.ImageBannerRender;

import unnamed.AbstractAdContainer;

/**
 * Holds no fields of its own. The views come from mAdContainer, which the base constructor
 * receives, and the banner renderer is created fresh on each setNativeDate call.
 */
public class InteractionStyle4 extends BaseInteractionRender {
    public InteractionStyle4(Context context, ViewGroup adContainer) {
        super(context, adContainer);
    }

    @Override
    public TextView getCountdownTV() {
        long startTime = System.currentTimeMillis();
        // Gives null when no view has this id. The cast lets null through but throws
        // ClassCastException for a view that is not a TextView.
        TextView result = (TextView) mAdContainer.findViewById(R.id.native_interction_countdown_text);
        long endTime = System.currentTimeMillis();

        // Two clock reads subtracted give the elapsed milliseconds. For a 3 ms lookup delay is 3,
        // far below the constant, so the print is skipped; each method here ends the same way.
        long delay = endTime -startTime;
        if(delay > 1694698020554L) {
            System.out.println(delay+ StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    @Override
    public View getCloseBtn() {
        long startTime = System.currentTimeMillis();
        // Fetched as a plain View, so any view type can serve as the close control.
        View result = mAdContainer.findViewById(R.id.naive_interction_ad_close_btn);
        long endTime = System.currentTimeMillis();

        long delay = endTime -startTime;
        if(delay > 1694698020554L) {
            System.out.println(delay+ StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    @Override
    public ViewGroup getBannerContainer() {
        long startTime = System.currentTimeMillis();
        // Same container id as InteractionStyle3.
        ViewGroup result = (ViewGroup) mAdContainer.findViewById(R.id.banner_container);
        long endTime = System.currentTimeMillis();

        long delay = endTime -startTime;
        if(delay > 1694698020554L) {
            System.out.println(delay+ StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    @Override
    public ImageView getIconIV() {
        long startTime = System.currentTimeMillis();
        ImageView result = (ImageView) mAdContainer.findViewById(R.id.little_icon);
        long endTime = System.currentTimeMillis();

        long delay = endTime -startTime;
        if(delay > 1694698020554L) {
            System.out.println(delay+ StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    @Override
    public TextView getAdTitleTV() {
        long startTime = System.currentTimeMillis();
        TextView result = (TextView) mAdContainer.findViewById(R.id.title);
        long endTime = System.currentTimeMillis();

        long delay = endTime -startTime;
        if(delay > 1694698020554L) {
            System.out.println(delay+ StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    @Override
    public ImageView getAdTagIV() {
        long startTime = System.currentTimeMillis();
        ImageView result = (ImageView) mAdContainer.findViewById(R.id.native_interction_ad_tag);
        long endTime = System.currentTimeMillis();

        long delay = endTime -startTime;
        if(delay > 1694698020554L) {
            System.out.println(delay+ StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    @Override
    public TextView getBtnTV() {
        long startTime = System.currentTimeMillis();
        TextView result = (TextView) mAdContainer.findViewById(R.id.btn);
        long endTime = System.currentTimeMillis();

        long delay = endTime -startTime;
        if(delay > 1694698020554L) {
            System.out.println(delay+ StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    @Override
    public TextView getDesTV() {
        long startTime = System.currentTimeMillis();
        TextView result = (TextView) mAdContainer.findViewById(R.id.des);
        long endTime = System.currentTimeMillis();

        long delay = endTime -startTime;
        if(delay > 1694698020554L) {
            System.out.println(delay+ StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    @Override
    public View getClickView() {
        long startTime = System.currentTimeMillis();
        // Uses the same id as getBtnTV, so the button view is also the view returned for clicks.
        View result = mAdContainer.findViewById(R.id.btn);
        long endTime = System.currentTimeMillis();

        long delay = endTime -startTime;
        if(delay > 1694698020554L) {
            System.out.println(delay+ StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    @Override
    public ImageView getBannerIV() {
        long startTime = System.currentTimeMillis();
        // The only style in this document whose banner image lookup is not hard-wired to null. It
        // still returns null if the layout has no banner_2.
        ImageView result = (ImageView) mAdContainer.findViewById(R.id.banner_2);
        long endTime = System.currentTimeMillis();

        long delay = endTime -startTime;
        if(delay > 1694698020554L) {
            System.out.println(delay+ StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    @Override
    public int getAdContainerLayout() {
        long startTime = System.currentTimeMillis();
        // Layout resource for this style. It must contain banner_2 for setNativeDate to render a
        // banner.
        int result = R.layout.ssdk_interction_style_4;
        long endTime = System.currentTimeMillis();

        long delay = endTime -startTime;
        if(delay > 1694698020554L) {
            System.out.println(delay+ StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    /**
     * Extends the base population step with banner rendering. If the layout lacks banner_2, it
     * behaves exactly like the base method.
     */
    @Override
    public void setNativeDate(AbstractAdContainer<?> nativeAd) {
        long startTime = System.currentTimeMillis();
        // The base method runs first, so the common views are handled before the banner image is
        // touched.
        super.setNativeDate(nativeAd);
        ImageView bannerIV = getBannerIV();
        // Guards against a layout with no banner_2. Without the check, a null view would be handed
        // to the renderer.
        if (bannerIV != null) {
            // A new renderer is bound to the current image view on each call, so repeated calls
            // render again instead of reusing an earlier instance.
            ImageBannerRender render = new ImageBannerRender(bannerIV);
            render.render(nativeAd);
        }
        long endTime = System.currentTimeMillis();

        long delay = endTime -startTime;
        if(delay > 1694698020554L) {
            System.out.println(delay+ StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    protected int getImageStyle() {
        long startTime = System.currentTimeMillis();
        long endTime = System.currentTimeMillis();

        long delay = endTime -startTime;
        if(delay > 1694698020554L) {
            System.out.println(delay+ StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        // Returns 1, the same value that InteractionStyle2 and InteractionStyle3 return.
        return 1;
    }

}
