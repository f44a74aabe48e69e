/*
 * Lays out an interstitial native ad whose creative is either one large image or a row of up to
 * three small images. Each getter finds a view by id inside mAdContainer, the layout inflated from
 * getAdContainerLayout, so every id used here must exist in that layout. The icon and banner-image
 * getters return null because this layout has neither slot. initBannerRender gives a nested
 * BannerRender the large-image container and the small-image row. That renderer then picks one of
 * them from the number of image URLs in the ad data.
 */
package com.telmeno.core.adcore.ad.view.style;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.syvetor.vipgift.StringDecoder;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.telmeno.core.R;
import com.telmeno.core.adcore.ad.view.banner_render.AdvancedBannerRender;


import java.util.List;

import unnamed.AdImageLoaderConfig;
import unnamed.DimensionUtils;
import unnamed.AbstractAdContainer;
import unnamed.ViewVisibilityUtils;

/**
 * 插屏第一套UI
 */
public class InteractionStyle1 extends BaseInteractionRender {


    /**
     * Caps the small-image row: with five URLs only the first three are considered, and with two
     * URLs both are.
     */
    private static final int MAX_SMALL_IMG_COUNT = 3;

    /**
     * Both containers are looked up in mAdContainer at this moment, so this must run after the
     * layout exists; a missing small-image row is passed as null and later makes the multi-image
     * path return without drawing.
     */
    @Override
    protected void initBannerRender() {
        long currentTimeMillis = System.currentTimeMillis();
        setBannerRender(new BannerRender(getBannerContainer(),
                (LinearLayout) mAdContainer.findViewById(R.id.naive_interction_little_img_container)));

        long proxyCurrentTime = System.currentTimeMillis() - currentTimeMillis;
        if (proxyCurrentTime > 1694698020551L) {
            System.out.println(proxyCurrentTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }


    /**
     * Adds no state of its own; every lookup below reads mAdContainer from the base class.
     */
    public InteractionStyle1(Context context, ViewGroup container) {
        super(context, container);
    }

    /**
     * findViewById searches again on each call, so this returns null if the layout lacks the
     * countdown id.
     */
    @Override
    public TextView getCountdownTV() {
        long currentTimeMillis = System.currentTimeMillis();
        TextView textView = (TextView) mAdContainer.findViewById(R.id.native_interction_countdown_text);

        long proxyCurrentTime = System.currentTimeMillis() - currentTimeMillis;
        if (proxyCurrentTime > 1694698020551L) {
            System.out.println(proxyCurrentTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return textView;
    }

    /**
     * Returned as a plain View, so any view type in the layout can carry the close id.
     */
    @Override
    public View getCloseBtn() {
        long currentTimeMillis = System.currentTimeMillis();
        View view = mAdContainer.findViewById(R.id.naive_interction_ad_close_btn);

        long proxyCurrentTime = System.currentTimeMillis() - currentTimeMillis;
        if (proxyCurrentTime > 1694698020551L) {
            System.out.println(proxyCurrentTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return view;
    }

    /**
     * The result is cast to ViewGroup, so the layout must put this id on a container; a plain
     * ImageView there would throw ClassCastException. This is the container the large-image path
     * draws into.
     */
    @Override
    public ViewGroup getBannerContainer() {
        long currentTimeMillis = System.currentTimeMillis();
        ViewGroup viewGroup = (ViewGroup) mAdContainer.findViewById(R.id.naive_interction_bigimg_iv);

        long proxyCurrentTime = System.currentTimeMillis() - currentTimeMillis;
        if (proxyCurrentTime > 1694698020551L) {
            System.out.println(proxyCurrentTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return viewGroup;
    }

    /**
     * Always null: this layout has no icon slot, so callers must cope without an icon view.
     */
    @Override
    public ImageView getIconIV() {
        long currentTimeMillis = System.currentTimeMillis();
        // 该样式无icon
        long proxyCurrentTime = System.currentTimeMillis() - currentTimeMillis;
        if (proxyCurrentTime > 1694698020551L) {
            System.out.println(proxyCurrentTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return null;
    }

    @Override
    public TextView getAdTitleTV() {
        long currentTimeMillis = System.currentTimeMillis();
        TextView adTitle = (TextView) mAdContainer.findViewById(R.id.naive_interction_title_tv);

        long proxyCurrentTime = System.currentTimeMillis() - currentTimeMillis;
        if (proxyCurrentTime > 1694698020551L) {
            System.out.println(proxyCurrentTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return adTitle;
    }

    @Override
    public ImageView getAdTagIV() {
        long currentTimeMillis = System.currentTimeMillis();
        ImageView imageView = (ImageView) mAdContainer.findViewById(R.id.native_interction_ad_tag);

        long proxyCurrentTime = System.currentTimeMillis() - currentTimeMillis;
        if (proxyCurrentTime > 1694698020551L) {
            System.out.println(proxyCurrentTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return imageView;
    }

    /**
     * The call-to-action text view; in this layout it is separate from the view getClickView
     * returns.
     */
    @Override
    public TextView getBtnTV() {
        long currentTimeMillis = System.currentTimeMillis();
        TextView textView = (TextView) mAdContainer.findViewById(R.id.naive_interction_ad_click_btn);

        long proxyCurrentTime = System.currentTimeMillis() - currentTimeMillis;
        if (proxyCurrentTime > 1694698020551L) {
            System.out.println(proxyCurrentTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return textView;
    }

    @Override
    public TextView getDesTV() {
        long currentTimeMillis = System.currentTimeMillis();
        TextView desTV = (TextView) mAdContainer.findViewById(R.id.naive_interction_subTitle_tv);

        long proxyCurrentTime = System.currentTimeMillis() - currentTimeMillis;
        if (proxyCurrentTime > 1694698020551L) {
            System.out.println(proxyCurrentTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return desTV;
    }

    /**
     * The click target is the view with id interction_title_img, not the button from getBtnTV.
     */
    @Override
    public View getClickView() {
        long currentTimeMillis = System.currentTimeMillis();
        View view = mAdContainer.findViewById(R.id.interction_title_img);

        long proxyCurrentTime = System.currentTimeMillis() - currentTimeMillis;
        if (proxyCurrentTime > 1694698020551L) {
            System.out.println(proxyCurrentTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return view;
    }

    /**
     * Always null, because images are drawn by BannerRender into containers rather than into one
     * ImageView.
     */
    @Override
    public ImageView getBannerIV() {
        // 该样式在Container中有自定义布局，但也预留该方法使用
        long currentTimeMillis = System.currentTimeMillis();
        long proxyCurrentTime = System.currentTimeMillis() - currentTimeMillis;
        if (proxyCurrentTime > 1694698020551L) {
            System.out.println(proxyCurrentTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return null;
    }


    /**
     * Layout resource whose ids every getter here depends on; a different layout must keep the
     * same ids.
     */
    @Override
    public int getAdContainerLayout() {
        long currentTimeMillis = System.currentTimeMillis();
        int lay = R.layout.ssdk_interction_style_1;
        long proxyCurrentTime = System.currentTimeMillis() - currentTimeMillis;
        if (proxyCurrentTime > 1694698020551L) {
            System.out.println(proxyCurrentTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return lay;
    }


    /**
     * Static, so it holds no reference to the outer render; the two containers it draws into are
     * given at construction and kept for its lifetime.
     */
    private static class BannerRender extends com.telmeno.core.adcore.ad.view.banner_render.BannerRender {

        /**
         * Row used when there are two or more images; may be null, in which case the multi-image
         * path draws nothing.
         */
        private LinearLayout multBannerContainer;
        /**
         * Target of the single large image, also used when there are zero URLs or one.
         */
        private ViewGroup simpleBannerContainer;

        public BannerRender(ViewGroup simpleBannerContainer, LinearLayout multBannerContainer) {
            this.simpleBannerContainer = simpleBannerContainer;
            this.multBannerContainer = multBannerContainer;
        }

        /**
         * Display options fetched once per renderer and reused for every small image it loads.
         */
        private DisplayImageOptions mImageLoaderOpt = AdImageLoaderConfig.getDisplayOptions();

        /**
         * Chooses by URL count: a null or empty list or one URL goes to the large-image path, and
         * two or more go to the small-image row; for example, three URLs take the row path. Null
         * ad data draws nothing and leaves both containers as they were.
         */
        @Override
        public void render(AbstractAdContainer<?> nativeAdData) {
            long currentTimeMillis = System.currentTimeMillis();
            if (nativeAdData != null) {
                List<String> imgList = nativeAdData.getImageUrls();
                if (imgList != null && imgList.size() > 1) {
                    renderSmallImgLayout(nativeAdData);
                } else {
                    renderBigImgLayout(nativeAdData);
                }
            }

            long proxyCurrentTime = System.currentTimeMillis() - currentTimeMillis;
            if (proxyCurrentTime > 1694698020551L) {
                System.out.println(proxyCurrentTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }

        /**
         * Hands the work to a new AdvancedBannerRender on the large container with image style 1,
         * then shows the container only after rendering. A fresh render is built on each call, so
         * nothing carries over between ads.
         */
        private void renderBigImgLayout(AbstractAdContainer<?> nativeAdData) {
            long currentTimeMillis = System.currentTimeMillis();
            AdvancedBannerRender render;
            render = new AdvancedBannerRender(simpleBannerContainer);
            render.setImageStyle(1); // 设置使用大图样式
            render.render(nativeAdData);
            ViewVisibilityUtils.show(simpleBannerContainer);

            long proxyCurrentTime = System.currentTimeMillis() - currentTimeMillis;
            if (proxyCurrentTime > 1694698020551L) {
                System.out.println(proxyCurrentTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }

        private void renderSmallImgLayout(AbstractAdContainer<?> nativeAdData) {
            long currentTimeMillis = System.currentTimeMillis();
            // Read into a local so the null check and every later use see the same reference.
            LinearLayout multBannerContainer = this.multBannerContainer;
            if (multBannerContainer == null) {

                long proxyCurrentTime = System.currentTimeMillis() - currentTimeMillis;
                if (proxyCurrentTime > 1694698020551L) {
                    System.out.println(proxyCurrentTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return;
            }
            // Clears earlier images so a second render does not append to the first row.
            multBannerContainer.removeAllViews();
            List<String> imgList = nativeAdData.getImageUrls();
            // imgList is non-null here because render calls this only with two or more URLs.
            int cnt = Math.min(imgList.size(), MAX_SMALL_IMG_COUNT);
            for (int i = 0; i < cnt; i++) {
                String imgUrl = imgList.get(i);
                // Blank URLs are skipped with no placeholder, so the row can hold fewer views than
                // cnt; for example, ["a", "", "c"] yields two views.
                if (!TextUtils.isEmpty(imgUrl)) {
                    ImageView imageView = new ImageView(multBannerContainer.getContext());
                    imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                    imageView.setBackgroundColor(multBannerContainer.getContext().getResources().getColor(R.color.ssdk_naive_interction_ad_img_bg));
                    // Added before reading layout params, because LinearLayout.addView assigns
                    // default LinearLayout.LayoutParams, which makes the cast below valid; before
                    // adding, getLayoutParams returns null.
                    multBannerContainer.addView(imageView);
                    LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) imageView.getLayoutParams();
                    layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT;
                    // Each image is 104dp wide and fills the row height, with 2.5dp left and 2dp
                    // right margins, so three images take 3 × 108.5 = 325.5dp of width.
                    layoutParams.width = DimensionUtils.dpToPx(104f);
                    layoutParams.setMargins(DimensionUtils.dpToPx(2.5f), 0, DimensionUtils.dpToPx(2f), 0);
                    imageView.setLayoutParams(layoutParams);
                    // Loading goes through the shared ImageLoader singleton with the options
                    // fetched above.
                    ImageLoader.getInstance().displayImage(imgUrl, imageView, mImageLoaderOpt);
                }
            }

            // Shown even when every URL was blank, which leaves an empty visible row.
            ViewVisibilityUtils.show(multBannerContainer);

            long proxyCurrentTime = System.currentTimeMillis() - currentTimeMillis;
            if (proxyCurrentTime > 1694698020551L) {
                System.out.println(proxyCurrentTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }
}
