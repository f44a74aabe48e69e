/*
 * Renders a video draw-style ad: it supplies the layout id and looks up views in mAdContainer, and
 * installs a banner render whose image style comes from the overridable getDrawStyle. The call
 * button's gradient background and text color are kept in fields that setBtnBackgroundColors and
 * setBtnTextColor change. getBtnTV applies them each time it is called, so the setters only show
 * up on calls made after them. This style exposes neither a close button nor a banner ImageView.
 */
package com.telmeno.core.adcore.ad.view.style;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.R;
import com.telmeno.core.adcore.ad.view.banner_render.AdvancedBannerRender;

import unnamed.DimensionUtils;

public class VideoDrawStyle extends BaseFeedRender{

    /**
     * Default start and end colors of the button gradient; GradientDrawable needs at least two
     * colors.
     */
    private int[] colors = new int[]{0xFFF5454D, 0xFFC835F4};
    /**
     * Default button text color, parsed when the instance is constructed.
     */
    private int btnTextColor = Color.parseColor(StringDecoder.decode(new byte[]{},
            new byte[]{}));


    public VideoDrawStyle(Context context, ViewGroup mAdContainer) {
        super(context, mAdContainer);
    }

    /**
     * Null or empty input leaves the current colors unchanged; one color is doubled, so {c}
     * becomes {c, c} and gives a solid fill; two or more are stored as the same array, without a
     * copy.
     */
    public void setBtnBackgroundColors(int[] colors) {
        long startTime = System.currentTimeMillis();
        if (colors != null && colors.length > 1) {
            this.colors = colors;
        } else if (colors != null && colors.length == 1) {
            this.colors = new int[]{colors[0], colors[0]};
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1694698020565L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Zero makes getBtnTV skip setting the text color, leaving the layout's own color.
     */
    public void setBtnTextColor(int btnTextColor) {
        long startTime = System.currentTimeMillis();
        this.btnTextColor = btnTextColor;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1694698020565L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    protected void initBannerRender() {
        long startTime = System.currentTimeMillis();
        // Unlike SplashStyle, the render is used as is, without a blurred background.
        AdvancedBannerRender render = new AdvancedBannerRender(getBannerContainer());
        render.setImageStyle(getDrawStyle());
        setBannerRender(render);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1694698020565L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Hook for subclasses; the returned 2 is passed to setImageStyle in initBannerRender.
     */
    protected int getDrawStyle() {
        long startTime = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1694698020565L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return 2;
    }

    @Override
    public TextView getAdTitleTV() {
        long startTime = System.currentTimeMillis();
        TextView view = mAdContainer.findViewById(R.id.ad_title);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1694698020565L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return view;
    }

    @Override
    public ImageView getAdTagIV() {
        long startTime = System.currentTimeMillis();
        ImageView view = mAdContainer.findViewById(R.id.ad_tag);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1694698020565L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return view;
    }

    @Override
    public TextView getBtnTV() {
        long startTime = System.currentTimeMillis();
        TextView view = mAdContainer.findViewById(R.id.ad_btn);
        if (colors != null && colors.length > 1) {
            // Gradient runs from bottom-left to top-right through the stored colors; a new
            // drawable is built on every call, replacing any earlier background.
            GradientDrawable background = new GradientDrawable(GradientDrawable.Orientation.BL_TR, colors);
            // 22 dp converted to pixels rounds the button's corners.
            background.setCornerRadius(DimensionUtils.dpToPx(22.0F));
            background.setShape(GradientDrawable.RECTANGLE);
            view.setBackground(background);
        }
        // A stored value of 0 leaves the text color from the layout.
        if (btnTextColor != 0)
            view.setTextColor(btnTextColor);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1694698020565L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return view;
    }

    @Override
    public TextView getDesTV() {
        long startTime = System.currentTimeMillis();
        TextView view = mAdContainer.findViewById(R.id.ad_des);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1694698020565L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return view;
    }

    @Override
    public View getClickView() {
        long startTime = System.currentTimeMillis();
        View view = mAdContainer.findViewById(R.id.click_view);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1694698020565L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return view;
    }

    @Override
    public ImageView getBannerIV() {
        long startTime = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1694698020565L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        // Returns null; the banner image is placed in getBannerContainer by the render.
        return null;
    }

    @Override
    public int getAdContainerLayout() {
        long startTime = System.currentTimeMillis();
        int ssdk_video_draw_style_layout = R.layout.ssdk_video_draw_style_layout;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1694698020565L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return ssdk_video_draw_style_layout;
    }

    @Override
    public ImageView getIconIV() {
        long startTime = System.currentTimeMillis();
        ImageView view = mAdContainer.findViewById(R.id.ad_icon);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1694698020565L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return view;
    }

    @Override
    public ViewGroup getBannerContainer() {
        long startTime = System.currentTimeMillis();
        ViewGroup viewGroup= mAdContainer.findViewById(R.id.ad_view_container);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1694698020565L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return viewGroup;
    }

    @Override
    public View getCloseBtn() {
        long startTime = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1694698020565L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        // Returns null: this layout has no close view.
        return null;
    }
}
