/*
 * Holds one web-based overlay view and moves it between activities once a stored value has been
 * fetched and checked. show creates or reloads the view on the main service, attaches it to the
 * activity's content view, and registers lifecycle callbacks until reset. attachWebView detaches
 * the view from its old parent, then re-adds it 10 ms later with a fade-in. Events for the page go
 * through onEvent, which queues them in pendingJavaScriptCalls while a switch is running or no
 * activity is current, and replays them when the attach ends. openPageInWeb waits for the view's
 * boolean callback, then loadUrl runs a script built from a JSON payload.
 */
package com.syvetor.drama.windows

import android.app.Activity
import android.os.Handler
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import com.alibaba.fastjson.JSONObject
import com.blankj.utilcode.util.JsonUtils
import com.syvetor.basis.componentprovider.ComponentProvider
import com.syvetor.basis.utils.ApkInstaller
import com.syvetor.basis.utils.LogUtils
import com.syvetor.basis.widget.ViewHelper
import com.syvetor.drama.datacenter.DramaDataCenter
import com.syvetor.drama.play.DramaPlayActivity
import com.syvetor.drama.play.PlayProgress
import com.syvetor.drama.web.DramaOverallWebView
import com.syvetor.vipgift.StringDecoder
import com.syvetor.web.view.BaseWebView
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.atomic.AtomicBoolean
import org.greenrobot.eventbus.EventBus
import org.json.JSONException
import unnamed.DelayedRunner
import unnamed.ResultCallback2
import unnamed.WebViewUtils

/**
 * 小剧浮窗控制类
 */
class DramaWindow : FloatWindowController {

    companion object {
        /**
         * Tag passed to every LogUtils.log call in this class.
         */
        val TAG: String = StringDecoder.decode(byteArrayOf(), byteArrayOf())
    }

    // 添加Activity监听器
    private val controller by lazy { OverlayLifecycleCallbacks(this) }


    /**
     * The single overlay view. It is null before the first show runnable runs and again after
     * reset.
     */
    private var overallWebView: DramaOverallWebView? = null
    /**
     * Simple class name stored by onEnter. The delayed attach step compares against it to decide
     * whether the activity name is sent as an event.
     */
    private var mLastActivity: String? = null
    /**
     * Keeps show from registering the lifecycle callbacks more than once; reset clears it.
     */
    private var isRegistered = false
    /**
     * Holds the localClassName of every activity the view has been attached to, and canShowOn
     * reads it. Only add is called on it here, so reset leaves it untouched.
     */
    private val activitiesWithOverlay = mutableSetOf<String>()
    /**
     * LocalClassName of the activity the view was last attached to. An empty value means there is
     * no current page, so onEvent queues the call instead.
     */
    private var currentActivityName = ""
    /**
     * Set by compareAndSet in attachWebView and cleared when the delayed attach ends, or earlier
     * when the view is already on the target page.
     */
    private val isSwitchingPage = AtomicBoolean(false)
    /**
     * A copy-on-write list, so forEach in executePendingJavaScriptCalls walks a snapshot.
     */
    private val pendingJavaScriptCalls = CopyOnWriteArrayList<() -> Unit>()
    /**
     * The first page call after creation or reset waits 200 ms. Calls after that run at once.
     */
    private var isTextLoaded = true
    private val dramaHandler by lazy { Handler(Looper.getMainLooper()) }
    /**
     * Runs the attach only when the fetched value passes containsMarker2. The work is handed to
     * the main service, not run inside the fetch callback.
     */
    override fun show(context: Activity) {
        DramaDataCenter.getInstance().fetchStoredString { value ->
            if (DramaDataCenter.getInstance().containsMarker2(value)) {
                val mainService = ComponentProvider.getInstance().getMainService()
                mainService.execute(Runnable {
                    // The activity may have been destroyed between the fetch and this runnable
                    // running.
                    if (context.isDestroyed) return@Runnable
                    val webv = overallWebView
                    if (webv == null) {
                        overallWebView = DramaOverallWebView(context)
                    } else {
                        // A later show keeps the existing view and asks it to reload, instead of
                        // building a new one.
                        webv.reloadIfNeeded()
                    }
                    attachWebView(context)
                    if (!isRegistered) {
                        isRegistered = true
                        ApkInstaller.getApplication()?.registerActivityLifecycleCallbacks(controller)
                    }
                })
            }
        }
    }
    /**
     * Detaches and destroys the WebView and restores the initial state. The next show then builds
     * a fresh view, and the first page call waits 200 ms again.
     */
    override fun reset() {
        overallWebView?.let { dataCenter ->
            ViewHelper.removeFromParent(dataCenter)
            dataCenter.webView?.destroy()
        }
        overallWebView = null
        currentActivityName = ""
        isTextLoaded = true
        isRegistered = false
        ApkInstaller.getApplication()?.unregisterActivityLifecycleCallbacks(controller)
    }

    /**
     * Sends a script to the page and reports it to the analytics helper. The view stays attached.
     * Nothing happens when there is no view or WebView.
     */
    override fun dismiss() {
        overallWebView?.let { dataCenter ->
            val v = dataCenter.webView
            if (v != null) {
                try {
                    val functionName = StringDecoder.decode(byteArrayOf(), byteArrayOf())
                    v.loadUrl(functionName)
                    SensorsDataAutoTrackHelper.loadUrl2(v, functionName)
                    logJsonEvent(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
                } catch (e: JSONException) {
                    e.printStackTrace()
                }
            }
        }
    }

    /**
     * Returns true as soon as evaluateScript returns without throwing, whatever it yields. It
     * returns false when the view is missing, the WebView is null, loading is not finished, or the
     * call throws.
     */
    override fun isVisible(): Boolean {
        return overallWebView?.let { dataCenter ->
             if(dataCenter.isLoadingFinished){
                 val v = dataCenter.webView
                 try {
                     if(v != null){
                         WebViewUtils.evaluateScript(v as BaseWebView, StringDecoder.decode(byteArrayOf(), byteArrayOf())).let {
                             return true
                         }
                     }
                     return false
                 }catch (e: Exception){
                     return false
                 }
             }else{
                 return false
             }
        }?:false
    }

    /**
     * Matches on localClassName, which can carry a package prefix such as
     * "play.DramaPlayActivity". onEnter records only the simple name.
     */
    override fun canShowOn(context: Activity): Boolean {
        return activitiesWithOverlay.contains(context.localClassName)
    }
    override fun onEnter(context: Activity) {
        mLastActivity = context::class.simpleName
    }

    /**
     * Only the activity the view is currently attached to sends the exit script.
     */
    override fun onExit(context: Activity) {
        if (isCurrentActivity(context)) {
            val dataCenter = overallWebView
            dataCenter?.let { center ->
                val v = center.webView
                if (v != null) {
                    try {
                        val js = StringDecoder.decode(byteArrayOf(), byteArrayOf())
                        v.loadUrl(js)
                        SensorsDataAutoTrackHelper.loadUrl2(v, js)
                        logJsonEvent(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
                    } catch (e: JSONException) {
                        e.printStackTrace()
                    }
                }
            }
        }
    }

    /**
     * 页面切换中或尚无当前页面时，将调用缓存到pendingJavaScriptCalls中，待页面切换完毕后通过executePendingJavaScriptCalls重新调用；
     * 否则直接通知网页
     */
    override fun onEvent(context: Activity, eventName: String) {
        LogUtils.log(
            TAG,
            StringDecoder.decode(byteArrayOf(), byteArrayOf()) + eventName + StringDecoder.decode(byteArrayOf(), byteArrayOf()) + isSwitchingPage.get() + StringDecoder.decode(
                byteArrayOf(),
                byteArrayOf()
            ) + currentActivityName
        )
        // Example: right after the first show, the 10 ms attach has not run and
        // currentActivityName is "", so the call is queued.
        if (currentActivityName.isNotEmpty() && !isSwitchingPage.get()) {
            openPageInWeb(context, eventName)
        } else {
            pendingJavaScriptCalls.add { openPageInWeb(context, eventName) }
        }
    }

    /**
     * Each of the two recognised messages posts a PlayProgress value of 0 or 1. This happens only
     * when the current activity's name contains DramaPlayActivity's simple name; contains is used
     * so a package-prefixed localClassName still matches.
     */
    override fun onMessage(msg: String) {
        if(msg == StringDecoder.decode(byteArrayOf(), byteArrayOf())){
            val clzName =  DramaPlayActivity::class.simpleName
            if(clzName != null && currentActivityName.contains(clzName)){
                EventBus.getDefault().post(PlayProgress(0))
            }
        }else if( msg == StringDecoder.decode(byteArrayOf(), byteArrayOf()) ){
            val clzName =  DramaPlayActivity::class.simpleName
            if(clzName != null && currentActivityName.contains(clzName)){
                EventBus.getDefault().post(PlayProgress(1))
            }
        }
    }
    /**
     * 浮窗网页加载失败时重新加载
     */
    fun refresh() {
        overallWebView?.reloadIfNeeded()
    }

    /**
     * 通知浮窗网页打开提现页
     */
    fun openWithdrawPage(activity: Activity) {
        // Goes through onEvent, so during a page switch the request is queued like any other
        // event.
        onEvent(activity, StringDecoder.decode(byteArrayOf(), byteArrayOf()))
    }

    private fun isCurrentActivity(context: Activity): Boolean {
        return currentActivityName == context .localClassName
    }

    private fun attachWebView(context: Activity) {
        LogUtils.log(TAG, StringDecoder.decode(byteArrayOf(), byteArrayOf())+context)
        // While an attach is pending, another attach call returns without doing anything.
        if (isSwitchingPage.compareAndSet(false, true)) {
            overallWebView?.let { dataCenter ->
                val parentView = context.findViewById<View>(android.R.id.content)
                if (parentView is ViewGroup) {
                    // 已挂在当前页面上则无需切换
                    if (dataCenter.parent == parentView) {
                        // Clears the flag before returning, otherwise every later attach would be
                        // refused and every onEvent would be queued.
                        isSwitchingPage.set(false)
                        return
                    }
                }

                // 移除旧view
                ViewHelper.removeFromParent(dataCenter)
                // Pauses the WebView while it is detached. The delayed step resumes it.
                dataCenter.webView?.onPause()
            }

            // 避免重复的 handler，废弃的回调会主动清除
            dramaHandler.removeCallbacksAndMessages(null)
            // Runs 10 ms later on the main looper with the activity captured here.
            dramaHandler.postDelayed({
                val parentView = context.findViewById<View>(android.R.id.content)
                if (parentView is ViewGroup) {
                    LogUtils.log(TAG, StringDecoder.decode(byteArrayOf(), byteArrayOf()))
                    overallWebView?.let { dataCenter ->
                        dataCenter.isLoadingFinished = false
                        parentView.addView(dataCenter)
                        dataCenter.webView?.onResume()
                        dataCenter.animate().cancel() // 清除潜在旧动画

                        LogUtils.log(TAG, StringDecoder.decode(byteArrayOf(), byteArrayOf()))
                        // 初始保持透明
                        dataCenter.alpha = 0f
                        dataCenter.animate().cancel() // 清除潜在旧动画


                        LogUtils.log(TAG, StringDecoder.decode(byteArrayOf(), byteArrayOf()))
                        // 渐显
                        dataCenter.animate().alpha(1f).start()
                    }
                }

                // The name is set while isSwitchingPage is still true. The onEvent below is
                // therefore queued, then replayed by executePendingJavaScriptCalls after the flag
                // clears.
                currentActivityName = context.localClassName
                if (context::class.simpleName != mLastActivity) {
                    onEvent(context, context::class.java.simpleName)
                }
                // Recorded so canShowOn returns true for this activity from now on.
                activitiesWithOverlay.add(context.localClassName)
                isSwitchingPage.set(false)
                executePendingJavaScriptCalls()
            }, 10)
        }
    }

    /**
     * Each queued lambda calls openPageInWeb with the activity it captured. Calls queued for an
     * activity that is no longer current are skipped by its isCurrentActivity check, and clear
     * still discards them.
     */
    private fun executePendingJavaScriptCalls() {
        if (pendingJavaScriptCalls.isNotEmpty()) {
            pendingJavaScriptCalls.forEach { it.invoke() }
            pendingJavaScriptCalls.clear()
        }
    }

    /**
     * Nothing is sent unless the activity is the current one. The script runs only after the
     * view's boolean callback reports true.
     */
    private fun openPageInWeb(activity: Activity, eventName: String) {
        LogUtils.log(
            TAG,
            StringDecoder.decode(byteArrayOf(), byteArrayOf()) + eventName + StringDecoder.decode(
                byteArrayOf(),
                byteArrayOf()
            ) + currentActivityName + StringDecoder.decode(
                byteArrayOf(),
                byteArrayOf()
            ) + overallWebView + StringDecoder.decode(byteArrayOf(), byteArrayOf()) + overallWebView?.webView
        )
        if (isCurrentActivity(activity)) {
            overallWebView?.apply {
                setBooleanCallback(object : ResultCallback2<Boolean>() {
                    override fun onResult(data: Boolean?) {
                        if(data != null && data){
                            // Example: the first event after creation runs 200 ms later and sets
                            // isTextLoaded to false, so a second event runs at once.
                            if (isTextLoaded) {
                                // 延迟执行
                                DelayedRunner.postDelayed(
                                    {
                                        callWebFunction(eventName)
                                        isTextLoaded = false
                                    },
                                    200L
                                )
                            } else {
                                callWebFunction(eventName)
                            }
                        }
                    }

                })
            }
        }
    }

    /**
     * Builds a one-field JSON object holding eventName and appends it and ")" to a script prefix.
     * loadUrl runs the result, and it is also passed to the analytics helper and the log.
     */
    private fun callWebFunction(eventName: String) {
        val dataCenter = overallWebView
        dataCenter?.let { center ->
            val v = center.webView
            if (v != null) {
                try {
                    val json = JSONObject().apply {
                        put(StringDecoder.decode(byteArrayOf(), byteArrayOf()), eventName)
                    }
                    val js =
                        StringDecoder.decode(byteArrayOf(), byteArrayOf()) + json + ")"
                    v.loadUrl(js)
                    SensorsDataAutoTrackHelper.loadUrl2(v, js)
                    logJsonEvent(StringDecoder.decode(byteArrayOf(), byteArrayOf()), json)
                } catch (e: JSONException) {
                    e.printStackTrace()
                }
            }
        }
    }

    /**
     * Logs the name followed by the formatted JSON. Callers without parameters get an empty
     * object.
     */
    private fun logJsonEvent(eventName: String, params: JSONObject = JSONObject()) {
        LogUtils.log(
            TAG,
            eventName + StringDecoder.decode(byteArrayOf(), byteArrayOf()) + JsonUtils.formatJson(
                params.toJSONString()
            )
        )
    }
}
