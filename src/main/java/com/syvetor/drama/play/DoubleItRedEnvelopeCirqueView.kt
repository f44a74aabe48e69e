/*
 * Draws a filled background circle with a gradient arc that sweeps clockwise from the top, and
 * drives the sweep with a ValueAnimator. onLayout derives center, radius and arc bounds from the
 * view size, the animator's updates set sweepAngle and invalidate, and onDraw paints both shapes.
 * Callers begin with startAnimation, then may pause, resume, restart, or change the remaining
 * passes with addRepeat and removeRepeat; cancelAnimation sets a flag that silences the onRepeat
 * and onEnd callbacks from then on.
 */
package com.syvetor.drama.play

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.RectF
import android.graphics.SweepGradient
import android.util.AttributeSet
import android.view.View
import android.view.animation.LinearInterpolator
import com.syvetor.drama.R
import com.syvetor.drama.util.DimenUtils
import com.syvetor.vipgift.StringDecoder

// 红包动画自定义圆弧
class DoubleItRedEnvelopeCirqueView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    // 圆的半径
    private var radius = 0f
    // 圆的中心坐标
    private var centerX = 0f
    private var centerY = 0f
    // 圓弧的扫过角度
    private var sweepAngle = 0f
    // 動畫
    private var animator: ValueAnimator? = null

    /**
     * Set only by cancelAnimation and never cleared, so callbacks of any later startAnimation are
     * also suppressed.
     */
    private var cancelled: Boolean = false

    private val circlePaint: Paint by lazy {
        Paint().apply {
            isAntiAlias = true
            style = Paint.Style.FILL
            color = Color.parseColor(StringDecoder.decode(byteArrayOf(), byteArrayOf())) // 背景圆颜色
        }
    }

    // 圆弧的边框宽度
    private val strokeWidth = DimenUtils.dimenFloat(R.dimen.gz_dp_3)
    private var arcBounds: RectF? = null

    private val gradientColors = intArrayOf()

    /**
     * Being lazy, the shader is built on first use with the center known at that moment; that
     * first use is in onDraw after onLayout has set arcBounds, and a later size change does not
     * move the gradient.
     */
    private val arcPaint: Paint by lazy {
        Paint().apply {
            isAntiAlias = true
            this.strokeWidth = this@DoubleItRedEnvelopeCirqueView.strokeWidth
            strokeCap = Paint.Cap.ROUND // 设置线条帽为圆形
            style = Paint.Style.STROKE
            color = Color.parseColor(StringDecoder.decode(byteArrayOf(), byteArrayOf()))

            // 创建渐变效果
            val gradient = SweepGradient(
                centerX,
                centerY,
                gradientColors,
                null // 颜色位置（此处为 null，表示均匀分布）
            )
            // 创建一个矩阵来旋转渐变
            val matrix = Matrix()
            // Rotating by -90 makes the gradient begin at the top, matching the -90 start angle
            // passed to drawArc.
            matrix.setRotate(-90f, centerX, centerY) // 旋转起始位置为上方
            gradient.setLocalMatrix(matrix) // 将矩阵应用于渐变

            shader = gradient
        }
    }

    /**
     * 開始繪製加載動畫
     */
    fun startAnimation(
        loopTime: Int,
        loopCount: Int,
        onRepeat: () -> Unit,
        onEnd: () -> Unit,
    ) {
        // 使用 ValueAnimator 动画来驱动圆弧的绘制
        animator = ValueAnimator.ofFloat(0f, 360f).apply {
            val self = this@DoubleItRedEnvelopeCirqueView

            addUpdateListener {
                sweepAngle = 360f * animatedFraction
                invalidate() // 通知视图重绘
            }
            interpolator = LinearInterpolator()
            addListener(object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: Animator) {
                    super.onAnimationEnd(animation)
                    // cancel() also ends the animator, so this check keeps cancelAnimation from
                    // firing onEnd.
                    if (self.cancelled) return
                    onEnd.invoke()
                }

                override fun onAnimationRepeat(animation: Animator) {
                    super.onAnimationRepeat(animation)
                    if (self.cancelled) return
                    onRepeat.invoke()
                }
            })

            // A negative loopCount keeps the default repeat count of 0, giving one 300 ms sweep;
            // otherwise each pass lasts loopTime seconds, e.g. loopTime 5 and loopCount 2 gives 3
            // passes over 15 s, onRepeat twice and onEnd once.
            val duration = if (loopCount < 0) {
                300L
            } else {
                setRepeatCount(loopCount)
                loopTime * 1000L
            }
            this.duration = duration
            start()
        }
    }

    fun addRepeat() {
        val anim = animator
        if (anim != null) {
            // On a running animator this adds one more full pass before onEnd.
            anim.repeatCount++
        }
    }

    fun removeRepeat() {
        val anim = animator
        if (anim != null) {
            val tmp = anim.repeatCount - 1
            anim.repeatCount = if (tmp < 0) 0 else tmp
        }
    }

    /**
     * 動畫懸停
     */
    fun pauseAnimation() {
        animator?.pause()
    }

    /**
     * 動畫繼續
     */
    fun resumeAnimation() {
        animator?.resume()
    }

    /**
     * 重新開始動畫
     */
    fun playAnimation(){
        animator?.start()
    }

    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        super.onLayout(changed, left, top, right, bottom)
        centerX = width / 2f
        centerY = height / 2f
        radius = width / 2f
        // Insetting by half the stroke width keeps the stroke inside the view; e.g. a 100 px view
        // with a 6 px stroke gives bounds from 3 to 97.
        arcBounds = RectF(
            0 + strokeWidth / 2,
            0 + strokeWidth / 2,
            width - strokeWidth / 2,
            height - strokeWidth / 2
        )
    }

    override fun onDraw(canvas: Canvas?) {
        super.onDraw(canvas)
        if (canvas == null) return

        // 绘制圆
        canvas.drawCircle(centerX, centerY, radius, circlePaint)

        val bounds = arcBounds ?: return
        // 绘制圆弧
        canvas.drawArc(bounds, -90f, sweepAngle, false, arcPaint)
    }

    fun cancelAnimation() {
        cancelled = true
        animator?.cancel()
    }

}
