/*
 * Inflates a loading overlay layout into this FrameLayout and lets callers start its Lottie
 * animation through playLoadingAnimation. Taps on the overlay go only to Sensors Data click
 * tracking. The activity property takes the Activity from the context and falls back to
 * ActivityUtils.
 */
package com.syvetor.drama.view

import android.app.Activity
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import com.airbnb.lottie.LottieAnimationView
import com.blankj.utilcode.util.ActivityUtils
import com.syvetor.drama.R
import com.syvetor.vipgift.StringDecoder
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper

/**
 * @description 新用户红包加载视图
 */
class NewUserRedPocketLoadingView2 @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleRes: Int = 0
) : FrameLayout(context, attrs, defStyleRes) {

    companion object {
        @JvmField
        val DEFAULT_TEXT = StringDecoder.decode(byteArrayOf(), byteArrayOf())
    }

    var stateListener: ((isShow: Boolean) -> Unit)? = null

    /**
     * Lazy, so findViewById runs on first use, after init has assigned rootView. A missing id
     * gives null, which is why playLoadingAnimation uses a safe call.
     */
    private val lottieView by lazy { rootView.findViewById<LottieAnimationView>(R.id.lottie_animation_view) }
    private lateinit var rootView: View

    private val activity: Activity?
        get() {
            val act: Activity? = if (context is Activity) {
                context as Activity
            } else {
                null
            }
            return act ?: ActivityUtils.getActivityByContext(context)
        }

    init {
        // With attachToRoot set to true, inflate returns this FrameLayout itself, so rootView and
        // its click listener are this view.
        rootView = LayoutInflater.from(context).inflate(R.layout.gz_drama_new_user_red_pocket_loading2, this, true)
        // Consumes taps on the loading overlay
        rootView.setOnClickListener {
            SensorsDataAutoTrackHelper.trackViewOnClick(it)
        }
    }

    fun playLoadingAnimation() {
        lottieView?.playAnimation()
    }
}
