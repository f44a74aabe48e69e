/*
 * A full-size overlay that inflates its loading layout into itself, absorbs taps, and plays a
 * Lottie animation when startLoading is called.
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

import kotlin.jvm.JvmOverloads

class NewUserRedPocketLoadingView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleRes: Int = 0
) : FrameLayout(context, attrs, defStyleRes) {

    companion object {
        @JvmField
        val TAG: String = StringDecoder.decode(byteArrayOf(), byteArrayOf())
    }

    private lateinit var contentView: View
    /**
     * Looked up lazily from contentView, which init assigns first; null if the layout lacks this
     * id.
     */
    private val lottieView: LottieAnimationView? by lazy {
        contentView.findViewById<LottieAnimationView>(R.id.lottie_animation_view)
    }
    var callback: ((Boolean) -> Unit)? = null

    init {
        // With attachToRoot true, inflate returns the root, so contentView is this FrameLayout
        // itself and the listener below consumes taps meant for views underneath.
        contentView = LayoutInflater.from(context).inflate(R.layout.gz_drama_new_user_red_pocket_loading, this, true)
        contentView.setOnClickListener {
            // 点击禁用点击事件
        }
    }

    private fun getActivity(): Activity? {
        val activity = if (context is Activity) {
            context as Activity
        } else {
            null
        }
        return activity ?: ActivityUtils.getActivityByContext(context)
    }

    /**
     * Does nothing if the layout has no Lottie view.
     */
    fun startLoading() {
        lottieView?.playAnimation()
    }
}
