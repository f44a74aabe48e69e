/*
 * Play-page radar red packet. setData registers a scan-result callback on the
 * RadarRedPacketsCenter singleton and starts scanning. Each result shows the view and runs the
 * ring countdown; if no tap comes, the packet hides and the center's done continuation is invoked.
 * A tap passes the current cache to StartBalanceAction. The ad flow in watchBigVideo ends in
 * either an error resume or a success dialog, and both dialog paths reach onDoubleItDone. Dialogs
 * pause the ring and post TicketEvent(0); closing resumes it with TicketEvent(1). destroy detaches
 * the singleton callback, which captures this view.
 */
package com.syvetor.drama.play

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.animation.OvershootInterpolator
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.SizeUtils
import com.syvetor.basis.componentprovider.syh.bean.ValidCache
import com.syvetor.drama.R
import com.syvetor.drama.datacenter.DramaDataCenter
import com.syvetor.drama.model.RadarRedpack
import com.syvetor.drama.util.BigDecimalUtils
import com.syvetor.drama.util.ViewLocator
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper
import org.greenrobot.eventbus.EventBus
import unnamed.BalanceRefreshEvent

/**
 * 播放页的雷达红包：[RadarRedPacketsCenter] 扫到更高 ECPM 的候选时出现，转一圈倒计时；
 * 点开弹出大红包，前往即看广告领取，到账弹框关闭后刷新余额，继续下一轮扫描。
 */
class RadarRedPacketsView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null
) : FrameLayout(context, attrs) {

    /**
     * Every pause path below stops this ring, and each resume path restarts it.
     */
    private val cirqueView = RadarRedPacketsCirqueView(context)
    val redPocketImage = ImageView(context)

    // 扫描时转动的雷达圈与其动画；红包飞动时的动画
    var lottieView: View? = cirqueView
    var centerImage: View? = null
    var radarAnimator: Animator? = null
    var flyAnimator: AnimatorSet? = null

    /**
     * Dialogs are built lazily on first access, so only flows that reach them create them;
     * watchBigVideo uses successDialog.
     */
    val bigDialog: RadarRedPacketsBigViewDialog by lazy { RadarRedPacketsBigViewDialog(context) }
    val successDialog: FanliSuccessRedEnvelopeViewDialog by lazy { FanliSuccessRedEnvelopeViewDialog(context) }
    val doubleItDialog: DoubleItRedEnvelopeView2Dialog by lazy { DoubleItRedEnvelopeView2Dialog(context) }

    // 动画层：播放页的 fl_ani，没有时用自身
    val aniContainer: ViewGroup by lazy {
        // Resolved once. If no activity is found, or its layout lacks fl_ani, the view itself
        // becomes the animation layer.
        ActivityUtils.getActivityByContext(context)?.findViewById<ViewGroup>(R.id.fl_ani) ?: this
    }

    private var radarRedpack: RadarRedpack? = null
    /**
     * Non-null only while a packet is on screen. openBigRedPacket ignores taps while it is null,
     * and hideRadarRedPacket clears it.
     */
    private var currentCache: ValidCache? = null
    /**
     * True for a fresh scan result and false when the center reports a repeat; it travels with the
     * cache into the open and award callbacks.
     */
    private var active = false
    /**
     * The center's continuation for the current round; hideRadarRedPacket calls it and then drops
     * it, so a second hide in one round does not call it again.
     */
    private var scanDone: (() -> Unit)? = null

    private var onShowAction: (() -> Unit)? = null
    /**
     * ClickFanliCloseAction reads this directly, but it can only be set through setOnCloseAction.
     */
    var onCloseAction: (() -> Unit)? = null
        private set
    var onGoAction: (() -> Unit)? = null
    private var onClickAction: (() -> Unit)? = null
    private var onOpenAction: ((String, Boolean) -> Unit)? = null
    private var onRewardAction: (() -> Unit)? = null
    private var onProgressAction: (() -> Unit)? = null
    private var onCountdownAction: (() -> Unit)? = null
    private var onScanAction: (() -> Unit)? = null
    private var onHideAction: (() -> Unit)? = null
    private var onFinishAction: (() -> Unit)? = null
    private var onTimeoutAction: (() -> Unit)? = null
    private var onAwardAction: ((String, String, Boolean) -> Unit)? = null
    private var onDoubleAction: ((String, String, Boolean) -> Unit)? = null
    private var onLevelUpAction: ((String, String, Boolean) -> Unit)? = null
    private var onWithdrawAction: ((String, Boolean) -> Unit)? = null
    private var onTicketAction: ((String, Boolean) -> Unit)? = null
    private var onUnlockAction: ((String, Boolean) -> Unit)? = null
    private var onErrorAction: (() -> Unit)? = null

    // 大红包弹出 / 关闭、返利弹框、到账弹框各步的上报回调（金额、候选值、是否主动）
    var onSuccess: ((String, String, Boolean) -> Unit)? = null
    var onFailure: ((String, String, Boolean) -> Unit)? = null
    var awardSetter: ((String) -> Unit)? = null
    var onStateChange: ((String, Boolean) -> Unit)? = null
    var onProgress: ((String, Boolean) -> Unit)? = null
    var onBalanceChanged: ((String, Boolean) -> Unit)? = null
    var redPacketSuccess: ((String, Boolean) -> Unit)? = null
    var balanceCallback: ((String, Boolean) -> Unit)? = null
    var packetAction: ((String, Boolean) -> Unit)? = null

    // 余额增加的提示
    private val balanceAddText = TextView(context)

    /**
     * Builds the stack: a 64dp ring at the centre, the packet image at half that size over it, and
     * the balance text at top centre. The whole view starts invisible until a scan result arrives.
     */
    init {
        // For example, at a density of 3 this is 192px, so the packet image is 96px square.
        val size = SizeUtils.dp2px(64f)
        addView(cirqueView, LayoutParams(size, size, Gravity.CENTER))
        redPocketImage.setImageResource(R.drawable.hh_drama_detail_big_red_pocket)
        addView(redPocketImage, LayoutParams(size / 2, size / 2, Gravity.CENTER))
        balanceAddText.setTextColor(ContextCompat.getColor(context, R.color.color_ffffff))
        balanceAddText.visibility = View.INVISIBLE
        addView(balanceAddText, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.TOP or Gravity.CENTER_HORIZONTAL))
        visibility = View.INVISIBLE
        // The whole view is the tap target, not just the image; a tap with no current cache does
        // nothing.
        setOnClickListener {
            openBigRedPacket()
            SensorsDataAutoTrackHelper.trackViewOnClick(it)
        }
    }

    fun setOnShowAction(action: () -> Unit) { onShowAction = action }
    fun setOnCloseAction(action: () -> Unit) { onCloseAction = action }
    fun setOnClickAction(action: () -> Unit) { onClickAction = action }
    fun setOnOpenAction(action: (String, Boolean) -> Unit) { onOpenAction = action }
    fun setOnRewardAction(action: () -> Unit) { onRewardAction = action }
    fun setOnProgressAction(action: () -> Unit) { onProgressAction = action }
    fun setOnCountdownAction(action: () -> Unit) { onCountdownAction = action }
    fun setOnScanAction(action: () -> Unit) { onScanAction = action }
    fun setOnHideAction(action: () -> Unit) { onHideAction = action }
    fun setOnFinishAction(action: () -> Unit) { onFinishAction = action }
    fun setOnTimeoutAction(action: () -> Unit) { onTimeoutAction = action }
    fun setOnAwardAction(action: (String, String, Boolean) -> Unit) { onAwardAction = action }
    fun setOnDoubleAction(action: (String, String, Boolean) -> Unit) { onDoubleAction = action }
    fun setOnLevelUpAction(action: (String, String, Boolean) -> Unit) { onLevelUpAction = action }
    fun setOnWithdrawAction(action: (String, Boolean) -> Unit) { onWithdrawAction = action }
    fun setOnTicketAction(action: (String, Boolean) -> Unit) { onTicketAction = action }
    fun setOnUnlockAction(action: (String, Boolean) -> Unit) { onUnlockAction = action }
    fun setOnErrorAction(action: () -> Unit) { onErrorAction = action }

    /**
     * 绑定雷达红包并开始扫描候选
     */
    fun setData(radarRedpack: RadarRedpack) {
        this.radarRedpack = radarRedpack
        val center = RadarRedPacketsCenter.getInstance()
        // The registered lambda captures this view, which is why destroy sets the callback back to
        // null.
        center.setScanResultCallback { again, cache, done ->
            showRadarRedPacket(again, cache, done)
        }
        // The scan listener fires before startScanning is called.
        onScanAction?.invoke()
        center.startScanning()
    }

    // 扫到候选：展示红包并开始一圈倒计时，转完未点开则收起
    private fun showRadarRedPacket(again: Boolean, cache: ValidCache, done: () -> Unit) {
        currentCache = cache
        // A repeated result yields an inactive packet; the flag is fixed for this round.
        active = !again
        scanDone = done
        visibility = View.VISIBLE
        onShowAction?.invoke()
        onCountdownAction?.invoke()
        // The ring runs COUNTDOWN_SECONDS with 1 as its second argument. If it completes without a
        // tap, the timeout callback fires and hiding hands control back to the center.
        cirqueView.start(COUNTDOWN_SECONDS, 1) {
            onTimeoutAction?.invoke()
            hideRadarRedPacket()
        }
    }

    private fun hideRadarRedPacket() {
        cirqueView.pause()
        visibility = View.INVISIBLE
        // Clearing the cache first makes any later tap a no-op until the next scan result.
        currentCache = null
        onHideAction?.invoke()
        scanDone?.invoke()
        scanDone = null
    }

    // 点开：红包放大后弹出大红包，关闭时收起，前往时看广告领取
    private fun openBigRedPacket() {
        // Taps while hidden, or after the round ended, stop here because no cache is held.
        val cache = currentCache ?: return
        onClickAction?.invoke()
        onOpenAction?.invoke(cache.cacheValue.toString(), active)
        // A null cache value is replaced by an empty string. hideRadarRedPacket is passed as the
        // finish callback, so the round ends when that action finishes.
        StartBalanceAction(this, active, cache) { hideRadarRedPacket() }.invoke(cache.value ?: "")
    }

    /**
     * 大红包动画：红包放大一下，再交给 [onOpen]（红包位置、收起动画、前往动画）；动画结束后 [onReset]
     */
    fun playBigRedPacket(quiet: Boolean, onOpen: (IntArray, () -> Unit, () -> Unit) -> Unit, onReset: () -> Unit) {
        // Cancelling a running AnimatorSet still delivers onAnimationEnd to its listener, so the
        // earlier call's onOpen runs before this one starts.
        flyAnimator?.cancel()
        // If the image has no bounds, a zeroed four-int array is used, so onOpen never receives
        // null.
        val bounds = ViewLocator.getViewBounds(redPocketImage) ?: IntArray(4)
        // The same lambda serves as both the collapse and the go ending, so either path restores
        // the 1x scale before onReset.
        val endAni = {
            redPocketImage.scaleX = 1f
            redPocketImage.scaleY = 1f
            onReset.invoke()
        }
        // Quiet mode skips the scale-up and opens at once with the same bounds.
        if (quiet) {
            onOpen.invoke(bounds, endAni, endAni)
            return
        }
        flyAnimator = AnimatorSet().apply {
            playTogether(
                ObjectAnimator.ofFloat(redPocketImage, View.SCALE_X, 1f, 1.5f),
                ObjectAnimator.ofFloat(redPocketImage, View.SCALE_Y, 1f, 1.5f)
            )
            // The image scales from 1x to 1.5x over 300 ms; onOpen runs after that, and the image
            // stays at 1.5x until endAni runs.
            duration = 300L
            addListener(object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: Animator) {
                    onOpen.invoke(bounds, endAni, endAni)
                }
            })
            start()
        }
    }

    // 前往：看广告，关闭后按结果弹到账框或报错
    fun watchBigVideo(cache: ValidCache, active: Boolean, closeFun: () -> Unit) {
        // Without an activity from the context the ad cannot start, so nothing happens and
        // closeFun is not called.
        val activity = ActivityUtils.getActivityByContext(context) ?: return
        // The radar packet id becomes the drama id: "123" gives 123, while a missing or
        // non-numeric id such as "abc" gives 0.
        val dramaId = radarRedpack?.id?.toIntOrNull() ?: 0
        onRewardAction?.invoke()
        onProgressAction?.invoke()
        RadarRedPacketsCenter.getInstance().startWatchBigVideo(activity, cache, dramaId, 0) { addBalance ->
            if (addBalance == null) {
                onErrorAction?.invoke()
                closeFun.invoke()
                resumeWithEvent()
            } else {
                onAwardAction?.invoke(addBalance, cache.cacheValue.toString(), active)
                successDialog.awardNumber = addBalance
                // Closing runs closeFun and then finishes the round with the dialog's rectangle
                // and the added amount.
                successDialog.closeRunnable = { rect ->
                    closeFun.invoke()
                    onDoubleItDone(rect, addBalance)
                }
                // Go does the same as close but fires onGoAction first.
                successDialog.goRunnable = { rect ->
                    onGoAction?.invoke()
                    closeFun.invoke()
                    onDoubleItDone(rect, addBalance)
                }
                // Pausing before show keeps the ring and playback stopped while the dialog is up;
                // onDoubleItDone resumes them.
                pauseWithEvent()
                successDialog.show()
            }
        }
    }

    /**
     * 到账弹框关闭：刷新余额并从红包处飘出增加的金额，等待下一轮扫描
     */
    fun onDoubleItDone(rewards: IntArray?, addBalance: String) {
        EventBus.getDefault().post(BalanceRefreshEvent())
        // Reloads account info, and ShowBalanceNumAction receives this view together with the
        // added amount.
        DramaDataCenter.getPrimaryListener().loadAccountInfo(ShowBalanceNumAction(this, addBalance))
        onFinishAction?.invoke()
        // Pairs with the pauseWithEvent made before the success dialog: it restarts the ring and
        // posts TicketEvent(1).
        resumeWithEvent()
    }

    /**
     * 余额增加：提示从 [startLocation] 处（没有时从红包处）以 [overShotRatio] 回弹上移，显示原余额加上 [addStr]
     */
    fun playBalanceAdd(balanceNumStr: String, addStr: String, startLocation: IntArray?, overShotRatio: Float) {
        // For balance "1.20" and add "0.30", the text is addFormatted's sum of the two followed by
        // " +0.30".
        balanceAddText.text = BigDecimalUtils.addFormatted(balanceNumStr, addStr) + " +" + addStr
        // Cancelling drops the chained fade, whose end action then never runs, so a quick second
        // call starts from a clean state.
        balanceAddText.animate().cancel()
        balanceAddText.alpha = 1f
        // Starts offset downward by startLocation[3] when given, otherwise by the packet image
        // height, then slides up to 0.
        balanceAddText.translationY = (startLocation?.get(3) ?: redPocketImage.height).toFloat()
        balanceAddText.visibility = View.VISIBLE
        // The overshoot tension overShotRatio makes the text pass 0 and settle back; larger values
        // overshoot further.
        balanceAddText.animate().translationY(0f).setInterpolator(OvershootInterpolator(overShotRatio))
            .setDuration(500L).withEndAction {
                // After a 1 s hold the text fades over 300 ms and is hidden. Inside this Runnable,
                // alpha is the container's own property; the text's alpha is set back to 1 at the
                // start of the next call.
                balanceAddText.animate().alpha(0f).setStartDelay(1000L).setDuration(300L).withEndAction {
                    balanceAddText.visibility = View.INVISIBLE
                    alpha = 1f
                }.start()
            }.start()
    }

    /**
     * Stops only the ring, whereas pauseWithEvent also posts to the bus and pauseAnimation also
     * pauses the center.
     */
    fun pauseCirque() {
        cirqueView.pause()
    }

    /**
     * 弹框出现：暂停播放与倒计时
     */
    fun pauseWithEvent() {
        cirqueView.pause()
        // Per the doc comments, TicketEvent(0) is the pause signal and TicketEvent(1) the resume
        // signal for bus listeners.
        EventBus.getDefault().post(TicketEvent(0))
    }

    /**
     * 弹框关闭：恢复播放与倒计时
     */
    fun resumeWithEvent() {
        cirqueView.resume()
        EventBus.getDefault().post(TicketEvent(1))
    }

    fun pauseAnimation() {
        cirqueView.pause()
        // Pauses scanning in the center too; resumeAnimation resumes it through resumeScanLater.
        RadarRedPacketsCenter.getInstance().pause()
    }

    fun resumeAnimation() {
        cirqueView.resume()
        RadarRedPacketsCenter.getInstance().resumeScanLater()
    }

    /**
     * Stops the ring, detaches the singleton callback so it stops reaching this view, and releases
     * the center. setData must run again before new results show.
     */
    fun destroy() {
        cirqueView.destory()
        RadarRedPacketsCenter.getInstance().setScanResultCallback(null)
        RadarRedPacketsCenter.getInstance().release()
    }

    companion object {
        /**
         * Passed to the ring as the countdown length of each shown packet.
         */
        private const val COUNTDOWN_SECONDS = 10
    }
}

/**
 * Go handler for a reward dialog: it runs onGo first, then starts watchBigVideo with the stored
 * cache, active flag and close callback.
 */
internal class StartGoAction(
    private val onGo: () -> Unit,
    private val redPacketsView: RadarRedPacketsView,
    private val validCache: ValidCache,
    private val active: Boolean,
    private val showRadarRedPacketsDialogCloseFun: () -> Unit,
    private val addBalance: String
) : (IntArray?) -> Unit {
    override fun invoke(rewards: IntArray?) {
        this.onGo.invoke()
        this.redPacketsView.watchBigVideo(validCache, active, showRadarRedPacketsDialogCloseFun)
    }
}

/**
 * 红包飞回后：重新显示雷达红包并清空动画层
 */
class RadarRedPacketEndListener(
    private val view: RadarRedPacketsView,
    private val showRadarRedPacket: () -> Unit
) : AnimatorListenerAdapter() {
    /**
     * Keeps the adapter's default behaviour through super, then hands off to TempPocketHideAction
     * with the reshow callback.
     */
    override fun onAnimationEnd(animation: Animator) {
        super.onAnimationEnd(animation)
        TempPocketHideAction(showRadarRedPacket, view).invoke()
    }
}

/**
 * Close handler: notifies onCloseAction, then finishes the round through onDoubleItDone without a
 * start rectangle.
 */
internal class ClickFanliCloseAction(
    private val redPacketsView: RadarRedPacketsView,
    private val addBalance: String
) : () -> Unit {
    override fun invoke() {
        this.redPacketsView.onCloseAction?.invoke()
        this.redPacketsView.onDoubleItDone(null, addBalance)
    }
}

/**
 * Same as the close handler, but it fires onGoAction instead of onCloseAction.
 */
internal class ClickFanliWatchAction(
    private val redPacketsView: RadarRedPacketsView,
    private val addBalance: String
) : () -> Unit {
    override fun invoke() {
        this.redPacketsView.onGoAction?.invoke()
        this.redPacketsView.onDoubleItDone(null, addBalance)
    }
}
