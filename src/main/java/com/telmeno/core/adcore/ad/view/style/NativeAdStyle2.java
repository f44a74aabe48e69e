/*
 * Binds the view roles that a BaseFeedRender asks for to views found by ID inside the inherited
 * mAdContainer, and names R.layout.ssdk_native_ad_style_2 as this style's layout. Each getter runs
 * a fresh findViewById on every call and caches nothing, so a getter returns null whenever its ID
 * is missing from what mAdContainer holds at that moment. The banner image role stays null. Banner
 * content goes instead through an AdvancedBannerRender built on the advanced_view_container group,
 * and the click role reuses the button lookup.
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

public class NativeAdStyle2 extends BaseFeedRender {
    public NativeAdStyle2(Context context, ViewGroup adContainer) {
        super(context, adContainer);
    }

    @Override
    public TextView getAdTitleTV() {
        long startTime = System.currentTimeMillis();
        // The cast to TextView throws ClassCastException if the view with this ID is some other
        // widget type, while a missing ID only gives null.
        TextView result = (TextView) mAdContainer.findViewById(R.id.sceneadsdk_default_ad_title);
        long elapsed = System.currentTimeMillis() - startTime;
        if(elapsed>1694698020559L)
        System.out.println(elapsed+
                StringDecoder.decode(new byte[]{}, new byte[]{}));
        return result;
    }

    @Override
    public ImageView getAdTagIV() {
        long startTime = System.currentTimeMillis();
        ImageView result = (ImageView) mAdContainer.findViewById(R.id.ad_tag);
        long elapsed = System.currentTimeMillis() - startTime;
        if(elapsed>1694698020559L)
        System.out.println(elapsed+
                StringDecoder.decode(new byte[]{}, new byte[]{}));
        return result;
    }

    @Override
    public TextView getBtnTV() {
        long startTime = System.currentTimeMillis();
        // getClickView also uses this lookup, so changing this ID or its view type moves the click
        // target as well.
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
        TextView result = (TextView) mAdContainer.findViewById(R.id.ad_subtitle);
        long elapsed = System.currentTimeMillis() - startTime;
        if(elapsed>1694698020559L)
        System.out.println(elapsed+
                StringDecoder.decode(new byte[]{}, new byte[]{}));
        return result;
    }


    @Override
    public View getClickView() {
        long startTime = System.currentTimeMillis();
        // Delegates to getBtnTV, so the click target is the default_btn view and is null if that
        // view is missing.
        View result = getBtnTV();
        long elapsed = System.currentTimeMillis() - startTime;
        if(elapsed>1694698020559L)
        System.out.println(elapsed+
                StringDecoder.decode(new byte[]{}, new byte[]{}));
        return result;
    }

    @Override
    public ImageView getIconIV() {
        long startTime = System.currentTimeMillis();
        ImageView result = (ImageView) mAdContainer.findViewById(R.id.ad_icon);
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
        // Always null; this style sends banner media through the render set up in
        // initBannerRender, not through an ImageView.
        return null;
    }

    @Override
    public int getAdContainerLayout() {
        long startTime = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - startTime;
        if(elapsed>1694698020559L)
        System.out.println(elapsed+
                StringDecoder.decode(new byte[]{}, new byte[]{}));
        // The layout resource reported for this style; the getters in this class only find their
        // views if the container holds views with their IDs.
        return R.layout.ssdk_native_ad_style_2;
    }

    @Override
    public ViewGroup getBannerContainer() {
        long startTime = System.currentTimeMillis();
        ViewGroup result = mAdContainer.findViewById(R.id.advanced_view_container);
        long elapsed = System.currentTimeMillis() - startTime;
        if(elapsed>1694698020559L)
        System.out.println(elapsed+
                StringDecoder.decode(new byte[]{}, new byte[]{}));
        return result;
    }

    @Override
    public View getCloseBtn() {
        long startTime = System.currentTimeMillis();
        View result = mAdContainer.findViewById(R.id.close_btn);
        long elapsed = System.currentTimeMillis() - startTime;
        if(elapsed>1694698020559L)
        System.out.println(elapsed+
                StringDecoder.decode(new byte[]{}, new byte[]{}));
        return result;
    }

    @Override
    protected void initBannerRender() {
        long startTime = System.currentTimeMillis();
        // getBannerContainer is evaluated at this moment, so a missing advanced_view_container
        // passes null into the AdvancedBannerRender constructor.
        setBannerRender(new AdvancedBannerRender(getBannerContainer()));
        long elapsed = System.currentTimeMillis() - startTime;
        if(elapsed>1694698020559L)
        System.out.println(elapsed+
                StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    @Override
    public ViewGroup getShakeContainer() {
        long startTime = System.currentTimeMillis();
        // The cast to ViewGroup throws ClassCastException if fl_shake_group is a plain View rather
        // than a group.
        ViewGroup result = (ViewGroup) mAdContainer.findViewById(R.id.fl_shake_group);
        long elapsed = System.currentTimeMillis() - startTime;
        if(elapsed>1694698020559L)
        System.out.println(elapsed+
                StringDecoder.decode(new byte[]{}, new byte[]{}));
        return result;
    }

    @Override
    protected TextView getAdDiscountTV() {
        long startTime = System.currentTimeMillis();
        // This getter is protected rather than public like the others, so only subclasses and
        // same-package code can fetch the discount label.
        TextView result = (TextView) mAdContainer.findViewById(R.id.discount_tag);
        long elapsed = System.currentTimeMillis() - startTime;
        if(elapsed>1694698020559L)
        System.out.println(elapsed+
                StringDecoder.decode(new byte[]{}, new byte[]{}));
        return result;
    }
}
