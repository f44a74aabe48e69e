/*
 * Shows a dialog that cannot be cancelled, with open and close buttons. Each button stores its
 * matching Runnable and dismisses the dialog, and callDismiss runs the stored action afterward.
 * The caller must therefore set openRunnable or closeRunnable before the button is pressed.
 */
package com.syvetor.drama.play

import android.app.Activity
import android.view.View
import com.syvetor.drama.R
import com.syvetor.drama.base.NavBarColor000000Dialog
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper

class DramaOverDramaDialog(var activity: Activity) :
    NavBarColor000000Dialog(activity, R.style.drama_common_animation_dialog2) {

    var closeRunnable: Runnable? = null
    var openRunnable: Runnable? = null
    /**
     * Copied from openRunnable or closeRunnable at click time, so later reassignments do not
     * affect a press that already happened.
     */
    private var runnable: Runnable? = null
    override fun getLayoutResource(): Int {
        return R.layout.gz_drama_over_drama_dialog
    }

    override fun init() {
        super.init()
        setCancelable(false)
        setCanceledOnTouchOutside(false)

        findViewById<View?>(R.id.iv_open)?.setOnClickListener { view ->
            runnable = openRunnable
            dismiss()
            SensorsDataAutoTrackHelper.trackViewOnClick(view)
        }

        findViewById<View?>(R.id.iv_close)?.setOnClickListener { view ->
            runnable = closeRunnable
            dismiss()
            SensorsDataAutoTrackHelper.trackViewOnClick(view)
        }
    }

    override fun callDismiss() {
        super.callDismiss()
        if (null != runnable) {
            runnable!!.run()
        }
    }
}
