/*
 * Maps layout ssdk_native_ad_style_17 onto the view slots BaseFeedRender asks for, with each view
 * found by id inside mAdContainer. It exposes a title, a subtitle used as the description, an ad
 * tag icon, a banner container and a shake container, and returns null for the button, icon,
 * banner image and close slots. initBannerRender wraps getBannerContainer in an
 * AdvancedBannerRender with no corner size, unlike styles 16 and 19. getClickView hands back the
 * whole container.
 */
package com.telmeno.core.adcore.ad.view.style;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.R;
import com.telmeno.core.adcore.ad.view.banner_render.AdvancedBannerRender;

public class NativeAdStyle17 extends BaseFeedRender {
    public NativeAdStyle17(Context context, ViewGroup adCotainer) {
        super(context, adCotainer);
    }



    @Override
    public TextView getAdTitleTV() {
        long startTime = System.currentTimeMillis();

        // The title uses a default-title id rather than the tv_ad_title id that styles 18 and 19
        // look up.
        TextView adTitleTV = (TextView) mAdContainer.findViewById(R.id.sceneadsdk_default_ad_title);

        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1694698020558L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        return adTitleTV;
    }

    @Override
    public ImageView getAdTagIV() {
        long startTime = System.currentTimeMillis();

        // Uses the same ad_tag id as style 16, and the cast requires an ImageView there.
        ImageView adTagIV = (ImageView) mAdContainer.findViewById(R.id.ad_tag);

        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1694698020558L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        return adTagIV;
    }

    /**
     * This layout has no button text, so null is returned.
     */
    @Override
    public TextView getBtnTV() {
        long startTime = System.currentTimeMillis();


        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1694698020558L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        return null;
    }

    @Override
    public TextView getDesTV() {
        long startTime = System.currentTimeMillis();

        // The description comes from the subtitle id, not from a title id.
        TextView textView = (TextView) mAdContainer.findViewById(R.id.ad_subtitle);

        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1694698020558L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        return textView;
    }

    @Override
    public View getClickView() {
        long startTime = System.currentTimeMillis();
        // The local shadows the field and refers to the same container that is returned.
        ViewGroup mAdContainer = this.mAdContainer;



        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1694698020558L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        // The whole container serves as the click target.
        return mAdContainer;
    }

    /**
     * Overrides the icon lookup only to return null, so this style exposes no icon view.
     */
    @Override
    public ImageView getIconIV() {
        long startTime = System.currentTimeMillis();


        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1694698020558L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        return null;
    }

    /**
     * No banner ImageView; the banner goes through getBannerContainer and the render set in
     * initBannerRender.
     */
    @Override
    public ImageView getBannerIV() {
        long startTime = System.currentTimeMillis();



        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1694698020558L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        return null;
    }

    @Override
    public int getAdContainerLayout() {
        long startTime = System.currentTimeMillis();

        int layoutId = R.layout.ssdk_native_ad_style_17;


        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1694698020558L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        return layoutId;
    }

    @Override
    public ViewGroup getBannerContainer() {
        long startTime = System.currentTimeMillis();

        // The banner container is the advanced_view_container group, and the cast requires a
        // ViewGroup there.
        ViewGroup adImg = (ViewGroup) mAdContainer.findViewById(R.id.advanced_view_container);

        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1694698020558L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        return adImg;
    }

    /**
     * No close control, so a caller wiring a close action receives null.
     */
    @Override
    public View getCloseBtn() {
        long startTime = System.currentTimeMillis();


        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1694698020558L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        return null;
    }

    @Override
    protected void initBannerRender() {
        long startTime = System.currentTimeMillis();


        // Uses the one-argument AdvancedBannerRender constructor, so no corner radius is passed.
        setBannerRender(new AdvancedBannerRender(getBannerContainer()));

        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1694698020558L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

    }

    /**
     * The only style in this document that overrides the shake container; it returns the
     * fl_shake_group view cast to ViewGroup, or null if that id is absent.
     */
    @Override
    public ViewGroup getShakeContainer() {
        long startTime = System.currentTimeMillis();

        ViewGroup mViewGroup = (ViewGroup) mAdContainer.findViewById(R.id.fl_shake_group);

        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1694698020558L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        return mViewGroup;
    }
}
