/*
 * Binds one native feed-ad layout, ssdk_native_ad_style_16, to the view slots BaseFeedRender asks
 * for, finding each view by id inside mAdContainer, the container given to the constructor. The
 * title, button and banner image slots return null, so this layout supplies only a description
 * text, an ad tag icon, a close view and a banner container. initBannerRender wraps
 * getBannerContainer in an AdvancedBannerRender with a corner size from a dimension resource, so
 * those ids must already be present in mAdContainer when it runs, since findViewById yields null
 * otherwise.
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

/**
 * Every instance is tied to one container, and every lookup below searches only that container, so
 * results depend on which layout has been placed in it.
 */
public class NativeAdStyle16 extends BaseFeedRender {
    public NativeAdStyle16(Context context, ViewGroup adCotainer) {
        super(context, adCotainer);
    }


    /**
     * Returns null because this layout has no title slot, so a caller filling the title gets no
     * view to write to.
     */
    @Override
    public TextView getAdTitleTV() {
        long startTime = System.currentTimeMillis();



        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1694698020558L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return null;
    }

    @Override
    public ImageView getAdTagIV() {
        long startTime = System.currentTimeMillis();

        // The cast throws ClassCastException if the ad_tag id resolves to a view that is not an
        // ImageView.
        ImageView adTagIV = (ImageView) mAdContainer.findViewById(R.id.ad_tag);

        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1694698020558L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        return adTagIV;
    }

    /**
     * No button text view exists in this layout, so null is returned.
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

        // The description is read from the news_title id, so in this style a view under a
        // title-like id carries the description text.
        TextView textView = (TextView) mAdContainer.findViewById(R.id.news_title);

        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1694698020558L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        return textView;
    }

    @Override
    public View getClickView() {
        long startTime = System.currentTimeMillis();
        // The local shadows the field of the same name and holds the same container object that is
        // returned.
        ViewGroup mAdContainer = this.mAdContainer;



        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1694698020558L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        // The whole container is the click target rather than any single child view.
        return mAdContainer;
    }

    /**
     * No banner ImageView; banner content goes through getBannerContainer and the banner render
     * instead.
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
    protected void initBannerRender() {
        long startTime = System.currentTimeMillis();


        // getBannerContainer performs a fresh lookup here, and the corner radius comes from the
        // ad_style_15_corner dimension converted to pixels, the same dimension style 19 uses.
        setBannerRender(new AdvancedBannerRender(getBannerContainer(),
                mAdContainer.getResources().getDimensionPixelSize(R.dimen.ad_style_15_corner)));

        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1694698020558L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

    }

    @Override
    public int getAdContainerLayout() {
        long startTime = System.currentTimeMillis();

        // The layout resource this style renders into; every id the getters look up must exist in
        // it.
        int layoutId = R.layout.ssdk_native_ad_style_16;

        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1694698020558L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        return layoutId;
    }

    @Override
    public ViewGroup getBannerContainer() {
        long startTime = System.currentTimeMillis();

        // The view under news_single_img must be a ViewGroup, or the cast fails.
        ViewGroup adImg = (ViewGroup) mAdContainer.findViewById(R.id.news_single_img);

        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1694698020558L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        return adImg;
    }

    @Override
    public View getCloseBtn() {
        long startTime = System.currentTimeMillis();

        // Fetched as a plain View, so any view type under iv_btn is accepted.
        View close = mAdContainer.findViewById(R.id.iv_btn);

        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1694698020558L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        return close;
    }
}
