/*
 * Feed-ad style that shows a row of images inside multiple_img_container instead of a banner.
 * setNativeDate lets the base class bind the ad data first. It then passes
 * adContainer.getImageUrls to initImgLayout. initImgLayout loads each URL into the matching child
 * ImageView through the shared Universal Image Loader instance with AdImageLoaderConfig display
 * options. The row is hidden when the list is null or empty. The tag, button, banner image and
 * banner container getters return null, and the whole container is the click target.
 */
package com.telmeno.core.adcore.ad.view.style;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.syvetor.vipgift.StringDecoder;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.telmeno.core.R;

import java.util.List;

import unnamed.AbstractAdContainer;
import unnamed.AdImageLoaderConfig;
import unnamed.ViewVisibilityUtils;

public class NativeAdStyle4 extends BaseFeedRender{
    public NativeAdStyle4(Context context, ViewGroup viewGroup) {
        super(context, viewGroup);
    }

    /**
     * news_info is used as the title.
     */
    @Override
    public TextView getAdTitleTV() {
        long startTime = System.currentTimeMillis();
        TextView view = (TextView) mAdContainer.findViewById(R.id.news_info);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1694698020562L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return view;
    }

    /**
     * This style has no ad tag view, so callers get null.
     */
    @Override
    public ImageView getAdTagIV() {
        long startTime = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1694698020562L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return null;
    }

    /**
     * This style has no action button, so callers get null.
     */
    @Override
    public TextView getBtnTV() {
        long startTime = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1694698020562L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return null;
    }

    /**
     * news_title is handed out as the description text.
     */
    @Override
    public TextView getDesTV() {
        long startTime = System.currentTimeMillis();
        TextView view = (TextView) mAdContainer.findViewById(R.id.news_title);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1694698020562L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return view;
    }

    /**
     * Returns the whole container, so the entire ad area is offered as the click target.
     */
    @Override
    public View getClickView() {
        long startTime = System.currentTimeMillis();
        ViewGroup container = mAdContainer;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1694698020562L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return container;
    }

    /**
     * No banner ImageView. Images are shown in the multiple_img_container row instead.
     */
    @Override
    public ImageView getBannerIV() {
        long startTime = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1694698020562L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return null;
    }

    /**
     * Layout resource expected to contain multiple_img_container, whose children are ImageViews.
     */
    @Override
    public int getAdContainerLayout() {
        long startTime = System.currentTimeMillis();
        int layout = R.layout.ssdk_native_ad_style_4;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1694698020562L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return layout;
    }

    /**
     * Returns null, so there is no banner host for this style.
     */
    @Override
    public ViewGroup getBannerContainer() {
        long startTime = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1694698020562L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return null;
    }

    /**
     * The close button comes from close_btn, and is null if that id is absent.
     */
    @Override
    public View getCloseBtn() {
        long startTime = System.currentTimeMillis();
        View view = mAdContainer.findViewById(R.id.close_btn);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1694698020562L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return view;
    }

    /**
     * The base binding runs before the image row is filled. adContainer is dereferenced for its
     * image URLs only when the row exists.
     */
    @Override
    public void setNativeDate(AbstractAdContainer<?> adContainer) {
        long startTime = System.currentTimeMillis();
        super.setNativeDate(adContainer);
        LinearLayout imgContainer = mAdContainer.findViewById(R.id.multiple_img_container);
        // Layouts without multiple_img_container skip the image row entirely.
        if (null != imgContainer) {
            initImgLayout(imgContainer, adContainer.getImageUrls());
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1694698020562L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Every child of layout that the loop reaches must be an ImageView, or the cast throws
     * ClassCastException.
     */
    private void initImgLayout(LinearLayout layout, final List<String> imgUrlList) {
        long startTime = System.currentTimeMillis();
        // A null or empty list hides the whole row and returns without changing any child view.
        if (null == imgUrlList || imgUrlList.isEmpty()) {
            ViewVisibilityUtils.hide(layout);
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1694698020562L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }

        // Cached so the loop bound and the per-index check use the same count.
        final int childCount = layout.getChildCount();
        // The bound is the smaller of the URL count and the child count. For example, 5 URLs and 3
        // children loads the first 3 URLs. With 2 URLs and 3 children, 2 URLs are loaded and the
        // third child is left untouched.
        for (int i = 0, j = Math.min(imgUrlList.size(), childCount); i < j; i++) {
            final ImageView imgView = (ImageView) layout.getChildAt(i);
            if (i < childCount) {
                ViewVisibilityUtils.show(imgView);
                // displayImage hands the load to the shared ImageLoader singleton, so the bitmap
                // may appear after this method returns.
                ImageLoader.getInstance().displayImage(imgUrlList.get(i), imgView, AdImageLoaderConfig.getDisplayOptions());
            } else {
                imgView.setVisibility(View.INVISIBLE);
            }
        }
        // The row is made visible once its children have been set up.
        ViewVisibilityUtils.show(layout);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1694698020562L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
