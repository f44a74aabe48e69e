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
        this.redPacketsView.lightAnimSet?.takeIf { it.isRunning }?.run {
            redPacketsView.aniContainer.setBackgroundColor(
                Color.parseColor(
                    StringDecoder.decode(
                        byteArrayOf(),
                        byteArrayOf()
                    )
                )
            )
        }
        this.redPacketsView.lightAnimSet?.cancel()
        this.redPacketsView.lottie?.visibility = View.INVISIBLE
        this.redPacketsView.lightView?.visibility = View.INVISIBLE
        this.redPacketsView.bigPocket?.visibility = View.VISIBLE
        this.redPacketsView.rotateAnimSet?.cancel()
        val fadeAnim = AnimatorSet()
        fadeAnim.playTogether(
            ValueAnimator.ofFloat(
                ivRedPocketTempAniEndTranslationX,
                ivRedPocketTempAniStartTranslationX
            ).apply {
                interpolator = AccelerateInterpolator()
                duration = 500
                addUpdateListener {
                    redPacketsView.bigPocket?.translationX = it.animatedValue as Float
                }
            },
            ValueAnimator.ofFloat(
                ivRedPocketTempAniEndTranslationY,
                ivRedPocketTempAniStartTranslationY
            ).apply {
                interpolator = AccelerateInterpolator()
                duration = 500
                addUpdateListener {
                    redPacketsView.bigPocket?.translationY = it.animatedValue as Float
                }
            },
        )
        fadeAnim.addListener(TempPocketAnimEndListener(redPacketsView, showRadarRedPacket))
        fadeAnim.start()
        this.redPacketsView.fadeAnimSet = fadeAnim
    }
}
