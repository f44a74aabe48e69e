/*
 * Builds a view that shows two looping effects, an image sliding diagonally across itself and a
 * Lottie animation. It inflates its layout into itself in init, which sets rootView before any
 * child lookup happens. startAnimations builds each animation the first time it runs and reuses it
 * after that. stopAnimations halts both animations but keeps them, so a later startAnimations
 * restarts them without building them again.
 */
package com.syvetor.drama.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.animation.Animation
import android.view.animation.TranslateAnimation
import android.widget.FrameLayout
import android.widget.ImageView
import com.airbnb.lottie.LottieAnimationView
import com.airbnb.lottie.LottieDrawable
import com.syvetor.drama.R
import com.syvetor.drama.util.VipStateCache
import com.syvetor.vipgift.StringDecoder

class LightAnimatorView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    /**
     * The lookup is lazy, so it runs on first use, after init has set rootView. It stays null if
     * the layout has no light_iv.
     */
    private val lightImage by lazy {
        rootView?.findViewById<ImageView>(R.id.light_iv)
    }

    private var translateAnimation: Animation? = null
    private var lottieView: LottieAnimationView? = null

    private var rootView: View? = null

    init {
        rootView = LayoutInflater.from(context).inflate(R.layout.gz_drama_light_animator_view, this)
    }

    /**
     * 启动光效动画和Lottie动画
     */
    fun startAnimations() {
        // 如果动画未初始化，则初始化 TranslateAnimation
        if (translateAnimation == null) {
            // RELATIVE_TO_SELF values are fractions of the image's own size. For a 100×40 px
            // image, the offset runs from (-100, -40) to (100, 40), a diagonal sweep from
            // above-left to below-right.
            translateAnimation = TranslateAnimation(
                Animation.RELATIVE_TO_SELF, -1f, // X轴的起始位置，从左侧外部开始
                Animation.RELATIVE_TO_SELF, 1f, // X轴的结束位置，移动到右侧外部
                Animation.RELATIVE_TO_SELF, -1f, // Y轴的起始位置
                Animation.RELATIVE_TO_SELF, 1f  // Y轴的结束位置
            ).apply {
                duration = 3000 // 动画持续时间为3000毫秒
                repeatCount = Animation.INFINITE // 无限重复
                repeatMode = Animation.RESTART // 重复模式为重新开始
            }
        }

        // 启动平移动画
        lightImage?.startAnimation(translateAnimation)

        // 如果 LottieAnimationView 未初始化，则进行初始化
        if (lottieView == null) {
            // The lookup runs only while lottieView is null. The animation source and repeat
            // settings are applied once; later calls only replay it.
            lottieView = rootView?.findViewById(R.id.lottie_animation_view)
            lottieView?.apply {
                // 根据计数缓存设置不同的动画文件
                if (VipStateCache.getCount() == 1) {
                    setAnimation(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
                } else {
                    setAnimation(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
                }
                repeatCount = LottieDrawable.INFINITE  // 无限重复
                repeatMode = LottieDrawable.RESTART  // 重复模式为重新开始
            }
        }

        // 启动 LottieAnimationView 动画
        lottieView?.playAnimation()
    }

    /**
     * 停止光效动画和Lottie动画
     */
    fun stopAnimations() {
        // 停止平移动画
        lightImage?.clearAnimation()
        // 停止 LottieAnimationView 动画
        lottieView?.cancelAnimation()
    }
}
