/*
 * Draws a rounded-rectangle outline just inside its bounds, with a bitmap-shaded stroke whose
 * dashes travel around the border. On the first layout it builds the path once, inset by half the
 * stroke width. It then computes the perimeter and a four-entry dash pattern that adds up to
 * exactly that perimeter, and starts an endless three-second animator. The animator moves the dash
 * phase from 0 to the perimeter, installs a new DashPathEffect each frame and invalidates, so
 * onDraw only strokes the stored path. Detaching cancels the animator.
 */
package com.syvetor.drama.view

import android.animation.ValueAnimator
import android.content.Context
import android.graphics.BitmapFactory
import android.graphics.BitmapShader
import android.graphics.Canvas
import android.graphics.DashPathEffect
import android.graphics.Paint
import android.graphics.Path
import android.graphics.RectF
import android.graphics.Shader
import android.util.AttributeSet
import android.view.View
import android.view.animation.LinearInterpolator
import com.blankj.utilcode.util.SizeUtils
import com.syvetor.basis.utils.LogUtils
import com.syvetor.drama.R
import com.syvetor.drama.util.DimenUtils
import com.syvetor.vipgift.ExtraFunction

class KSNewUserTipAnimatorView @JvmOverloads constructor(context: Context, attrs: AttributeSet?=null, defStyleRes:Int=0):View(context,attrs,defStyleRes) {
    val logTag = ExtraFunction.decode(byteArrayOf(), byteArrayOf())
    /**
     * Built only on the first layout; later size changes do not rebuild it.
     */
    private var path: Path? = null
    /**
     * Zero means the perimeter and dash pattern are not yet computed, which makes that setup in
     * onLayout run once.
     */
    private var pathLength = 0.0f
    private var cornerRadius = DimenUtils.getDimen(R.dimen.gz_dp_20)
    private var paint: Paint = Paint() // 初始化时创建 Paint
    private var animator:ValueAnimator?=null
    /**
     * Alternating on and off lengths for DashPathEffect: dash, gap, dash, gap.
     */
    private var dashPoints:FloatArray?=null
    val strokeWidth = SizeUtils.dp2px(6f).toFloat()

    init {
        paint.isAntiAlias = true
        paint.style = Paint.Style.STROKE
        paint.strokeWidth = strokeWidth // 设置线宽
        paint.strokeCap = Paint.Cap.ROUND // 使虚线点为圆形
        paint.strokeJoin = Paint.Join.ROUND
        val bitmap = BitmapFactory.decodeResource(resources, R.drawable.new_user_tip_color_bg)
        // The bitmap is not scaled; it sits at the view's origin, and CLAMP repeats its edge
        // pixels wherever the path goes past it.
        val shader = BitmapShader(bitmap,Shader.TileMode.CLAMP,Shader.TileMode.CLAMP)
        paint.shader = shader
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        cancelDashAnimation()
    }

    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        super.onLayout(changed, left, top, right, bottom)
        if(path == null){
            path = Path()
            // Height is passed before width, matching buildPath's parameter order.
            buildPath(bottom - top, right - left)
        }
        if (pathLength == 0.0f) {
            // endOffset and topOffset are the straight vertical and horizontal sides, after
            // removing both corners and the stroke. For 400x200 px, radius 60 and stroke 18: end =
            // 62 and top = 262, the corners add 2π·60 ≈ 377, so pathLength ≈ 1025.
            val endOffset = bottom - top - cornerRadius * 2 - strokeWidth
            val topOffset = right - left - cornerRadius * 2 - strokeWidth
            val cornerRadiusOffset = Math.PI * 2 * cornerRadius;
            pathLength = ((endOffset + topOffset) * 2 + cornerRadiusOffset).toFloat()

            // The four entries together take one corner circumference, two vertical sides and two
            // horizontal sides, so they add up exactly to pathLength and the pattern repeats once
            // per lap.
            dashPoints = floatArrayOf(
                (cornerRadiusOffset / 4 + endOffset / 4 * 3 + topOffset / 4 * 3).toFloat(),
                (cornerRadiusOffset / 4 + endOffset / 2 + topOffset / 4).toFloat(),
                (cornerRadiusOffset / 4 + endOffset / 2 + topOffset / 3).toFloat(),
                (cornerRadiusOffset / 4 + endOffset / 4 + topOffset / 3 * 2).toFloat(),
            )
            // Started only after pathLength and dashPoints are set, because the animator's range
            // and update listener read them.
            startDashAnimation()
        }

    }


    override fun onDraw(canvas: Canvas?) {
        super.onDraw(canvas)
        LogUtils.log(logTag, ExtraFunction.decode(byteArrayOf(), byteArrayOf()))
        path?.apply {
            canvas?.drawPath(path!!,paint)
        }
    }

    private fun buildPath(height: Int, width: Int) {
        path?.apply {
            LogUtils.log(
                logTag, ExtraFunction.decode(
                    byteArrayOf(), byteArrayOf()
                ) + left + ExtraFunction.decode(
                    byteArrayOf(), byteArrayOf()
                ) + top + ExtraFunction.decode(
                    byteArrayOf(), byteArrayOf()
                ) + right + ExtraFunction.decode(
                    byteArrayOf(), byteArrayOf()
                ) + bottom
            )
            // Insetting by half the stroke keeps the whole stroke inside the view's bounds.
            val whOffset = strokeWidth/2f
            //上下线的
            val h = height.toFloat()
            val w = width.toFloat()
            // Each arc's box is 2·radius wide, and the path runs down the left side, along the
            // bottom, up the right side and back along the top. The -90° sweeps keep every corner
            // in that same direction.
            val cornerRadiusOffset = 2f * cornerRadius
            //左上角
            moveTo(whOffset,cornerRadius+whOffset)
            //画左侧列
            lineTo(whOffset,h-cornerRadius-whOffset)
            //左下角
            arcTo(RectF(whOffset,h-cornerRadiusOffset-whOffset,whOffset+cornerRadiusOffset,h-whOffset),180f,-90f)
            //画下面的线
            lineTo(w-whOffset-cornerRadius,h-whOffset)
            //右下角
            arcTo(RectF(w-whOffset-cornerRadiusOffset, h-cornerRadiusOffset - whOffset, w-whOffset, h-whOffset), 90f, -90f)
            //画右侧的线
            lineTo(w-whOffset,whOffset+cornerRadius)
            //右上角
            arcTo(RectF(w-whOffset-cornerRadiusOffset, whOffset, w-whOffset, cornerRadiusOffset + whOffset), 0f, -90f)
            //画上面的线
            lineTo(whOffset+cornerRadius,whOffset)
            //左上角
            arcTo(RectF(whOffset, whOffset, cornerRadiusOffset + whOffset, cornerRadiusOffset + whOffset), 270f, -90f)

        }
    }


    private fun startDashAnimation() {
        // An existing animator is reused; calling start again restarts it from phase 0.
        if (animator == null) {
            // Because the dash pattern covers exactly one perimeter, a phase of pathLength looks
            // the same as 0, so RESTART loops without a visible jump.
            animator = ValueAnimator.ofFloat(0f, pathLength).apply {
                duration = 3000
                interpolator = LinearInterpolator()
                repeatCount = ValueAnimator.INFINITE
                repeatMode=ValueAnimator.RESTART
                addUpdateListener { animation ->
                    dashPoints?.apply {
                        // A new effect is created each frame, since a DashPathEffect's phase is
                        // fixed when it is built.
                        paint.pathEffect = DashPathEffect(this, animation.animatedValue as Float)
                        invalidate()
                    }
                }
            }
        }
        animator?.start()
    }

    private fun cancelDashAnimation(){
        animator?.cancel()
    }

}
