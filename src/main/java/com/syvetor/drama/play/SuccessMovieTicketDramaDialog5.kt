/*
 * Shows a non-cancellable reward dialog for the current drama and hands the on-screen positions of
 * its reward icons to a result callback when it closes. initViews binds the views and click
 * handlers, and onStart fills them from currentDrama() and DataCenter. It picks the title by
 * isOver and one of two reward groups by progress, and runs a three-second auto-close countdown
 * when expEnabled. The close button, the go button and the countdown each store a resultCallback
 * before dismissing, and onDismiss reads the icon bounds and invokes that callback. updateBounds
 * reads the same bounds and passes them to the balance animation.
 */
package com.syvetor.drama.play

import android.annotation.SuppressLint
import android.app.Activity
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.Group
import com.syvetor.drama.R
import com.syvetor.drama.datacenter.DataCenter
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.TimeUnit
import unnamed.BaseDramaDialog
import unnamed.ByteStringDecoder
import com.syvetor.drama.util.DimenUtils

class SuccessMovieTicketDramaDialog5(activity: Activity) : BaseDramaDialog(activity) {

    /**
     * Holds the running countdown so a new start or a dismiss can stop it.
     */
    private var countdownDisposable: Disposable? = null

    private var container: ViewGroup? = null
    // 头部图片
    private var successOverTitleView: ImageView? = null
    private var titleView: ImageView? = null

    private var moveTicketView: ImageView? = null
    private var moveTicket2View: ImageView? = null
    private var redPocketView: ImageView? = null

    // 经验相关
    private var expNumView: TextView? = null
    private var expUnitView: TextView? = null
    // 经验相关 2
    private var expNum2View: TextView? = null
    private var expUnit2View: TextView? = null

    // 余额展示相关
    private var balanceNumView: TextView? = null
    private var balanceUnitView: TextView? = null
    private var ticketTitleView: TextView? = null
    private var balanceDescView: TextView? = null

    // 倒计时的view
    private var autoCloseTimeView: TextView? = null
   // 余额动画View
    private var balanceView: DramaBalanceView? = null
    private var aniContainer: ViewGroup? = null
    // 前往按钮
    private var goView: TextView? = null

    /**
     * Window bounds of the visible ticket icon, as [x, y, width, height], or null if it had no
     * size when read.
     */
    private var ticketRect: IntArray? = null
    /**
     * Window bounds of the red pocket icon in the same format; it is written only while the
     * exp-balance group is visible, so otherwise it keeps its earlier value.
     */
    private var redPocketRect: IntArray? = null

    /**
     * Looked up on first access, so it reads the inflated layout only once.
     */
    private val expBalanceGroup: Group? by lazy { findViewById<Group>(R.id.g_exp_balance) }
    private val expGroup: Group? by lazy { findViewById<Group>(R.id.g_exp) }

    // 回调用的结果
    private var resultCallback: Function2<IntArray?, IntArray?, Unit>? = null


    override fun getLayoutRes(): Int {
        return R.layout.gz_drama_success_movie_ticket_drama_dialog5
    }

    override fun initViews() {
        super.initViews()
        // Back key and outside taps cannot close the dialog, so it closes only through the close
        // button, the go button or the countdown.
        setCancelable(false)
        setCanceledOnTouchOutside(false)

        container = findViewById(R.id.container)
        successOverTitleView = findViewById(R.id.iv_success_over_title)
        titleView = findViewById(R.id.iv_title)
        moveTicketView = findViewById(R.id.iv_move_tickect)
        moveTicket2View = findViewById(R.id.iv_move_tickect2)
        redPocketView = findViewById(R.id.iv_red_pocket)

        expNumView = findViewById(R.id.tv_exp_num)
        expUnitView = findViewById(R.id.tv_exp_unit)
        expUnitView?.text = ByteStringDecoder.decode(byteArrayOf(), byteArrayOf())
        expUnit2View = findViewById(R.id.tv_exp_unit2)
        expUnit2View?.text =  ByteStringDecoder.decode(byteArrayOf(), byteArrayOf())
        expNum2View = findViewById(R.id.tv_exp_num2)

        // 余额
        balanceNumView = findViewById(R.id.tv_balance_num)
        balanceUnitView = findViewById(R.id.tv_balance_unit)
        balanceUnitView?.text =  ByteStringDecoder.decode(byteArrayOf(), byteArrayOf())

        ticketTitleView = findViewById(R.id.tv_tickect_title)
        balanceDescView = findViewById(R.id.tv_balance_desc)

        autoCloseTimeView = findViewById(R.id.auto_close_time_tv)
        autoCloseTimeView?.text = ByteStringDecoder.decode(byteArrayOf(), byteArrayOf())

        balanceView = findViewById(R.id.drama_balance_view)
        balanceView?.isEnabled = false
        aniContainer = findViewById(R.id.fl_ani)
        goView = findViewById(R.id.iv_go)
        goView?.text = ByteStringDecoder.decode(byteArrayOf(), byteArrayOf())
        goView?.setOnClickListener {
            onGoClick(it)
        }
        findViewById<View>(R.id.iv_close)?.setOnClickListener {
            onCloseClick(it)
        }

        // moveTicket2View and redPocketView get the exp drawable, while moveTicketView gets the
        // red pocket drawable.
        moveTicket2View?.setImageResource(R.drawable.hh_drama_detail_exp)
        redPocketView?.setImageResource(R.drawable.hh_drama_detail_exp)
        moveTicketView?.setImageResource(R.drawable.hh_drama_detail_red_pocket)
    }

    @SensorsDataInstrumented
    private fun onCloseClick(it: View) {
        // Hides the balance animation view before the dialog goes away.
        balanceView?.visibility = View.INVISIBLE
        // 关闭页面
        dismissWithResult()
        SensorsDataAutoTrackHelper.trackViewOnClick(it)
    }

    @SensorsDataInstrumented
    private fun onGoClick(it: View) {
        // Stores the go callback, then calls dismiss() directly, so onDismiss reports the bounds
        // through the go callback instead of the plain result callback.
        resultCallback = createGoCallback()
        balanceView?.visibility = View.INVISIBLE
        // 关闭页面
        dismiss()
        SensorsDataAutoTrackHelper.trackViewOnClick(it)
    }

    private fun dismissWithResult() {
        // Used by both the close button and the countdown, so both paths report bounds through the
        // same callback.
        resultCallback = createResultCallback()
        // 关闭页面
        dismiss()
    }

    @SuppressLint("")
    private fun startCountdown() {
        // Disposing any earlier subscription first keeps repeated onStart calls from running two
        // timers.
        countdownDisposable?.dispose()
        // Emits 0 at once and then one value per second; the ticks are timed on the io scheduler
        // and handled on the main thread so the views can be updated.
        countdownDisposable = Observable
            .interval(0, 1L, TimeUnit.SECONDS)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe {
                onCountdownTick(it)
            }
    }

    private fun onCountdownTick(it: Long) {
        // Shows the seconds left: ticks 0, 1, 2 and 3 display 3, 2, 1 and 0, followed by the
        // decoded suffix.
        autoCloseTimeView?.text =  (3 - it).toString() + ByteStringDecoder.decode(byteArrayOf(), byteArrayOf())
        // At tick 3, about three seconds after start, the timer stops and the dialog closes with
        // the plain result.
        if (it >= 3) {
            // 移除时间
            countdownDisposable?.dispose()
            // 关闭页面
            dismissWithResult()
        }
    }

    // 返回 [x, y, 宽, 高]，未完成布局时返回 null
    private fun getViewBounds(view: View): IntArray? {
        val rects = IntArray(2)
        // A view that has not been measured or is GONE has zero width or height, which yields
        // null; INVISIBLE views keep their size and still return bounds.
        if (view.width > 0 && view.height > 0) {
            view.getLocationInWindow(rects)
            return intArrayOf(rects[0], rects[1], view.width, view.height)
        } else {
            return null
        }
    }

    override fun onDismiss() {
        // Stops the countdown so a tick cannot call dismissWithResult on a dialog that is already
        // closing.
        countdownDisposable?.dispose()
        if (expBalanceGroup?.visibility == View.VISIBLE) {
            moveTicketView?.let {
                ticketRect = getViewBounds(it)
            }
            redPocketView?.let {
                redPocketRect = getViewBounds(it)
            }
        }
        // When only the exp group is visible, just ticketRect is refreshed, from moveTicket2View;
        // redPocketRect keeps any value it had before.
        if (expBalanceGroup?.visibility != View.VISIBLE && expGroup?.visibility == View.VISIBLE) {
            moveTicket2View?.let {
                ticketRect = getViewBounds(it)
            }
        }
        // Red pocket bounds come first and ticket bounds second, and the callback runs before the
        // base class finishes dismissing.
        resultCallback?.invoke(redPocketRect, ticketRect)
        super.onDismiss()
    }

    @SuppressLint("")
    override fun onStart() {
        super.onStart()
        currentDrama()?.let { play ->
            if (play.expEnabled) {
                // The countdown starts only if the countdown view exists, so no timer runs without
                // a place to show it.
                autoCloseTimeView?.let {
                    it.visibility = View.VISIBLE
                    startCountdown()
                }
            } else {
                autoCloseTimeView?.visibility = View.GONE
            }
            DataCenter.getInstance().getEpisodeBalanceAward {
                // Shows the award scaled by the drama's multiplier and truncated toward zero: an
                // award of 10 with multiplier 1.5 shows 15, and 1.8 with multiplier 1.5 (2.7)
                // shows 2.
                balanceDescView?.text = ByteStringDecoder.decode(byteArrayOf(), byteArrayOf()) + (it * play.ratio.info.multiplier).toInt() +""
            }
            if (play.isOver) {
                titleView?.let {
                    // Over dramas use a 175 by 40 dp title and others a 205 by 40 dp title;
                    // changing layoutParams in place needs the requestLayout call below to take
                    // effect.
                    it.layoutParams.width = DimenUtils.getPixels(R.dimen.gz_dp_175)
                    it.layoutParams.height = DimenUtils.getPixels(R.dimen.gz_dp_40)
                    it.setImageResource(R.drawable.drama_over_movie_ticket_drama_dialog_title)
                    it.requestLayout()
                }
                goView?.text = ByteStringDecoder.decode(byteArrayOf(), byteArrayOf())
                successOverTitleView?.visibility = View.VISIBLE
            } else {
                titleView?.let {
                    it.layoutParams.width = DimenUtils.getPixels(R.dimen.gz_dp_205)
                    it.layoutParams.height = DimenUtils.getPixels(R.dimen.gz_dp_40)
                    it.setImageResource(R.drawable.drama_success_movie_ticket_drama_dialog_title2)
                    it.requestLayout()
                }
                goView?.text = ByteStringDecoder.decode(byteArrayOf(), byteArrayOf())
                successOverTitleView?.visibility = View.INVISIBLE
            }

            DataCenter.getInstance().getBalanceInfo{ identity ->
                // 无进度时展示经验组，否则展示经验余额组
                if (play.progress <= 0.0) {
                    // Hides the exp-balance group and its views and shows the exp-only group,
                    // which makes onDismiss and updateBounds read moveTicket2View.
                    moveTicketView?.visibility = View.INVISIBLE
                    redPocketView?.visibility = View.INVISIBLE
                    balanceNumView?.visibility = View.INVISIBLE
                    balanceUnitView?.visibility = View.INVISIBLE
                    ticketTitleView?.visibility = View.INVISIBLE
                    expBalanceGroup?.visibility = View.INVISIBLE
                    expUnitView?.visibility = View.INVISIBLE
                    expNumView?.visibility = View.INVISIBLE

                    expGroup?.visibility = View.VISIBLE
                    moveTicket2View?.visibility = View.VISIBLE
                    expNum2View?.visibility = View.VISIBLE
                    expUnit2View?.visibility = View.VISIBLE
                } else {
                    // Shows the exp-balance group, so the bounds are read from moveTicketView and
                    // redPocketView.
                    ticketTitleView?.visibility = View.INVISIBLE
                    moveTicket2View?.visibility = View.INVISIBLE
                    expGroup?.visibility = View.INVISIBLE
                    expNum2View?.visibility = View.INVISIBLE
                    expUnit2View?.visibility = View.INVISIBLE

                    expBalanceGroup?.visibility = View.VISIBLE
                    moveTicketView?.visibility = View.VISIBLE
                    redPocketView?.visibility = View.VISIBLE
                    balanceNumView?.visibility = View.VISIBLE
                    balanceUnitView?.visibility = View.VISIBLE
                    expUnitView?.visibility = View.VISIBLE
                    expNumView?.visibility = View.VISIBLE
                }
                expNum2View?.text = "+" + play.expReward
                // This line writes the balance reward, not the exp reward, into expNumView.
                expNumView?.text = "+" + play.balanceReward
                expUnitView?.text = ByteStringDecoder.decode(byteArrayOf(), byteArrayOf())
                expUnit2View?.text = "+" + play.expReward
                balanceUnitView?.text = ByteStringDecoder.decode(byteArrayOf(), byteArrayOf())
            }

        }
    }

    override fun updateBounds() {
        super.updateBounds()
        // Bounds are read with the same visibility rules as in onDismiss, so the animation and the
        // result callback use the same icons.
        if (expBalanceGroup?.visibility == View.VISIBLE) {
            moveTicketView?.let {
                ticketRect = getViewBounds(it)
            }
            redPocketView?.let {
                redPocketRect = getViewBounds(it)
            }
        }
        if (expBalanceGroup?.visibility != View.VISIBLE && expGroup?.visibility == View.VISIBLE) {
            moveTicket2View?.let {
                ticketRect = getViewBounds(it)
            }
        }
        val play = currentDrama()
        if (play != null) {
            // The animation runs only for dramas whose type equals the decoded value and only when
            // the animation container exists; either rect may be null if its icon had no size yet.
            if (play.type == ByteStringDecoder.decode(byteArrayOf(), byteArrayOf())) {
                aniContainer?.let {
                    balanceView?.showAd(it, ticketRect, redPocketRect, play)
                }
            }
        }
    }

}
