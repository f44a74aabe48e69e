/*
 * Binds BaseFeedRender view roles for R.layout.ssdk_native_ad_style_21 and exposes only a button,
 * a description text and a banner container. The title, tag, close button, icon and banner image
 * roles all return null. The description role reads the sceneadsdk_default_ad_title view, the ID
 * that style 2 uses for its title. Clicks go to the button through getBtnTV, and banner content is
 * drawn by an AdvancedBannerRender in the news_single_img group.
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

public class NativeAdStyle21 extends BaseFeedRender {
    public NativeAdStyle21(Context context, ViewGroup adContainer) {
        super(context, adContainer);
    }

    @Override
    public TextView getAdTitleTV() {
        long startTime = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - startTime;
        if(elapsed>1694698020559L)
        System.out.println(elapsed+
                StringDecoder.decode(new byte[]{}, new byte[]{}));
        // No title view here; getDesTV hands out the view with the title ID as the description
        // instead.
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
        // The cast throws ClassCastException if default_btn is not a TextView, and getClickView
        // depends on this result.
        TextView result = (TextView) mAdContainer.findViewById(R.id.default_btn);
        long elapsed = System.currentTimeMillis() - startTime;
        if(elapsed>1694698020559L)
        System.out.println(elapsed+
                StringDecoder.decode(new byte[]{}, new byte[]{}));
        return result;
    }

    @Override
    public TextView getDesTV() {
        long startTime = System.currentTimeMillis();
        // Maps the description role to sceneadsdk_default_ad_title, so removing that ID from the
        // layout makes this getter return null.
        TextView result = (TextView) mAdContainer.findViewById(R.id.sceneadsdk_default_ad_title);
        long elapsed = System.currentTimeMillis() - startTime;
        if(elapsed>1694698020559L)
        System.out.println(elapsed+
                StringDecoder.decode(new byte[]{}, new byte[]{}));
        return result;
    }


    @Override
    public View getClickView() {
        long startTime = System.currentTimeMillis();
        // The click target is the button alone; if default_btn is missing, the click view is null.
        View result = getBtnTV();
        long elapsed = System.currentTimeMillis() - startTime;
        if(elapsed>1694698020559L)
        System.out.println(elapsed+
                StringDecoder.decode(new byte[]{}, new byte[]{}));
        return result;
    }

    @Override
    public ImageView getBannerIV() {
        long startTime = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - startTime;
        if(elapsed>1694698020559L)
        System.out.println(elapsed+
                StringDecoder.decode(new byte[]{}, new byte[]{}));
        return null;
    }

    @Override
    public int getAdContainerLayout() {
        long startTime = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - startTime;
        if(elapsed>1694698020559L)
        System.out.println(elapsed+
                StringDecoder.decode(new byte[]{}, new byte[]{}));
        return R.layout.ssdk_native_ad_style_21;
    }

    @Override
    public ViewGroup getBannerContainer() {
        long startTime = System.currentTimeMillis();
        // initBannerRender wraps this group, so it must be found when that call runs, or the
        // render receives null.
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
        long elapsed = System.currentTimeMillis() - startTime;
        if(elapsed>1694698020559L)
        System.out.println(elapsed+
                StringDecoder.decode(new byte[]{}, new byte[]{}));
        // Always null: this style has no close button, unlike styles 2 and 20, which look up
        // close_btn.
        return null;
    }

    @Override
    public ImageView getIconIV() {
        long startTime = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - startTime;
        if(elapsed>1694698020559L)
        System.out.println(elapsed+
                StringDecoder.decode(new byte[]{}, new byte[]{}));
        // This style has no icon role.
        return null;
    }

    @Override
    protected void initBannerRender() {
        long startTime = System.currentTimeMillis();
        // Uses the single-argument AdvancedBannerRender constructor, as style 2 does, with no
        // extra pixel size as in style 20.
        setBannerRender(new AdvancedBannerRender(getBannerContainer()));
        long elapsed = System.currentTimeMillis() - startTime;
        if(elapsed>1694698020559L)
        System.out.println(elapsed+
                StringDecoder.decode(new byte[]{}, new byte[]{}));
    }
}
