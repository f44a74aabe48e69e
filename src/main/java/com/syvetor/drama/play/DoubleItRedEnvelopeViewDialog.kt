/*
 * Shows a non-cancelable red envelope offer with a continuously spinning image and three exits:
 * watching a video, closing, or giving up. The caller sets progressRedpackBean and the callback
 * properties before the dialog starts. onStart fills the amounts from that bean and starts the
 * rotation, and onStop cancels it. Each button dismisses the dialog, runs its callback and then
 * reports the click to Sensors analytics; giving up also passes the red pocket icon's screen
 * bounds.
 */
package com.syvetor.drama.play

import android.animation.ValueAnimator
import android.content.Context
import android.view.View
import android.view.animation.LinearInterpolator
import android.widget.TextView
import com.syvetor.drama.R
import com.syvetor.drama.base.NavBarColor000000Dialog
import com.syvetor.drama.model.RedPacket
import com.syvetor.drama.util.BigDecimalUtils
import com.syvetor.drama.util.ViewLocator
import com.syvetor.vipgift.StringDecoder
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper

class DoubleItRedEnvelopeViewDialog(context: Context) :
    NavBarColor000000Dialog(context, R.style.drama_common_animation_dialog2) {

    override fun getLayoutResource(): Int = R.layout.gz_drama_doubleit_red_envelope_dialog

    private val ivRedPack by lazy {
        findViewById<View>(R.id.iv_red_pack_ani)
    }

    private val ivRedPocket by lazy {
        findViewById<View>(R.id.iv_red_pocket)
    }

    private val tvBalanceNum by lazy {
        findViewById<TextView>(R.id.tv_balance_num)
    }

    private val tvRedEnvelopeBottom by lazy {
        findViewById<TextView>(R.id.tv_red_envelope_bottom)
    }

    private val tvGiveUup by lazy {
        findViewById<TextView>(R.id.give_up)
    }

    /**
     * Read only in onStart, so it must be set before the dialog is shown; when it is null no text
     * is set, but the animation still starts.
     */
    var progressRedpackBean: RedPacket? = null

    var watchVideoRunnable: (() -> Unit?)? = null
    var closeRunnable: (() -> Unit?)? = null
    /**
     * Receives the red pocket icon's bounds from ViewLocator, or null when that view is not found.
     */
    var giveUpRunnable: ((intArrayOf: IntArray?) -> Unit?)? = null

    private var animator: ValueAnimator? = null


    override fun init() {
        super.init()

        // Back presses and outside touches do nothing, so the user leaves through one of the
        // button handlers below.
        setCancelable(false)
        setCanceledOnTouchOutside(false)


        //旋转动画
        animator = ValueAnimator.ofFloat(0f, 360f).apply {
            interpolator = LinearInterpolator()
            // One full turn every 10 seconds at constant speed, repeated until onStop cancels it.
            repeatCount = ValueAnimator.INFINITE
            duration = 10000
            addUpdateListener { animation ->
                val fraction = animation.animatedFraction
                // animatedFraction runs from 0 to 1 on each repeat, so a fraction of 0.25 gives a
                // 90 degree rotation.
                ivRedPack?.rotation = 360f * fraction
            }
        }

        findViewById<View>(R.id.red_envelope_bottom)?.setOnClickListener {
            dismiss()
            watchVideoRunnable?.invoke()
            SensorsDataAutoTrackHelper.trackViewOnClick(it)
        }

        findViewById<View>(R.id.iv_close)?.setOnClickListener {
            dismiss()
            closeRunnable?.invoke()
            SensorsDataAutoTrackHelper.trackViewOnClick(it)
        }

        tvGiveUup?.setOnClickListener {
            // 记下红包图标的位置，交给回调
           val kaiViewBounds = ivRedPocket?.let { pocket -> ViewLocator.getViewBounds(pocket) }
            // The bounds are read before dismiss, so they describe the icon while the dialog is
            // still on screen.
            dismiss()
            giveUpRunnable?.invoke(kaiViewBounds)
            SensorsDataAutoTrackHelper.trackViewOnClick(it)
        }
    }

    override fun onStart() {
        super.onStart()
        progressRedpackBean?.let {
            it.info?.rewardList?.let { array ->
                if (array.isNotEmpty()) {
                    // The last reward in the list is treated as the doubled amount; with
                    // rewardList [0.3, 1.5] both texts are built from 1.5 after format2.
                    var double = array[array.size - 1];
                    var first = BigDecimalUtils.format2(double)
                    tvBalanceNum?.text = "+$first"
                    tvGiveUup?.text = "${StringDecoder.decode(byteArrayOf(), byteArrayOf())}${first}"
                }
            }
            // Set even when rewardList is null or empty, using the bean's own amount rather than a
            // reward.
            tvRedEnvelopeBottom?.text = "${StringDecoder.decode(byteArrayOf(), byteArrayOf())}${
                BigDecimalUtils.format2(
                    it.amount
                )
            }"
        }
        // 开始动画
        animator?.start()
    }

    override fun onStop() {
        super.onStop()
        // Stops the infinite animator so it does not keep rotating a hidden view; onStart restarts
        // it the next time the dialog is shown.
        animator?.cancel()
    }

}
