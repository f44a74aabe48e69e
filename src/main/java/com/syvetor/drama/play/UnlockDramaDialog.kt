/*
 * Modal dialog that asks the user to unlock an episode and offers open, close and membership
 * buttons. show(dramaItem, episode, style) stores its arguments before calling show(), so
 * getLayoutResource can pick a layout by style and onStart can fill in the titles. Open and close
 * store their runnable and then dismiss, and callDismiss runs the stored runnable after the base
 * dismissal. The membership button runs gotoMemberRunnable and leaves the dialog open.
 */
package com.syvetor.drama.play

import android.app.Activity
import android.view.View
import android.widget.TextView
import com.airbnb.lottie.LottieAnimationView
import com.syvetor.drama.R
import com.syvetor.drama.base.NavBarColor000000Dialog
import com.syvetor.drama.datacenter.DramaDataCenter
import com.syvetor.drama.datacenter.DramaRecord
import com.syvetor.vipgift.StringDecoder
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper

class UnlockDramaDialog(var activity: Activity) : NavBarColor000000Dialog(activity, R.style.drama_common_animation_dialog2) {

    private val tvUnlockitle by lazy {
        findViewById<TextView>(R.id.tv_unlock_title)
    }

    var gotoMemberRunnable: Runnable? = null
    var openRunnable: Runnable? = null
    var closeRunnable: Runnable? = null
    private val tvTitleContent by lazy {
        findViewById<TextView>(R.id.tv_title_content)
    }
    private val ivLottieAnimationView by lazy {
        findViewById<LottieAnimationView>(R.id.iv_lottie_animation_view)
    }
    private var dramaItem: DramaRecord? = null
    private var episode: DramaRecord.EpisodeInfo? = null
    private var style: Int = 1
    /**
     * Style 2 and 3 have their own layouts, and any other value, including the default 1, uses the
     * base layout.
     */
    override fun getLayoutResource(): Int {
        if (style == 2) {
            return R.layout.gz_drama_un_lock_drama_dialog2
        } else if (style == 3) {
            return R.layout.gz_drama_un_lock_drama_dialog3
        } else {
            return R.layout.gz_drama_un_lock_drama_dialog
        }
    }

    override fun init() {
        super.init()
        // Back presses and outside taps are ignored, so the dialog closes only through its
        // buttons.
        setCancelable(false)
        setCanceledOnTouchOutside(false)
        // Safe calls skip any button that the chosen layout does not contain.
        findViewById<View>(R.id.iv_open)?.setOnClickListener {
            runnable = openRunnable
            dismiss()
            SensorsDataAutoTrackHelper.trackViewOnClick(it)
        }
        findViewById<View>(R.id.iv_close)?.setOnClickListener {
            runnable = closeRunnable
            dismiss()
            SensorsDataAutoTrackHelper.trackViewOnClick(it)
        }
        findViewById<View>(R.id.iv_member)?.setOnClickListener {
            // Clearing this means a later dismissal will not replay an earlier open or close
            // action.
            runnable = null
            gotoMemberRunnable?.run()
            SensorsDataAutoTrackHelper.trackViewOnClick(it)
        }
        DramaDataCenter.getInstance().getCount {
            tvUnlockitle?.text = "$it"
        }

    }

    override fun onStart() {
        super.onStart()
        var title = dramaItem?.title
        // Shorten long titles before showing them
        title?.run {
            // Titles longer than 8 characters keep their first 7 characters plus a suffix, so a
            // 10-character title is cut to 7, while an 8-character title is left whole.
            if (this.length > 8) {
                title = this.substring(0, 7) + StringDecoder.decode(byteArrayOf(), byteArrayOf())
            }
        }
        tvTitleContent?.text = "${title} ${episode?.title}"
    }

    private var runnable: Runnable? = null

    override fun callDismiss() {
        // The stored action runs only after the base dismissal has finished.
        super.callDismiss()
        runnable?.run()
    }

    fun show(
        dramaItem: DramaRecord?,
        episode: DramaRecord.EpisodeInfo?,
        style: Int
    ) {
        this.dramaItem = dramaItem
        this.episode = episode
        this.style = style
        show()
    }
}
