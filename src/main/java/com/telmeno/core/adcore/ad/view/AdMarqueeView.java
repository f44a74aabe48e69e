/*
 * Draws a rounded-rect outline stroked with a sweep gradient, which an animator turns from 0 to
 * 360 degrees each cycle. The animator is built every time the view attaches, reading style for
 * the cycle length and displayCount for the repeats, so both must be set before attach to take
 * effect. It is cancelled and dropped on detach. When transition colors of equal length are set,
 * each color is blended toward its counterpart by the same fraction that drives the rotation.
 */
package com.telmeno.core.adcore.ad.view;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.SweepGradient;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.LinearInterpolator;

/**
 * 广告按钮外圈的跑马灯：渐变色描边沿边框转动，可在两组颜色之间过渡，可限定转动圈数。
 */
public class AdMarqueeView extends View {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF rect = new RectF();
    private final Matrix matrix = new Matrix();
    /**
     * The default gradient runs from opaque white to fully transparent white. onDraw draws nothing
     * with fewer than two colors, because SweepGradient needs at least two.
     */
    private int[] colors = new int[]{0xFFFFFFFF, 0x00FFFFFF};
    private int[] transitionColors;
    private int style;
    private int displayCount;
    private float rotation;
    private float fraction;
    private ValueAnimator animator;

    public AdMarqueeView(Context context) {
        this(context, null);
    }

    public AdMarqueeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(6);
    }

    public void setStyle(int style) {
        this.style = style;
        invalidate();
    }

    public void setColors(int[] colors) {
        this.colors = colors;
        this.transitionColors = null;
        invalidate();
    }

    public void setColors(int[] colors, int[] transitionColors) {
        this.colors = colors;
        this.transitionColors = transitionColors;
        invalidate();
    }

    public void setTransitionColors(int[] from, int[] to) {
        setColors(from, to);
    }

    /**
     * 转动圈数，0 为一直转动。
     */
    public void setDisplayCount(int displayCount) {
        this.displayCount = displayCount;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        animator = ValueAnimator.ofFloat(0, 1);
        // Cycle length is 2000 ms for style 0 and 1500 ms for any other style.
        animator.setDuration(style == 0 ? 2000 : 1500);
        animator.setInterpolator(new LinearInterpolator());
        // The repeat count counts extra runs after the first: displayCount 3 gives 2 repeats,
        // which is 3 turns, while 0 or a negative value gives INFINITE.
        animator.setRepeatCount(displayCount > 0 ? displayCount - 1 : ValueAnimator.INFINITE);
        animator.addUpdateListener(a -> {
            fraction = (float) a.getAnimatedValue();
            rotation = 360 * fraction;
            invalidate();
        });
        animator.start();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (animator != null) {
            animator.cancel();
            animator = null;
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (colors == null || colors.length < 2) {
            return;
        }
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        int[] current = colors;
        // Colors are blended only when the two arrays match in length; otherwise the base colors
        // are drawn unchanged. Because fraction restarts at 0 each cycle, the colors jump back to
        // the base set at the start of every turn.
        if (transitionColors != null && transitionColors.length == colors.length) {
            current = new int[colors.length];
            for (int i = 0; i < colors.length; i++) {
                current[i] = blend(colors[i], transitionColors[i], fraction);
            }
        }
        Shader shader = new SweepGradient(cx, cy, current, null);
        matrix.setRotate(rotation, cx, cy);
        shader.setLocalMatrix(matrix);
        paint.setShader(shader);
        float half = paint.getStrokeWidth() / 2;
        rect.set(half, half, getWidth() - half, getHeight() - half);
        // A corner radius of half the height makes the ends fully round, so a view wider than it
        // is tall gets a pill shape.
        float corner = getHeight() / 2f;
        canvas.drawRoundRect(rect, corner, corner, paint);
    }

    /**
     * Interpolates each ARGB channel linearly and truncates the result. Example: alpha going from
     * 0xFF to 0x00 at f = 0.5 gives 255 + (0 − 255) × 0.5 = 127.5, which becomes 127.
     */
    private static int blend(int from, int to, float f) {
        int a = (int) (((from >>> 24) & 0xff) + (((to >>> 24) & 0xff) - ((from >>> 24) & 0xff)) * f);
        int r = (int) (((from >> 16) & 0xff) + (((to >> 16) & 0xff) - ((from >> 16) & 0xff)) * f);
        int g = (int) (((from >> 8) & 0xff) + (((to >> 8) & 0xff) - ((from >> 8) & 0xff)) * f);
        int b = (int) ((from & 0xff) + ((to & 0xff) - (from & 0xff)) * f);
        return (a << 24) | (r << 16) | (g << 8) | b;
    }
}
