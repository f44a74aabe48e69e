/*
 * Renders a feed-ad style that adds a marquee view and looks up its icon, title, tag, button,
 * description, image host and close views by id in mAdContainer. The constructor finds the marquee
 * once. When the marquee is present, the constructor sets a display count of 3 and two three-entry
 * color arrays on it. setDisplayMarquee lets the base class handle the flag and then shows the
 * marquee. initBannerRender installs nothing, even though getBannerContainer returns the fl_ad_img
 * group. The button view doubles as the click target.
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

import unnamed.ViewVisibilityUtils;

public class NativeAdStyle28 extends BaseFeedRender{

    /**
     * Looked up once in the constructor. It is null when the layout has no adMarqueeView, and
     * every later use has to allow for that.
     */
    private final View mAdMarqueeView; // Ad marquee view
    public NativeAdStyle28(Context context, ViewGroup viewGroup) {
        super(context, viewGroup);
        // Reads mAdContainer, so this lookup must stay after the superclass constructor call.
        mAdMarqueeView = mAdContainer.findViewById(R.id.adMarqueeView);
        // The null guard keeps construction from failing when the marquee is absent. The casts
        // below still require the found view to be an AdMarqueeView, or a ClassCastException is
        // thrown.
        if (null != mAdMarqueeView) {
            ((AdMarqueeView) mAdMarqueeView).setDisplayCount(3);
            ((AdMarqueeView) mAdMarqueeView).setColors(new int[]{-12919553, -569857, -11927743},
                    new int[]{-42663, -786638, -11796484});

        }
    }

    /**
     * set display ad marquee text view
     *
     * @param visible visible flag
     */
    @Override
    public void setDisplayMarquee(boolean visible) {
        // The base class handles the flag first. This style then calls show on mAdMarqueeView
        // whether visible is true or false.
        long startTime = System.currentTimeMillis();
        super.setDisplayMarquee(visible);
        ViewVisibilityUtils.show(mAdMarqueeView);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1694698020561L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
    /**
     * The body installs no banner render, so the fl_ad_img group from getBannerContainer is not
     * wrapped by this class.
     */
    @Override
    protected void initBannerRender() {
        long startTime = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1694698020561L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Layout resource whose ids the getters below look up.
     */
    @Override
    public int getAdContainerLayout() {
        long startTime = System.currentTimeMillis();
        int layout = R.layout.ssdk_native_ad_style_28;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1694698020561L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return layout;
    }

    /**
     * The icon comes from tv_ad_icon, and is null if that id is absent.
     */
    @Override
    public ImageView getIconIV() {
        long startTime = System.currentTimeMillis();
        ImageView view = mAdContainer.findViewById(R.id.tv_ad_icon);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1694698020561L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return view;
    }

    /**
     * The title comes from tv_ad_title.
     */
    @Override
    public TextView getAdTitleTV() {
        long startTime = System.currentTimeMillis();
        TextView view = mAdContainer.findViewById(R.id.tv_ad_title);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1694698020561L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return view;
    }

    /**
     * The ad tag comes from iv_tag, which differs from the ad_tag id used by other styles.
     */
    @Override
    public ImageView getAdTagIV() {
        long startTime = System.currentTimeMillis();
        ImageView view = mAdContainer.findViewById(R.id.iv_tag);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1694698020561L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return view;
    }

    /**
     * tv_ad_btn serves as the button text. getClickView returns the same view.
     */
    @Override
    public TextView getBtnTV() {
        long startTime = System.currentTimeMillis();
        TextView view = mAdContainer.findViewById(R.id.tv_ad_btn);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1694698020561L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return view;
    }

    /**
     * The description comes from tv_ad_desc.
     */
    @Override
    public TextView getDesTV() {
        long startTime = System.currentTimeMillis();
        TextView view = mAdContainer.findViewById(R.id.tv_ad_desc);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1694698020561L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return view;
    }

    /**
     * Returns the same tv_ad_btn view as getBtnTV, so the click target is the button rather than
     * the whole container.
     */
    @Override
    public View getClickView() {
        long startTime = System.currentTimeMillis();
        View view = mAdContainer.findViewById(R.id.tv_ad_btn);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1694698020561L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return view;
    }

    /**
     * No standalone banner ImageView in this style.
     */
    @Override
    public ImageView getBannerIV() {
        long startTime = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1694698020561L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return null;
    }

    /**
     * fl_ad_img is the image host. It is null when the id is missing.
     */
    @Override
    public ViewGroup getBannerContainer() {
        long startTime = System.currentTimeMillis();
        ViewGroup group = mAdContainer.findViewById(R.id.fl_ad_img);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1694698020561L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return group;
    }

    /**
     * The close button comes from close_btn, and is null if that id is absent.
     */
    @Override
    public View getCloseBtn() {
        long startTime = System.currentTimeMillis();
        View view = mAdContainer.findViewById(R.id.close_btn);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1694698020561L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return view;
    }
}
