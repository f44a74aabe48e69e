/*
 * Shows a non-cancelable dialog with an award amount and the account balance. The close and go
 * buttons each take the screen bounds of the red pocket view, dismiss the dialog, then pass those
 * bounds to a callback set by the caller. Callers assign awardNumber and the two callbacks before
 * showing it. onStart fills in the award text, then loads account info to show the balance and how
 * much more is needed to reach the withdraw minimum.
 */
package com.syvetor.drama.play

import android.content.Context
import android.view.View
import android.widget.TextView
import com.syvetor.drama.R
import com.syvetor.drama.base.NavBarColor000000Dialog
import com.syvetor.drama.datacenter.DramaDataCenter
import com.syvetor.drama.util.BigDecimalUtils
import com.syvetor.drama.util.ViewLocator
import com.syvetor.vipgift.StringDecoder
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper

class FanliSuccessRedEnvelopeViewDialog(context: Context) : NavBarColor000000Dialog(context, R.style.drama_common_animation_dialog2) {
    /**
     * Receives the red pocket view's bounds, or null when that view is not in the layout.
     */
    var closeRunnable: ((rect: IntArray?) -> Unit)? = null
    var goRunnable: ((rect: IntArray?) -> Unit)? = null
    var awardNumber: String? = null

    private val ivRedPocket: View? by lazy { findViewById(R.id.iv_red_pocket) }
    private val tvBalanceNum: TextView? by lazy { findViewById(R.id.tv_balance_num) }
    private val tvTotalBalanceNum: TextView? by lazy { findViewById(R.id.tv_total_balance_num) }
    private val tvTotalBalanceDesc: TextView? by lazy { findViewById(R.id.tv_total_balance_desc) }

    override fun getLayoutResource(): Int {
        return R.layout.gz_drama_doubleit_red_envelope_double_success2_dialog
    }

    override fun init() {
        super.init()
        // The dialog ignores back presses and outside taps, so it closes only through the two
        // buttons.
        setCancelable(false)
        setCanceledOnTouchOutside(false)

        findViewById<View>(R.id.iv_close)?.setOnClickListener {
            // Bounds are taken before dismiss, and the callback runs after dismiss.
            val rect = ivRedPocket?.let { pocket ->
                ViewLocator.getViewBounds(pocket)
            }
            dismiss()
            closeRunnable?.invoke(rect)
            SensorsDataAutoTrackHelper.trackViewOnClick(it)
        }

        findViewById<View>(R.id.iv_go)?.setOnClickListener {
            val rect = ivRedPocket?.let { pocket ->
                ViewLocator.getViewBounds(pocket)
            }
            dismiss()
            goRunnable?.invoke(rect)
            SensorsDataAutoTrackHelper.trackViewOnClick(it)
        }
    }

    override fun onStart() {
        super.onStart()
        // Read in onStart, so awardNumber must be set before show. A null value leaves the
        // layout's own text in place.
        awardNumber?.let { number ->
            tvBalanceNum?.text = number
        }
        
        DramaDataCenter.getInstance().loadAccountInfo { balanceInfo ->
            tvTotalBalanceNum?.text = "${StringDecoder.decode(byteArrayOf(), byteArrayOf())}${balanceInfo.showBalance}"
            // Computes withdrawMinMoney minus showBalance. With a minimum of 10 and a balance of
            // 3.5 the result is 6.5, so the description shows the formatted shortfall. With a
            // balance of 12 the result is -2, so the description is cleared.
            val subtractDecimal = BigDecimalUtils.subtractDecimal(balanceInfo.withdrawMinMoney.toString(), balanceInfo.showBalance)
            val subtractDecimalDouble = subtractDecimal.toDouble()
            if (subtractDecimalDouble > 0) {
                tvTotalBalanceDesc?.text = "${StringDecoder.decode(byteArrayOf(), byteArrayOf())}${BigDecimalUtils.format2(subtractDecimalDouble)}${StringDecoder.decode(byteArrayOf(), byteArrayOf())}"
            } else {
                // An empty string is set so a zero or negative shortfall shows no hint.
                tvTotalBalanceDesc?.text = ""
            }
        }
    }
}
