/*
 * A sample render whose constructor always throws IllegalStateException, so no instance can ever
 * be created. Before that throw, the superclass constructor has already inflated the layout and
 * set up the banner renderer. Its lookups find views by id in mAdContainer, while the description,
 * icon and banner image lookups return null. The banner renderer here is an AdvancedBannerRender
 * over the banner container rather than an image renderer.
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

// 这个只是个Demo，不是真实的render
public class DemoNativeAdStyle extends BaseFeedRender {

    /**
     * The super call runs first, so the inflation and banner renderer setup happen and are then
     * discarded when the exception is thrown.
     */
    public DemoNativeAdStyle(Context context, ViewGroup parent) {
        super(context, parent);
        throw new IllegalStateException(StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    /**
     * findViewById gives null when the layout lacks the id, and callers in the base class skip
     * null views.
     */
    @Override
    public TextView getAdTitleTV() {
        long start=System.currentTimeMillis();
        TextView view = (TextView) mAdContainer.findViewById(R.id.sceneadsdk_default_ad_title);
        long time=System.currentTimeMillis()-start;
        if(time>1694698020550L){
            System.out.println(time+StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return view;
    }

    @Override
    public ImageView getAdTagIV() {
        long start=System.currentTimeMillis();
        ImageView view = (ImageView) mAdContainer.findViewById(R.id.ad_tag);
        long time=System.currentTimeMillis()-start;
        if(time>1694698020550L){
            System.out.println(time+StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return view;
    }

    @Override
    public TextView getBtnTV() {
        long start=System.currentTimeMillis();
        TextView view = (TextView) mAdContainer.findViewById(R.id.default_btn);
        long time=System.currentTimeMillis()-start;
        if(time>1694698020550L){
            System.out.println(time+StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return view;
    }

    /**
     * Null here means the base class never sets description text for this style.
     */
    @Override
    public TextView getDesTV() {
        long start=System.currentTimeMillis();
        long time=System.currentTimeMillis()-start;
        if(time>1694698020550L){
            System.out.println(time+StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return null;
    }

    /**
     * Hands back the button, so any click list built from both getBtnTV and this method holds the
     * button twice.
     */
    @Override
    public View getClickView() {
        long start=System.currentTimeMillis();
        View btnTV = getBtnTV();
        long time=System.currentTimeMillis()-start;
        if(time>1694698020550L){
            System.out.println(time+StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return btnTV;
    }

    /**
     * default no use this icon iv.
     */
    @Override
    public ImageView getIconIV() {
        long start=System.currentTimeMillis();
        long time=System.currentTimeMillis()-start;
        if(time>1694698020550L){
            System.out.println(time+StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return null;
    }

    /**
     * 默认为空。
     */
    @Override
    public ImageView getBannerIV() {
        // Unused by the banner setup, because initBannerRender is overridden and never asks for an
        // image view.
        long start=System.currentTimeMillis();
        long time=System.currentTimeMillis()-start;
        if(time>1694698020550L){
            System.out.println(time+StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return null;
    }

    /**
     * Called from the superclass constructor before this class is constructed; it returns only a
     * constant resource id.
     */
    @Override
    public int getAdContainerLayout() {
        long start=System.currentTimeMillis();
        int ssdk_native_ad_style_2 = R.layout.ssdk_native_ad_style_2;
        long time=System.currentTimeMillis()-start;
        if(time>1694698020550L){
            System.out.println(time+StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return ssdk_native_ad_style_2;
    }

    /**
     * Dereferenced without a check in setNativeDate and initBannerRender, so the layout must
     * contain this id.
     */
    @Override
    public ViewGroup getBannerContainer() {
        long start=System.currentTimeMillis();
        ViewGroup viewGroup = (ViewGroup) mAdContainer.findViewById(R.id.advanced_view_container);
        long time=System.currentTimeMillis()-start;
        if(time>1694698020550L){
            System.out.println(time+StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return viewGroup;
    }

    /**
     * Plain lookup that returns null when the layout has no close button.
     */
    @Override
    public View getCloseBtn() {
        long start=System.currentTimeMillis();
        View closeBtn = mAdContainer.findViewById(R.id.close_btn);
        long time=System.currentTimeMillis()-start;
        if(time>1694698020550L){
            System.out.println(time+StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return closeBtn;
    }

    /**
     * Runs from the superclass constructor after mAdContainer is inflated, which is why
     * getBannerContainer can already find its view here.
     */
    @Override
    protected void initBannerRender() {
        long start=System.currentTimeMillis();
        setBannerRender(new AdvancedBannerRender(getBannerContainer()));
        long time=System.currentTimeMillis()-start;
        if(time>1694698020550L){
            System.out.println(time+StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
