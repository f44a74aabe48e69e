/*
 * Shows a full-screen reward popup that grows in from a point, displays the added balance and
 * offers close and go buttons. onStart resets the root to scale zero and plays a 300 ms overshoot
 * from 0 to 1.2 to 1, while the go button gets the same entrance plus an endless pulse; onStop
 * cancels both sets. Either button records the red-packet image bounds, dismisses the dialog and
 * passes those bounds to closeRunnable or goRunnable. addBalance and xy must be set before the
 * dialog starts, because onStart reads them.
 */
package com.syvetor.drama.play

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.AnimatorSet
import android.animation.ValueAnimator
import android.content.Context
import android.view.View
import android.view.animation.AnimationSet
import android.view.animation.LinearInterpolator
import android.widget.TextView
import com.syvetor.drama.R
import com.syvetor.drama.base.NavBarColor000000Dialog
import com.syvetor.drama.util.ViewLocator

class RadarRedPacketsBigViewDialog(
    context: Context,
) : NavBarColor000000Dialog(context, R.style.drama_common_animation_dialog) {
    private val clRoot by lazy { findViewById<View>(R.id.cl_root) }
    private val ivGo by lazy { findViewById<View>(R.id.iv_go) }
    private val ivRedPocket by lazy { findViewById<View>(R.id.iv_red_pocket) }
    private val tvBalanceNum by lazy { findViewById<TextView>(R.id.tv_balance_num) }
    private val tvTotalBalanceNum by lazy { findViewById<TextView>(R.id.tv_total_balance_num) }
    private val tvTotalBalanceDesc by lazy { findViewById<TextView>(R.id.tv_total_balance_desc) }
    /**
     * Kept so onStart can cancel a previous run before building a new set and onStop can stop it;
     * the pulse repeats forever, so without the cancel it would keep running.
     */
    private var ivGoAni:AnimatorSet? = null
    private var clRootAni:AnimatorSet? = null
    /**
     * Copied into the balance label on each onStart; null leaves the layout's own text.
     */
    var addBalance:String? = null
    /**
     * Both callbacks receive the red-packet bounds read just before dismissal, or null when that
     * view is not found.
     */
    var closeRunnable:((bounds:IntArray?)->Unit)? = null
    var goRunnable:((bounds:IntArray?)->Unit)? = null
    private var ivRedPocketPosition: IntArray? =null

    /**
     * Needs at least four entries, since onStart reads indexes 0 to 3 to place the scale pivot.
     */
    private var xy:IntArray? = null

    override fun init() {
        super.init()
        setCancelable(false)
        setCanceledOnTouchOutside(false)
        findViewById<View>(R.id.iv_close)?.setOnClickListener {
            // Bounds are taken before the shrink starts, so they reflect the full-size layout
            // rather than a scaled one.
            ivRedPocket?.let { ivRedPocketPosition = ViewLocator.getViewBounds(it) }
            clRoot?.animate()?.setDuration(300)?.scaleX(0f)?.scaleY(0f)?.setListener(object :
                AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: Animator) {
                    super.onAnimationEnd(animation)
                    dismissNoAnimation()
                    // The root's ViewPropertyAnimator is reused per view, so the listener is
                    // cleared to stop a later animation from dismissing and calling back again.
                    clRoot?.animate()?.setListener(null)
                    closeRunnable?.invoke(ivRedPocketPosition)
                }
            })?.start()

        }

        findViewById<View>(R.id.iv_go)?.setOnClickListener {
            ivRedPocket?.let { ivRedPocketPosition = ViewLocator.getViewBounds(it) }
            // Unlike close, go dismisses at once with no shrink before the callback.
            dismissNoAnimation()
            goRunnable?.invoke(ivRedPocketPosition)

        }
    }

    fun xy(xy: IntArray) {
        this.xy = xy
    }

    override fun onStart() {
        super.onStart()
        addBalance?.let {
            tvBalanceNum?.text = it
        }
        clRoot?.let {
            // Starting at zero keeps the root invisible until the grow animation's first frame.
            it.scaleX = 0f
            it.scaleY = 0f
            xy?.let { xy ->
                it.pivotX = xy[0] + Math.abs(xy[2].toFloat()) / 2f
                it.pivotY = xy[1] + Math.abs(xy[3].toFloat()) / 2f
            }
            clRootAni?.cancel()
            clRootAni = AnimatorSet()
            val scaleupdator1 =
                ValueAnimator.ofFloat(0f, 1.2f,1f)
            scaleupdator1.interpolator = LinearInterpolator()
            scaleupdator1.duration = 300
            val scaleUpdate1Listener =
                ValueAnimator.AnimatorUpdateListener { animation ->
                    val value = animation.animatedValue as Float
                    clRoot?.scaleX = value
                    clRoot?.scaleY = value
                }
            scaleupdator1.addUpdateListener(scaleUpdate1Listener)
            clRootAni?.playTogether(scaleupdator1)
            clRootAni?.start()
        }
        ivGoAni?.cancel()
        ivGoAni = AnimatorSet()
        val scaleupdator1 =
            ValueAnimator.ofFloat(0f, 1.2f,1f)
        scaleupdator1.interpolator = LinearInterpolator()
        scaleupdator1.duration = 300
        val scaleUpdate1Listener =
            ValueAnimator.AnimatorUpdateListener { animation ->
                val value = animation.animatedValue as Float
                ivGo?.scaleX = value
                ivGo?.scaleY = value
            }
        scaleupdator1.addUpdateListener(scaleUpdate1Listener)

        // Pulses 1 to 1.2 and back every 880 ms with no end; it is started together with the
        // entrance, so both write the same scale properties during the first 300 ms.
        val scaleupdator =
            ValueAnimator.ofFloat(1f, 1.2f,1f)
        scaleupdator.interpolator = LinearInterpolator()
        scaleupdator.duration = 880
        scaleupdator.repeatCount = ValueAnimator.INFINITE
        val scaleUpdateListener =
            ValueAnimator.AnimatorUpdateListener { animation ->
                val value = animation.animatedValue as Float
                ivGo?.scaleX = value
                ivGo?.scaleY = value
            }
        scaleupdator.addUpdateListener(scaleUpdateListener)
        ivGoAni?.playTogether(scaleupdator1,scaleupdator)
        ivGoAni?.start()
    }

    override fun onStop() {
        super.onStop()
        // Stops the endless pulse once the dialog is no longer visible; onStart rebuilds both sets
        // on the next show.
        clRootAni?.cancel()
        ivGoAni?.cancel()
    }

    override fun getLayoutResource(): Int {
        return R.layout.gz_drama_radar_red_packets_big_success_dialog
    }

    override fun getInAnimation(): AnimationSet? {
        // Supplies no enter AnimationSet; the visible entrance comes from the scale animations
        // started in onStart.
        return null
    }

    override fun getOutAnimation(): AnimationSet? {
        return null
    }
}
