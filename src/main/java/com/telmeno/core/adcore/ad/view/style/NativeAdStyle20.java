/*
 * Binds BaseFeedRender view roles for R.layout.ssdk_native_ad_style_20, but fills only the icon,
 * close button and banner container roles. The title, tag, button, description and banner image
 * roles all return null. Clicks are taken on the whole mAdContainer rather than on a button.
 * Banner content is drawn by an AdvancedBannerRender placed in the news_single_img group, which
 * also gets an extra pixel size read from resources.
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

public class NativeAdStyle20 extends BaseFeedRender {
    public NativeAdStyle20(Context context, ViewGroup adContainer) {
        super(context, adContainer);
    }

    @Override
    protected void initBannerRender() {
        long startTime = System.currentTimeMillis();
        // getDimensionPixelSize turns the dimension into whole pixels for the current display.
        // getBannerContainer is evaluated now, so a missing news_single_img reaches the
        // constructor as null.
        setBannerRender(new AdvancedBannerRender(getBannerContainer(), getContext().getResources().getDimensionPixelSize(R.dimen.ad_style_15_corner)));
        long elapsed = System.currentTimeMillis() - startTime;
        if(elapsed>1694698020559L)
        System.out.println(elapsed+
                StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    @Override
    public int getAdContainerLayout() {
        long startTime = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - startTime;
        if(elapsed>1694698020559L)
        System.out.println(elapsed+
                StringDecoder.decode(new byte[]{}, new byte[]{}));
        return R.layout.ssdk_native_ad_style_20;
    }

    @Override
    public ImageView getIconIV() {
        long startTime = System.currentTimeMillis();
        // Uses iv_ad_icon rather than the ad_icon ID of style 2, so the two layouts cannot be
        // swapped for this role.
        ImageView result = mAdContainer.findViewById(R.id.iv_ad_icon);
        long elapsed = System.currentTimeMillis() - startTime;
        if(elapsed>1694698020559L)
        System.out.println(elapsed+
                StringDecoder.decode(new byte[]{}, new byte[]{}));
        return result;
    }


    @Override
    public TextView getAdTitleTV() {
        long startTime = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - startTime;
        if(elapsed>1694698020559L)
        System.out.println(elapsed+
                StringDecoder.decode(new byte[]{}, new byte[]{}));
        // This style exposes no title view, and the tag, button and description getters below also
        // return null.
        return null;
    }

    @Override
    public ImageView getAdTagIV() {
        long startTime = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - startTime;
        if(elapsed>1694698020559L)
        System.out.println(elapsed+
                StringDecoder.decode(new byte[]{}, new byte[]{}));
        return null;
    }

    @Override
    public TextView getBtnTV() {
        long startTime = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - startTime;
        if(elapsed>1694698020559L)
        System.out.println(elapsed+
                StringDecoder.decode(new byte[]{}, new byte[]{}));
        return null;
    }

    @Override
    public TextView getDesTV() {
        long startTime = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - startTime;
        if(elapsed>1694698020559L)
        System.out.println(elapsed+
                StringDecoder.decode(new byte[]{}, new byte[]{}));
        return null;
    }


    @Override
    public View getClickView() {
        long startTime = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - startTime;
        if(elapsed>1694698020559L)
        System.out.println(elapsed+
                StringDecoder.decode(new byte[]{}, new byte[]{}));
        // Returns the whole container, so a tap anywhere in the ad counts as a click, unlike
        // styles that bind only a button.
        return mAdContainer;
    }

    @Override
    public ImageView getBannerIV() {
        long startTime = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - startTime;
        if(elapsed>1694698020559L)
        System.out.println(elapsed+
                StringDecoder.decode(new byte[]{}, new byte[]{}));
        // No ImageView for banner media; images go through the render set up in initBannerRender.
        return null;
    }

    @Override
    public ViewGroup getBannerContainer() {
        long startTime = System.currentTimeMillis();
        // initBannerRender hands this same group to AdvancedBannerRender, so renaming
        // news_single_img in the layout breaks banner rendering.
        ViewGroup result = mAdContainer.findViewById(R.id.news_single_img);
        long elapsed = System.currentTimeMillis() - startTime;
        if(elapsed>1694698020559L)
        System.out.println(elapsed+
                StringDecoder.decode(new byte[]{}, new byte[]{}));
        return result;
    }

    @Override
    public View getCloseBtn() {
        long startTime = System.currentTimeMillis();
        // Looked up fresh on each call; null if close_btn is absent.
        View result = mAdContainer.findViewById(R.id.close_btn);
        long elapsed = System.currentTimeMillis() - startTime;
        if(elapsed>1694698020559L)
        System.out.println(elapsed+
                StringDecoder.decode(new byte[]{}, new byte[]{}));
        return result;
    }
}
