/*
 * Shows a two-step bottom panel over an activity. The first sheet hosts a routed user-page
 * fragment, and the second hosts a routed fragment for the bound goods item behind a three-second
 * countdown. show must run before bindItem, because show stores the activity whose fragment
 * manager and navigation bar bindItem and hidePanel use. bindItem makes the panel visible and
 * slides the first sheet up; that sheet's button swaps to the second sheet and starts the
 * countdown; hidePanel slides out whichever sheet is showing. Tracking events fire when the item
 * is shown, when the user advances and when the user confirms.
 */
package com.syvetor.drama.innerbuy

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.content.Context
import android.os.Handler
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import com.alibaba.android.arouter.launcher.ARouter
import com.blankj.utilcode.util.AppUtils
import com.blankj.utilcode.util.BarUtils
import com.syvetor.drama.R
import com.syvetor.drama.constant.DramaPageUrls
import com.syvetor.drama.model.DramaUserInfo
import com.syvetor.drama.util.DimenUtils
import com.syvetor.vipgift.StringDecoder
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper
import unnamed.DramaEventTracker

class DramaCustomer1Dialog : FrameLayout {

    @JvmOverloads
    constructor(
        context: Context,
        attrs: AttributeSet? = null
    ) : super(context, attrs) {
        inflate(
            context,
            R.layout.gz_dialog_drama_customer_1,
            this
        )
        // Being clickable makes the panel consume touches, so they do not reach views underneath
        // it.
        isClickable = true
        oneVClose.setOnClickListener {
            hidePanel()
            SensorsDataAutoTrackHelper.trackViewOnClick(it)
        }
        // Advancing swaps sheets at once without animation, resets the countdown to 3 and dims the
        // confirm button to half alpha. updateCountdown then shows the seconds left and schedules
        // the next tick.
        viewOneButton.setOnClickListener {
            viewOne.visibility = INVISIBLE
            viewTwo.visibility = VISIBLE
            DramaEventTracker.trackWithSource(item, itemId)
            remainingSeconds = 3
            viewTwoButton.alpha = 0.5f
            updateCountdown()
            SensorsDataAutoTrackHelper.trackViewOnClick(it)
        }
        viewTwoButton.setOnClickListener {
            // Before zero, a click only records the click tracking. At zero the whole panel hides
            // at once, skipping hidePanel's slide, and the callback passed to show runs if one was
            // given.
            if (remainingSeconds == 0) {
                visibility = INVISIBLE
                dismissCallback?.run()
                DramaEventTracker.trackWithStatus(item, itemId)
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(it)
        }
        twoVClose.setOnClickListener {
            hidePanel()
            SensorsDataAutoTrackHelper.trackViewOnClick(it)
        }
        val name = AppUtils.getAppName()
        viewOneTitle.text =
            name + StringDecoder.decode(byteArrayOf(), byteArrayOf()) + name +
                    StringDecoder.decode(
                        byteArrayOf(),
                        byteArrayOf()
                    )
        // The panel starts hidden, and only bindItem makes it visible.
        visibility = INVISIBLE
    }

    private val viewOne by lazy {
        findViewById<View>(R.id.view_one)
    }
    private val viewOneTitle by lazy {
        findViewById<TextView>(R.id.view_one_title)
    }
    private val viewOneButton by lazy {
        findViewById<View>(R.id.view_one_button)
    }
    private val oneVClose by lazy {
        findViewById<View>(R.id.one_v_close)
    }
    private val viewTwo by lazy {
        findViewById<View>(R.id.view_two)
    }
    private val viewTwoButton by lazy {
        findViewById<TextView>(R.id.view_two_button)
    }
    private val twoVClose by lazy {
        findViewById<View>(R.id.two_v_close)
    }

    private var activity: FragmentActivity? = null
    private var dismissCallback: Runnable? = null
    /**
     * Seconds left before the confirm button works. It is reset to 3 each time the second sheet
     * opens.
     */
    private var remainingSeconds = 3
    private val countdownHandler by lazy { Handler() }
    private var itemId: String? = null

    // Counts down once per second; the confirm button becomes active at zero.
    private fun updateCountdown() {
        if (remainingSeconds == 0) {
            viewTwoButton.text =
                StringDecoder.decode(byteArrayOf()
                , byteArrayOf())
            viewTwoButton.alpha = 1f
        } else {
            viewTwoButton.text =
            StringDecoder.decode(
                byteArrayOf(), byteArrayOf()
            ) + remainingSeconds + StringDecoder.decode(byteArrayOf(), byteArrayOf())
            // Removing pending callbacks before posting keeps at most one tick queued, so
            // reopening the second sheet restarts the countdown instead of running two. Starting
            // at 3, the button shows 3, then 2, then 1, and reaches the zero state after about
            // three seconds.
            countdownHandler.removeCallbacksAndMessages(null)
            countdownHandler.postDelayed({
                remainingSeconds--
                updateCountdown()
            }, 1000)
        }
    }

    /**
     * Stores the callback and activity for later calls, then puts the routed fragment into
     * view_one_webView. commitAllowingStateLoss lets the transaction commit even after the
     * activity has saved its state.
     */
    fun show(activity: FragmentActivity, dismissCallback: Runnable) {
        this.dismissCallback = dismissCallback
        this.activity = activity
        val fragment = ARouter.getInstance()
            .build(StringDecoder.decode(byteArrayOf(), byteArrayOf())
            )
            .withString(StringDecoder.decode(byteArrayOf(), byteArrayOf()), DramaPageUrls.instance.buildUserPagePath())
            .withBoolean(StringDecoder.decode(byteArrayOf(), byteArrayOf()), false)
            .navigation() as Fragment
        activity.supportFragmentManager.beginTransaction()
            .replace(
                R.id.view_one_webView,
                fragment
            )
            .commitAllowingStateLoss()
    }

    private var item: DramaUserInfo.MemberInfo.MemberGoods? = null

    /**
     * If item is null, no second fragment is attached but the panel still opens. If show has not
     * run, activity is null and the safe calls skip the fragment transaction and the navigation
     * bar colour.
     */
    fun bindItem(item: DramaUserInfo.MemberInfo.MemberGoods?, itemId: String) {
        this.item = item
        this.itemId = itemId
        item?.run {
            val fragment = ARouter.getInstance()
                .build(StringDecoder.decode(byteArrayOf(), byteArrayOf())
                )
                .withString(StringDecoder.decode(byteArrayOf(), byteArrayOf()), DramaPageUrls.instance.buildSearchPath(this.commodityId))
                .withBoolean(StringDecoder.decode(byteArrayOf(), byteArrayOf()), false)
                .navigation() as Fragment
            activity?.supportFragmentManager?.beginTransaction()
                ?.replace(
                    R.id.view_two_webView,
                    fragment
                )
                ?.commitAllowingStateLoss()
        }
        visibility = VISIBLE
        // The first sheet is pushed down by the gz_dp_400 dimension and then animated to 0 over
        // 300 ms. The second sheet is reset to 0 because hidePanel may have left it shifted down
        // by its own height.
        viewOne.translationY = DimenUtils.getDimension(R.dimen.gz_dp_400).toFloat()
        viewOne.visibility = VISIBLE
        viewTwo.translationY = 0f
        viewTwo.visibility = INVISIBLE
        activity?.run {
            BarUtils.setNavBarColor(
                this, ContextCompat.getColor(context,
                    R.color.color_ffffff))
        }
        // Cancelling and clearing the listener stops an unfinished hide animation's end listener
        // from making the panel invisible again right after it reopens.
        viewOne.animate().cancel()
        viewOne.animate().setListener(null)
        viewOne.animate().translationY(0f).setDuration(300).start()
        DramaEventTracker.trackWithPayload(this.item, this.itemId)
    }

    /**
     * Returns true when a slide-out starts, and false when the panel is not visible or neither
     * sheet is visible. Panel visibility only changes when the animation ends, so a second call
     * during the slide restarts it.
     */
    fun hidePanel(): Boolean {
        if (visibility == VISIBLE) {
            if (viewTwo.visibility == VISIBLE) {
                viewTwo.animate().cancel()
                viewTwo.animate().setListener(null)
                viewTwo.animate().translationY(viewTwo.height.toFloat()).setDuration(300)
                    .setListener(object : AnimatorListenerAdapter() {
                        override fun onAnimationEnd(animation: Animator) {
                            super.onAnimationEnd(animation)
                            // The panel is hidden only once the slide finishes, and the navigation
                            // bar is then set to the color_000000 resource.
                            visibility = INVISIBLE
                            activity?.run {
                                BarUtils.setNavBarColor(this, ContextCompat.getColor(context, R.color.color_000000))
                            }
                        }
                    })
                    .start()
                return true
            }

            if (viewOne.visibility == VISIBLE) {
                viewOne.animate().cancel()
                viewOne.animate().setListener(null)
                // The first sheet slides down by the same dimension bindItem starts it from, so
                // each reopening begins at the same offset.
                viewOne.animate().translationY(DimenUtils.getDimension(R.dimen.gz_dp_400).toFloat()).setDuration(300)
                    .setListener(object : AnimatorListenerAdapter() {
                        override fun onAnimationEnd(animation: Animator) {
                            super.onAnimationEnd(animation)
                            visibility = INVISIBLE
                            activity?.run {
                                BarUtils.setNavBarColor(this, ContextCompat.getColor(context, R.color.color_000000))
                            }
                        }
                    })
                    .start()
                return true
            }
        }
        return false
    }
}
