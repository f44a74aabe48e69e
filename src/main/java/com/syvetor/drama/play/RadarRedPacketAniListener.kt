/*
 * When the listened animation starts, passes the ids and two actions to the caller, which decides
 * which one runs. The first flies the red packet image back from the end point to the start point.
 * The second shows the packet at once without a flight. The animated path stores its AnimatorSet
 * in the view's flyAnimator and finishes through RadarRedPacketEndListener. The immediate path
 * calls showRadarRedPacket itself and empties the animation container.
 */
package com.syvetor.drama.play

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.AnimatorSet
import android.animation.ValueAnimator
import android.graphics.Color
import android.view.View
import android.view.animation.AccelerateInterpolator
import com.syvetor.vipgift.StringDecoder

/**
 * 雷达红包动画监听
 */
class RadarRedPacketAniListener(
    private val callback: Function3<IntArray?, Function0<Unit>?, Function0<Unit>?, Unit>,
    private val ids: IntArray?,
    private val view: RadarRedPacketsView,
    private val endX: Float,
    private val startX: Float,
    private val endY: Float,
    private val startY: Float,
    private val showRadarRedPacket: Function0<Unit>
) : AnimatorListenerAdapter() {
    override fun onAnimationStart(animation: Animator?) {
        super.onAnimationStart(animation)
        // The first lambda is the animated path and the second is the immediate one, matching the
        // callback's parameter order.
        callback.invoke(ids, {
            // The background is reset only while the radar sweep is still running, but the sweep
            // is cancelled either way.
            if (view.radarAnimator?.isRunning == true) {
                view.aniContainer.setBackgroundColor(Color.parseColor(StringDecoder.decode(byteArrayOf(), byteArrayOf())))
            }
            view.radarAnimator?.cancel()
            view.lottieView?.visibility = View.INVISIBLE
            view.centerImage?.visibility = View.INVISIBLE
            view.redPocketImage?.visibility = View.VISIBLE
            // Cancels any earlier flight so that two sets never drive the same image's translation
            // at once.
            view.flyAnimator?.cancel()
            AnimatorSet().apply {
                playTogether(
                    ValueAnimator.ofFloat(endX, startX).apply {
                        interpolator = AccelerateInterpolator()
                        duration = 500L
                        addUpdateListener({
                            view.redPocketImage?.translationX = it.animatedValue as Float
                        })
                    },
                    ValueAnimator.ofFloat(endY, startY).apply {
                        interpolator = AccelerateInterpolator()
                        duration = 500L
                        addUpdateListener({
                            view.redPocketImage?.translationY = it.animatedValue as Float
                        })
                    }
                )
                addListener(RadarRedPacketEndListener(view, showRadarRedPacket))
                start()
                // Kept on the view so that a later start can cancel this flight.
                view.flyAnimator = this@apply
            }
        }, {

            showRadarRedPacket.invoke()

            view.aniContainer.setBackgroundColor(Color.parseColor(StringDecoder.decode(byteArrayOf(), byteArrayOf())))
            view.aniContainer.removeAllViews()
        })
    }
}
