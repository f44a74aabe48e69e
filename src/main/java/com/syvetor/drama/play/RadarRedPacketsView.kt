package com.syvetor.drama.play

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.SizeUtils
import com.syvetor.basis.componentprovider.syh.bean.ValidCache
import com.syvetor.drama.R
import com.syvetor.drama.model.RadarRedpack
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

    private val cirqueView = RadarRedPacketsCirqueView(context)
    val redPocketImage = ImageView(context)

    val bigDialog: RadarRedPacketsBigViewDialog by lazy { RadarRedPacketsBigViewDialog(context) }
    val successDialog: FanliSuccessRedEnvelopeViewDialog by lazy { FanliSuccessRedEnvelopeViewDialog(context) }
    val doubleItDialog: DoubleItRedEnvelopeView2Dialog by lazy { DoubleItRedEnvelopeView2Dialog(context) }

    // 动画层：播放页的 fl_ani，没有时用自身
    val aniContainer: ViewGroup by lazy {
        ActivityUtils.getActivityByContext(context)?.findViewById<ViewGroup>(R.id.fl_ani) ?: this
    }

    private var radarRedpack: RadarRedpack? = null
    private var currentCache: ValidCache? = null
    private var active = false
    private var scanDone: (() -> Unit)? = null

    private var onShowAction: (() -> Unit)? = null
    private var onCloseAction: (() -> Unit)? = null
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

    init {
        val size = SizeUtils.dp2px(64f)
        addView(cirqueView, LayoutParams(size, size, Gravity.CENTER))
        redPocketImage.setImageResource(R.drawable.hh_drama_detail_big_red_pocket)
        addView(redPocketImage, LayoutParams(size / 2, size / 2, Gravity.CENTER))
        visibility = View.INVISIBLE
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
        center.setScanResultCallback { again, cache, done ->
            showRadarRedPacket(again, cache, done)
        }
        onScanAction?.invoke()
        center.startScanning()
    }

    // 扫到候选：展示红包并开始一圈倒计时，转完未点开则收起
    private fun showRadarRedPacket(again: Boolean, cache: ValidCache, done: () -> Unit) {
        currentCache = cache
        active = !again
        scanDone = done
        visibility = View.VISIBLE
        onShowAction?.invoke()
        onCountdownAction?.invoke()
        cirqueView.start(COUNTDOWN_SECONDS, 1) {
            onTimeoutAction?.invoke()
            hideRadarRedPacket()
        }
    }

    private fun hideRadarRedPacket() {
        cirqueView.pause()
        visibility = View.INVISIBLE
        currentCache = null
        onHideAction?.invoke()
        scanDone?.invoke()
        scanDone = null
    }

    private fun openBigRedPacket() {
        val cache = currentCache ?: return
        onClickAction?.invoke()
        pauseWithEvent()
        bigDialog.addBalance = cache.value
        bigDialog.closeRunnable = {
            resumeWithEvent()
            onCloseAction?.invoke()
            hideRadarRedPacket()
        }
        bigDialog.goRunnable = {
            onOpenAction?.invoke(cache.cacheValue.toString(), active)
            watchBigVideo(cache)
        }
        bigDialog.show()
    }

    // 前往：看广告，关闭后按结果弹到账框或报错
    private fun watchBigVideo(cache: ValidCache) {
        val activity = ActivityUtils.getActivityByContext(context) ?: return
        val dramaId = radarRedpack?.id?.toIntOrNull() ?: 0
        onRewardAction?.invoke()
        RadarRedPacketsCenter.getInstance().startWatchBigVideo(activity, cache, dramaId, 0) { addBalance ->
            if (addBalance == null) {
                onErrorAction?.invoke()
                resumeWithEvent()
                hideRadarRedPacket()
            } else {
                onAwardAction?.invoke(addBalance, cache.cacheValue.toString(), active)
                successDialog.awardNumber = addBalance
                successDialog.closeRunnable = { rect -> onDoubleItDone(rect, addBalance) }
                successDialog.goRunnable = { rect -> onDoubleItDone(rect, addBalance) }
                successDialog.show()
            }
        }
    }

    /**
     * 到账弹框关闭：刷新余额，收起红包，等待下一轮扫描
     */
    fun onDoubleItDone(rewards: IntArray?, addBalance: String) {
        EventBus.getDefault().post(BalanceRefreshEvent())
        onFinishAction?.invoke()
        resumeWithEvent()
        hideRadarRedPacket()
    }

    /**
     * 弹框出现：暂停播放与倒计时
     */
    fun pauseWithEvent() {
        cirqueView.pause()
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
        RadarRedPacketsCenter.getInstance().pause()
    }

    fun resumeAnimation() {
        cirqueView.resume()
        RadarRedPacketsCenter.getInstance().resumeScanLater()
    }

    fun destroy() {
        cirqueView.destory()
        RadarRedPacketsCenter.getInstance().setScanResultCallback(null)
        RadarRedPacketsCenter.getInstance().release()
    }

    companion object {
        private const val COUNTDOWN_SECONDS = 10
    }
}
