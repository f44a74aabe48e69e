/*
 * Spins a ring image continuously and uses a separate timer animator to call back once per lap.
 * start runs a 0 to 360 ValueAnimator lasting second seconds on infinite repeat, and its repeat
 * events invoke the callback, while startScanMode rotates the view itself six times per lap.
 * pause, resume and destory act on both animators, and after destory the callback no longer fires.
 */
package com.syvetor.drama.play

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ValueAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.animation.LinearInterpolator
import androidx.appcompat.widget.AppCompatImageView
import com.syvetor.drama.R

class RadarRedPacketsCirqueView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
)  : AppCompatImageView(context, attrs, defStyleAttr) {

    private var sweepAngle = 0f
    private var animator: ValueAnimator?=null

    private var onlyRotation: ValueAnimator?=null
    /**
     * Set by destory so that repeat events still arriving are ignored.
     */
    private var isDestory = false
    init {
        scaleType = ScaleType.FIT_XY
        setImageResource(R.drawable.radar_red_packets_cirque_view_ani)
    }


    /**
     * second秒转一圈
     */
    fun start(second: Int, totalCircle: Int,b:()->Unit) {
        // This animator has no update listener; it only paces the callback through its repeat
        // events.
        animator= ValueAnimator.ofFloat(0f, 360f)?.apply {
            interpolator = LinearInterpolator()
            addListener(object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: Animator) {
                    super.onAnimationEnd(animation)
                    if (isDestory){
                        return
                    }
                }

                override fun onAnimationRepeat(animation: Animator) {
                    super.onAnimationRepeat(animation)
                    if (isDestory){
                        return
                    }
                    // Runs at the end of each lap, e.g. every 3000 ms when second is 3; the first
                    // call comes after one full lap, not at start.
                    b()
                }
            })
            repeatCount = ValueAnimator.INFINITE
            visibility = View.VISIBLE
            setDuration(second * 1000L).start()
        }
        startScanMode(second)
    }
    private fun startScanMode(second: Int) {
        onlyRotation?.cancel()

        // Resetting rotation makes each restart begin from the same angle.
        rotation = 0f
        visibility = View.VISIBLE
        val animator = ValueAnimator.ofFloat(0f, 360f)
        animator.addUpdateListener {
            val d = it.animatedFraction * 360
            sweepAngle = d
            rotation = sweepAngle

        }
        animator.interpolator = LinearInterpolator()
        // the scan sweep turns six times per lap of the main animation
        val mDelayTime = second * 1000 / 6L
        animator.repeatCount = ValueAnimator.INFINITE
        animator.duration = mDelayTime
        animator.start()
        onlyRotation = animator
    }
    fun addCircle() {
        // Only a finite repeat count is changed, and start sets INFINITE; restarting begins the
        // laps again from zero.
        animator?.takeIf { it.repeatCount != ValueAnimator.INFINITE }?.let {
            it.repeatCount = it.repeatCount + 1
            it.start()
        }
    }

    fun subCircle() {
        animator?.takeIf { it.repeatCount != ValueAnimator.INFINITE }?.let {
            val count = it.repeatCount - 1
            // Clamped at zero so the count never goes negative; there is no restart, so the change
            // applies to the remaining repeats.
            it.repeatCount = if (count < 0) 0 else count
        }
    }

    fun pause() {
        onlyRotation?.pause()
        animator?.pause()
    }

    fun resume() {
        onlyRotation?.resume()
        animator?.resume()
    }

    fun destory() {
        onlyRotation?.cancel()
        animator?.cancel()
        // The flag is set after cancel, so the end callback fired by cancel still sees it as
        // false.
        isDestory = true
    }
}
