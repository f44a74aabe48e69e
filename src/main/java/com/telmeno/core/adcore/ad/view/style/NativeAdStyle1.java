/*
 * Supplies one feed ad layout, ssdk_native_ad_style_1, to the BaseFeedRender base class and tells
 * it which child of mAdContainer plays each part of the ad. Every getter looks its view up in
 * mAdContainer at call time, so the lookups only find anything once that container holds the
 * inflated layout. The banner image is not a single ImageView here: getBannerIV gives null, and
 * initBannerRender hands the advanced_view_container group to an AdvancedBannerRender instead. The
 * click target is the same view as the action button.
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

public class NativeAdStyle1 extends BaseFeedRender {

    /**
     * Only delegates to the base, which sets up mAdContainer; this class keeps no state of its
     * own.
     */
    public NativeAdStyle1(Context context, ViewGroup viewGroup) {
        super(context, viewGroup);
    }

    @Override
    public TextView getAdTitleTV() {
        long l = System.currentTimeMillis();
        TextView tv;
        // findViewById returns null when the id is not in mAdContainer's hierarchy, and the cast
        // passes null through, so a layout without this id yields a null title view rather than an
        // exception.
        tv = (TextView)mAdContainer.findViewById(R.id.sceneadsdk_default_ad_title);
        l = System.currentTimeMillis() - l;
        long l1;
        l1 = 1694698020556L;
        if (l > l1)
        {
            System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return tv;
    }

    @Override
    public ImageView getAdTagIV() {
        long l = System.currentTimeMillis();
        ImageView imgv;
        imgv = (ImageView)mAdContainer.findViewById(R.id.ad_tag);
        l = System.currentTimeMillis() - l;
        long l1;
        l1 = 1694698020556L;
        if (l > l1)
        {
            System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return imgv;
    }

    @Override
    public TextView getBtnTV() {
        long l = System.currentTimeMillis();
        TextView tv;
        // default_btn is also what getClickView returns, so changing this lookup moves the
        // clickable area as well.
        tv = (TextView)mAdContainer.findViewById(R.id.default_btn);
        l = System.currentTimeMillis() - l;
        long l1;
        l1 = 1694698020556L;
        if (l > l1)
        {
            System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return tv;
    }

    @Override
    public TextView getDesTV() {
        long l = System.currentTimeMillis();
        TextView tv;
        // The description text lives in ad_subtitle, a different view from the title.
        tv = (TextView)mAdContainer.findViewById(R.id.ad_subtitle);
        l = System.currentTimeMillis() - l;
        long l1;
        l1 = 1694698020556L;
        if (l > l1)
        {
            System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return tv;
    }

    @Override
    public View getClickView() {
        long l = System.currentTimeMillis();
        View view;
        // Calls getBtnTV rather than repeating the lookup, so the click view and the button text
        // always resolve to the same view, including both being null.
        view = getBtnTV();
        l = System.currentTimeMillis() - l;
        long l1;
        l1 = 1694698020556L;
        if (l > l1)
        {
            System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return view;
    }

    @Override
    public ImageView getBannerIV() {
        long l = System.currentTimeMillis();
        ImageView imgv;
        // Deliberately null: images for this style go through the banner render set up in
        // initBannerRender, not through an ImageView.
        imgv = null;
        l = System.currentTimeMillis() - l;
        long l1;
        l1 = 1694698020556L;
        if (l > l1)
        {
            System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return imgv;
    }

    /**
     * 布局id
     */
    @Override
    public int getAdContainerLayout() {
        long l = System.currentTimeMillis();
        int i;
        // Every id queried by the getters in this class must exist in this layout, or the matching
        // getter returns null.
        i = R.layout.ssdk_native_ad_style_1;
        l = System.currentTimeMillis() - l;
        long l1;
        l1 = 1694698020556L;
        if (l > l1)
        {
            System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return i;
    }

    @Override
    public ViewGroup getBannerContainer() {
        long l = System.currentTimeMillis();
        ViewGroup viewgroup;
        // The same group is passed to AdvancedBannerRender in initBannerRender, so its id must
        // match a ViewGroup in the layout or the cast fails.
        viewgroup = (ViewGroup)mAdContainer.findViewById(R.id.advanced_view_container);
        l = System.currentTimeMillis() - l;
        long l1;
        l1 = 1694698020556L;
        if (l > l1)
        {
            System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return viewgroup;
    }


    @Override
    public View getCloseBtn() {
        long l = System.currentTimeMillis();
        View view;
        view = mAdContainer.findViewById(R.id.close_btn);
        l = System.currentTimeMillis() - l;
        long l1;
        l1 = 1694698020556L;
        if (l > l1)
        {
            System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return view;
    }

    @Override
    public ImageView getIconIV() {
        long l = System.currentTimeMillis();
        ImageView imgv;
        imgv = (ImageView)mAdContainer.findViewById(R.id.ad_icon);
        l = System.currentTimeMillis() - l;
        long l1;
        l1 = 1694698020556L;
        if (l > l1)
        {
            System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return imgv;
    }

    @Override
    protected void initBannerRender() {
        long l = System.currentTimeMillis();

        // getBannerContainer runs inside this hook, so the layout must already be in mAdContainer
        // when the base calls it; otherwise a null container is passed to the render.
        setBannerRender(new AdvancedBannerRender(getBannerContainer()));
        l = System.currentTimeMillis() - l;
        long l1;
        l1 = 1694698020556L;
        if (l > l1)
        {
            System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public ViewGroup getShakeContainer() {
        long l = System.currentTimeMillis();
        ViewGroup viewgroup;
        viewgroup = (ViewGroup)mAdContainer.findViewById(R.id.fl_shake_group);
        l = System.currentTimeMillis() - l;
        long l1;
        l1 = 1694698020556L;
        if (l > l1)
        {
            System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return viewgroup;
    }

    @Override
    protected TextView getAdDiscountTV() {
        long l = System.currentTimeMillis();
        TextView tv;
        // Protected, unlike most getters here; the discount label is read from discount_tag.
        tv = (TextView)mAdContainer.findViewById(R.id.discount_tag);
        l = System.currentTimeMillis() - l;
        long l1;
        l1 = 1694698020556L;
        if (l > l1)
        {
            System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return tv;
    }
}
