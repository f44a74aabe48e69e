/*
 * Binds the ssdk_native_ad_style_7 layout to the BaseFeedRender slots using the same id set as
 * NativeAdStyle5, so the two classes differ only in the layout resource they return. Each getter
 * looks up a child in mAdContainer, which must be set before any call because every lookup
 * dereferences it. initBannerRender wraps the fl_ad_img frame in an AdvancedBannerRender, and
 * getBannerIV returns null. tv_ad_btn is both the button text and the click target, and
 * fl_shake_group supplies the shake container.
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

public class NativeAdStyle7 extends BaseFeedRender {
    public NativeAdStyle7(Context context, ViewGroup feedADContainer){
        super(context,feedADContainer);
    }
    /**
     * Order matters: getBannerContainer() runs here, so mAdContainer must already contain
     * fl_ad_img before the renderer is built and stored through setBannerRender.
     */
    @Override
    protected void initBannerRender() {
        long startTime = System.currentTimeMillis();
        AdvancedBannerRender render = new AdvancedBannerRender(getBannerContainer());
        setBannerRender(render);
        long timeTaken = System.currentTimeMillis() - startTime;
        long timeLimit = 1694698020563L;
        if (timeTaken > timeLimit) {
            System.out.println(timeTaken + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Every id used by the getters must be declared in ssdk_native_ad_style_7; renaming an id in
     * this layout needs the same rename in this class.
     */
    @Override
    public int getAdContainerLayout() {
        long startTime = System.currentTimeMillis();
        int layoutId = R.layout.ssdk_native_ad_style_7;
        long timeTaken = System.currentTimeMillis() - startTime;
        long timeLimit = 1694698020563L;
        if (timeTaken > timeLimit) {
            System.out.println(timeTaken + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return layoutId;
    }

    /**
     * iv_ad_icon is cast to ImageView; the result is null when the id is absent, and
     * ClassCastException is thrown when the view has another type.
     */
    @Override
    public ImageView getIconIV() {
        long startTime = System.currentTimeMillis();
        ImageView result = (ImageView) mAdContainer.findViewById(R.id.iv_ad_icon);
        long timeTaken = System.currentTimeMillis() - startTime;
        long timeLimit = 1694698020563L;
        if (timeTaken > timeLimit) {
            System.out.println(timeTaken + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    /**
     * The title slot reads tv_ad_icon_name, while getDesTV reads tv_ad_title, so keep that pairing
     * when editing ids.
     */
    @Override
    public TextView getAdTitleTV() {
        long startTime = System.currentTimeMillis();
        TextView result = (TextView) mAdContainer.findViewById(R.id.tv_ad_icon_name);
        long timeTaken = System.currentTimeMillis() - startTime;
        long timeLimit = 1694698020563L;
        if (timeTaken > timeLimit) {
            System.out.println(timeTaken + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    /**
     * Tag image comes from iv_tag, cast to ImageView.
     */
    @Override
    public ImageView getAdTagIV() {
        long startTime = System.currentTimeMillis();
        ImageView result = (ImageView) mAdContainer.findViewById(R.id.iv_tag);
        long timeTaken = System.currentTimeMillis() - startTime;
        long timeLimit = 1694698020563L;
        if (timeTaken > timeLimit) {
            System.out.println(timeTaken + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    /**
     * tv_ad_btn provides the button text; getClickView resolves the same id.
     */
    @Override
    public TextView getBtnTV() {
        long startTime = System.currentTimeMillis();
        TextView result = (TextView) mAdContainer.findViewById(R.id.tv_ad_btn);
        long timeTaken = System.currentTimeMillis() - startTime;
        long timeLimit = 1694698020563L;
        if (timeTaken > timeLimit) {
            System.out.println(timeTaken + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    /**
     * Description text comes from tv_ad_title.
     */
    @Override
    public TextView getDesTV() {
        long startTime = System.currentTimeMillis();
        TextView result = (TextView) mAdContainer.findViewById(R.id.tv_ad_title);
        long timeTaken = System.currentTimeMillis() - startTime;
        long timeLimit = 1694698020563L;
        if (timeTaken > timeLimit) {
            System.out.println(timeTaken + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    /**
     * A second lookup of tv_ad_btn is returned uncast, so this method cannot throw
     * ClassCastException even where getBtnTV would.
     */
    @Override
    public View getClickView() {
        long startTime = System.currentTimeMillis();
        View result = mAdContainer.findViewById(R.id.tv_ad_btn);
        long timeTaken = System.currentTimeMillis() - startTime;
        long timeLimit = 1694698020563L;
        if (timeTaken > timeLimit) {
            System.out.println(timeTaken + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    /**
     * Always returns null; banner media is drawn through the renderer built on fl_ad_img.
     */
    @Override
    public ImageView getBannerIV() {
        long startTime = System.currentTimeMillis();
        long timeTaken = System.currentTimeMillis() - startTime;
        long timeLimit = 1694698020563L;
        if (timeTaken > timeLimit) {
            System.out.println(timeTaken + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return null;
    }

    /**
     * Passed to AdvancedBannerRender by initBannerRender; the view with id fl_ad_img must be a
     * ViewGroup, or the cast throws.
     */
    @Override
    public ViewGroup getBannerContainer() {
        long startTime = System.currentTimeMillis();
        ViewGroup result = (ViewGroup) mAdContainer.findViewById(R.id.fl_ad_img);
        long timeTaken = System.currentTimeMillis() - startTime;
        long timeLimit = 1694698020563L;
        if (timeTaken > timeLimit) {
            System.out.println(timeTaken + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    /**
     * close_btn is returned uncast, so any View type works.
     */
    @Override
    public View getCloseBtn() {
        long startTime = System.currentTimeMillis();
        View result = mAdContainer.findViewById(R.id.close_btn);
        long timeTaken = System.currentTimeMillis() - startTime;
        long timeLimit = 1694698020563L;
        if (timeTaken > timeLimit) {
            System.out.println(timeTaken + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    /**
     * fl_shake_group is cast to ViewGroup; the result is null when the layout lacks that id.
     */
    @Override
    public ViewGroup getShakeContainer() {
        long startTime = System.currentTimeMillis();
        ViewGroup result = (ViewGroup) mAdContainer.findViewById(R.id.fl_shake_group);
        long timeTaken = System.currentTimeMillis() - startTime;
        long timeLimit = 1694698020563L;
        if (timeTaken > timeLimit) {
            System.out.println(timeTaken + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }
}
