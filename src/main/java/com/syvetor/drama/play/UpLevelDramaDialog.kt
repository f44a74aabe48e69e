package com.syvetor.drama.play

import android.app.Activity
import android.view.View
import android.widget.TextView
import com.syvetor.basis.base.dialog.AnimationDialog
import com.syvetor.drama.R
import com.syvetor.drama.datacenter.DramaDataCenter
import com.syvetor.drama.model.DramaUserInfo
import com.syvetor.drama.util.TextStyleUtils
import com.syvetor.vipgift.StringDecoder
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper

class UpLevelDramaDialog(var activity: Activity) : AnimationDialog(activity, R.style.drama_common_animation_dialog2){

    private var tvLevel: TextView? = null
    internal var tvTargetLevel: TextView? = null
    private var tvTargetQian: TextView? = null
    internal var tvDesc: TextView? = null
    internal var tvISee: TextView? = null
    private var withdrawInfo: DramaUserInfo.WithdrawInfo? = null
    private var ivClose: View? = null
    /**
     * Reset to false in each onStart and set true only when lotteryTime reaches the first
     * condition's targetNum. It is the value passed to the chosen callback.
     */
    internal var gotoWithdrawPage = false
    var closeRunnable: ((Boolean)->Unit)? = null
    /**
     * Set by a button click just before dismiss(). If the dialog is dismissed another way, it
     * keeps its previous value.
     */
    private var runnable : ((Boolean)->Unit)? = null
    var iSeeRunnable : ((Boolean)->Unit)? = null

    override fun getLayoutResource(): Int {
        return R.layout.up_level_drama_dialog
    }
    override fun init() {
        setCancelable(false)
        tvLevel = findViewById<TextView>(R.id.tv_level)
        TextStyleUtils.applyGradient(tvLevel, StringDecoder.decode(byteArrayOf(), byteArrayOf()), StringDecoder.decode(byteArrayOf(), byteArrayOf()))

        tvTargetLevel = findViewById<TextView>(R.id.tv_target_level)
        tvTargetQian = findViewById<TextView>(R.id.tv_target_qian)
        tvDesc = findViewById<TextView>(R.id.tv_desc)
        tvISee = findViewById<TextView>(R.id.tv_i_see)
        ivClose = findViewById<View>(R.id.iv_close)
        ivClose?.setOnClickListener {
            // Assigned before dismiss() because callDismiss reads runnable to decide which
            // callback to run.
            runnable = closeRunnable
            dismiss()
            SensorsDataAutoTrackHelper.trackViewOnClick(it)
        }
        tvISee?.setOnClickListener {
            runnable = iSeeRunnable
            dismiss()
            SensorsDataAutoTrackHelper.trackViewOnClick(it)
        }
    }

    override fun onStart() {
        super.onStart()
        gotoWithdrawPage = false
        DramaDataCenter.getInstance().loadLotteryTime { t, lotteryTime ->
            tvLevel?.text = lotteryTime.toString()
        }
        // Reads the field into a local so the lambda below uses that value.
        val withdrawInfo = withdrawInfo
        if (withdrawInfo != null) {
            tvTargetQian?.setText("" + withdrawInfo!!.amount)
            DramaDataCenter.getInstance().loadLotteryTime { t, lotteryTime ->
                if (withdrawInfo!!.withdrawConditions != null && withdrawInfo!!.withdrawConditions!!.size > 0) {
                    val withdrawCondition = withdrawInfo!!.withdrawConditions!!.get(0)
                    tvTargetLevel?.text = StringDecoder.decode(byteArrayOf(), byteArrayOf()) + withdrawCondition.targetNum
                    // With targetNum 10 and lotteryTime 7, the else branch shows 3 remaining and
                    // the flag stays false. With lotteryTime 10, the flag becomes true.
                    if (lotteryTime >= withdrawCondition.targetNum) {
                        tvDesc?.text = StringDecoder.decode(byteArrayOf(), byteArrayOf()) + withdrawInfo!!.amount + ""
                        tvISee?.text = StringDecoder.decode(byteArrayOf(), byteArrayOf())
                        gotoWithdrawPage = true
                    } else {
                        tvISee?.text = StringDecoder.decode(byteArrayOf(), byteArrayOf())
                        gotoWithdrawPage = false
                        tvDesc?.text =
                            StringDecoder.decode(byteArrayOf(), byteArrayOf()) + (withdrawCondition.targetNum - lotteryTime) + StringDecoder.decode(byteArrayOf(), byteArrayOf()) + withdrawInfo!!.amount + ""
                    }
                }
            }
        }
    }


    override fun callDismiss() {
        // runs the callback picked by whichever button closed the dialog
        if (runnable != null) {
            runnable?.invoke(gotoWithdrawPage)
        }
        // The callback runs before the base dismissal.
        super.callDismiss()
    }

    /**
     * Takes effect only at the next onStart, so call it before showing the dialog.
     */
    fun refreshWithdrawInfo(withdrawInfo: DramaUserInfo.WithdrawInfo) {
        this.withdrawInfo = withdrawInfo
    }
}
