/*
 * A reward dialog that can't be cancelled by back press or outside touch shows a red pocket image,
 * the reward amount, a balance line and a title that depends on whether the drama is over.
 * initViews binds the views and sets up the go and close buttons. Each button stores a callback in
 * onDismissCallback, from getConfirmCallback or getCloseCallback, and then dismisses. onStart
 * fills the texts from DataCenter callbacks. onWindowShown measures the red pocket's rect and
 * passes it to the balance view's showAd. onDismissed disposes the countdown, measures the rect
 * again and calls the stored callback with startLocation and targetLocation before
 * super.onDismissed.
 */
package com.syvetor.drama.play

import android.annotation.SuppressLint
import android.app.Activity
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import com.syvetor.drama.R
import com.syvetor.drama.datacenter.DataCenter
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.TimeUnit
import unnamed.BaseDialog
import com.syvetor.drama.util.DimenUtils
import unnamed.ByteStringDecoder
import unnamed.DramaDialogInfo

class SuccessMovieTicketDramaDialog3(activity: Activity) : BaseDialog(activity) {

    private var container: ViewGroup? = null
    private var redPocketImage: ImageView? = null
    private var titleImage: ImageView? = null
    private var successOverTitleImage: ImageView? = null
    private var expUnitText: TextView? = null
    private var expNumText: TextView? = null
    private var balanceDescText: TextView? = null
    private var autoCloseTimeText: TextView? = null
    private var goButton: TextView? = null
    private var animContainer: ViewGroup? = null
    private var balanceView: DramaBalanceView? = null
    private var countdownDisposable: Disposable? = null
    /**
     * Set just before each dismiss call so that onDismissed knows which action closed the dialog;
     * while it is null, onDismissed calls nothing.
     */
    private var onDismissCallback: ((startRect: IntArray?, endRect: IntArray?) -> Unit)? = null
    private var startLocation: IntArray? = null
    /**
     * Holds [x, y, width, height] in window coordinates, or null while the red pocket image has no
     * size yet.
     */
    private var targetLocation: IntArray? = null

    override fun getLayoutId(): Int {
        return R.layout.gz_drama_success_movie_ticket_drama_dialog3
    }

    override fun initViews() {
        super.initViews()
        // With cancel and outside-touch dismissal both off, the dismissals shown here are the two
        // buttons and the countdown, and each of them sets onDismissCallback first.
        setCancelable(false)
        setCanceledOnTouchOutside(false)
        this.container = this.findViewById(R.id.container)
        this.successOverTitleImage = this.findViewById(R.id.iv_success_over_title)
        this.titleImage = this.findViewById(R.id.iv_title)
        this.redPocketImage = this.findViewById(R.id.iv_move_tickect2)
        this.expUnitText = this.findViewById(R.id.tv_exp_unit2)
        this.expUnitText?.text = ByteStringDecoder.decode(byteArrayOf(), byteArrayOf())
        this.expNumText = this.findViewById(R.id.tv_exp_num2)
        this.balanceDescText = this.findViewById(R.id.tv_balance_desc)
        this.autoCloseTimeText = this.findViewById(R.id.auto_close_time_tv)
        this.autoCloseTimeText?.text = ByteStringDecoder.decode(byteArrayOf(), byteArrayOf())
        this.balanceView = this.findViewById(R.id.drama_balance_view)
        this.balanceView?.isEnabled = false
        this.animContainer = this.findViewById(R.id.fl_ani)
        this.goButton = this.findViewById(R.id.iv_go)
        this.goButton?.text = ByteStringDecoder.decode(byteArrayOf(), byteArrayOf())
        // The confirm callback has to be stored before dismiss(), because onDismissed reads
        // onDismissCallback.
        this.goButton?.setOnClickListener(View.OnClickListener { view ->
            this.onDismissCallback = this.getConfirmCallback()
            this.balanceView?.visibility = View.INVISIBLE
            this.dismiss()
            SensorsDataAutoTrackHelper.trackViewOnClick(view)
        })
        val closeButton: View? = this.findViewById(R.id.iv_close)
        closeButton?.setOnClickListener(View.OnClickListener { view ->
            this.balanceView?.visibility = View.INVISIBLE
            this.dismissWithCallback()
            SensorsDataAutoTrackHelper.trackViewOnClick(view)
        })
        this.redPocketImage?.setImageResource(R.drawable.hh_drama_detail_red_pocket)
    }

    override fun onDismissed() {
        // Stops the timer so that a later tick cannot call dismissWithCallback on a dialog that is
        // already gone.
        this.countdownDisposable?.dispose()
        if (redPocketImage != null) {
            // Measured again here because the layout may have changed since onWindowShown; a
            // zero-size image gives null.
            this.targetLocation = this.computeViewRect(redPocketImage!!)
        }
        this.onDismissCallback?.invoke(this.startLocation, this.targetLocation)
        super.onDismissed()
    }

    private fun dismissWithCallback() {
        // Used by the close button and the countdown, so both report through the close callback.
        this.onDismissCallback = this.getCloseCallback()
        this.dismiss()
    }

    private fun computeViewRect(view: View): IntArray? {
        val arrayOfLocations = IntArray(2)
        // Views that have not been laid out report a width or height of 0, so null is returned
        // instead of a meaningless rect. Example: a 120x80 view at window position (40, 300) gives
        // [40, 300, 120, 80].
        if (view.width <= 0 || view.height <= 0) {
            return null
        } else {
            view.getLocationInWindow(arrayOfLocations)
            return intArrayOf(
                arrayOfLocations[0],
                arrayOfLocations[1],
                view.width,
                view.height
            )
        }
    }

    override fun onWindowShown() {
        super.onWindowShown()
        // The image is measured only after the window is shown; before layout its size is 0 and
        // computeViewRect would return null.
        if (this.redPocketImage != null) {
            this.targetLocation = this.computeViewRect(this.redPocketImage!!)
        }
        val dramaDetailInfo: DramaDialogInfo? = this.getDialogInfo()
        // The balance animation runs only when showBalance is set and both the container and the
        // balance view exist; targetLocation may still be null here.
        if (dramaDetailInfo != null && dramaDetailInfo.showBalance) {
            val animationContainer = this.animContainer
            if (animationContainer != null) {
                val balanceView = this.balanceView
                if (balanceView != null) {
                    balanceView.showAd(animationContainer, null, this.targetLocation, dramaDetailInfo)
                }
            }
        }
    }

    @SuppressLint("")
    override fun onStart() {
        super.onStart()
        val dramaDetailInfo: DramaDialogInfo? = this.getDialogInfo()
        if (dramaDetailInfo != null) {
            // The result is truncated toward zero. With a rate of 100, an amount of 2.5 gives 250
            // and 0.019 gives 1. dramaDetailInfo is captured, so a late callback still uses this
            // dialog's config.
            DataCenter.getInstance().getEpisodeBalanceAward { amount: Double ->
                this.balanceDescText?.text = ByteStringDecoder.decode(byteArrayOf(), byteArrayOf()) + (amount * dramaDetailInfo.config.balanceConfig.rate).toInt() + ""
            }
            // The over state uses a 175dp-wide title and shows the over image above it; the other
            // state uses a 205dp-wide title and hides that image with INVISIBLE, so it keeps its
            // space.
            if (dramaDetailInfo.isOver) {
                this.titleImage?.let { titleImage ->
                    titleImage.layoutParams.width = DimenUtils.getDimen(R.dimen.gz_dp_175)
                    titleImage.layoutParams.height = DimenUtils.getDimen(R.dimen.gz_dp_40)
                    titleImage.setImageResource(R.drawable.drama_over_movie_ticket_drama_dialog_title)
                    // The layout params were changed in place, so a layout pass must be requested
                    // for the new size to apply.
                    titleImage.requestLayout()
                }
                this.goButton?.text = ByteStringDecoder.decode(byteArrayOf(), byteArrayOf())
                this.successOverTitleImage?.visibility = View.VISIBLE
            } else {
                this.titleImage?.let { titleImage ->
                    titleImage.layoutParams.width = DimenUtils.getDimen(R.dimen.gz_dp_205)
                    titleImage.layoutParams.height = DimenUtils.getDimen(R.dimen.gz_dp_40)
                    titleImage.setImageResource(R.drawable.drama_success_movie_ticket_drama_dialog_title2)
                    titleImage.requestLayout()
                }
                if (dramaDetailInfo.showBalance) {
                    this.goButton?.text = ByteStringDecoder.decode(byteArrayOf(), byteArrayOf())
                } else {
                    this.goButton?.text = ByteStringDecoder.decode(byteArrayOf(), byteArrayOf())
                }
                this.successOverTitleImage?.visibility = View.INVISIBLE
            }
            // The callback ignores its argument; it reveals the reward views and shows
            // rewardAmount with a "+" prefix.
            DataCenter.getInstance().getBalanceInfo {
                this.redPocketImage?.visibility = View.VISIBLE
                this.expNumText?.visibility = View.VISIBLE
                this.expUnitText?.visibility = View.VISIBLE
                this.expNumText?.text = "+" + dramaDetailInfo.rewardAmount
                this.expUnitText?.text = ByteStringDecoder.decode(byteArrayOf(), byteArrayOf())
            }
        }
    }

    // Counts down three seconds on the auto-close label, then dismisses the dialog.
    @SuppressLint("")
    private fun startCountdown() {
        // Disposes any earlier timer so that two countdowns never update the label at the same
        // time.
        this.countdownDisposable?.dispose()
        // interval emits 0, 1, 2, 3 at 0s, 1s, 2s and 3s, so the label reads 3, 2, 1 and 0. The
        // text is set before the check, so "0" is shown on the tick that dismisses the dialog.
        this.countdownDisposable = Observable.interval(0L, 1L, TimeUnit.SECONDS)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe { value ->
                this.autoCloseTimeText?.text = (3 - value).toString() + ByteStringDecoder.decode(byteArrayOf(), byteArrayOf())
                if (value >= 3) {
                    // Disposing inside the subscriber stops any further ticks before the dismiss.
                    this@SuccessMovieTicketDramaDialog3.countdownDisposable?.dispose()
                    this.dismissWithCallback()
                }
            }
    }
}
