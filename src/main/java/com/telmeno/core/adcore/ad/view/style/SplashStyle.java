/*
 * Renders a splash-style ad on top of BaseFeedRender: it supplies the layout id and looks up views
 * inside mAdContainer, installs a banner render that also puts a blurred copy of the image into a
 * background view, and runs a three-second countdown ring that clicks the close view when it ends.
 * setNativeDate must run first, because it binds mProgress, mClose and mBg and builds mAnimator.
 * It then calls the superclass and loading(). loading() posts loadSuccess() to the banner
 * container, and loadSuccess() picks background visibility from the container's measured aspect
 * ratio and starts the countdown. destroy() detaches and cancels the animator so a later posted
 * loadSuccess or a cancel cannot start it or click close.
 */
package com.telmeno.core.adcore.ad.view.style;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.renderscript.Allocation;
import android.renderscript.Element;
import android.renderscript.RenderScript;
import android.renderscript.ScriptIntrinsicBlur;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.R;
import com.telmeno.core.adcore.ad.view.CircleProgressView2;
import com.telmeno.core.adcore.ad.view.banner_render.AdvancedBannerRender;

import java.util.concurrent.TimeUnit;

import unnamed.AbstractAdContainer;
import unnamed.ViewVisibilityUtils;

public class SplashStyle extends BaseFeedRender {

    /**
     * Countdown ring bound in setNativeDate; its progress mirrors mAnimator's value from 0 to 1.
     */
    private CircleProgressView2 mProgress;
    /**
     * Close view bound in setNativeDate, so getCloseBtn returns null before that call; the
     * animator clicks it when the countdown finishes.
     */
    private View mClose;
    /**
     * Null before setNativeDate and after destroy; loadSuccess and destroy both check for null.
     */
    private ValueAnimator mAnimator;
    /**
     * Full-size background that receives the blurred banner bitmap; loadSuccess shows it only on
     * containers taller than 16:9.
     */
    private ImageView mBg;

    public SplashStyle(Context context, ViewGroup mAdContainer) {
        super(context, mAdContainer);
    }

    @Override
    protected void initBannerRender() {
        long startTime = System.currentTimeMillis();
        // After the normal display, blurs the same bitmap into mBg and hides mBg when blurBitmap
        // returns null; it relies on mBg already being bound by setNativeDate.
        AdvancedBannerRender render = new AdvancedBannerRender(getBannerContainer()) {
            @Override
            protected void tryAndShow(Bitmap bitmap, ImageView img) {
                long startTime = System.currentTimeMillis();
                super.tryAndShow(bitmap, img);
                Bitmap blur = blurBitmap(img.getContext(), bitmap);
                if(blur != null) {
                    mBg.setScaleType(ImageView.ScaleType.CENTER_CROP);
                    mBg.setImageBitmap(blur);
                } else
                {
                    ViewVisibilityUtils.hide(mBg);
                }
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1694698020564L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }
        };
        // Style 1 for the splash; VideoDrawStyle passes 2 through getDrawStyle.
        render.setImageStyle(1);
        setBannerRender(render);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1694698020565L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public TextView getAdTitleTV() {
        long startTime = System.currentTimeMillis();
        TextView view = mAdContainer.findViewById(R.id.sceneadsdk_default_ad_title);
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
        TextView view = mAdContainer.findViewById(R.id.default_btn);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1694698020565L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return view;
    }

    @Override
    public TextView getDesTV() {
        long startTime = System.currentTimeMillis();
        TextView view = mAdContainer.findViewById(R.id.ad_subtitle);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1694698020565L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return view;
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
    public View getClickView() {
        long startTime = System.currentTimeMillis();
        // Same view that loading() makes visible before the countdown starts.
        View view = mAdContainer.findViewById(R.id.sceneadsdk_splash_ad_layout_other);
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
        // Returns null; the banner image is drawn by the render built on getBannerContainer
        // instead.
        return null;
    }

    @Override
    public int getAdContainerLayout() {
        long startTime = System.currentTimeMillis();
        int ssdk_splash_style_layout_1 = R.layout.ssdk_splash_style_layout_1;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1694698020565L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return ssdk_splash_style_layout_1;
    }

    @Override
    public ViewGroup getBannerContainer() {
        long startTime = System.currentTimeMillis();
        ViewGroup viewGroup= mAdContainer.findViewById(R.id.fl_ad_img);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1694698020565L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return viewGroup;
    }

    @Override
    public View getCloseBtn() {
        long startTime = System.currentTimeMillis();
        // Still null if setNativeDate has not run yet.
        View mClose = this.mClose;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1694698020565L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return mClose;
    }

    @Override
    public void setNativeDate(AbstractAdContainer<?> data) {
        long startTime = System.currentTimeMillis();
        mProgress = (CircleProgressView2) mAdContainer.findViewById(R.id.sceneadsdk_splash_ad_close_progress);
        mClose = mAdContainer.findViewById(R.id.close_btn);
        mBg = (ImageView) mAdContainer.findViewById(R.id.sceneadsdk_splash_ad_iv_bg);
        // All three views come from the inflated splash layout, so they must exist there or the
        // calls below throw.
        final Context context = mProgress.getContext();
        int width = context.getResources().getDimensionPixelOffset(R.dimen.ssdk_splash_style_close_progress_width);
        mProgress.setProgressColor(ContextCompat.getColor(context, R.color.ssdk_splash_style_close_progress_color));
        mProgress.setProgressWidth((float) width);
        ViewGroup.LayoutParams layoutParams = mClose.getLayoutParams();
        if(layoutParams instanceof ViewGroup.MarginLayoutParams){
            // Insets the close view by half the ring's stroke width on every side, e.g. an 8 px
            // stroke gives 4 px margins; skipped when the parent's params carry no margins.
            int margin = (int) (width/2.f);
            ((ViewGroup.MarginLayoutParams) layoutParams).setMargins(margin, margin, margin, margin);
            mClose.setLayoutParams(layoutParams);
        }
        mAnimator = ValueAnimator.ofFloat(0, 1);
        mAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {

            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                long startTime = System.currentTimeMillis();
                // The 0..1 animated value is used directly as the ring's progress fraction.
                float mProgressValue = (float) animation.getAnimatedValue();
                mProgress.setProgress(mProgressValue);
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1694698020564L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

        });
        mAnimator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
                long startTime = System.currentTimeMillis();
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1694698020564L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                long startTime = System.currentTimeMillis();
                // Clicking the close view runs whatever click handling is attached to it, so the
                // ad closes itself when the countdown ends.
                mClose.performClick();
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1694698020564L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onAnimationCancel(Animator animation) {
                long startTime = System.currentTimeMillis();
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1694698020564L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onAnimationRepeat(Animator animation) {
                long startTime = System.currentTimeMillis();
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1694698020564L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }
        });
        // 3 seconds, so the ring fills over 3000 ms.
        mAnimator.setDuration(TimeUnit.SECONDS.toMillis(3));
        // Runs after the views and animator are set up, so superclass binding can already see the
        // close view and progress ring.
        super.setNativeDate(data);
        mProgress.setAnimator(mAnimator);
        // Last step: mAnimator must already exist when the posted loadSuccess starts it.
        loading();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1694698020565L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Writes a same-size ARGB_8888 copy of the input, blurred with RenderScript's intrinsic blur
     * at radius 5, then paints a parsed color over it; returns null on any exception so the caller
     * can hide the background.
     */
    protected Bitmap blurBitmap(Context context, Bitmap bitmap) {
        long startTime = System.currentTimeMillis();

        Bitmap outBitmap=null;
        RenderScript rs=null;
        try{
            // ScriptIntrinsicBlur accepts radii above 0 and up to 25; 5 gives a mild blur.
            int radius=5;
            outBitmap = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.ARGB_8888);
            rs = RenderScript.create(context.getApplicationContext());
            Allocation overlayAlloc = Allocation.createFromBitmap(rs, bitmap);
            Allocation outAlloc = Allocation.createFromBitmap(rs, outBitmap);
            // U8_4 matches the four 8-bit channels of the ARGB_8888 allocations.
            ScriptIntrinsicBlur blur = ScriptIntrinsicBlur.create(rs, Element.U8_4(rs));
            blur.setRadius(radius);
            blur.setInput(overlayAlloc);
            blur.forEach(outAlloc);
            // forEach writes into the allocation only; this copy moves the pixels back into
            // outBitmap.
            outAlloc.copyTo(outBitmap);
            Canvas canvas = new Canvas(outBitmap);
            // drawColor uses source-over blending, so the parsed color is laid over the entire
            // blurred image as a tint.
            canvas.drawColor(Color.parseColor(StringDecoder.decode(new byte[]{},
                    new byte[]{})));
        }catch (Exception e){
            // Any failure, including a color string parseColor rejects, yields null; the finally
            // block still releases RenderScript.
            return null;
        }finally {
            // Destroyed on both the success and the failure path, since each call creates a fresh
            // RenderScript context.
            if(rs != null)rs.destroy();
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1694698020565L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }

        return outBitmap;
    }

    protected void loading() {
        long startTime = System.currentTimeMillis();
        ViewGroup mImageContainer = getBannerContainer();
        // Makes the click area visible before the deferred start, so it is laid out by the time
        // loadSuccess runs.
        mAdContainer.findViewById(R.id.sceneadsdk_splash_ad_layout_other).setVisibility(View.VISIBLE);
        //延迟等View测量完毕后再展示
        mImageContainer.post(new Runnable() {
            @Override
            public void run() {
                long startTime = System.currentTimeMillis();
                loadSuccess();
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1694698020565L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }
        });
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1694698020565L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    protected void loadSuccess() {
        long startTime = System.currentTimeMillis();
        if (mAdContainer != null) {
            // Height over width: 1080x2340 gives about 2.17, above 16/9 (about 1.78), so mBg
            // shows; 1080x1800 gives about 1.67 and hides it. A zero width gives Infinity (shown)
            // or, with zero height too, NaN (hidden).
            float scale = (1.f * mAdContainer.getMeasuredHeight()) / mAdContainer.getMeasuredWidth();
            if (scale > (16 / 9f)) {
                ViewVisibilityUtils.show(mBg);
            } else
            {
                 ViewVisibilityUtils.hide(mBg);
            }
        }

        // Null after destroy, so a posted loadSuccess that runs late does not restart the
        // countdown.
        if (mAnimator != null)
            mAnimator.start();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1694698020565L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public void destroy(){
        long startTime = System.currentTimeMillis();
        if (mAnimator != null) {
            mAnimator.removeAllUpdateListeners();
            // Listeners are removed before cancel, because cancel also reports onAnimationEnd,
            // which would otherwise click the close view.
            mAnimator.removeAllListeners();
            mAnimator.cancel();
            mAnimator = null;
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1694698020565L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
