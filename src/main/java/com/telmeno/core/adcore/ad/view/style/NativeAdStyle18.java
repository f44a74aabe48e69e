/*
 * Maps layout ssdk_native_ad_style_18 onto the view slots of BaseFeedRender by looking up ids
 * inside mAdContainer. The ad name view fills the title slot, and a single tv_ad_title view serves
 * as both the description and the button text, because getBtnTV delegates to getDesTV. The icon,
 * banner image and close slots return null. initBannerRender builds an AdvancedBannerRender over
 * the fl_ad_img container with no corner radius.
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

public class NativeAdStyle18 extends BaseFeedRender {
    public NativeAdStyle18(Context context, ViewGroup adCotainer) {
        super(context, adCotainer);
    }



    /**
     * Passes whatever getBannerContainer finds, which is null if fl_ad_img is absent from the
     * container.
     */
    @Override
    protected void initBannerRender() {
        long startTime = System.currentTimeMillis();

        setBannerRender(new AdvancedBannerRender(getBannerContainer()));

        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1694698020558L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

    }

    @Override
    public int getAdContainerLayout() {
        long startTime = System.currentTimeMillis();

        // The layout these ids belong to; changing it means checking every lookup below.
        int layoutId = R.layout.ssdk_native_ad_style_18;


        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1694698020558L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        return layoutId;
    }

    /**
     * No icon view in this style; null is returned.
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

    @Override
    public TextView getAdTitleTV() {
        long startTime = System.currentTimeMillis();

        // The title slot is filled from the icon-name view, so the ad name appears here and not in
        // tv_ad_title.
        TextView normalName = (TextView) mAdContainer.findViewById(R.id.tv_ad_icon_name);

        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1694698020558L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        return normalName;
    }

    @Override
    public ImageView getAdTagIV() {
        long startTime = System.currentTimeMillis();

        // The tag icon uses iv_tag, not the ad_tag id used by styles 16 and 17.
        ImageView adTag = (ImageView) mAdContainer.findViewById(R.id.iv_tag);

        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1694698020558L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        return adTag;
    }

    @Override
    public TextView getBtnTV() {
        long startTime = System.currentTimeMillis();

        // Delegates to getDesTV, so the button and description slots return the same TextView, and
        // text set through one replaces what the other set.
        TextView btnTv = getDesTV();

        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1694698020559L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        return btnTv;
    }

    @Override
    public TextView getDesTV() {
        long startTime = System.currentTimeMillis();

        // tv_ad_title holds the description here, while style 19 uses the same id for its title.
        TextView normalTitle = (TextView) mAdContainer.findViewById(R.id.tv_ad_title);

        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1694698020559L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        return normalTitle;
    }

    @Override
    public View getClickView() {
        long startTime = System.currentTimeMillis();
        // The local shadows the field and is the same container that is returned as the click
        // view.
        ViewGroup mAdContainer = this.mAdContainer;



        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1694698020559L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        return mAdContainer;
    }

    /**
     * No banner ImageView; banner content goes through the fl_ad_img container.
     */
    @Override
    public ImageView getBannerIV() {
        long startTime = System.currentTimeMillis();

        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1694698020559L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return null;
    }

    @Override
    public ViewGroup getBannerContainer() {
        long startTime = System.currentTimeMillis();

        // The view under fl_ad_img must be a ViewGroup, or the cast fails.
        ViewGroup adImg = (ViewGroup) mAdContainer.findViewById(R.id.fl_ad_img);

        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1694698020559L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        return adImg;
    }

    /**
     * No close control in this layout.
     */
    @Override
    public View getCloseBtn() {
        long startTime = System.currentTimeMillis();

        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1694698020559L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        return null;
    }

}
