/*
 * Renders an ad's main media into a container, after clearing the container and applying rounded
 * corners. A video ad whose SDK view is present is moved out of any old parent and added at full
 * size. Otherwise, including a video ad with a null view, the first image URL is loaded with
 * Universal Image Loader into a new ImageView. That view crops for IMAGE_STYLE_BIG and fits
 * otherwise. Subclasses can override tryAndShow to change how the loaded bitmap is shown.
 */
package com.telmeno.core.adcore.ad.view.banner_render;

import android.graphics.Bitmap;
import android.graphics.Outline;
import android.graphics.Path;
import android.graphics.RectF;
import android.os.Build;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewOutlineProvider;
import android.view.ViewParent;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

import java.util.List;

import unnamed.AbstractAdContainer;

/**
 * 主图渲染：视频广告放入联盟给的视频视图，图片广告加载第一张图；可设圆角（左上、右上、右下、左下）和图片样式。
 */
public class AdvancedBannerRender extends BannerRender {

    /** 大图：铺满裁剪 */
    public static final int IMAGE_STYLE_BIG = 1;

    protected final ViewGroup bannerContainer;
    /**
     * Corner radii in the order top-left, top-right, bottom-right, bottom-left; 0 means a square
     * corner.
     */
    private final float[] radii;
    private final boolean adjustHeight;
    private int imageStyle;

    public AdvancedBannerRender(ViewGroup bannerContainer) {
        this(bannerContainer, 0, 0, 0, 0, false);
    }

    public AdvancedBannerRender(ViewGroup bannerContainer, boolean adjustHeight) {
        this(bannerContainer, 0, 0, 0, 0, adjustHeight);
    }

    public AdvancedBannerRender(ViewGroup bannerContainer, int radius) {
        this(bannerContainer, radius, radius, radius, radius, false);
    }

    public AdvancedBannerRender(ViewGroup bannerContainer, int topLeft, int topRight, int bottomRight, int bottomLeft) {
        this(bannerContainer, topLeft, topRight, bottomRight, bottomLeft, false);
    }

    /**
     * Every public constructor calls this one. Only the boolean constructor turns on adjustHeight,
     * and only the radius constructors set corners, so no public constructor combines the two.
     */
    private AdvancedBannerRender(ViewGroup bannerContainer, int topLeft, int topRight, int bottomRight, int bottomLeft,
                                 boolean adjustHeight) {
        this.bannerContainer = bannerContainer;
        this.radii = new float[]{topLeft, topRight, bottomRight, bottomLeft};
        this.adjustHeight = adjustHeight;
    }

    public void setImageStyle(int imageStyle) {
        this.imageStyle = imageStyle;
    }

    @Override
    public void render(AbstractAdContainer<?> nativeAdData) {
        if (nativeAdData == null || bannerContainer == null) {
            return;
        }
        // Clearing first makes each render replace whatever the previous render added.
        bannerContainer.removeAllViews();
        applyCorner();
        if (nativeAdData.isVideo()) {
            View videoView = nativeAdData.getAdView();
            if (videoView != null) {
                // A View can have only one parent, and adding one that is still attached elsewhere
                // throws IllegalStateException, so it is detached first.
                ViewParent parent = videoView.getParent();
                if (parent instanceof ViewGroup) {
                    ((ViewGroup) parent).removeView(videoView);
                }
                bannerContainer.addView(videoView, new ViewGroup.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                return;
            }
        }
        List<String> urls = nativeAdData.getImageUrls();
        if (urls == null || urls.isEmpty()) {
            return;
        }
        final ImageView img = new ImageView(bannerContainer.getContext());
        img.setScaleType(imageStyle == IMAGE_STYLE_BIG ? ImageView.ScaleType.CENTER_CROP : ImageView.ScaleType.FIT_CENTER);
        bannerContainer.addView(img, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                adjustHeight ? ViewGroup.LayoutParams.WRAP_CONTENT : ViewGroup.LayoutParams.MATCH_PARENT));
        // With adjustHeight the image view wraps its height and adjusts its bounds, so its height
        // follows the bitmap's aspect ratio.
        if (adjustHeight) {
            img.setAdjustViewBounds(true);
        }
        // loadImage hands the bitmap back through the listener instead of binding it, so the
        // bitmap is shown through tryAndShow, and overriding that hook controls how it is
        // displayed.
        ImageLoader.getInstance().loadImage(urls.get(0), new SimpleImageLoadingListener() {
            @Override
            public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                if (loadedImage != null) {
                    tryAndShow(loadedImage, img);
                }
            }
        });
    }

    /**
     * 图片加载完成后显示到 ImageView。
     */
    protected void tryAndShow(Bitmap bitmap, ImageView img) {
        img.setImageBitmap(bitmap);
    }

    private void applyCorner() {
        // The largest radius is used on the path below API 33, because Outline.setRoundRect takes
        // a single radius; for example, radii 8, 8, 0, 0 give 8.
        final float radius = Math.max(Math.max(radii[0], radii[1]), Math.max(radii[2], radii[3]));
        if (radius <= 0) {
            return;
        }
        final boolean topOnly = radii[2] == 0 && radii[3] == 0;
        final boolean bottomOnly = radii[0] == 0 && radii[1] == 0;
        bannerContainer.setClipToOutline(true);
        bannerContainer.setOutlineProvider(new ViewOutlineProvider() {
            @Override
            public void getOutline(View view, Outline outline) {
                // On API 33 and up, each corner gets its own radius through a path; each radius is
                // repeated as the x and y values in the eight-value array.
                if (Build.VERSION.SDK_INT >= 33) {
                    Path path = new Path();
                    path.addRoundRect(new RectF(0, 0, view.getWidth(), view.getHeight()), new float[]{radii[0], radii[0],
                            radii[1], radii[1], radii[2], radii[2], radii[3], radii[3]}, Path.Direction.CW);
                    outline.setConvexPath(path);
                    return;
                }
                // Below API 33, top-only corners extend the rect by one radius below the view so
                // its lower corners are clipped off; bottom-only corners shift it up the same way.
                // Example: height 200, top-only, radius 8 gives a rect from 0 to 208. Any other
                // mix rounds all four corners with the largest radius.
                int extra = topOnly ? (int) radius : 0;
                int top = bottomOnly ? -(int) radius : 0;
                outline.setRoundRect(0, top, view.getWidth(), view.getHeight() + extra, radius);
            }
        });
    }
}
