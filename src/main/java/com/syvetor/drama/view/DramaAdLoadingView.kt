/*
 * Shows a loading overlay with a spinning light image and a timed progress bar, then asks for a
 * new-user ad two seconds after attach and reports the outcome through onResultCallback. Attaching
 * starts both animators and schedules runDelayedAdLoad, and detaching cancels the animators. The
 * load path checks for a host Activity, then the quick-receive operate mode, then fetches a price
 * config. From that config and the mode's test group it picks two ad ids and a price, then
 * registers a two-option request with ACompareLoadCenter. The request's listener shows the ad once
 * it is loaded, stops the animations when it appears, and reports true or false, with adShown
 * limiting the show outcome to one report.
 */
package com.syvetor.drama.view

import android.animation.ValueAnimator
import android.app.Activity
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.animation.LinearInterpolator
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.ProgressBar
import com.blankj.utilcode.util.ActivityUtils
import com.syvetor.basis.componentprovider.syh.AdListener
import com.syvetor.basis.componentprovider.syh.bean.AdInfo
import com.syvetor.drama.R
import com.syvetor.drama.a.ACompareLoadCenter
import com.syvetor.drama.datacenter.DataCenter
import com.syvetor.drama.util.OperateModeUtil
import com.syvetor.drama.util.PriceUtil
import com.syvetor.vipgift.StringDecoder
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented
import unnamed.TaskScheduler

/**
 * 剧集广告加载View
 * 显示光效旋转动画和加载进度条，并加载新用户广告
 */
class DramaAdLoadingView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {
    
    companion object {
        @JvmField
        val TAG: String = StringDecoder.decode(
            byteArrayOf(), byteArrayOf()
        )
        
    }
    
    // ==================== View ====================
    
    private lateinit var rootView: View
    /**
     * Both views are looked up lazily from rootView, so they are only safe to read after init has
     * inflated the layout; the animator update callbacks are where they are read, and a missing id
     * yields null.
     */
    private val lightImageView: ImageView? by lazy {
        rootView.findViewById<ImageView>(R.id.light_iv)
    }
    private val progressBar: ProgressBar? by lazy {
        rootView.findViewById<ProgressBar>(R.id.progress_bar)
    }
    /**
     * Last angle written by updateRotation, in degrees from 0 to 360.
     */
    private var rotationAngle = 0f

    /**
     * Each animator is created on first start, reused on later attaches, and cancelled on detach
     * or when the ad appears.
     */
    private var rotationAnimator: ValueAnimator? = null
    private var progressAnimator: ValueAnimator? = null
    
    /**
     * Set by whichever of onAdShowed or onAdShowFailed fires first and never cleared, so later
     * show callbacks do not reach onResultCallback.
     */
    private var adShown = false // 是否已回调广告展示结果
    /**
     * Receives true when the ad appears, and false when there is no Activity, the mode is not
     * shown, an ad id is missing, the load fails or the show fails.
     */
    var onResultCallback: ((Boolean) -> Unit)? = null

    /**
     * Read only when the progress animator is created; with 4000 ms the bar rises linearly from 0
     * to 100, so it reads 25 after 1000 ms.
     */
    private var progressDuration = 4000L  // 进度条圆刻线动画时长（毫秒）
    
    /**
     * Uses the context directly when it is an Activity and otherwise asks ActivityUtils to resolve
     * one; a null result is treated as failure by loadAndShowNewUserAd.
     */
    private val activity: Activity?
        get() = if (context is Activity) context as Activity 
                else ActivityUtils.getActivityByContext(context)
    
    init {
        // With attachToRoot true, inflate adds the layout under this FrameLayout and returns this
        // view itself, so the lookups search its children.
        rootView = LayoutInflater.from(context).inflate(
            R.layout.gz_drama_ad_loading,
            this,
            true
        )
            
        // A click listener makes the overlay clickable, so taps are consumed here rather than
        // reaching views underneath, and each tap goes to the analytics click tracker.
        rootView.setOnClickListener(::onViewClick)
    }

    @SensorsDataInstrumented
    private fun onViewClick(view: View) {
        SensorsDataAutoTrackHelper.trackViewOnClick(view)
    }
    
    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // ValueAnimator.start begins from the start value, so each attach restarts both the spin
        // and the bar.
        startAnimations()
        // By the time the load starts 2000 ms later, the 4000 ms bar reads 50.
        TaskScheduler.postDelayed(::runDelayedAdLoad, 2000)
    }
    
    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Cancelling stops update callbacks and leaves the image and bar at their last values
        // until the next attach restarts them.
        cancelAnimators()
    }

    private fun runDelayedAdLoad() {
        loadAndShowNewUserAd(activity)
    }
    
    private fun cancelAnimators() {
        progressAnimator?.cancel()
        rotationAnimator?.cancel()
    }
    
    private fun startAnimations() {
        StringDecoder.decode(
            byteArrayOf(), byteArrayOf()
        )
        startRotation()
        startProgressAnimation()
    }
    
    private fun startRotation() {
        // The animator is built only on the first call; later calls just restart it.
        if (rotationAnimator == null) {
            rotationAnimator = ValueAnimator.ofFloat(0f, 1f).apply {
                interpolator = LinearInterpolator()
                addUpdateListener(::updateRotation)
                // One full turn every 2000 ms, repeating until cancelled.
                duration = 2000 // 2000ms
                repeatCount = ValueAnimator.INFINITE
            }
        }
        rotationAnimator?.start()
    }
    
    private fun updateRotation(animator: ValueAnimator) {
        // The 0 to 1 fraction becomes degrees, so 0.25 gives 90 and 1.0 gives 360, which looks the
        // same as 0 and keeps the loop seamless.
        rotationAngle = (animator.animatedValue as Float) * 360f
        // The view's rotation is written only when it changed.
        if (lightImageView?.rotation != rotationAngle) {
            lightImageView?.rotation = rotationAngle
            StringBuilder().append(StringDecoder.decode(
                    byteArrayOf(), byteArrayOf()
                ))
                .append(lightImageView?.rotation)
                .append(StringDecoder.decode(
                    byteArrayOf(), byteArrayOf()
                ))
                .append(rotationAngle)
                .toString()
        }
    }
    
    private fun startProgressAnimation() {
        if (progressAnimator == null) {
            // Unlike the rotation this runs once and then holds at 100.
            progressAnimator = ValueAnimator.ofInt(0, 100).apply {
                interpolator = LinearInterpolator()
                addUpdateListener(::updateProgress)
                duration = progressDuration
            }
        }
        progressAnimator?.start()
    }
    
    private fun updateProgress(animator: ValueAnimator) {
        // Updates stop if the layout has no progress_bar.
        val bar = progressBar ?: return
        val progress = animator.animatedValue as Int
        if (bar.progress != progress) {
            bar.progress = progress
            StringBuilder().append(StringDecoder.decode(
                    byteArrayOf(), byteArrayOf()
                ))
                .append(progressBar?.progress)
                .append(StringDecoder.decode(
                    byteArrayOf(), byteArrayOf()
                ))
                .append(progress)
                .toString()
        }
    }
    
    /**
     * 加载并展示新用户广告
     */
    private fun loadAndShowNewUserAd(activity: Activity?) {
        // Without an Activity there is nothing to show the ad in, so failure is reported at once.
        if (activity == null) {
            StringDecoder.decode(
                byteArrayOf(), byteArrayOf()
            )
            StringDecoder.decode(
                byteArrayOf(), byteArrayOf()
            )
            onResultCallback?.invoke(false)
            return
        }
        
        // Everything below runs inside the observer callback; isShow false ends in failure, and
        // withdrawGuideTest selects the ad ids.
        OperateModeUtil.getOperateMode().observeQuickReceiveMode { isShow, withdrawGuideTest ->
            if (!isShow) {
                onResultCallback?.invoke(false)
                return@observeQuickReceiveMode
            }
            
            // Ad ids are chosen only after the price config arrives; priceBean may be null, and
            // its ecpm is passed unchanged to PriceUtil with 0 as the second argument.
            DataCenter.getInstance().fetchPriceConfig { priceBean ->
                var intervalAdId1: String = ""
                var intervalAdId2: String = ""
                // 1.0 remains only when no group matches, and that path fails anyway because the
                // ids stay empty.
                var priceEcpm = 1.0

                // Groups 1001 and 1005 share one branch, 1002 and 1003 each have their own, and
                // any other value leaves both ids empty.
                when (withdrawGuideTest) {
                    1001, 1005 -> {
                        intervalAdId1 = StringDecoder.decode(
                            byteArrayOf(), byteArrayOf()
                        )
                        intervalAdId2 = StringDecoder.decode(
                            byteArrayOf(), byteArrayOf()
                        )
                        priceEcpm = PriceUtil.getPriceFromEcpmObject(priceBean?.ecpm, 0)
                    }
                    1002 -> {
                        intervalAdId1 = StringDecoder.decode(
                            byteArrayOf(), byteArrayOf()
                        )
                        intervalAdId2 = StringDecoder.decode(
                            byteArrayOf(), byteArrayOf()
                        )
                        priceEcpm = PriceUtil.getPriceFromEcpmObject(priceBean?.ecpm, 0)
                    }
                    1003 -> {
                        intervalAdId1 = StringDecoder.decode(
                            byteArrayOf(), byteArrayOf()
                        )
                        intervalAdId2 = StringDecoder.decode(
                            byteArrayOf(), byteArrayOf()
                        )
                        priceEcpm = PriceUtil.getPriceFromEcpmObject(priceBean?.ecpm, 0)
                    }
                    else -> {
                    }
                }
                
                StringDecoder.decode(
                    byteArrayOf(), byteArrayOf()
                )
                val logMessage = StringDecoder.decode(
                    byteArrayOf(), byteArrayOf()
                ) + priceEcpm
                
                // Both ids must be non-empty for a load; otherwise the else branch reports
                // failure.
                if (intervalAdId1.isNotEmpty() && intervalAdId2.isNotEmpty()) {
                    val request = ACompareLoadCenter.LoadRequest()
                    // LinkedHashMap keeps insertion order, with the first id at value 1.0 and the
                    // second at priceEcpm; equal ids would make the second put replace the first,
                    // leaving one option.
                    val loadRequestOptions = LinkedHashMap<String, ACompareLoadCenter.LoadRequest.LoadOption>()
                    loadRequestOptions[intervalAdId1] = ACompareLoadCenter.LoadRequest.LoadOption().apply {
                        value = 1.0
                    }
                    loadRequestOptions[intervalAdId2] = ACompareLoadCenter.LoadRequest.LoadOption().apply {
                        value = priceEcpm
                    }
                    request.options = loadRequestOptions
                    request.activity = activity
                    // Once the request is registered, these callbacks are the only route to the
                    // result.
                    request.listener = object : AdListener() {
                        override fun onAdLoaded() {
                            super.onAdLoaded()
                            StringDecoder.decode(
                                byteArrayOf(), byteArrayOf()
                            )
                            StringDecoder.decode(
                                byteArrayOf(), byteArrayOf()
                            )
                            // A loaded ad is shown at once through the same request, which is then
                            // unregistered.
                            ACompareLoadCenter.getInstance().show(request)
                            ACompareLoadCenter.getInstance().unregister(request)
                        }

                        override fun onAdClicked() {
                            super.onAdClicked()
                        }
                        
                        override fun onAdFailed(errorMsg: String?) {
                            super.onAdFailed(errorMsg)
                            StringDecoder.decode(
                                byteArrayOf(), byteArrayOf()
                            )
                            val logMessage = StringDecoder.decode(
                                byteArrayOf(), byteArrayOf()
                            ) + errorMsg
                            // A load failure reports false directly, without checking adShown.
                            onResultCallback?.invoke(false)
                        }
                        
                        override fun onAdShowFailed(adInfo: AdInfo?) {
                            super.onAdShowFailed(adInfo)
                            StringDecoder.decode(
                                byteArrayOf(), byteArrayOf()
                            )
                            StringBuilder().append(StringDecoder.decode(
                                    byteArrayOf(), byteArrayOf()
                                ))
                                .append(adInfo?.errorMsg)
                                .toString()
                            // Only the first show outcome is reported.
                            if (!adShown) {
                                adShown = true
                                onResultCallback?.invoke(false)
                            }
                        }
                        
                        override fun onAdShowed() {
                            super.onAdShowed()
                            // Animations stop as soon as the ad appears, before the result is
                            // reported.
                            cancelAnimators()
                            StringDecoder.decode(
                                byteArrayOf(), byteArrayOf()
                            )
                            StringDecoder.decode(
                                byteArrayOf(), byteArrayOf()
                            )
                            if (!adShown) {
                                adShown = true
                                onResultCallback?.invoke(true)
                            }
                        }
                    }
                    // Registering hands the request to ACompareLoadCenter; results come back
                    // through the listener above.
                    ACompareLoadCenter.getInstance().register(request)
                    
                } else {
                    StringDecoder.decode(
                        byteArrayOf(), byteArrayOf()
                    )
                    StringDecoder.decode(
                        byteArrayOf(), byteArrayOf()
                    )
                    // Reached when the test group did not supply both ids.
                    onResultCallback?.invoke(false)
                }
            }
        }
    }
    
}
