/*
 * Shows a reward result on two counter rows of the inflated layout and flies reward icons into
 * them. showAd reads the withdrawable flag from DramaDataCenter. When it is true, the ticket row
 * shows the cash balance and the balance row shows exp; when it is false, the ticket row shows
 * movie tickets and the balance row shows the balance. showAd then sets icons and pre-reward texts
 * and runs animateAdd on each row whose increase is positive. Last, it starts three staggered
 * copies of the fly-in through startIvMoveTickectBalanceAni inside the caller's overlay
 * frameLayout. animateAdd keeps its running AnimatorSets in animatorSets, keyed by the view they
 * drive, so a repeat run on a row cancels the previous one and onDetachedFromWindow can stop them.
 */
package com.syvetor.drama.play

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.AnimatorSet
import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Color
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
import com.syvetor.drama.model.MovieTicketBalance
import com.syvetor.drama.util.BigDecimalUtils
import com.syvetor.drama.util.DimenUtils
import com.syvetor.drama.util.ViewLocator
import com.syvetor.vipgift.StringDecoder
import java.util.HashMap

/**
 * The two rows are reused across showAd calls, so state left on a row by one run is reset or
 * cancelled when animateAdd next runs on that row.
 */
class DramaBalanceView1 : FrameLayout, PlayAdCallback {

    /**
     * Inflates the layout into this view itself, so every lazy child lookup below resolves against
     * it. JvmOverloads also gives a context-only constructor next to the context-and-attributes
     * form used by XML inflation.
     */
    @JvmOverloads
    constructor(context: Context, attrs: AttributeSet? = null) : super(context, attrs) {
        inflate(context, R.layout.gz_drama_balance_1, this)
    }

    private val llTicketNum: ViewGroup by lazy { findViewById(R.id.ll_ticket_num) }
    private val ivTicketNum: ImageView by lazy { findViewById(R.id.iv_ticket_num) }
    private val tvTicketNum: TextView by lazy { findViewById(R.id.tv_ticket_num) }
    private val tvTicketNumUnit: TextView by lazy { findViewById(R.id.tv_ticket_num_unit) }
    private val llBalanceNum: ViewGroup by lazy { findViewById(R.id.ll_balance_num) }
    private val llBalanceAddTip: View by lazy { findViewById(R.id.ll_balance_add_tip) }
    private val llExpAddTip: View by lazy { findViewById(R.id.ll_exp_add_tip) }


    private val ivExpAdd: ImageView by lazy { findViewById(R.id.iv_exp_add) }
    private val tvExpAdd: TextView by lazy { findViewById(R.id.tv_exp_add) }
    private val tvExpAddUnit: TextView by lazy { findViewById(R.id.tv_exp_add_unit) }

    private val tvBalanceAddUnit: TextView by lazy { findViewById(R.id.tv_balance_add_unit) }
    private val ivBalanceAdd: ImageView by lazy { findViewById(R.id.iv_balance_add) }

    private val ivBalanceNum: ImageView by lazy { findViewById(R.id.iv_balance_num) }
    private val tvBalanceNum: TextView by lazy { findViewById(R.id.tv_balance_num) }
    private val tvBalanceNumUnit: TextView by lazy { findViewById(R.id.tv_balance_num_unit) }

    private val tvBalanceAdd: TextView by lazy { findViewById(R.id.tv_balance_add) }

    /**
     * Distance the add tip rises through: animateAdd starts the tip this far down and animates it
     * back to 0.
     */
    private val dp64: Float by lazy { DimenUtils.dimenFloat(R.dimen.gz_dp_64) }

    /**
     * frameLayout is the overlay that receives the flying icons. Each location array is read as x,
     * y, width, height, and x and y are used directly as translations inside frameLayout, so they
     * must be measured from its origin. A null location skips that icon's flight. All work runs
     * inside the observeWithdrawable callback, so nothing changes on screen until that callback
     * runs.
     */
    override fun showAd(
        frameLayout: ViewGroup,
        ivMoveTickectLocation: IntArray?,
        ivRedPocketLocation: IntArray?,
        data: MovieTicketBalance,
    ) {


        DramaDataCenter.getInstance().observeWithdrawable {

            // Target bounds for the two flying icons. Setting one to null below is what stops that
            // icon's flight when its increase is zero.
            var ivMoveTickectBoundArr: IntArray?
            var ivRedPocketBoundArr: IntArray?
            if (it) {

                ivRedPocketBoundArr = ViewLocator.getViewBounds(ivTicketNum)

                ivMoveTickectBoundArr = ViewLocator.getViewBounds(ivBalanceNum)

                ivTicketNum.setImageResource(R.drawable.hh_drama_detail_red_pocket)
                ivExpAdd.setImageResource(R.drawable.hh_drama_detail_red_pocket)

                tvTicketNum.text = data.balance.toString()
                tvTicketNumUnit.text = StringDecoder.decode(byteArrayOf(), byteArrayOf())
                tvExpAdd.text = "+${data.balanceAdd}"
                tvExpAddUnit.text = StringDecoder.decode(byteArrayOf(), byteArrayOf())


                ivBalanceNum.setImageResource(R.drawable.hh_drama_detail_exp)
                ivBalanceAdd.setImageResource(R.drawable.hh_drama_detail_exp)
                tvBalanceAdd.text = "+${data.expAdd}"
                tvBalanceAdd.setTextColor(Color.parseColor(StringDecoder.decode(byteArrayOf(), byteArrayOf())))
                // The row starts at the pre-reward value and animateAdd rolls it up. For example,
                // exp 120 with expAdd 20 shows 100 and ends at 120; with expAdd 0 no roll runs and
                // the text stays at exp.
                tvBalanceNum.text = (data.exp - data.expAdd).toString()
                tvBalanceNumUnit.text = ""
                tvBalanceAddUnit.text = ""

                //余额预出场动效
                if (data.expAdd > 0) {
                    animateAdd(
                        llBalanceNum,
                        ivBalanceNum,
                        tvBalanceNum,
                        (data.exp - data.expAdd).toString(),
                        data.expAdd.toString(),
                        llBalanceAddTip,
                        ""
                    )

                } else {
                    // No exp gain, so the exp icon's target is dropped, which makes
                    // startIvMoveTickectBalanceAni skip that icon.
                    ivMoveTickectBoundArr = null
                }

                //金额预加出场动效
                if (data.balanceAddValue > 0) {
                    animateAdd(
                        llTicketNum,
                        ivTicketNum,
                        tvTicketNum,
                        BigDecimalUtils.format2(
                            BigDecimalUtils.subtractDecimal(
                                data.balance,
                                data.balanceAdd
                            ).toDouble()
                        ),
                        data.balanceAdd,
                        llExpAddTip,
                        ""
                    )

                } else {
                    // No balance gain, so the red pocket does not fly.
                    ivRedPocketBoundArr = null
                }
            } else {

                // Not withdrawable: the roles swap, so the ticket icon flies to the ticket row and
                // the red pocket flies to the balance row, which now shows the cash balance.
                ivMoveTickectBoundArr = ViewLocator.getViewBounds(ivTicketNum)
                ivRedPocketBoundArr = ViewLocator.getViewBounds(ivBalanceNum)

                tvBalanceNum.text = data.balance.toString()
                tvBalanceNumUnit.text = StringDecoder.decode(byteArrayOf(), byteArrayOf())
                tvBalanceAdd.text = "+${data.balanceAdd}"
                tvBalanceAddUnit.text = StringDecoder.decode(byteArrayOf(), byteArrayOf())
                tvBalanceAdd.setTextColor(Color.parseColor(StringDecoder.decode(byteArrayOf(), byteArrayOf())))
                ivBalanceNum.setImageResource(R.drawable.hh_drama_detail_red_pocket)


                ivTicketNum.setImageResource(R.drawable.hh_drama_detail_move_tickect)
                ivExpAdd.setImageResource(R.drawable.hh_drama_detail_move_tickect)
                tvExpAdd.text = "+${data.ticketAdd}"

                tvExpAddUnit.visibility = VISIBLE

                // Same pre-reward pattern as exp: ticketNum 8 with ticketAdd 3 shows 5 and rolls
                // to 8.
                tvTicketNum.text = (data.ticketNum - data.ticketAdd).toString()
                tvTicketNumUnit.text = StringDecoder.decode(byteArrayOf(), byteArrayOf())

                //金额预加出场动效
                if (data.ticketAdd > 0) {
                    animateAdd(
                        llTicketNum,
                        ivTicketNum,
                        tvTicketNum,
                        (data.ticketNum - data.ticketAdd).toString(),
                        data.ticketAdd.toString(),
                        llExpAddTip,
                        ""
                    )

                } else {
                    // No tickets gained, so the ticket icon does not fly.
                    ivMoveTickectBoundArr = null
                }


                //余额预加出场动效
                if (data.balanceAddValue > 0) {
                    animateAdd(
                        llBalanceNum,
                        ivBalanceNum,
                        tvBalanceNum,
                        BigDecimalUtils.format2(
                            BigDecimalUtils.subtractDecimal(
                                data.balance,
                                data.balanceAdd
                            ).toDouble()
                        ),
                        data.balanceAdd,
                        llBalanceAddTip,
                        ""
                    )

                } else {
                    ivRedPocketBoundArr = null
                }

            }


            // Flying icons are added to frameLayout and not removed when their animation finishes,
            // so the overlay is cleared here before the next ones are added.
            frameLayout.removeAllViews()
            // Three calls with start delays of 0, 100 and 200 ms give each icon a trail of three
            // copies; each call adds its own ImageViews.
            startIvMoveTickectBalanceAni(
                ivMoveTickectLocation,
                ivRedPocketLocation,
                ivMoveTickectBoundArr,
                frameLayout,
                ivRedPocketBoundArr,
                0
            )

            startIvMoveTickectBalanceAni(
                ivMoveTickectLocation,
                ivRedPocketLocation,
                ivMoveTickectBoundArr,
                frameLayout,
                ivRedPocketBoundArr,
                100
            )


            startIvMoveTickectBalanceAni(
                ivMoveTickectLocation,
                ivRedPocketLocation,
                ivMoveTickectBoundArr,
                frameLayout,
                ivRedPocketBoundArr,
                200
            )
        }


    }

    //移动票，余额 扔动画
    private fun startIvMoveTickectBalanceAni(
        ivMoveTickectLocation: IntArray?,
        ivRedPocketLocation: IntArray?,
        ivMoveTickectBoundArr: IntArray?,
        frameLayout: ViewGroup,
        ivRedPocketBoundArr: IntArray?,
        delayTime: Long,
    ) {


        // Both icons follow one recipe. An ImageView sized from the location's width and height is
        // placed at the location's x and y by translation. X then moves with an overshoot while Y
        // moves linearly, and the scale shrinks from 1 to 0 at the same time. This icon's drawable
        // comes from a fresh withdrawable read: exp when true, movie ticket when false. It runs
        // for 800 ms.
        if (ivMoveTickectLocation != null && ivMoveTickectBoundArr != null) {
            DramaDataCenter.getInstance().observeWithdrawable {

                val ivMoveTickect = ImageView(context)
                val params1 = LayoutParams(
                    ivMoveTickectLocation[2],
                    ivMoveTickectLocation[3]
                )
                ivMoveTickect.scaleType = ImageView.ScaleType.FIT_XY
                if (it) {
                    ivMoveTickect.setImageResource(R.drawable.hh_drama_detail_exp)
                } else {
                    ivMoveTickect.setImageResource(R.drawable.hh_drama_detail_move_tickect)
                }

                frameLayout.addView(ivMoveTickect, params1)

                val startXMoveTickect: Float = ivMoveTickectLocation[0].toFloat()
                // The target is offset by half the size difference, so the icon's centre lands on
                // the target's centre. For example, target x 300 and width 40 with icon width 80
                // gives 300 - (80 - 40) / 2 = 280, and both centres are at 320.
                val targetXMoveTickect: Float =
                    ivMoveTickectBoundArr[0] - (ivMoveTickectLocation[2] - ivMoveTickectBoundArr[2]) / 2f
                val startYMoveTickect: Float = ivMoveTickectLocation[1].toFloat()
                val targetYMoveTickect: Float =
                    ivMoveTickectBoundArr[1] - (ivMoveTickectLocation[3] - ivMoveTickectBoundArr[3]) / 2f

                // The child is added with no margins or gravity, so translation alone places it,
                // as an offset from the overlay's origin.
                ivMoveTickect.translationX = startXMoveTickect
                ivMoveTickect.translationY = startYMoveTickect


                val animatorSetMoveTickect = AnimatorSet()


                val animatorTranslateXMoveTickect =
                    ValueAnimator.ofFloat(startXMoveTickect, targetXMoveTickect)
                // Overshoot on X with linear Y makes the icon swing slightly past the target
                // horizontally before settling.
                animatorTranslateXMoveTickect.interpolator = OvershootInterpolator()
                animatorTranslateXMoveTickect.duration = 800 // 动画持续时间


                animatorTranslateXMoveTickect.addUpdateListener { valueAnimator: ValueAnimator ->
                    val animatedValue = valueAnimator.animatedValue as Float
                    ivMoveTickect.translationX = animatedValue
                }


                // 创建平移动画 Y
                val animatorTranslateYMoveTickect =
                    ValueAnimator.ofFloat(startYMoveTickect, targetYMoveTickect)
                animatorTranslateYMoveTickect.interpolator = LinearInterpolator()
                animatorTranslateYMoveTickect.duration = 800 // 动画持续时间

                animatorTranslateYMoveTickect.addUpdateListener { valueAnimator: ValueAnimator ->
                    val animatedValue = valueAnimator.animatedValue as Float
                    ivMoveTickect.translationY = animatedValue

                }


                // The shrink happens about the default pivot, the view's centre, so the icon
                // vanishes into the target's centre rather than toward a corner.
                val valueAnimator = ValueAnimator.ofFloat(1f, 0f)
                valueAnimator.interpolator = LinearInterpolator()
                valueAnimator.duration = 800

                valueAnimator.addUpdateListener { animation ->
                    val value = animation.animatedValue as Float
                    ivMoveTickect.scaleX = value
                    ivMoveTickect.scaleY = value
                }

                animatorSetMoveTickect.playTogether(
                    animatorTranslateXMoveTickect,
                    animatorTranslateYMoveTickect,
                    valueAnimator
                )
                // The delay applies to the whole set, so the three copies started from showAd
                // differ only in when they begin.
                animatorSetMoveTickect.startDelay = delayTime

                animatorSetMoveTickect.start()
            }


        }


        // The red pocket is built without reading the withdrawable flag and always uses the
        // red-pocket drawable. Its flight takes 500 ms but otherwise matches the first icon.
        if (ivRedPocketLocation != null && ivRedPocketBoundArr != null) {

            val startX: Float
            val startY: Float
            val ivRedPocket = ImageView(context)

            val params1 = LayoutParams(
                ivRedPocketLocation[2],
                ivRedPocketLocation[3]
            )
            ivRedPocket.scaleType = ImageView.ScaleType.FIT_XY
            ivRedPocket.setImageResource(R.drawable.hh_drama_detail_red_pocket)
            frameLayout.addView(ivRedPocket, params1)
            startX = ivRedPocketLocation[0].toFloat()
            startY = ivRedPocketLocation[1].toFloat()
            val targetXMoveTickect: Float =
                ivRedPocketBoundArr[0] - (ivRedPocketLocation[2] - ivRedPocketBoundArr[2]) / 2f
            val targetYMoveTickect: Float =
                ivRedPocketBoundArr[1] - (ivRedPocketLocation[3] - ivRedPocketBoundArr[3]) / 2f
            ivRedPocket.translationX = startX
            ivRedPocket.translationY = startY


            val animatorSetRedPacket = AnimatorSet()

            // 创建平移动画 X
            val animatorTranslateXRedPacket =
                ValueAnimator.ofFloat(startX, targetXMoveTickect)
            animatorTranslateXRedPacket.interpolator = OvershootInterpolator()
            animatorTranslateXRedPacket.duration = 500 // 动画持续时间


            animatorTranslateXRedPacket.addUpdateListener { valueAnimator: ValueAnimator ->
                val animatedValue = valueAnimator.animatedValue as Float
                ivRedPocket.translationX = animatedValue
            }


            // 创建平移动画 Y
            val animatorTranslateYRedPacket =
                ValueAnimator.ofFloat(startY, targetYMoveTickect)
            animatorTranslateYRedPacket.interpolator = LinearInterpolator()
            animatorTranslateYRedPacket.duration = 500 // 动画持续时间

            animatorTranslateYRedPacket.addUpdateListener { valueAnimator: ValueAnimator ->
                val animatedValue = valueAnimator.animatedValue as Float
                ivRedPocket.translationY = animatedValue
            }


            val valueAnimatorRedPacket = ValueAnimator.ofFloat(1f, 0f)
            valueAnimatorRedPacket.interpolator = LinearInterpolator()
            valueAnimatorRedPacket.duration = 500

            valueAnimatorRedPacket.addUpdateListener { animation ->
                val value = animation.animatedValue as Float
                ivRedPocket.scaleX = value
                ivRedPocket.scaleY = value
            }


            animatorSetRedPacket.playTogether(
                animatorTranslateXRedPacket,
                animatorTranslateYRedPacket,
                valueAnimatorRedPacket
            )
            animatorSetRedPacket.startDelay = delayTime

            animatorSetRedPacket.start()
        }


    }

    /**
     * Holds only animateAdd's sets, keyed by the row or tip view they drive. Entries are
     * overwritten, never removed, and the fly-in sets are not stored, so onDetachedFromWindow does
     * not stop the flights.
     */
    private val animatorSets: MutableMap<View, AnimatorSet> = HashMap()

    //倍数动效 + 数字变换 + 飘加
    private fun animateAdd(
        lltTicketShow: View,
        ivTicketShow: View,
        numText: TextView,
        startNum: String,
        multipleNum: String,
        llTicketAddTip: View?,
        unit: String
    ) {

        // A new run on the same row cancels the previous one. If the previous roll is still
        // running, cancelling it also ends it, so its SettleTextListener writes that run's final
        // number before the new roll takes over.
        val multipleAniSet = animatorSets.get(lltTicketShow)
        multipleAniSet?.cancel()


        // Every child starts together and is offset by its own delay. The row fades in over 0-150
        // ms and the number rolls over 0-200 ms. The icon pulses 1 to 1.2 to 1 from 500 ms, twice
        // because repeatCount 1 adds a second 100 ms pass, ending at 700 ms. The row fades out
        // over 1800-1950 ms.
        val animatorSetMultiple = AnimatorSet()

        // The row stays VISIBLE after the fade-out; only alpha 0 hides it until the next run.
        lltTicketShow.visibility = VISIBLE

        val multipleAniScaleX = ValueAnimator.ofFloat(0f, 1f).apply {
            interpolator = LinearInterpolator()
            duration = 150L
            addUpdateListener {
                val value = it.animatedValue as Float
                lltTicketShow.alpha = value
            }
        }


        val multipleAniAlpha = ValueAnimator.ofFloat(1f, 1.2f, 1f).apply {
            interpolator = LinearInterpolator()
            repeatCount = 1
            startDelay = 500L
            duration = 100L
            addUpdateListener {
                val value = it.animatedValue as Float
                ivTicketShow.scaleX = value
                ivTicketShow.scaleY = value
            }
        }


        // Update ticks draw intermediate values. The listener then writes the exact sum at the
        // end, replacing the last tick's length-fixed text.
        val numAni = ValueAnimator.ofFloat(0f, 1f).apply {
            interpolator = LinearInterpolator()
            duration = 200L
            addListener(
                SettleTextListener(
                    startNum,
                    multipleNum,
                    numText,
                    unit
                )
            )

            addUpdateListener {
                // 数字变化过程，使用 BigDecimalUtils 进行转换和显示
                updateNumberText(startNum, multipleNum, numText, unit, it)
            }
        }


        val multipleAniAlphaOut = ValueAnimator.ofFloat(1f, 0f).apply {
            interpolator = LinearInterpolator()
            startDelay = 1800L
            duration = 150L
            addUpdateListener {
                val value = it.animatedValue as Float
                lltTicketShow.alpha = value
            }
        }

        animatorSetMultiple.playTogether(
            multipleAniScaleX,
            multipleAniAlpha,
            numAni,
            multipleAniAlphaOut
        )

        // Stored before start so a later call on this row, or a detach, can cancel it.
        animatorSets[lltTicketShow] = animatorSetMultiple
        animatorSetMultiple.start()


        llTicketAddTip?.let {

            // The tip is reset before its delayed start, so it stays invisible at alpha 0 and 64
            // dp down during the 400 ms wait, even if a previous run left it elsewhere.
            llTicketAddTip.alpha = 0f
            llTicketAddTip.visibility = VISIBLE
            llTicketAddTip.translationY = dp64
            val ticketAddTipAniSet = animatorSets.get(llTicketAddTip)
            ticketAddTipAniSet?.cancel()
            //金币飘规则
            val animatorSetAdd = AnimatorSet()

            val ticketAddAniAlphaIN = ValueAnimator.ofFloat(0f, 1f).apply {
                interpolator = LinearInterpolator()
                duration = 100L
                addUpdateListener {
                    val value = it.animatedValue as Float
                    llTicketAddTip.alpha = value
                }
            }

            val ticketAddAniTranslationY = ValueAnimator.ofFloat(dp64, 0f).apply {
                interpolator = LinearInterpolator()
                duration = 1000L
                addUpdateListener {
                    val value = it.animatedValue as Float
                    llTicketAddTip.translationY = value
                }
            }


            val ticketAddAniScaleAlphaOut = ValueAnimator.ofFloat(1f, 0f).apply {
                interpolator = LinearInterpolator()
                duration = 100L
                addUpdateListener {
                    val value = it.animatedValue as Float
                    llTicketAddTip.alpha = value
                }
            }

            // Fade in for 100 ms, rise for 1000 ms, then fade out for 100 ms. After the 400 ms
            // start delay, the tip is gone at about 1600 ms, before the row fades out at 1800 ms.
            animatorSetAdd.playSequentially(
                ticketAddAniAlphaIN,
                ticketAddAniTranslationY,
                ticketAddAniScaleAlphaOut
            )
            animatorSetAdd.startDelay = 400
            animatorSets[llTicketAddTip] = animatorSetAdd

            animatorSetAdd.start()

        }

    }

    /**
     * Cancels every stored set on detach. Sets that already finished are still in the map, and
     * cancelling them has no effect.
     */
    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // 终止所有正在运行的动画
        for ((_, animatorSet) in animatorSets) {
            animatorSet.cancel()
        }
    }

    companion object {

        /**
         * The intermediate value is startNum plus multipleNum times the current fraction, computed
         * with BigDecimalUtils. The result is then forced to startNum's character length: shorter
         * results get trailing zeros and longer ones are cut. For example, with start "12.50", a
         * sum returned as "13.0" shows as "13.00" and one returned as "13.125" shows as "13.12",
         * so the shown length never changes during the roll.
         */
        private fun updateNumberText(
            startNum: String,
            multipleNum: String,
            numText: TextView,
            unit: String,
            valueAnimator: ValueAnimator,
        ) {
            // 计算起始数字和增长值
            var startValue = BigDecimalUtils.addFormatted(
                startNum,
                BigDecimalUtils.multiplyDecimal(multipleNum, valueAnimator.animatedValue.toString()).toString()
            )
            // 更新 TextView 显示
            val dif = startNum.length - startValue.length
            startValue = if (dif > 0) {
                var tempStr = startValue
                for (i in 0 until dif) {
                    tempStr += "0"
                }
                tempStr
            } else {
                startValue.substring(0, startNum.length)
            }
            numText.text = startValue + unit
        }
    }

    /**
     * Attached to the number roll. When the roll ends, it writes startNum plus multipleNum via
     * addFormatted, followed by the unit, without the length fixing used for intermediate ticks.
     */
    class SettleTextListener(
        private val startNum: String,
        private val multipleNum: String,
        private val ticketShowNum: TextView,
        private val unit: String,
    ) : AnimatorListenerAdapter() {
        override fun onAnimationEnd(animation: Animator) {
            super.onAnimationEnd(animation)

            var startVaule1 = BigDecimalUtils.addFormatted(startNum, multipleNum)
            ticketShowNum.text = startVaule1 + unit
        }

    }

    override fun dispose() {
    }
}
