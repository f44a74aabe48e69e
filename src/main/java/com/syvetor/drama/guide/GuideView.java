/*
 * Draws a translucent mask over its children with a rounded-rectangle hole that animates from the
 * full app screen down to a target view's on-screen bounds, and reports taps through a listener.
 * Call setTargetHolder after the target has been laid out, then show; show posts the animation,
 * and each animation frame updates the hole edges and redraws. The target bounds in screen
 * coordinates are shared by drawing and touch handling: taps strictly inside them are reported on
 * ACTION_DOWN and passed on, and other taps are consumed and reported on ACTION_UP.
 */
package com.syvetor.drama.guide;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.blankj.utilcode.util.ScreenUtils;

import unnamed.GuideTarget;

public class GuideView extends FrameLayout {
    /**
     * Set on each ACTION_DOWN and read on the following ACTION_UP.
     */
    private boolean touchedOutside = false;
    private GuideTarget targetHolder;
    private ValueAnimator animator;
    /**
     * Null while the target had no size when set; drawMask then draws nothing.
     */
    private int[] targetLocation;
    private float holeLeft;
    private float holeTop;
    private float holeRight;
    private float holeBottom;
    private float targetLeft;
    private float targetTop;
    private float targetRight;
    /**
     * Bottom edge of the target in screen coordinates, the counterpart of targetRight.
     */
    private float bottom;
    private final int screenHeight = ScreenUtils.getAppScreenHeight();
    private final int screenWidth = ScreenUtils.getAppScreenWidth();
    private final Paint paint = new Paint();
    private  OnGuideClickListener clickListener;

    public GuideView(@NonNull Context context) {
        this(context, null);
    }

    public GuideView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public GuideView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        //抗锯齿
        paint.setAntiAlias(true);
        paint.setDither(true);
        //镂空背景
        paint.setColor(-654311424);
        //起始矩形
        holeLeft = 0;
        holeTop = 0;
        holeRight = screenWidth;
        holeBottom = screenHeight;
    }

    /**
     * Returns null for a view with zero width or height, which is usually the case before layout.
     */
    private int[] locateTarget(View targetView) {
        int[] positions = new int[2];
        if (targetView.getWidth() <= 0
            || targetView.getHeight() <= 0) {
            return null;
        }

        targetView.getLocationOnScreen(positions);
        return positions;
    }

    /**
     * Interpolates each edge from the screen edge at 0 to the target edge at 1; e.g. screenWidth
     * 1080, targetRight 600, value 0.5 gives holeRight 600 + 480 × 0.5 = 840, and targetLeft 100
     * gives holeLeft 50.
     */
    private void updateHole(ValueAnimator animation) {
        float value = (float) animation.getAnimatedValue();
        float reversedFraction = 1 - value;
        holeLeft = targetLeft * value;
        holeTop = targetTop * value;
        holeRight = targetRight + ((screenWidth - targetRight) * reversedFraction);
        holeBottom = bottom + ((screenHeight - bottom) * reversedFraction);

        invalidate();
    }

    private void startHoleAnimation() {
        // The animator is built once and reused, so a second show restarts it from the full
        // screen.
        if (this.animator == null) {
            this.animator = ValueAnimator.ofFloat(0, 1);
            this.animator.setDuration(350L);
            this.animator.addUpdateListener(this::updateHole);
        }
        this.animator.start();
    }

    private void drawMask(Canvas canvas) {
        if (targetLocation == null) {
            return;
        }

        RectF rect;
        // Falls back to the screen size when the canvas reports no size.
        if (canvas.getWidth() == 0 || canvas.getHeight() == 0) {
            rect = new RectF(0, 0, screenWidth, screenHeight);
        } else {
            rect = new RectF(0, 0, canvas.getWidth(), canvas.getHeight());
        }
        //1\. 保存之前的画布状态，不然后面恢复不了
        paint.setColor(-654311424);
        // The offscreen layer keeps the hole from clearing the children already drawn underneath;
        // restore composites the masked layer over them. The colour is reset here because the
        // previous pass left the paint transparent.
        canvas.saveLayer(rect, paint);

        //2\. 绘制背景
        canvas.drawRect(rect, paint);

        //3\. 绘制形状
        paint.setColor(Color.TRANSPARENT);
        // DST_IN 配合透明色：把圆角矩形区域从遮罩中挖空
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_IN));
        if (targetLocation != null) {
            int radius = targetHolder.cornerRadius;
            RectF targetRect = new RectF(holeLeft, holeTop, holeRight, holeBottom);
            canvas.drawRoundRect(targetRect, radius, radius, paint);
        }
        // Cleared so the next background fill draws normally instead of with DST_IN.
        paint.setXfermode(null);

        //4\. 恢复画布状态
        canvas.restore();
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        // The mask is drawn after the children so it covers them.
        super.dispatchDraw(canvas);
        drawMask(canvas);
    }

    public void setTargetHolder(GuideTarget view) {
        this.targetHolder = view;
        // If the target has no size yet, the target edges keep their earlier values, which start
        // at 0.
        targetLocation = locateTarget(view.view);
        //获取当前View的位置和边界
        if (targetLocation != null) {
            targetLeft = targetLocation[0];
            targetTop = targetLocation[1];
            targetRight = targetLocation[0] + view.view.getWidth();
            bottom = targetLocation[1] + view.view.getHeight();
        }
    }

    public void show() {
        if (targetHolder != null) {
            // Posting to the target's queue runs the animation after work already queued there.
            targetHolder.view.post(this::startHoleAnimation);
        }
    }

    interface OnGuideClickListener {
        /**
         * outside is false for a tap inside the target, sent on ACTION_DOWN, and true for one
         * outside, sent on ACTION_UP.
         */
        void onGuideClick(boolean outside);
    }

    public void setOnGuideClickListener(OnGuideClickListener listener) {
        clickListener = listener;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN: {
                float x = event.getRawX(), y = event.getRawY();
                // Raw coordinates match the screen coordinates from getLocationOnScreen. The
                // comparisons are strict, so a tap exactly on an edge counts as outside.
                if ((targetLeft < x && x < targetRight)
                    && (targetTop < y && y < bottom)) {
                    touchedOutside = false;
                    if (clickListener != null) {
                        clickListener.onGuideClick(touchedOutside);
                    }
                    return super.onTouchEvent(event);
                } else {
                    touchedOutside = true;
                    // Returning true keeps this gesture's later events, including ACTION_UP,
                    // coming to this view.
                    return true;
                }
            }
            case MotionEvent.ACTION_UP: {
                if (touchedOutside) {
                    if (clickListener != null) {
                        clickListener.onGuideClick(touchedOutside);
                    }
                }
                return super.onTouchEvent(event);
            }
        }
        return super.onTouchEvent(event);
    }
}
