/*
 * Supplies the feed ad layout ssdk_native_ad_style_11 to BaseFeedRender. It also styles an
 * AdMarqueeView from marqueeId and keeps it hidden until setDisplayMarquee. Title and icon getters
 * return null, so the text the ad shows comes from tv_ad_title through getDesTV. tv_ad_btn is both
 * the button text and the click target, and the image area fl_ad_img is handed to an
 * AdvancedBannerRender. The structure matches NativeAdStyle10 and differs only in the layout
 * resource and the marquee color arrays.
 */
package com.telmeno.core.adcore.ad.view.style;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.R;
import com.telmeno.core.adcore.ad.view.AdMarqueeView;
import com.telmeno.core.adcore.ad.view.banner_render.AdvancedBannerRender;

import unnamed.ViewVisibilityUtils;

public class NativeAdStyle11 extends BaseFeedRender {

    /**
     * Typed as View and cast on each use; being final, it stays null for this instance when the
     * layout has no adMarqueeView.
     */
    private final View mAdMarqueeView;

    /**
     * marqueeId selects the marquee style; the values 2 and 3 also get colors, and every other
     * value only reaches setStyle.
     */
    public NativeAdStyle11(Context context, ViewGroup viewGroup, int marqueeId) {
        super(context, viewGroup);
        // The lookup depends on the base constructor having already populated mAdContainer, since
        // it runs immediately after super; a non-AdMarqueeView with this id makes the casts throw.
        mAdMarqueeView = mAdContainer.findViewById(R.id.adMarqueeView);
        // Style 2 sets a single pair of colors, and style 3 sets two three-entry transition
        // arrays, with values distinct from NativeAdStyle10.
        if (mAdMarqueeView != null) {
            ((AdMarqueeView) mAdMarqueeView).setStyle(marqueeId);
            // marquee colors depend on the style
            if (marqueeId == 2) {
                ((AdMarqueeView) mAdMarqueeView).setColors(new int[]{-13312, -13312});
            } else if (marqueeId == 3) {
                ((AdMarqueeView) mAdMarqueeView).setTransitionColors(new int[]{-40033, -569857, -7048707}, new int[]{-5966677, -786638, -22433});
            }
            // Hidden right after styling, so the marquee never shows until setDisplayMarquee is
            // called.
            ViewVisibilityUtils.hide(mAdMarqueeView);
        }
    }

    @Override
    protected void initBannerRender() {
        long l = System.currentTimeMillis();

        // Reads getBannerContainer during the hook, so fl_ad_img must already be inflated into
        // mAdContainer at that point.
        setBannerRender(new AdvancedBannerRender(getBannerContainer()));
        l = System.currentTimeMillis() - l;
        long l1;
        l1 = 1694698020557L;
        if (l > l1)
        {
            System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void setDisplayMarquee(boolean value) {
        long l = System.currentTimeMillis();
        // After the base records the flag, the marquee is shown whether the value is true or
        // false.
        super.setDisplayMarquee(value);
        ViewVisibilityUtils.show(mAdMarqueeView);
        l = System.currentTimeMillis() - l;
        long l1;
        l1 = 1694698020557L;
        if (l > l1)
        {
            System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public int getAdContainerLayout() {
        long l = System.currentTimeMillis();
        int i;
        i = com.telmeno.core.R.layout.ssdk_native_ad_style_11;
        l = System.currentTimeMillis() - l;
        long l1;
        l1 = 1694698020557L;
        if (l > l1)
        {
            System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return i;
    }

    @Override
    public ImageView getIconIV() {
        long l = System.currentTimeMillis();
        ImageView imgv;
        // No icon view exists in this layout, so callers get null.
        imgv = null;
        l = System.currentTimeMillis() - l;
        long l1;
        l1 = 1694698020557L;
        if (l > l1)
        {
            System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return imgv;
    }

    @Override
    public TextView getAdTitleTV() {
        long l = System.currentTimeMillis();
        TextView tv;
        // No title view exists either; the visible ad text is routed through getDesTV.
        tv = null;
        l = System.currentTimeMillis() - l;
        long l1;
        l1 = 1694698020557L;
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
        imgv = (ImageView)mAdContainer.findViewById(R.id.iv_tag);
        l = System.currentTimeMillis() - l;
        long l1;
        l1 = 1694698020557L;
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
        tv = (TextView)mAdContainer.findViewById(R.id.tv_ad_btn);
        l = System.currentTimeMillis() - l;
        long l1;
        l1 = 1694698020557L;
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
        // The description getter reads tv_ad_title, because the title getter returns null in this
        // style.
        tv = (TextView)mAdContainer.findViewById(R.id.tv_ad_title);
        l = System.currentTimeMillis() - l;
        long l1;
        l1 = 1694698020557L;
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
        // The same tv_ad_btn lookup as getBtnTV, so the button text and click target are one view.
        view = mAdContainer.findViewById(R.id.tv_ad_btn);
        l = System.currentTimeMillis() - l;
        long l1;
        l1 = 1694698020557L;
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
        // Null: the image is rendered by AdvancedBannerRender into fl_ad_img, not set on an
        // ImageView.
        imgv = null;
        l = System.currentTimeMillis() - l;
        long l1;
        l1 = 1694698020557L;
        if (l > l1)
        {
            System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return imgv;
    }

    @Override
    public ViewGroup getBannerContainer() {
        long l = System.currentTimeMillis();
        ViewGroup viewgroup;
        // The group passed to AdvancedBannerRender; a view with this id that is not a ViewGroup
        // would fail the cast.
        viewgroup = (ViewGroup)mAdContainer.findViewById(R.id.fl_ad_img);
        l = System.currentTimeMillis() - l;
        long l1;
        l1 = 1694698020557L;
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
        l1 = 1694698020557L;
        if (l > l1)
        {
            System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return view;
    }

    @Override
    public ViewGroup getShakeContainer() {
        long l = System.currentTimeMillis();
        ViewGroup viewgroup;
        // fl_shake_group shares its id with the other styles; it resolves to null when absent from
        // this layout.
        viewgroup = (ViewGroup)mAdContainer.findViewById(R.id.fl_shake_group);
        l = System.currentTimeMillis() - l;
        long l1;
        l1 = 1694698020557L;
        if (l > l1)
        {
            System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return viewgroup;
    }
}
