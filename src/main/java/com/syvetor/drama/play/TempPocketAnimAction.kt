/*
 * Stops the radar stage and flies the red pocket image back. The radar animator and any earlier
 * fly animation are cancelled, the lottie and center images are hidden and the pocket is shown. X
 * and Y translations then run together for 500 ms each. The new AnimatorSet is stored as
 * flyAnimator so a later call can cancel it, and its end listener receives showRadarRedPacket.
 */
package com.syvetor.drama.play

import android.animation.AnimatorSet
import android.animation.ValueAnimator
import android.graphics.Color
import android.view.View
import android.view.animation.AccelerateInterpolator
import com.syvetor.vipgift.StringDecoder

internal class TempPocketAnimAction(
    private val redPacketsView: RadarRedPacketsView,
    private val ivRedPocketTempAniEndTranslationX: Float,
    private val ivRedPocketTempAniStartTranslationX: Float,
    private val ivRedPocketTempAniEndTranslationY: Float,
    private val ivRedPocketTempAniStartTranslationY: Float,
    private val showRadarRedPacket: () -> Unit
) : () -> Unit {
    override fun invoke() {
        // The container background is reset only while the radar animation is still running, so
        // this check must come before the cancel below.
        this.redPacketsView.radarAnimator?.takeIf { it.isRunning }?.run {
            redPacketsView.aniContainer.setBackgroundColor(
                Color.parseColor(
                    StringDecoder.decode(
                        byteArrayOf(),
                        byteArrayOf()
                    )
                )
            )
        }
        this.redPacketsView.radarAnimator?.cancel()
        this.redPacketsView.lottieView?.visibility = View.INVISIBLE
        this.redPacketsView.centerImage?.visibility = View.INVISIBLE
        this.redPacketsView.redPocketImage?.visibility = View.VISIBLE
        this.redPacketsView.flyAnimator?.cancel()
        // Both animators run from the end translation to the start translation, e.g. end 300f and
        // start 0f move the image from 300 to 0 while speeding up under AccelerateInterpolator.
        // The Float casts match ofFloat.
        val fadeAnim = AnimatorSet()
        fadeAnim.playTogether(
            ValueAnimator.ofFloat(
                ivRedPocketTempAniEndTranslationX,
                ivRedPocketTempAniStartTranslationX
            ).apply {
                interpolator = AccelerateInterpolator()
                duration = 500
                addUpdateListener {
                    redPacketsView.redPocketImage?.translationX = it.animatedValue as Float
                }
            },
            ValueAnimator.ofFloat(
                ivRedPocketTempAniEndTranslationY,
                ivRedPocketTempAniStartTranslationY
            ).apply {
                interpolator = AccelerateInterpolator()
                duration = 500
                addUpdateListener {
                    redPacketsView.redPocketImage?.translationY = it.animatedValue as Float
                }
            },
        )
        fadeAnim.addListener(RadarRedPacketEndListener(redPacketsView, showRadarRedPacket))
        fadeAnim.start()
        this.redPacketsView.flyAnimator = fadeAnim
    }
}
