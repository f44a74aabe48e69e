/*
 * Shows a floating red-packet progress widget: bindRedPacket reads the packet's opened and total
 * counts and starts the cirque view, which advances openedCount once per tick until the set is
 * full. Each tick loads account info, flies the tick's reward into the balance display and fetches
 * share text. Once the set is full, a tap opens a dialog whose give-up and watch-video paths each
 * end in another balance animation. All paths share redPacket, the two counters, the two running
 * AnimatorSets and visibleViews, and reset() uses these to stop every animation and drop the
 * listener callbacks. Both counters start at zero, so until bindRedPacket sets them a tap takes
 * the full-set branch.
 */
package com.syvetor.drama.play

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.AnimatorSet
import android.animation.ValueAnimator
import android.content.Context
import android.os.Handler
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.view.animation.LinearInterpolator
import android.view.animation.OvershootInterpolator
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import com.syvetor.drama.R
import com.syvetor.drama.datacenter.DramaDataCenter
import com.syvetor.drama.model.DramaUserInfo
import com.syvetor.drama.model.RedPacket
import com.syvetor.drama.util.BigDecimalUtils
import com.syvetor.drama.util.DimenUtils
import com.syvetor.drama.util.ViewLocator
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper
import org.greenrobot.eventbus.EventBus
import unnamed.DelayedRunner
import java.util.LinkedHashSet

class DoubleItRedEnvelopeView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null
) : FrameLayout(context, attrs) {

    private val cirqueView: DoubleItRedEnvelopeCirqueView by lazy { findViewById(R.id.double_it_red_envelope_cirque_view) }
    private val circleText: TextView by lazy { findViewById(R.id.tv_circle) }
    private val noFullTipText: TextView by lazy { findViewById(R.id.tv_no_full_tip) }
    private val balanceNumText: TextView by lazy { findViewById(R.id.tv_balance_num) }
    private val balanceAddText: TextView by lazy { findViewById(R.id.tv_balance_add) }
    private val balanceNumLayout: View by lazy { findViewById(R.id.ll_balance_num) }
    private val balanceAddTipLayout: View by lazy { findViewById(R.id.ll_balance_add_tip) }
    private val aniLayout: ViewGroup by lazy { findViewById(R.id.fl_ani) }
    private val balanceNumIcon: View by lazy { findViewById(R.id.iv_balance_num) }
    private val redPocketIcon: View by lazy { findViewById(R.id.iv_red_pocket) }
    private val noFullTipArrow: View by lazy { findViewById(R.id.tv_no_full_tip_arrow) }
    private val fullTipIcon: View by lazy { findViewById(R.id.iv_full_tip) }
    private val fullTipBg: View by lazy { findViewById(R.id.iv_full_tip_bg) }
    private val fullTipText: View by lazy { findViewById(R.id.tv_full_tip) }

    /**
     * Kept even when bindRedPacket bails out, so the dialogs and fetch calls always see the most
     * recently bound packet.
     */
    private var redPacket: RedPacket? = null
    /**
     * Number of packets counted as opened; incremented on each cirque tick and forced to
     * totalCount when the cirque ends.
     */
    private var openedCount = 0
    private var totalCount = 0
    private val noFullTipHandler: Handler by lazy { Handler() }
    private val balanceNumHandler: Handler by lazy { Handler() }

    var onOpenListener: ((redPacket: RedPacket?) -> Unit)? = null
    var onRetryListener: ((redPacket: RedPacket?) -> Unit)? = null
    var onShowListener: ((redPacket: RedPacket?) -> Unit)? = null
    var onFinishListener: ((redPacket: RedPacket?) -> Unit)? = null
    var onCloseAction: (() -> Unit)? = null
    var onGiveUpAction: (() -> Unit)? = null
    var onWatchAction: (() -> Unit)? = null
    var onDoneAction: (() -> Unit)? = null
    var onShareResult: ((shareTxt: String) -> Unit)? = null

    /**
     * Receives a callback and hands it the share text, or null; only a non-null result opens the
     * success dialog.
     */
    var watchVideoRequester: (((shareTxt: String?) -> Unit) -> Unit)? = null

    /**
     * Holds the balance fade set so the next playRedpackAnim can cancel it before reusing the same
     * layout.
     */
    private var redPocketAnimator: AnimatorSet? = null
    private var tipAnimator: AnimatorSet? = null

    /**
     * Views whose view-property animations reset() must cancel; a set, so repeated taps register
     * each view only once.
     */
    private val visibleViews = LinkedHashSet<View>()

    private val redEnvelopeDialog: DoubleItRedEnvelopeViewDialog by lazy { DoubleItRedEnvelopeViewDialog(context) }
    private val successDialog: DoubleItSuccessRedEnvelopeViewDialog by lazy { DoubleItSuccessRedEnvelopeViewDialog(context) }

    /**
     * Distance the "+amount" tip starts below its resting place before rising to translationY 0.
     */
    private val flyDistance: Float = DimenUtils.dimenFloat(R.dimen.gz_dp_64)

    init {
        // Inflates into this FrameLayout; the widget stays invisible until bindRedPacket or
        // showWithCirque shows it.
        View.inflate(context, R.layout.gz_drama_view_doubleit_red_envelope, this)
        this.visibility = View.INVISIBLE
        // The full-tip icon and the cirque both lead to the same tap handling.
        fullTipIcon.setOnClickListener {
            clickDoubleView()
            SensorsDataAutoTrackHelper.trackViewOnClick(it);
        }
        cirqueView.setOnClickListener {
            clickDoubleView()
            SensorsDataAutoTrackHelper.trackViewOnClick(it);
        }
    }

    /**
     * Branches on whether the set is full: a full set opens the reward dialog, otherwise a hint
     * fades in for three seconds.
     */
    private fun clickDoubleView() {
        if (openedCount == totalCount) {
            // 页面高亮（全透明）
            this.alpha = 1.0f
            // 显示倍时间弹框
            redEnvelopeDialog.progressRedpackBean = redPacket
            // TicketEvent(0) marks the dialog opening; the close and give-up paths post
            // TicketEvent(1), and the watch path posts it only when its success dialog finishes.
            EventBus.getDefault().post(TicketEvent(0))
            redEnvelopeDialog.closeRunnable = {
                EventBus.getDefault().post(TicketEvent(1))
                onOpenListener?.invoke(redPacket)
            }
            redEnvelopeDialog.giveUpRunnable = { ivRedPocketPosition ->
                EventBus.getDefault().post(TicketEvent(1))
                onRetryListener?.invoke(redPacket)
                redPacket?.let {
                    // Index -1 is passed here, unlike the per-tick calls, which pass openedCount.
                    // The result is the added amount, and the starting balance is the shown
                    // balance minus it: a shown balance of 12.50 with 0.30 added animates from
                    // 12.20 up to 12.50.
                    DramaDataCenter.getPrimaryListener().fetchEpisodes(it.id, -1, 0) { addBalance ->
                        DramaDataCenter.getPrimaryListener().loadAccountInfo { balanceInfo ->
                            val beforeReward =
                                BigDecimalUtils.subtractDecimal(balanceInfo.showBalance, addBalance.toString())
                            playRedpackAnim(beforeReward.toString(), addBalance, ivRedPocketPosition, 1F)
                        }
                    }
                }
            }
            redEnvelopeDialog.watchVideoRunnable = {
                onFinishListener?.invoke(redPacket)
                startWatchVideo()
            }
            onShowListener?.invoke(redPacket)
            redEnvelopeDialog.show()
        } else {
            // 未集满时点击，显示提示
            this.alpha = 1.0f
            // Drops the pending fade-out, so a second tap within three seconds restarts the full
            // three-second window instead of fading early.
            noFullTipHandler.removeCallbacksAndMessages(null)
            visibleViews.add(noFullTipText)
            // Cancels any fade still running so the new fade-in starts cleanly from alpha 0.
            noFullTipText.animate().cancel()
            noFullTipText.alpha = 0f
            noFullTipText.visibility = View.VISIBLE
            noFullTipText.animate().setDuration(300).alpha(1f).start()

            visibleViews.add(noFullTipArrow)
            noFullTipArrow.animate().cancel()
            noFullTipArrow.alpha = 0F
            noFullTipArrow.visibility = View.VISIBLE
            noFullTipArrow.animate().setDuration(300).alpha(1f).start()
            // After 3000 ms both hint views fade over 300 ms; they stay VISIBLE at alpha 0, and
            // the whole widget returns to 0.6 alpha.
            noFullTipHandler.postDelayed({
                noFullTipText.animate().setDuration(300).alpha(0f).start()
                noFullTipArrow.animate().setDuration(300).alpha(0f).start()
                // 最后恢复半透明
                this.alpha = 0.6f
            }, 3000)
        }
    }


    fun startCirque() {
        cirqueView.pauseAnimation()
    }

    fun stopCirque() {
        cirqueView.resumeAnimation()
    }

    /**
     * Makes the widget visible and starts the cirque; only the first callback does anything,
     * revealing the count text.
     */
    fun showWithCirque() {
        this.visibility = View.VISIBLE
        // 显示进度圈
        cirqueView.startAnimation(3, 1000, {
            circleText.visibility = View.VISIBLE
        }, {

        })
    }

    /**
     * Runs three tracks in parallel. First, the balance row fades in over 150 ms and fades out
     * from 1150 to 1300 ms. Second, after 400 ms the "+amount" tip fades in, rises flyDistance
     * over 1000 ms, then fades out. Third, when both bounds are known, three packets fly in and
     * the number counts up from 500 ms.
     */
    private fun playRedpackAnim(
        balanceNumStr: String, balanceAddStr: String, startLocation: IntArray?, overShotRatio: Float
    ) {
        // 设置初始值
        balanceNumText.text = balanceNumStr
        balanceAddText.text = "+$balanceAddStr"
        visibleViews.add(balanceNumLayout)
        // Cancels the previous run so two animators never write the balance row's alpha at the
        // same time.
        redPocketAnimator?.cancel()
        balanceNumLayout.alpha = 0F
        balanceNumLayout.visibility = View.VISIBLE
        val tipSet = AnimatorSet()
        val alphaUp = ValueAnimator.ofFloat(0.0f, 1f).apply {
            interpolator = LinearInterpolator()
            duration = 150
            addUpdateListener {
                balanceNumLayout.alpha = it.animatedValue as Float
            }
        }
        // 先显示余额，然后隐藏
        val alphaDown = ValueAnimator.ofFloat(1f, 0.0f).apply {
            interpolator = LinearInterpolator()
            startDelay = 1150
            duration = 150
            addUpdateListener {
                balanceNumLayout.alpha = it.animatedValue as Float
            }
        }
        // Played together, but alphaDown's 1150 ms start delay makes it begin after the fade-in,
        // which gives a hold of about one second.
        tipSet.playTogether(alphaUp, alphaDown)
        redPocketAnimator = tipSet
        tipSet.start()

        tipAnimator?.cancel()
        balanceAddTipLayout.alpha = 0F
        balanceAddTipLayout.visibility = View.VISIBLE
        // A positive translationY places the tip below its layout position; the rise animates it
        // back to 0.
        balanceAddTipLayout.translationY = flyDistance
        val animSet = AnimatorSet()

        // 显示增加提示
        val alphaUpReward = ValueAnimator.ofFloat(0.0f, 1f).apply {
            interpolator = LinearInterpolator()
            duration = 100
            addUpdateListener {
                balanceAddTipLayout.alpha = it.animatedValue as Float
            }
        }

        // 提示上移
        val alphaTranslationRewardTip = ValueAnimator.ofFloat(flyDistance, 0f).apply {
            interpolator = LinearInterpolator()
            duration = 1000
            addUpdateListener {
                balanceAddTipLayout.translationY = it.animatedValue as Float
            }
        }

        // 提示淡出
        val alphaDownReward = ValueAnimator.ofFloat(1f, 0.0f).apply {
            interpolator = LinearInterpolator()
            duration = 100
            addUpdateListener {
                balanceAddTipLayout.alpha = it.animatedValue as Float
            }
        }
        animSet.playSequentially(alphaUpReward, alphaTranslationRewardTip, alphaDownReward)
        animSet.startDelay = 400
        tipAnimator = animSet
        animSet.start()

        // 同时执行的另一个动画
        val animSet2 = AnimatorSet()
        // Bounds are read as x, y, width and height by flyRedPocket; a null result skips the
        // flying packets and the count-up entirely.
        val endLocation = ViewLocator.getViewBounds(balanceNumIcon)
        // Clears packet images left by the previous run; no other step removes them except
        // reset().
        aniLayout.removeAllViews()
        if (startLocation != null && endLocation != null) {
            // Three packets start 100 ms apart and each flight lasts 500 ms, so the last lands at
            // about 700 ms, shortly after the 500 ms count-up begins.
            flyRedPocket(startLocation, endLocation, overShotRatio, 0)
            flyRedPocket(startLocation, endLocation, overShotRatio, 100)
            flyRedPocket(startLocation, endLocation, overShotRatio, 200)
            // 飞入三个红包后，再显示数值（缩放+增加数值）
            val balanceNumAlphaAni = ValueAnimator.ofFloat(1f, 1.2F, 1F).apply {
                interpolator = LinearInterpolator()
                repeatCount = 1
                duration = 100
                addUpdateListener {
                    balanceNumIcon.scaleX = it.animatedValue as Float
                    balanceNumIcon.scaleY = it.animatedValue as Float
                }
            }
            val drawableListAni = ValueAnimator.ofFloat(0.0f, 1f).apply {
                interpolator = LinearInterpolator()
                duration = 200
                addListener(object : Animator.AnimatorListener {
                    override fun onAnimationEnd(animation: Animator) {
                        // Clears the red-pocket icon's background once the count-up finishes.
                        redPocketIcon.setBackgroundResource(0)
                    }

                    override fun onAnimationRepeat(animation: Animator) {
                    }

                    override fun onAnimationCancel(animation: Animator) {
                    }

                    override fun onAnimationStart(animation: Animator) {
                    }

                })
                addUpdateListener {
                    // Each frame adds the fraction of the reward reached so far to the starting
                    // balance: halfway through a 0.30 reward on 12.20 shows 12.35.
                    val num = BigDecimalUtils.multiplyDecimal(
                        balanceAddStr, it.animatedValue.toString()
                    )
                    var newBalanceNum =
                        BigDecimalUtils.addFormatted(balanceNumStr, num.toString())
                    // Keeps the text as long as the starting string. If 12.20 plus 0.30 formats as
                    // "12.5", it is padded to "12.50"; a longer result such as "12.3456" is cut to
                    // "12.34".
                    if (balanceNumStr.length - newBalanceNum.length > 0) {
                        // 如果加入后，小数点后没尾数了，补0
                        for (i in 0 until balanceNumStr.length - newBalanceNum.length) {
                            newBalanceNum += "0"
                        }
                    } else {
                        newBalanceNum = newBalanceNum.substring(0, balanceNumStr.length)
                    }
                    balanceNumText.text = newBalanceNum
                }
            }
            animSet2.playTogether(balanceNumAlphaAni, drawableListAni)
            animSet2.startDelay = 500
            animSet2.start()
        }
    }

    /**
     * Adds a packet image sized to the start bounds, placed through translation at the start
     * corner, then moves, shrinks and swings it toward the end bounds over 500 ms after the given
     * delay.
     */
    private fun flyRedPocket(
        startLocation: IntArray,
        endLocation: IntArray,
        overShotRatio: Float,
        delay: Long
    ) {
        val image = ImageView(context)
        image.scaleType = ImageView.ScaleType.FIT_XY
        image.setImageResource(R.drawable.hh_drama_detail_red_pocket)
        // 设置红包的位置,高度宽度
        aniLayout.addView(image, LayoutParams(startLocation[2], startLocation[3]))
        val startY = startLocation[1].toFloat()
        // Offsets by half the size difference so the shrinking image ends centred on the target.
        // With a start height of 100, a target height of 40 and a target y of 300, endY is 270,
        // and the image centre at 320 matches the target centre.
        val endY = endLocation[1] - (startLocation[3] - endLocation[3]) / 2f
        val startX = startLocation[0].toFloat()
        val endX = endLocation[0] - (startLocation[2] - endLocation[2]) / 2f
        val moveSet = AnimatorSet()
        image.translationY = startY
        image.translationX = startX
        val upAnim = ValueAnimator.ofFloat(startY, endY).apply {
            interpolator = LinearInterpolator() // 插值器
            duration = 500
            addUpdateListener {
                image.translationY = it.animatedValue as Float
            }
        }
        // 水平方向使用回弹插值器
        val horizontalAnim = ValueAnimator.ofFloat(startX, endX).apply {
            // The tension sets how far the packet swings past its target before settling: the
            // dialog paths pass 1 and the per-tick path passes 8.
            interpolator = OvershootInterpolator(overShotRatio)
            duration = 500
            addUpdateListener {
                image.translationX = it.animatedValue as Float
            }
        }
        // 用缩放来模拟一个近大远小的效果
        val scaleAnim = ValueAnimator.ofFloat(1f, 0.0f).apply {
            interpolator = LinearInterpolator()
            duration = 500
            addUpdateListener {
                image.scaleX = it.animatedValue as Float
                image.scaleY = it.animatedValue as Float
            }
        }
        moveSet.playTogether(upAnim, horizontalAnim, scaleAnim)
        moveSet.addListener(object : AnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: Animator) {
                super.onAnimationEnd(animation)
            }
        })
        moveSet.startDelay = delay
        moveSet.start()
    }

    /**
     * Both buttons of the success dialog finish the same way. The share text returned by the
     * requester is also passed on as the added amount for the balance animation.
     */
    private fun startWatchVideo() {
        watchVideoRequester?.invoke { shareTxt ->
            if (shareTxt != null) {
                successDialog.progressRedpackBean = redPacket
                successDialog.closeRunnable = { ivRedPocketPosition ->
                    doubleItSuccessRedEnvelopeViewDone(this, ivRedPocketPosition, shareTxt)
                }
                successDialog.goRunnable = { ivRedPocketPosition ->
                    doubleItSuccessRedEnvelopeViewDone(this, ivRedPocketPosition, shareTxt)
                }
                onWatchAction?.invoke()
                successDialog.show()
            }
        }
    }

    /**
     * Called with this widget as the view. onDoneAction fires right away, before the account info
     * arrives and the animation starts.
     */
    private fun doubleItSuccessRedEnvelopeViewDone(
        view: DoubleItRedEnvelopeView,
        ivRedPocketPosition: IntArray?,
        addBalance: String
    ) {
        EventBus.getDefault().post(TicketEvent(1))
        DramaDataCenter.getPrimaryListener().loadAccountInfo { balanceInfo ->
            val beforeDoubleReward = BigDecimalUtils.subtractDecimal(
                balanceInfo.showBalance, addBalance
            )
            // The starting balance is the shown balance minus the doubled amount, so the count-up
            // ends on the balance the account reports.
            view.playRedpackAnim(beforeDoubleReward.toString(), addBalance, ivRedPocketPosition, 1F)
        }
        view.onDoneAction?.invoke()
    }

    /**
     * Only a packet with status 0 and non-null info shows the widget; otherwise the packet is
     * stored and nothing else changes.
     */
    fun bindRedPacket(
        redPacket: RedPacket?,
    ) {
        this.redPacket = redPacket
        if (redPacket == null || redPacket.status != 0) {
            return
        }
        val redPacketInfo = redPacket.info ?: return
        this.visibility = View.VISIBLE
        // 显示连续次数
        totalCount = redPacketInfo.totalCount
        openedCount = redPacketInfo.currentCount
        circleText.text = "${openedCount}/${totalCount}"
        // The hint text puts the number of remaining packets between two decoded strings;
        // showBalanceNum rebuilds it the same way after each tick.
        noFullTipText.text = com.syvetor.vipgift.b.a(byteArrayOf(), byteArrayOf()) +
                (totalCount - openedCount) +
                com.syvetor.vipgift.b.a(byteArrayOf(), byteArrayOf())
        circleText.visibility = View.VISIBLE
        // Hides the full-tip views at alpha 0, so a rebind starts from the not-full state.
        fullTipIcon.alpha = 0f
        fullTipBg.alpha = 0f
        fullTipText.alpha = 0f
        fullTipIcon.visibility = View.INVISIBLE
        fullTipBg.visibility = View.INVISIBLE
        fullTipText.visibility = View.INVISIBLE
        // Asks for one tick fewer than the packets remaining: from 2/5 the two ticks reach 3/5 and
        // 4/5, and the end callback then jumps openedCount to 5.
        cirqueView.startAnimation(redPacketInfo.interval.toInt(), totalCount - openedCount - 1, {
            openedCount += 1
            showBalanceNum(redPacketInfo)
            circleText.visibility = View.VISIBLE
        }, {
            // Runs showBalanceNum only when the ticks left the count short. That call skips the
            // reward animation, because the count then equals totalCount.
            if (openedCount != totalCount) {
                openedCount = totalCount
                showBalanceNum(redPacketInfo)
            }
            alpha = 1.0f
            // Keeps the widget fully opaque for 15 seconds after the set fills, then dims it to
            // 0.6.
            DelayedRunner.runDelayed({
                alpha = 0.6f
            }, 15000)
            circleText.visibility = View.INVISIBLE
            noFullTipText.visibility = View.INVISIBLE
            fullTipIcon.alpha = 0F
            fullTipBg.alpha = 0F
            fullTipText.alpha = 0F

            // Replaces the count and hint with the full-tip views, fading them in over 300 ms;
            // only the icon is tracked for reset().
            fullTipIcon.visibility = View.VISIBLE
            fullTipBg.visibility = View.VISIBLE
            fullTipText.visibility = View.VISIBLE
            visibleViews.add(fullTipIcon)
            fullTipIcon.animate().setDuration(300).alpha(1f).start()
            fullTipText.animate().setDuration(300).alpha(1f).start()
            fullTipBg.animate().setDuration(300).alpha(1f).start()
        })
    }

    /**
     * The reward flight needs openedCount below totalCount, but the share-text fetch runs on every
     * call, including the final jump. It passes the new count as the index, and each result goes
     * to onShareResult.
     */
    private fun showBalanceNum(redPacketInfo: RedPacket.RedPacketInfo?) {
        redPacketInfo?.let {
            if (openedCount < totalCount) {
                DramaDataCenter.getPrimaryListener().loadAccountInfo { balanceInfo ->
                    successEndAnimationStartCountdownTimer(balanceInfo, redPacketInfo)
                }
            }
            redPacket?.let { it1 ->
                DramaDataCenter.getPrimaryListener().fetchEpisodes(
                    it1.id,
                    openedCount,
                    0
                ) { shareTxt ->
                    onShareResult?.invoke(shareTxt)
                }
            }
        }
        circleText.text = "${openedCount}/${totalCount}"
        noFullTipText.text = com.syvetor.vipgift.b.a(byteArrayOf(), byteArrayOf()) +
                (totalCount - openedCount) +
                com.syvetor.vipgift.b.a(byteArrayOf(), byteArrayOf())
    }

    private fun successEndAnimationStartCountdownTimer(
        balanceInfo: DramaUserInfo.BalanceInfo,
        redPacketInfo: RedPacket.RedPacketInfo
    ) {
        // Starts the packet flight from the red-pocket icon with tension 8. Unlike the dialog
        // paths, it starts counting from the shown balance itself instead of subtracting the
        // reward.
        alpha = 0.6f
        (redPacketInfo.rewardList[openedCount - 1].toString()).let {
                // 红包从红包图标位置飞向余额
                val beforeReward = balanceInfo.showBalance
                val startLocation = ViewLocator.getViewBounds(redPocketIcon)
                playRedpackAnim(
                    beforeReward,
                    it, startLocation, 8F
                )
            }
    }

    /**
     * Stops every running animation, the cirque, the flying images and any pending hint fade-out,
     * then clears all listener callbacks. watchVideoRequester, redPacket and the counters are left
     * in place.
     */
    fun reset() {
        visibleViews.forEach {
            it.animate()?.cancel()
        }
        visibleViews.clear()
        redPocketAnimator?.cancel()
        tipAnimator?.cancel()
        aniLayout.removeAllViews()
        cirqueView.cancelAnimation()
        noFullTipHandler.removeCallbacksAndMessages(null)
        balanceNumHandler.removeCallbacksAndMessages(null)
        onShowListener = null
        onOpenListener = null
        onRetryListener = null
        onFinishListener = null
        onCloseAction = null
        onGiveUpAction = null
        onWatchAction = null
        onDoneAction = null
        onShareResult = null
    }
}
