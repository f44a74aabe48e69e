/*
 * Shows a dialog whose iv_red_pack_ani view spins continuously while it is visible and which
 * displays the added balance when one is set. The spin animator is built once in init, started in
 * onStart and cancelled in onStop, so each showing starts again from zero rotation. The two
 * buttons dismiss the dialog before running the caller's watchVideoRunnable or closeRunnable.
 */
package com.syvetor.drama.play

import android.animation.ValueAnimator
import android.content.Context
import android.view.View
import android.view.animation.LinearInterpolator
import android.widget.TextView
import com.syvetor.drama.R
import com.syvetor.drama.base.NavBarColor000000Dialog
import com.syvetor.vipgift.StringDecoder
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper

class DoubleItRedEnvelopeView2Dialog (context: Context) :
    NavBarColor000000Dialog(context, R.style.drama_common_animation_dialog2) {
    /**
     * Read in onStart, so it must be set before the dialog is shown; when null, both texts keep
     * their layout values.
     */
    var addBalance: String? = null

    // 轉圈
    private val ivRedPack: View? by lazy { findViewById(R.id.iv_red_pack_ani) }
    private var animator: ValueAnimator? = null

    // 紅包
    private val ivRedPocket: View? by lazy { findViewById(R.id.iv_red_pocket) }

    // 紅包数值
    private val tvBalanceNum: TextView? by lazy { findViewById(R.id.tv_balance_num) }

    // 錢圖標文案
    private val tvRedEnvelopeBottom: TextView? by lazy { findViewById(R.id.tv_red_envelope_bottom) }

    var watchVideoRunnable: (() -> Unit)? = null

    var closeRunnable: (() -> Unit)? = null

    override fun getLayoutResource(): Int = R.layout.gz_drama_doubleit_red_envelope2_dialog

    override fun init() {
        super.init()
        // With back and outside taps disabled, the two click handlers are the only way this code
        // closes the dialog.
        setCancelable(false)
        setCanceledOnTouchOutside(false)
        animator = ValueAnimator.ofFloat(0f, 360f).apply {
            interpolator = LinearInterpolator()
            repeatCount = ValueAnimator.INFINITE
            // One full turn every 10 s, repeated until onStop cancels it.
            duration = 10000
            addUpdateListener { anim ->
                ivRedPack?.rotation = 360f * anim.animatedFraction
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
    }

    override fun onStart() {
        super.onStart()
        val ba = addBalance
        if(ba != null){
            tvRedEnvelopeBottom?.text = StringDecoder.decode(
                byteArrayOf(), byteArrayOf())
            tvBalanceNum?.text =  "+$ba"
        }
        animator?.start()
    }

    override fun onStop() {
        super.onStop()
        animator?.cancel()
    }
}
