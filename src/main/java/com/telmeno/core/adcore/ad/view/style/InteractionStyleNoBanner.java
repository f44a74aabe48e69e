/*
 * Renders an interaction ad style that shows no banner. The getters point the base renderer at
 * views in its layout and return null for the ad tag and the banner image. initBannerRender is
 * overridden so the base banner setup does not run. setNativeDate lets the base class fill the
 * shared views, then fills a second icon, title and subtitle from the same ad item.
 */
package com.telmeno.core.adcore.ad.view.style;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.syvetor.vipgift.StringDecoder;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.telmeno.core.R;

import unnamed.AbstractAdContainer;
import unnamed.AdImageLoaderConfig;

// Every method measures its own run time and prints only above a threshold that is never reached.
public class InteractionStyleNoBanner extends BaseInteractionRender {

    public InteractionStyleNoBanner(Context mContext, ViewGroup mAdContainer) {
        super(mContext, mAdContainer);
    }

    @Override
    public TextView getCountdownTV() {
        long startTime = System.currentTimeMillis();
        // The countdown goes to its own view, separate from the iv_close view that getCloseBtn
        // returns.
        TextView view = (TextView) mAdContainer.findViewById(R.id.sceneAdSdk_count_down_close);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1694698020556L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return view;
    }

    @Override
    public View getCloseBtn() {
        long startTime = System.currentTimeMillis();
        View view = mAdContainer.findViewById(R.id.iv_close);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1694698020556L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return view;
    }

    @Override
    public TextView getAdTitleTV() {
        long startTime = System.currentTimeMillis();
        TextView view = (TextView) mAdContainer.findViewById(R.id.title);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1694698020556L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return view;
    }

    @Override
    public ImageView getAdTagIV() {
        long startTime = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1694698020556L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        // No ad tag view is supplied, so the base class receives null here.
        return null;
    }

    @Override
    public TextView getBtnTV() {
        long startTime = System.currentTimeMillis();
        TextView view = (TextView) mAdContainer.findViewById(R.id.tv_view);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1694698020556L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return view;
    }

    @Override
    public TextView getDesTV() {
        long startTime = System.currentTimeMillis();
        TextView view = (TextView) mAdContainer.findViewById(R.id.sub_title);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1694698020556L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return view;
    }

    @Override
    public View getClickView() {
        long startTime = System.currentTimeMillis();
        // The whole bottom_container is handed over as the click view, not only the tv_view
        // returned by getBtnTV.
        View view = mAdContainer.findViewById(R.id.bottom_container);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1694698020556L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return view;
    }

    @Override
    public ImageView getBannerIV() {
        long startTime = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1694698020556L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        // No banner image view is supplied, matching the empty initBannerRender.
        return null;
    }

    @Override
    public int getAdContainerLayout() {
        long startTime = System.currentTimeMillis();
        // Every id looked up by this class must exist in this layout, or the matching getter
        // returns null.
        int layout = R.layout.ssdk_interction_style_6;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1694698020556L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return layout;
    }

    @Override
    public ViewGroup getBannerContainer() {
        long startTime = System.currentTimeMillis();
        // The empty-ad container is still returned as the banner container, even though no banner
        // render is set up.
        ViewGroup group = (ViewGroup) mAdContainer.findViewById(R.id.fl_empty_ad_container);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1694698020556L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return group;
    }

    @Override
    public ImageView getIconIV() {
        long startTime = System.currentTimeMillis();
        ImageView view = (ImageView) mAdContainer.findViewById(R.id.icon);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1694698020556L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return view;
    }

    @Override
    protected void initBannerRender() {
        long startTime = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1694698020556L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * 设置广告素材
     */
    @Override
    public void setNativeDate(AbstractAdContainer<?> locationAdItem) {
        long startTime = System.currentTimeMillis();
        // The base fill runs first with the item as given, before the null check below.
        super.setNativeDate(locationAdItem);

        // The null check guards only the second set of views; super has already received the item.
        if (locationAdItem != null) {
            // Universal Image Loader's shared instance loads the small icon from the item's
            // getActionText value asynchronously, using the display options from
            // AdImageLoaderConfig.
            ImageLoader.getInstance().displayImage(locationAdItem.getActionText(),
                    (ImageView) mAdContainer.findViewById(R.id.iv_app_icon_small), AdImageLoaderConfig.getDisplayOptions());
            // title_2 and sub_title_2 repeat the title and description; their lookups are used
            // without a null check, so both ids must exist in the layout.
            TextView title2 = (TextView) mAdContainer.findViewById(R.id.title_2);
            title2.setText(locationAdItem.getTitle());
            TextView subTitle2 = (TextView) mAdContainer.findViewById(R.id.sub_title_2);
            subTitle2.setText(locationAdItem.getDescription());
        }

        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1694698020556L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
