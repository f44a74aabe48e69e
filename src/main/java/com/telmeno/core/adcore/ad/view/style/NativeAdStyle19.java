/*
 * Maps layout ssdk_native_ad_style_19 onto the view slots of BaseFeedRender through id lookups
 * inside mAdContainer. Only the title, ad tag icon, banner container and click view are provided,
 * while the icon, button, description, banner image and close slots return null. initBannerRender
 * builds an AdvancedBannerRender over fl_ad_img with the ad_style_15_corner radius, reading
 * resources through getContext() where style 16 reads them through mAdContainer.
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

public class NativeAdStyle19 extends BaseFeedRender {
    public NativeAdStyle19(Context context, ViewGroup adCotainer) {
        super(context, adCotainer);
    }



    @Override
    protected void initBannerRender() {
        long startTime = System.currentTimeMillis();

        // The corner dimension is read through getContext() rather than mAdContainer, so that
        // lookup does not touch the container, though getBannerContainer still does.
        setBannerRender(new AdvancedBannerRender(getBannerContainer(),
                getContext().getResources().getDimensionPixelSize(R.dimen.ad_style_15_corner)));

        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1694698020559L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

    }

    @Override
    public int getAdContainerLayout() {
        long startTime = System.currentTimeMillis();

        // The layout these ids belong to; fl_ad_img, tv_ad_title and iv_tag must all exist in it.
        int layoutId = R.layout.ssdk_native_ad_style_19;


        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1694698020559L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        return layoutId;
    }

    /**
     * This style has no icon view, so null is returned.
     */
    @Override
    public ImageView getIconIV() {
        long startTime = System.currentTimeMillis();


        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1694698020559L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        return null;
    }

    @Override
    public TextView getAdTitleTV() {
        long startTime = System.currentTimeMillis();

        // The title comes from tv_ad_title, the same id that style 18 uses for its description.
        TextView advancedName = (TextView) mAdContainer.findViewById(R.id.tv_ad_title);

        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1694698020559L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        return advancedName;
    }

    @Override
    public ImageView getAdTagIV() {
        long startTime = System.currentTimeMillis();

        // The tag icon uses iv_tag, matching style 18.
        ImageView adTag = (ImageView) mAdContainer.findViewById(R.id.iv_tag);

        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1694698020559L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        return adTag;
    }

    /**
     * No button text view, so null is returned.
     */
    @Override
    public TextView getBtnTV() {
        long startTime = System.currentTimeMillis();


        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1694698020559L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        return null;
    }

    /**
     * No description slot; with getBtnTV also null, the title is the only text view this style
     * exposes.
     */
    @Override
    public TextView getDesTV() {
        long startTime = System.currentTimeMillis();


        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1694698020559L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        return null;
    }

    @Override
    public View getClickView() {
        long startTime = System.currentTimeMillis();
        // The local shadows the field and holds the same container that is returned.
        ViewGroup mAdContainer = this.mAdContainer;



        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1694698020559L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        // The whole container is the click target.
        return mAdContainer;
    }

    /**
     * No banner ImageView; the banner goes through getBannerContainer.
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
     * No close control, so callers get null here.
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
