/*
 * Animates changes to two counters in a playback overlay: an experience ticket count and a
 * cash-style balance, each with a pulse, a rising "+N" tip and icons that fly into the counter.
 * dispose() fills the counters and the avatar from the data centers and wires the avatar and
 * withdraw clicks. showAd() is the main entry: it writes the final values, counts the balance text
 * up from its earlier value, then launches three staggered fly-in waves inside the supplied
 * adView. Every counter and tip animation is stored in runningAnimators by its view, so a new run
 * replaces the old one and detaching the view cancels them all.
 */
package com.syvetor.drama.play

import android.animation.AnimatorSet
import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Color
import android.text.TextUtils
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.view.animation.LinearInterpolator
import android.view.animation.OvershootInterpolator
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.SizeUtils
import com.bumptech.glide.load.resource.bitmap.CircleCrop
import com.bumptech.glide.request.RequestOptions
import com.syvetor.basis.componentprovider.ComponentProvider
import com.syvetor.basis.utils.LogUtils
import com.syvetor.drama.R
import com.syvetor.drama.constant.DramaPageUrls
import com.syvetor.drama.datacenter.AccountDataCenter
import com.syvetor.drama.datacenter.DramaDataCenter
import com.syvetor.drama.model.MovieTicketBalance
import com.syvetor.drama.util.BigDecimalUtils
import com.syvetor.drama.util.ViewLocator
import com.syvetor.vipgift.StringDecoder
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper
import unnamed.ChannelChecker
import unnamed.GlideRequestProvider

class DramaBalanceView2 @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    FrameLayout(context, attrs), PlayAdCallback {


    /**
     * These lookups resolve on first access and search the children that init inflates, so none of
     * them may be read before inflation.
     */
    private val llTicketNum by lazy { findViewById<ViewGroup>(R.id.ll_ticket_num) }
    private val ivTicketNum by lazy { findViewById<ImageView>(R.id.iv_ticket_num) }
    private val tvTicketNum by lazy { findViewById<TextView>(R.id.tv_ticket_num) }

    private val llBalanceNum by lazy { findViewById<ViewGroup>(R.id.ll_balance_num) }
    private val llBalanceAddTip by lazy { findViewById<View>(R.id.ll_balance_add_tip) }
    private val llExpAddTip by lazy { findViewById<View>(R.id.ll_exp_add_tip) }
    private val ivExpAdd by lazy { findViewById<ImageView>(R.id.iv_exp_add) }
    private val tvExpAdd by lazy { findViewById<TextView>(R.id.tv_exp_add) }

    private val tvBalanceAddUnit by lazy { findViewById<TextView>(R.id.tv_balance_add_unit) }

    private val ivBalanceAdd by lazy { findViewById<ImageView>(R.id.iv_balance_add) }
    private val ivBalanceNum by lazy { findViewById<ImageView>(R.id.iv_balance_num) }
    private val tvBalanceNum by lazy { findViewById<TextView>(R.id.tv_balance_num) }
    private val tvBalanceNumUnit by lazy { findViewById<TextView>(R.id.tv_balance_num_unit) }
    private val tvBalanceAdd by lazy { findViewById<TextView>(R.id.tv_balance_add) }

    private val userHeadIv by lazy { findViewById<ImageView>(R.id.user_head_iv) }
    private val withdrawals by lazy {
        findViewById<View>(R.id.withdrawals)
    }

    init {
        // Must run before any lazy view field is read, because every one of those fields looks up
        // an id inside this inflated layout.
        View.inflate(context, R.layout.gz_drama_balance_2, this)
    }

    /**
     * Distance the "+N" tip starts below its resting place before sliding up to translationY 0.
     */
    private val dp64 by lazy { SizeUtils.dp2px(64f).toFloat() }

    /**
     * At most one AnimatorSet per view key; in this file the keys are the two number rows and the
     * two tip views, so the map holds no more than four entries.
     */
    private val runningAnimators = HashMap<View, AnimatorSet>()

    /**
     * Set from the fetched user info and read by onTicketClick to decide whether an avatar click
     * only records tracking or starts login.
     */
    private var hasUserHead = false
    /**
     * Loads the balance and ticket count and fetches user info with forcing enabled; the results
     * arrive through callbacks, so the text and avatar update whenever those calls finish. It also
     * installs the click listeners, and running it again simply replaces them.
     */
    override fun dispose() {
        DramaDataCenter.getInstance().loadAccountInfo {
            tvBalanceNum.text = it.showBalance
            tvBalanceNumUnit.text = StringDecoder.decode(byteArrayOf(),byteArrayOf())
        }
        DramaDataCenter.getInstance().loadLotteryTime { isOn, time ->
            tvTicketNum.text = time.toString()
        }

        // A null userInfo leaves the avatar and hasUserHead unchanged.
        AccountDataCenter.instance.fetchUserInfo(true) { userInfo ->
            userInfo?.let {
                // The branch is chosen by userHead, but the image loaded is headUrl, falling back
                // to defaultHeadUrl when headUrl is null or empty; it is cropped to a circle.
                if (userInfo.userHead.isNullOrEmpty()) {
                    hasUserHead = false
                    userHeadIv.setImageResource(R.drawable.drama_user_head_default_icon)
                } else {
                    hasUserHead = true
                    GlideRequestProvider.getRequestManager(userHeadIv.context)
                        .load(if (userInfo.headUrl.isNullOrEmpty()) userInfo.defaultHeadUrl else userInfo.headUrl)
                        .apply(RequestOptions.bitmapTransform(CircleCrop()))
                        .into(userHeadIv)
                }

            }
        }

        userHeadIv.setOnClickListener {
            onTicketClick(it)
        }
        withdrawals.setOnClickListener {
            onWithdrawClick(it)
        }
    }

    /**
     * Opens the landing page only when the view's context resolves to an Activity; the click is
     * tracked either way.
     */
    private fun onWithdrawClick(view: View) {
        ActivityUtils.getActivityByContext(context)?.let { DramaPageUrls.openLandingPage(it) }
        SensorsDataAutoTrackHelper.trackViewOnClick(view)
    }

    /**
     * With an avatar present the click is only tracked. Otherwise login runs, except on the
     * primary channel for a userId equal to the decoded constant, where a log line is written
     * instead.
     */
    private fun onTicketClick(view: View) {
        if (hasUserHead) {
            SensorsDataAutoTrackHelper.trackViewOnClick(view)
            return
        }
        val userID = ComponentProvider.getInstance().getAccountProvider().getUserInfo().userId
        var statistics = true

        if(ChannelChecker.isPrimaryChannel(context)&& StringDecoder.decode(byteArrayOf(),byteArrayOf()) == userID){
            statistics = false
            LogUtils.c(StringDecoder.decode(byteArrayOf(),byteArrayOf()),StringDecoder.decode(byteArrayOf(),byteArrayOf()))
        }

        if (statistics) {

            // Passing dispose as the login callback reloads the balance, ticket count and avatar
            // once login reports back.
            AccountDataCenter.instance.login { dispose() }
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view)
    }


    /**
     * expLocation and pocketLocation are read as x, y, width and height of the icons' start
     * rectangles. Each counter animates only when its increase is positive; otherwise its bounds
     * become null and startFlyAnimation skips that icon.
     */
    override fun showAd(
        adView: ViewGroup,
        expLocation: IntArray?,
        pocketLocation: IntArray?,
        ticketBalance: MovieTicketBalance
    ) {
        // Target rectangles are measured before any text changes and use the same x, y, width,
        // height layout as the start locations.
        var expBounds: IntArray? = ViewLocator.getViewBounds(ivTicketNum)
        var pocketBounds: IntArray? = ViewLocator.getViewBounds(ivBalanceNum)

        // The final balance is written first; playNumberUpdate then rewrites the text frame by
        // frame, counting up from balance minus addAmount.
        tvBalanceNum.text = ticketBalance.balance.toString()
        tvBalanceNumUnit.text = StringDecoder.decode(byteArrayOf(),byteArrayOf())
        tvBalanceAdd.text = "+${ticketBalance.addAmount}"
        tvBalanceAddUnit.text = StringDecoder.decode(byteArrayOf(),byteArrayOf())
        tvBalanceAdd.setTextColor(Color.parseColor(StringDecoder.decode(byteArrayOf(),byteArrayOf())))
        ivBalanceNum.setImageResource(R.drawable.hh_drama_detail_red_pocket)

        ivTicketNum.setImageResource(R.drawable.hh_drama_detail_exp)
        ivExpAdd.setImageResource(R.drawable.hh_drama_detail_exp)

        tvExpAdd.text = "+${ticketBalance.ticketAdd}"
        tvTicketNum.text = ticketBalance.ticketCount.toString()

        // The ticket row passes no TextView and an empty start value, so it gets only the icon
        // pulse and the rising tip, and its count is not animated.
        if (ticketBalance.ticketAdd > 0L) {
            playNumberUpdate(llTicketNum, ivTicketNum, null, "", "${ticketBalance.ticketAdd}",
                llExpAddTip, "")
        } else {
            expBounds = null
        }

        if (ticketBalance.balanceAddValue > 0) {
            // For example, a balance of 12.50 with addAmount 0.30 gives a start value of 12.20,
            // formatted by format2, which the text then counts up from to 12.50.
            val showBalanceNum = BigDecimalUtils.format2(
                BigDecimalUtils.subtractDecimal(ticketBalance.balance, ticketBalance.addAmount)
                    .toDouble())
            playNumberUpdate(llBalanceNum, ivBalanceNum, tvBalanceNum, showBalanceNum,
                ticketBalance.addAmount, llBalanceAddTip, "")
        } else {
            pocketBounds = null
        }
        // Clears the fly icons left by the previous call, since finished icons shrink to scale 0
        // but stay attached.
        adView.removeAllViews()
        // Three calls with delays of 0, 100 and 200 ms send a short stream of three icons toward
        // each counter.
        startFlyAnimation(expLocation, pocketLocation, expBounds, this, adView, pocketBounds, 0L)
        startFlyAnimation(expLocation, pocketLocation, expBounds, this, adView, pocketBounds, 100L)
        startFlyAnimation(expLocation, pocketLocation, expBounds, this, adView, pocketBounds, 200L)
    }

    /**
     * Plays two animations on one row. The number text runs from preNum to preNum + addNum over
     * 200 ms while the icon pulses. At the same time the optional tip fades in, slides up and
     * fades out.
     */
    private fun playNumberUpdate(
        layout: View,
        imageView: View,
        textView: TextView?,
        preNum: String,
        addNum: String,
        tipLayout: View?,
        unit: String
    ) {
        // Cancelling the earlier set first stops two update listeners from writing the same text
        // and scale at the same time.
        runningAnimators[layout]?.cancel()
        val animator = AnimatorSet()
        val numberAnimator = ValueAnimator.ofFloat(0f, 1f).apply {
            interpolator = LinearInterpolator()
            duration = 200
            textView?.let { addListener(DramaBalanceView1.SettleTextListener(preNum, addNum, it, unit)) }
            addUpdateListener { updateCountText(preNum, addNum, textView, unit, it) }
        }
        // Keyframes 1, 1.2, 1 over 100 ms with one repeat give two pulses, which take 200 ms and
        // begin 500 ms after start.
        val tickZoomAnimator = ValueAnimator.ofFloat(1f, 1.2f, 1f).apply {
            interpolator = LinearInterpolator()
            repeatCount = 1
            startDelay = 500
            duration = 100
            addUpdateListener { pulseScale(imageView, it) }
        }
        animator.playTogether(tickZoomAnimator, numberAnimator)
        runningAnimators[layout] = animator
        animator.start()

        tipLayout?.let { tip ->
            tip.alpha = 0f
            tip.visibility = View.VISIBLE
            tip.translationY = dp64
            runningAnimators[tip]?.cancel()
            val animator = AnimatorSet()
            val numberAnimator = ValueAnimator.ofFloat(0f, 1f).apply {
                interpolator = LinearInterpolator()
                duration = 100
                addUpdateListener { updateAlpha(tip, it) }
            }
            val appearAnimator = ValueAnimator.ofFloat(dp64, 0f).apply {
                interpolator = LinearInterpolator()
                duration = 1000
                addUpdateListener { updateTranslationYValue(tip, it) }
            }
            val disappear = ValueAnimator.ofFloat(1f, 0f).apply {
                interpolator = LinearInterpolator()
                duration = 100
                addUpdateListener { fadeOut(tip, it) }
            }
            // Runs 100 ms of fade-in, 1000 ms of slide-up, then 100 ms of fade-out, 1200 ms in
            // total after the delay; the tip ends transparent but stays VISIBLE.
            animator.playSequentially(numberAnimator, appearAnimator, disappear)
            animator.startDelay = 400
            runningAnimators[tip] = animator

            animator.start()
        }
    }

    companion object {
        private fun updateTranslationX(view: ImageView, animation: ValueAnimator) {
            view.translationX = animation.animatedValue as Float
        }

        private fun updateTranslationY(view: ImageView, animation: ValueAnimator) {
            view.translationY = animation.animatedValue as Float
        }


        private fun updateScale(view: ImageView, animation: ValueAnimator) {
            view.scaleX = animation.animatedValue as Float
            view.scaleY = animation.animatedValue as Float
        }

        /**
         * Same as updateScale, but typed to View so it can pulse the icons passed in as plain
         * Views.
         */
        private fun pulseScale(view: View, animation: ValueAnimator) {
            view.scaleX = animation.animatedValue as Float
            view.scaleY = animation.animatedValue as Float
        }

        /**
         * Computes preNum + addNum × fraction with the decimal helpers and writes it to the
         * TextView. The shown text is kept at exactly the character length of preNum, so the width
         * of the counter stays fixed during the count.
         */
        private fun updateCountText(
            preNum: String,
            addNum: String,
            textView: TextView?,
            unit: String,
            animation: ValueAnimator
        ) {
            // An empty start value means no counting, so the text view is left untouched.
            if (!TextUtils.isEmpty(preNum)) {
                val operationNumber = BigDecimalUtils
                    .multiplyDecimal(addNum, animation.animatedValue.toString())
                val calculate =
                    BigDecimalUtils.addFormatted(preNum, operationNumber.toString())

                // Keep the shown number as long as the starting value
                val offset = preNum.length - calculate.length
                // Worked case: preNum "12.20" (5 characters) and a result of "12.3" give offset 1,
                // and a digit 0 is appended to make "12.30". A longer result such as "12.355" is
                // cut to "12.35".
                if (offset > 0) {
                    var result = calculate
                    for (repeat in 0 until offset) {
                        result += 0
                    }
                    textView?.text = result + unit
                } else {
                    textView?.text = calculate.substring(0, preNum.length) + unit
                }
            }
        }


        private fun updateAlpha(view: View, animation: ValueAnimator) {
            view.alpha = animation.animatedValue as Float
        }

        /**
         * Creates an icon for each counter that has both a start location and target bounds. The
         * icon starts at the start rectangle's position and size, moves onto the target while
         * shrinking to nothing, and starts after the given delay.
         */
        private fun startFlyAnimation(
            expLocation: IntArray?,
            pocketLocation: IntArray?,
            expBounds: IntArray?,
            target: DramaBalanceView2,
            adView: ViewGroup,
            pocketBounds: IntArray?,
            delay: Long
        ) {
            // The ticket icon is created inside the observeWithdrawable callback, so one icon is
            // added and animated each time that callback fires, not when this method returns.
            if (expLocation != null && expBounds != null) {
                val listener = object : (Boolean) -> Unit {
                    override fun invoke(show: Boolean) {
                        val imageView = ImageView(target.context)
                        val params = FrameLayout.LayoutParams(
                            expLocation[2],
                            expLocation[3]
                        )
                        imageView.scaleType = ImageView.ScaleType.FIT_XY
                        // The flag decides which drawable the flying icon uses; its size and path
                        // stay the same.
                        if (show) {
                            imageView.setImageResource(R.drawable.hh_drama_detail_exp)
                        } else {
                            imageView.setImageResource(R.drawable.hh_drama_detail_move_tickect)
                        }
                        adView.addView(imageView, params)
                        val startX = expLocation[0].toFloat()
                        // Centres the icon on the target. For example, a target at x 300 with
                        // width 40 and an icon 80 wide gives endX = 300 − (80 − 40)/2 = 280, so
                        // the icon's centre lands at 320, which is the target's centre.
                        val endX = expBounds[0].toFloat() -
                                (expLocation[2] - expBounds[2]) / 2f
                        val startY = expLocation[1].toFloat()
                        val endY = expBounds[1].toFloat() -
                                (expLocation[3] - expBounds[3]) / 2f
                        imageView.translationX = startX
                        imageView.translationY = startY
                        val animator = AnimatorSet()
                        val translateX = ValueAnimator.ofFloat(startX, endX).apply {
                            // A tension of 20 makes the horizontal path swing far past the target
                            // before settling, while the vertical path stays linear.
                            interpolator = OvershootInterpolator(20f)
                            duration = 800
                            addUpdateListener { updateTranslationX(imageView, it) }
                        }
                        val translateY = ValueAnimator.ofFloat(startY, endY).apply {
                            interpolator = LinearInterpolator()
                            duration = 800
                            addUpdateListener { updateTranslationY(imageView, it) }
                        }
                        val shrink = ValueAnimator.ofFloat(1f, 0f).apply {
                            interpolator = LinearInterpolator()
                            duration = 800
                            addUpdateListener { updateScale(imageView, it) }
                        }
                        animator.playTogether(translateX, translateY, shrink)
                        animator.startDelay = delay
                        animator.start()
                    }
                }
                DramaDataCenter.getInstance().observeWithdrawable(listener)
            }
            // The pocket icon is added at once, not through an observer, and uses a shorter 500 ms
            // flight with a mild overshoot of 1.
            if (pocketLocation != null && pocketBounds != null) {
                val imageView = ImageView(target.context)
                val params = FrameLayout.LayoutParams(
                    pocketLocation[2],
                    pocketLocation[3]
                )
                imageView.scaleType = ImageView.ScaleType.FIT_XY
                imageView.setImageResource(R.drawable.hh_drama_detail_red_pocket)
                adView.addView(imageView, params)
                val startX = pocketLocation[0].toFloat()
                val endX = pocketBounds[0].toFloat() -
                        (pocketLocation[2] - pocketBounds[2]) / 2f
                val startY = pocketLocation[1].toFloat()
                val endY = pocketBounds[1].toFloat() -
                        (pocketLocation[3] - pocketBounds[3]) / 2f
                imageView.translationX = startX
                imageView.translationY = startY
                val animator = AnimatorSet()
                val translateX = ValueAnimator.ofFloat(startX, endX).apply {
                    interpolator = OvershootInterpolator(1f)
                    duration = 500
                    addUpdateListener { updateTranslationX(imageView, it) }
                }
                val translateY = ValueAnimator.ofFloat(startY, endY).apply {
                    interpolator = LinearInterpolator()
                    duration = 500
                    addUpdateListener { updateTranslationY(imageView, it) }
                }
                val shrink = ValueAnimator.ofFloat(1f, 0f).apply {
                    interpolator = LinearInterpolator()
                    duration = 500
                    addUpdateListener { updateScale(imageView, it) }
                }
                animator.playTogether(translateX, translateY, shrink)
                animator.startDelay = delay
                animator.start()
            }
        }

        private fun updateTranslationYValue(view: View, animation: ValueAnimator) {
            view.translationY = animation.animatedValue as Float
        }

        private fun fadeOut(view: View, animation: ValueAnimator) {
            view.alpha = animation.animatedValue as Float
        }
    }

    /**
     * Stops every stored counter and tip set so that no update listener keeps writing to views
     * that are now detached.
     */
    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        for ((_, animatorSet) in runningAnimators) {
            animatorSet.cancel()
        }
    }
}
