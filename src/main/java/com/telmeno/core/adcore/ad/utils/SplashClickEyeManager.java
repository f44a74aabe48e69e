/*
 * Keeps process-wide state for the splash click-eye flow and runs the shrink animation. A caller
 * first binds the splash ad together with its splash view and the window decor view; the views are
 * held only through soft references. It then starts the animation, which scales the given view to
 * 0.3 and moves it so the shrunk view ends at the bottom-right of the decor view, or of the
 * container when the decor view is gone. clear resets all of this, including the showing flag,
 * which callers otherwise set themselves.
 */
package com.telmeno.core.adcore.ad.utils;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;
import android.view.ViewGroup;

import com.bytedance.sdk.openadsdk.CSJSplashAd;

import java.lang.ref.SoftReference;

/**
 * 开屏点睛（开屏结束后缩成小窗留在页面角落）的状态与动画：记住当前的开屏广告及其视图，开屏视图缩小移到角落后交给 SDK 展示小窗。
 */
public class SplashClickEyeManager {

    private static final int ANIMATION_DURATION = 300;
    private static final float CLICK_EYE_SCALE = 0.3f;

    /**
     * volatile makes the double-checked locking in getInstance publish a fully built instance to
     * other threads.
     */
    private static volatile SplashClickEyeManager instance;

    private CSJSplashAd splashAd;
    /**
     * Soft references let the garbage collector reclaim the views under memory pressure; get() may
     * then return null, and startClickEyeAnimation falls back to the container size.
     */
    private SoftReference<View> splashViewRef;
    private SoftReference<View> decorViewRef;
    private boolean clickEyeShowing;

    public static SplashClickEyeManager getInstance() {
        if (instance == null) {
            synchronized (SplashClickEyeManager.class) {
                if (instance == null) {
                    instance = new SplashClickEyeManager();
                }
            }
        }
        return instance;
    }

    public void bind(CSJSplashAd splashAd, View splashView, View decorView) {
        this.splashAd = splashAd;
        this.splashViewRef = new SoftReference<>(splashView);
        this.decorViewRef = new SoftReference<>(decorView);
    }

    public boolean isClickEyeShowing() {
        return clickEyeShowing;
    }

    public void setClickEyeShowing(boolean clickEyeShowing) {
        this.clickEyeShowing = clickEyeShowing;
    }

    /**
     * 把开屏视图缩小并移到容器右下角，结束后从父布局移除并回调。
     */
    public void startClickEyeAnimation(View clickEyeView, ViewGroup container, AnimationCallback callback) {
        if (clickEyeView == null || container == null) {
            return;
        }
        View decorView = decorViewRef != null ? decorViewRef.get() : null;
        int targetWidth = decorView != null ? decorView.getWidth() : container.getWidth();
        int targetHeight = decorView != null ? decorView.getHeight() : container.getHeight();
        // The pivot is set at the top-left corner so scaling shrinks toward that corner, which
        // lets the translation be computed from left and top alone.
        clickEyeView.setPivotX(0);
        clickEyeView.setPivotY(0);
        // Example: with a 1080-wide decor view and a 1080-wide view at left 0, the view moves by
        // 1080 × 0.7 = 756 px, so its scaled width of 324 px ends exactly at the right edge.
        float translationX = targetWidth * (1 - CLICK_EYE_SCALE) - clickEyeView.getLeft();
        float translationY = targetHeight * (1 - CLICK_EYE_SCALE) - clickEyeView.getTop();
        if (callback != null) {
            // The start callback gets the same 300 ms that is passed to the animator.
            callback.onAnimationStart(ANIMATION_DURATION);
        }
        clickEyeView.animate()
                .scaleX(CLICK_EYE_SCALE)
                .scaleY(CLICK_EYE_SCALE)
                .translationX(translationX)
                .translationY(translationY)
                .setDuration(ANIMATION_DURATION)
                .setListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        // The view is detached from its parent when the animation ends, so it does
                        // not stay in its old layout after the callback.
                        if (clickEyeView.getParent() instanceof ViewGroup) {
                            ((ViewGroup) clickEyeView.getParent()).removeView(clickEyeView);
                        }
                        if (callback != null) {
                            callback.onAnimationEnd();
                        }
                    }
                })
                .start();
    }

    public void clear() {
        splashAd = null;
        splashViewRef = null;
        decorViewRef = null;
        clickEyeShowing = false;
    }

    public interface AnimationCallback {
        void onAnimationStart(int duration);

        void onAnimationEnd();
    }
}
