/*
 * Inflates a tip layout into this FrameLayout and wires its close control so that a tap reports an
 * analytics event and then calls the UnlockSuccessListener. Another event is reported each time
 * the view is attached to a window. Taps on the tip container and on the close control also go to
 * Sensors Data auto-tracking. On construction the hosting activity's navigation bar is set to
 * R.color.color_000000. Callers should set unlockListener before the close control can be tapped,
 * and may call setAnimatorTopMargin to place the animator.
 */
package com.syvetor.drama.view

import android.app.Activity
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.BarUtils
import com.syvetor.drama.R
import com.syvetor.drama.datacenter.DramaRecord
import com.syvetor.vipgift.StringDecoder
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper
import unnamed.EventReporter2

class NewUserTipUnlockSuccessView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleRes: Int = 0
) : FrameLayout(context, attrs, defStyleRes) {

    companion object {
        @JvmField
        val DECODED_TAG = StringDecoder.decode(byteArrayOf(), byteArrayOf())
    }

    // 自动埋点
    private fun trackViewClick(view: View) {
        SensorsDataAutoTrackHelper.trackViewOnClick(view)
    }

    /**
     * The event is reported before the listener runs, so it is still sent if the listener removes
     * or hides this view; the click is tracked last.
     */
    private fun onCloseClick(view: NewUserTipUnlockSuccessView, view1: View) {
        val dramaRecord = DramaRecord()
        dramaRecord.sourceType = 2
        EventReporter2.reportWithStringTriple(
            dramaRecord,
            StringDecoder.decode(byteArrayOf(), byteArrayOf()),
            0,
            "",
            StringDecoder.decode(byteArrayOf(), byteArrayOf()),
            StringDecoder.decode(byteArrayOf(), byteArrayOf())
        )
        view.notifyUnlockSuccess()
        // 自动埋点
        trackViewClick(view1)
    }

    fun interface UnlockSuccessListener {
        fun onUnlockSuccess(unlockSuccessView: View)
    }

    /**
     * With attachToRoot true, inflate returns this FrameLayout itself, so the lookups below search
     * the inflated children.
     */
    private val rootView = LayoutInflater.from(context).inflate(R.layout.gz_drama_new_user_tip_kuaishou, this, true)
    /**
     * The lazy delegates defer each findViewById to first access; the nullable container and close
     * view let init skip listeners when an id is absent.
     */
    private val tipRootContainerLazy = lazy { rootView.findViewById<ViewGroup>(R.id.tip_root_cl) }
    private val closeViewLazy = lazy { rootView.findViewById<View>(R.id.close_v) }
    private val animatorViewLazy = lazy { rootView.findViewById<KSNewUserTipAnimatorView>(R.id.animator_view) }
    private val tipRootContainer: ViewGroup? by tipRootContainerLazy
    private val closeView: View? by closeViewLazy
    private val animatorView: KSNewUserTipAnimatorView by animatorViewLazy
    /**
     * Worked out again on every read: the context itself if it is an Activity, otherwise
     * ActivityUtils' lookup; null skips the navigation bar step.
     */
    private val activity: Activity?
        get() = (if (context is Activity) context as Activity else null) ?: ActivityUtils.getActivityByContext(context)
    /**
     * When null, close taps still report their event but notify no one.
     */
    var unlockListener: UnlockSuccessListener? = null

    init {
        // Setting a click listener makes the container clickable, so taps on the tip are consumed
        // here instead of reaching views behind it.
        tipRootContainer?.setOnClickListener {
            // 自动埋点
            trackViewClick(it)
        }
        closeView?.setOnClickListener{
            onCloseClick(this, it)
        }
        activity?.apply {
            BarUtils.setNavBarColor(this, ContextCompat.getColor(context, R.color.color_000000))
        }
    }

    /**
     * Runs on every attach, so removing and re-adding the view reports again.
     */
    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        val dramaRecord = DramaRecord()
        dramaRecord.sourceType = 2
        EventReporter2.reportWithString(
            dramaRecord,
            StringDecoder.decode(byteArrayOf(), byteArrayOf()),
            0,
            "",
            StringDecoder.decode(byteArrayOf(), byteArrayOf())
        )
    }

    /**
     * The animator's parent must use ConstraintLayout.LayoutParams or the cast throws; the stroke
     * width is subtracted and truncated, e.g. 100 minus 2.5 gives 97.
     */
    fun setAnimatorTopMargin(topMargin: Int){
        val params = animatorView.layoutParams as ConstraintLayout.LayoutParams
        params.topMargin = (topMargin - animatorView.strokeWidth).toInt()
        animatorView.layoutParams = params
    }

    /**
     * Public so the listener can also be fired without a tap; a no-op when unlockListener is null.
     */
    fun notifyUnlockSuccess() {
        unlockListener?.onUnlockSuccess(this)
    }
}
