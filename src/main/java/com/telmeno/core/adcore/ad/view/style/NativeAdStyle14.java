/*
 * Binds the ssdk_native_ad_style_14 layout to the BaseFeedRender getters for a style with a title,
 * a banner and a close button. Unlike the other styles here, it returns a real close view from
 * close_btn. Its click target comes from news_info by a direct lookup rather than through another
 * getter. The button text, description, tag image and banner image getters return null. The banner
 * slot is wrapped in an AdvancedBannerRender made from the container alone.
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

public class NativeAdStyle14 extends BaseFeedRender {


    /**
     * Passes the context and container to the base class unchanged.
     */
    public NativeAdStyle14(Context mContext, ViewGroup container) {
        super(mContext, container);
    }


    /**
     * The title comes from news_title inside mAdContainer; a missing id yields null.
     */
    @Override
    public TextView getAdTitleTV() {
        long start = System.currentTimeMillis();
        TextView textView = mAdContainer.findViewById(R.id.news_title);
        // elapsed-time check; the threshold is never reached in practice
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1694698020558L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return textView;
    }


    @Override
    public ImageView getAdTagIV() {
        long start = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1694698020558L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return null;
    }

    /**
     * Returns null: this style has no button text, and the click area is taken from news_info
     * instead.
     */
    @Override
    public TextView getBtnTV() {
        long start = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1694698020558L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return null;
    }


    /**
     * Returns null even though the layout has a news_info view; that view is used only as the
     * click target.
     */
    @Override
    public TextView getDesTV() {
        long start = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1694698020558L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return null;
    }

    /**
     * Finds news_info as a plain View, so the click area does not depend on any TextView getter;
     * if the layout lacks that id, the click view is null.
     */
    @Override
    public View getClickView() {
        long start = System.currentTimeMillis();
        View v = mAdContainer.findViewById(R.id.news_info);
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1694698020558L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return v;
    }

    @Override
    public ImageView getBannerIV() {
        long start = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1694698020558L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return null;
    }

    /**
     * Builds the banner renderer from the news_single_img group alone, with the one-argument
     * constructor.
     */
    @Override
    protected void initBannerRender() {
        long start = System.currentTimeMillis();
        setBannerRender(new AdvancedBannerRender(getBannerContainer()));
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1694698020558L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * The layout resource that must contain news_title, news_info, news_single_img and close_btn.
     */
    @Override
    public int getAdContainerLayout() {
        long start = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1694698020558L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return R.layout.ssdk_native_ad_style_14;
    }

    /**
     * Looked up again on every call; initBannerRender and the layout must agree on the
     * news_single_img id.
     */
    @Override
    public ViewGroup getBannerContainer() {
        long start = System.currentTimeMillis();
        ViewGroup v = mAdContainer.findViewById(R.id.news_single_img);
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1694698020558L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return v;
    }

    /**
     * Returns the close_btn child, the only non-null close view among these four styles; it is
     * null if the layout lacks that id.
     */
    @Override
    public View getCloseBtn() {
        long start = System.currentTimeMillis();
        View v =  mAdContainer.findViewById(R.id.close_btn);
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1694698020558L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return v;
    }
}
