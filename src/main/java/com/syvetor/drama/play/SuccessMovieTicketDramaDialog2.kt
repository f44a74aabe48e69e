/*
 * Shows a non-cancelable reward dialog whose content comes from the inherited
 * movieTicketBalanceBean: onStart picks the title art, an optional auto-close countdown, and
 * either an experience-only or an experience-plus-balance layout. Both the go button and the close
 * path first store a callback in runnable, then dismiss. callDismiss stops the countdown, measures
 * where the visible reward icons sit in the window, and passes those positions to the stored
 * callback before the parent dismissal runs. The callback must therefore be assigned before
 * dismiss() for it to receive the icon positions.
 */
package com.syvetor.drama.play

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.Group
import com.syvetor.drama.R
import com.syvetor.drama.datacenter.DramaDataCenter
import com.syvetor.drama.util.DimenUtils
import com.syvetor.vipgift.StringDecoder
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.TimeUnit

class SuccessMovieTicketDramaDialog2(activity: Activity) : SuccessMovieTicketDramaDialog(activity) {
    private var ivSuccessOverTitle: ImageView? = null
    private var ivTitle: ImageView? = null
    private var autoCloseTimeTv: TextView? = null
    private var ivGo: TextView? = null
    /**
     * Callback invoked from callDismiss with the red pocket position and the ticket icon position,
     * each as [x, y, width, height] or null.
     */
    private var runnable: ((IntArray?, IntArray?) -> Unit)? = null
    var ivMoveTickect: ImageView? = null
    var ivRedPocket: ImageView? = null
    var ivMoveTickect2: ImageView? = null
    var tvBalanceNum: TextView? = null
    var tvBalanceUnit: TextView? = null
    var tvTickectTitle:TextView?=null
    var tvExpNum: TextView? = null
    var tvExpUnit: TextView? = null
    var tvExpUnit2: TextView? = null
    var tvExpNum2: TextView? = null
    private var tvBalanceDesc: TextView? = null
    /**
     * Resolved lazily on first access; callDismiss reads these groups' visibility to decide which
     * icons to measure.
     */
    val gExpBalance by lazy { findViewById<Group>(R.id.g_exp_balance) }
    val gExp by lazy { findViewById<Group>(R.id.g_exp) }
    private var closeTimberDisposable: Disposable?=null
    private var container: ViewGroup? = null
    /**
     * Filled only in callDismiss and kept between calls, so a value measured once stays until
     * overwritten.
     */
    private var ivRedPocketLocation: IntArray? =null
    private var ivMoveTickectLocation:IntArray?=null
    override fun getLayoutResource(): Int {
        return R.layout.gz_drama_success_movie_ticket_drama_dialog2
    }


    /**
     * Binds every view and wires both buttons; the dialog can only be left through these buttons
     * or the countdown, because cancel and outside-touch dismissal are turned off.
     */
    override fun init() {
        super.init()
        setCancelable(false)
        setCanceledOnTouchOutside(false)
        container=findViewById(R.id.container)
        ivSuccessOverTitle=findViewById(R.id.iv_success_over_title)
        ivTitle=findViewById(R.id.iv_title)
        autoCloseTimeTv=findViewById(R.id.auto_close_time_tv)
        ivMoveTickect2=findViewById(R.id.iv_move_tickect2)
        ivMoveTickect=findViewById(R.id.iv_move_tickect)
        ivRedPocket=findViewById(R.id.iv_red_pocket)
        tvExpNum=findViewById(R.id.tv_exp_num)
        tvExpUnit=findViewById(R.id.tv_exp_unit)
        tvExpUnit2=findViewById(R.id.tv_exp_unit2)
        tvExpNum2=findViewById(R.id.tv_exp_num2)
        tvBalanceNum=findViewById(R.id.tv_balance_num)
        tvBalanceUnit=findViewById(R.id.tv_balance_unit)
        tvTickectTitle=findViewById(R.id.tv_tickect_title)
        tvBalanceDesc=findViewById(R.id.tv_balance_desc)
        ivGo=findViewById(R.id.iv_go)
        ivGo?.let {
            it.setOnClickListener { view ->
                runnable = getGoRunnable()
                dismiss()
                SensorsDataAutoTrackHelper.trackViewOnClick(view)
            }
        }
        findViewById<View>(R.id.iv_close)?.setOnClickListener { view ->
            onClose()
            SensorsDataAutoTrackHelper.trackViewOnClick(view)
        }
        // The same drawable goes to ivMoveTickect2 and ivRedPocket, while ivMoveTickect gets the
        // red pocket image, so the names do not match the pictures shown.
        ivMoveTickect2?.setImageResource(R.drawable.hh_drama_detail_exp)
        ivRedPocket?.setImageResource(R.drawable.hh_drama_detail_exp)
        ivMoveTickect?.setImageResource(R.drawable.hh_drama_detail_red_pocket)


    }



    /**
     * Shared by the close button and the countdown, so both end with the close callback.
     */
    private fun onClose() {
        runnable = getCloseRunnable()

        dismiss()
    }

    override fun onStart() {
        super.onStart()
        val bean = movieTicketBalanceBean
        if (bean != null) {

            // Only a bean with autoClose shows the countdown label and starts the timer; otherwise
            // the label is removed from layout with GONE.
            if (bean.autoClose) {
                autoCloseTimeTv?.visibility= View.VISIBLE
                startCloseTimber()
            }else{
                autoCloseTimeTv?.visibility=View.GONE
            }
            DramaDataCenter.getPrimaryListener().getScore {
                tvBalanceDesc?.text =
                    StringDecoder.decode(byteArrayOf(), byteArrayOf()) + (it).let {
                        it.toInt()
                    } + ""
            }
            // The two branches differ in title size (175x40 dp here versus 205x40 dp below), title
            // image and whether the extra over-title is visible; requestLayout makes the changed
            // layout params take effect.
            if (bean.overMovieTicket) {
                ivTitle?.let {
                    it.layoutParams.width = DimenUtils.dimenToPx(R.dimen.gz_dp_175)
                    it.layoutParams.height = DimenUtils.dimenToPx(R.dimen.gz_dp_40)
                    it.setImageResource(R.drawable.drama_over_movie_ticket_drama_dialog_title)
                    it.requestLayout()
                }
                ivGo?.text = StringDecoder.decode(byteArrayOf(), byteArrayOf())
                ivSuccessOverTitle?.visibility=View.VISIBLE
            }else{
                ivTitle?.let {
                    it.layoutParams.width = DimenUtils.dimenToPx(R.dimen.gz_dp_205)
                    it.layoutParams.height = DimenUtils.dimenToPx(R.dimen.gz_dp_40)
                    it.setImageResource(R.drawable.drama_success_movie_ticket_drama_dialog_title2)
                    it.requestLayout()
                }
                ivGo?.text = StringDecoder.decode(byteArrayOf(), byteArrayOf())
                // INVISIBLE rather than GONE keeps the over-title's space, so surrounding views do
                // not shift between the two states.
                ivSuccessOverTitle?.visibility=View.INVISIBLE

            }
            DramaDataCenter.getPrimaryListener().loadAccountInfo { balanceInfo ->
                if (bean.balanceAddValue <= 0.0) {
                    ivMoveTickect?.visibility = View.INVISIBLE
                    ivRedPocket?.visibility = View.INVISIBLE
                    tvBalanceNum?.visibility = View.INVISIBLE
                    tvBalanceUnit?.visibility = View.INVISIBLE
                    tvTickectTitle?.visibility = View.INVISIBLE
                    gExpBalance?.visibility = View.INVISIBLE
                    tvExpUnit?.visibility = View.INVISIBLE
                    tvExpNum?.visibility = View.INVISIBLE
                    gExp?.visibility = View.VISIBLE
                    ivMoveTickect2?.visibility = View.VISIBLE
                    tvExpNum2?.visibility = View.VISIBLE
                    tvExpUnit2?.visibility = View.VISIBLE
                } else {
                    tvTickectTitle?.visibility = View.INVISIBLE
                    ivMoveTickect2?.visibility = View.INVISIBLE
                    gExp?.visibility = View.INVISIBLE
                    tvExpNum2?.visibility = View.INVISIBLE
                    tvExpUnit2?.visibility = View.INVISIBLE
                    gExpBalance?.visibility = View.VISIBLE
                    ivMoveTickect?.visibility = View.VISIBLE
                    ivRedPocket?.visibility = View.VISIBLE
                    tvBalanceNum?.visibility = View.VISIBLE
                    tvBalanceUnit?.visibility = View.VISIBLE
                    tvExpUnit?.visibility = View.VISIBLE
                    tvExpNum?.visibility = View.VISIBLE
                }
                // Both experience labels get the same "+value" text, so whichever layout is
                // visible shows it, e.g. expAdd 20 gives "+20".
                tvExpNum2?.text = "+" + bean.expAdd
                tvExpNum?.text = "+" + bean.expAdd
                tvExpUnit?.text = StringDecoder.decode(byteArrayOf(), byteArrayOf())
                tvBalanceNum?.text = "+" + bean.balanceAdd
                tvBalanceUnit?.text = StringDecoder.decode(byteArrayOf(), byteArrayOf())
            }
        }

    }

    // Counts down from 3 once per second, then closes the dialog.
    private fun startCloseTimber() {
        // Disposing any earlier subscription first keeps a repeated onStart from running two
        // countdowns at once.
        closeTimberDisposable?.dispose()
        closeTimberDisposable=
            Observable.interval(0,1,TimeUnit.SECONDS)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe{time->
                    autoCloseTimeTv?.text=(3L-time).toString()+StringDecoder.decode(byteArrayOf(), byteArrayOf())
                    // interval(0, 1s) emits 0 at once and then once per second, so the label reads
                    // 3, 2, 1, 0; on the tick where time is 3 the timer stops itself and closes.
                    if(time>=3){
                        closeTimberDisposable?.dispose()
                        onClose()
                    }
                }
    }

    /**
     * Returns window coordinates plus size, e.g. a 60x60 view at (40, 300) gives [40, 300, 60,
     * 60]. Returns null when the view has zero width or height, which happens when it has not been
     * laid out.
     */
    private fun getTargetViewPosition(targetView: View):IntArray?{
        val location=IntArray(2)
        if(targetView.width>0&&targetView.height>0){
            targetView.getLocationInWindow(location)
            return intArrayOf(location[0],location[1],targetView.width,targetView.height)
        }
        return null
    }

    override fun callDismiss() {
        closeTimberDisposable?.dispose()

        // In the balance layout both the ticket and the red pocket icons are measured.
        if(gExpBalance!=null&&gExpBalance?.visibility==View.VISIBLE){
            ivMoveTickect?.let {
                ivMoveTickectLocation = getTargetViewPosition(it)
            }
            ivRedPocket?.let {
                ivRedPocketLocation=getTargetViewPosition(it)
            }
        }
        var showExpBalance=gExpBalance!=null&&gExpBalance?.visibility==View.VISIBLE
        // In the experience-only layout only ivMoveTickect2 is measured, into the ticket slot; the
        // red pocket slot keeps whatever it held before, null if never set.
        if(!showExpBalance
            &&gExp?.visibility == View.VISIBLE){
            ivMoveTickect2?.let {
                ivMoveTickectLocation = getTargetViewPosition(it)
            }
        }
        // Invoked before super.callDismiss so the views are measured and handed over while the
        // dialog is still showing.
        runnable?.invoke(ivRedPocketLocation,ivMoveTickectLocation)
        super.callDismiss()
    }

}
