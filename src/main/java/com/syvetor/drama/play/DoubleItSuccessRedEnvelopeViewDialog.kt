/*
 * Shows a non-cancelable result for a doubled red envelope: the amount from progressRedpackBean,
 * the account's total balance, and how much is still missing before withdrawal is allowed. onStart
 * fills the amount right away and then asks DramaDataCenter for account info, filling the balance
 * texts when its callback arrives. The close and go buttons each capture the red pocket icon's
 * screen bounds, dismiss the dialog, pass the bounds to their callback and report the click to
 * Sensors analytics.
 */
package com.syvetor.drama.play

import android.content.Context
import android.view.View
import android.widget.TextView
import com.syvetor.drama.R
import com.syvetor.drama.base.NavBarColor000000Dialog
import com.syvetor.drama.datacenter.DramaDataCenter
import com.syvetor.drama.model.DramaUserInfo
import com.syvetor.drama.model.RedPacket
import com.syvetor.drama.util.BigDecimalUtils
import com.syvetor.drama.util.ViewLocator
import com.syvetor.vipgift.StringDecoder
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper

class DoubleItSuccessRedEnvelopeViewDialog(context: Context) :
    NavBarColor000000Dialog(context, R.style.drama_common_animation_dialog2) {

    override fun getLayoutResource(): Int = R.layout.gz_drama_doubleit_red_envelope_double_success_dialog

    private val ivRedPocket by lazy {
        findViewById<View>(R.id.iv_red_pocket)
    }

    private val tvBalanceNum by lazy {
        findViewById<TextView>(R.id.tv_balance_num)
    }

    private val tvTotalBalanceNum by lazy {
        findViewById<TextView>(R.id.tv_total_balance_num)
    }

    private val tvTotalBalanceDesc by lazy {
        findViewById<TextView>(R.id.tv_total_balance_desc)
    }

    var progressRedpackBean: RedPacket? = null

    /**
     * Both callbacks get the icon bounds, or null if the icon view is not found.
     */
    var closeRunnable: ((kaiViewBounds: IntArray?) -> Unit?)? = null
    var goRunnable: ((kaiViewBounds: IntArray?) -> Unit?)? = null

    override fun init() {
        super.init()

        setCancelable(false)
        setCanceledOnTouchOutside(false)

        findViewById<View>(R.id.iv_close)?.setOnClickListener {
            val kaiViewBounds = ivRedPocket?.let { pocket -> ViewLocator.getViewBounds(pocket) }
            dismiss()
            closeRunnable?.invoke(kaiViewBounds)
            SensorsDataAutoTrackHelper.trackViewOnClick(it)
        }

        findViewById<View>(R.id.iv_go)?.setOnClickListener {
            val kaiViewBounds = ivRedPocket?.let { pocket -> ViewLocator.getViewBounds(pocket) }
            dismiss()
            goRunnable?.invoke(kaiViewBounds)
            SensorsDataAutoTrackHelper.trackViewOnClick(it)
        }
    }

    override fun onStart() {
        super.onStart()
        progressRedpackBean?.let {
            // Skipped when no bean was set, leaving the layout's own text in place.
            tvBalanceNum?.text = BigDecimalUtils.format2(it.amount).toString()
        }

        DramaDataCenter.getLazyInstance().loadAccountInfo { data: DramaUserInfo.BalanceInfo ->
            tvTotalBalanceNum?.text = "${StringDecoder.decode(byteArrayOf(), byteArrayOf())}${data.showBalance}"
            // Remaining amount needed to reach the withdrawal minimum: a minimum of 10 and a
            // balance of 3.5 give 6.5, while a balance of 12 gives -2.
            val desc = BigDecimalUtils.subtractDecimal(data.withdrawMinMoney.toString(), data.showBalance).toDouble()
            // Only a positive shortfall is shown; zero or a negative result means the balance
            // already reaches the minimum, so the description is cleared.
            if (desc > 0) {
                tvTotalBalanceDesc?.text = "${StringDecoder.decode(byteArrayOf(), byteArrayOf())}${BigDecimalUtils.format2(desc)}${StringDecoder.decode(byteArrayOf(), byteArrayOf())}"
            } else {
                tvTotalBalanceDesc?.text = ""
            }
        }

    }

}
