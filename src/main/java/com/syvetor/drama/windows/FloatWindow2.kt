/*
 * Keeps one DramaOverallWebView floating over whichever activity is in front and tells its page,
 * through URL loads, which screen is showing. show passes a user-mode check, then creates the
 * widget or reloads it, moves it into the current activity and registers the lifecycle callbacks
 * built with this controller. A move has two steps: handleActivityChanged detaches the widget and
 * sets pageChanging, and attachWebView re-adds it 10 ms later, records currentPageName and runs
 * the page work queued in pendingTasks meanwhile. hide tears this down, but pageNames and
 * pendingTasks survive it.
 */
package com.syvetor.drama.windows

import android.app.Activity
import android.os.Handler
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import com.alibaba.fastjson.JSONObject
import com.blankj.utilcode.util.JsonUtils
import com.syvetor.basis.componentprovider.ComponentManager
import com.syvetor.basis.utils.AppContext
import com.syvetor.basis.widget.ViewHelper
import com.syvetor.drama.datacenter.DataCenter
import com.syvetor.drama.play.DramaPlayActivity
import com.syvetor.drama.play.MovieTicketEvent
import com.syvetor.drama.web.DramaOverallWebView
import com.syvetor.vipgift.StringDecoder
import com.syvetor.web.view.BaseWebView
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper
import org.greenrobot.eventbus.EventBus
import org.json.JSONException
import unnamed.TaskScheduler
import unnamed.WebViewUtils
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.atomic.AtomicBoolean

class FloatWindow2 : FloatWindowController {

    /**
     * Null until show first runs and again after hide; every method checks it before touching the
     * page.
     */
    private var webView: DramaOverallWebView? = null
    /**
     * Guards against registering activityLifecycle twice; hide clears it when it unregisters.
     */
    private var lifecycleRegistered = false
    /**
     * Set by updateActivityClass; attachWebView calls onPageChange only when the attached
     * activity's simple class name differs from it.
     */
    private var activityClassName: String? = null
    /**
     * localClassName of the activity holding the widget; while it is empty, onPageChange queues
     * its work instead of loading.
     */
    private var currentPageName = ""
    /**
     * Every localClassName the widget has been attached to, read by containsPage.
     */
    private val pageNames = LinkedHashSet<String>()
    // Tasks queued while the web view is being moved to another activity
    private val pendingTasks = CopyOnWriteArrayList<() -> Unit>()
    /**
     * True between detach and reattach; the compareAndSet in handleActivityChanged drops a second
     * move while one is pending.
     */
    private val pageChanging = AtomicBoolean(false)
    /**
     * True until the first delayed notification, so only the first ready page waits 200 ms; hide
     * sets it back to true.
     */
    private var visible = true

    private val handler by lazy { Handler(Looper.getMainLooper()) }
    private val activityLifecycle by lazy { FloatWindowActivityLifecycle(this) }

    companion object {
        @JvmField
        val tag = StringDecoder.decode(byteArrayOf(), byteArrayOf())
    }

    private fun log(msg: String) {
    }

    /**
     * Works in two hops: the user-mode callback must pass isLotteryWithdrawVersion, then the rest
     * goes through mainService.postRun, so the activity is checked again for destruction.
     */
    override fun show(activity: Activity) {
        DataCenter.getInstance().getUserMode {
            if (!DataCenter.getInstance().isLotteryWithdrawVersion(it)) {
                return@getUserMode
            }

            ComponentManager.getInstance().mainService.postRun {
                if (activity.isDestroyed) {
                    return@postRun
                }

                // The widget is built once, with the first activity as context, and reused for
                // later activities.
                if (webView == null) {
                    webView = DramaOverallWebView(activity)
                } else {
                    webView?.reload()
                }

                handleActivityChanged(activity)

                if (!lifecycleRegistered) {
                    lifecycleRegistered = true
                    AppContext.getApplication()?.registerActivityLifecycleCallbacks(activityLifecycle)
                }
            }
        }
    }

    /**
     * Removes and destroys the inner web view and resets the flags so a later show starts fresh;
     * activityClassName is left as it is.
     */
    override fun hide() {
        webView?.let { ViewHelper.removeFromParent(it) }
        webView?.webView?.destroy()
        webView = null
        currentPageName = ""
        visible = true
        lifecycleRegistered = false

        AppContext.getApplication()?.unregisterActivityLifecycleCallbacks(activityLifecycle)
    }

    private fun handleActivityChanged(activity: Activity) {
        log(StringDecoder.decode(byteArrayOf(), byteArrayOf()) + activity)
        // If a move is already pending, this call is dropped, not queued.
        if (!pageChanging.compareAndSet(false, true)) {
            return
        }
        webView?.let { webView ->
            val container = activity.findViewById<View>(android.R.id.content)
            // Already inside this activity's content view, so release the flag and leave the page
            // running.
            if (container is ViewGroup && webView.parent === container) {
                pageChanging.set(false)
                return
            }
            ViewHelper.removeFromParent(webView)
            // Paused while detached; attachWebView resumes it.
            webView.webView?.onPause()
        }

        handler.removeCallbacksAndMessages(null)

        // The attach runs 10 ms later on the main looper; if webView is null it still runs and
        // updates page tracking.
        handler.postDelayed({
            attachWebView(activity)
        }, 10)
    }

    /**
     * Re-adds and fades in the widget, then updates page tracking even when no widget or container
     * was found.
     */
    private fun attachWebView(activity: Activity) {
        (activity.findViewById<View>(android.R.id.content) as? ViewGroup)?.let { container ->
            log(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
            webView?.let { widget ->
                widget.isTouchable = false
                widget.let {
                    container.addView(it)
                }
                widget.webView?.onResume()

                widget.animate()?.cancel()
                log(StringDecoder.decode(byteArrayOf(), byteArrayOf()))

                // The fade starts from alpha 0 and animates to 1; the cancel first keeps an
                // earlier fade from overriding these values.
                widget.alpha = 0f
                widget.animate()?.cancel()
                log(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
                webView?.animate()
                    ?.alpha(1f)
                    ?.start()
            }

        }
        currentPageName = activity.localClassName
        if (activity::class.simpleName != activityClassName) {
            onPageChange(activity, activity.javaClass.simpleName)
        }
        pageNames.add(activity.localClassName)
        pageChanging.set(false)
        runPendingTasks()
    }

    override fun updateActivityClass(activity: Activity) {
        activityClassName = activity::class.simpleName
    }

    /**
     * Loads at once only when attached and no move is pending; otherwise the work waits for the
     * next attach.
     */
    override fun onPageChange(activity: Activity, pageName: String) {
        log(StringDecoder.decode(byteArrayOf(), byteArrayOf()) + pageName + StringDecoder.decode(byteArrayOf(), byteArrayOf()) + pageChanging.get() + StringDecoder.decode(byteArrayOf(), byteArrayOf()) + currentPageName)
        if (currentPageName.isNotEmpty() && !pageChanging.get()) {
            loadPage(activity, pageName)
        } else {
            pendingTasks += { dispatchPageLoad(activity, pageName) }
        }
    }

    private fun dispatchPageLoad(activity: Activity, pageName: String) {
        loadPage(activity, pageName)
    }

    /**
     * Acts only for the attached activity, then waits for checkPageReady; a null or false answer
     * drops the notification.
     */
    private fun loadPage(activity: Activity, pageName: String) {
        log(StringDecoder.decode(byteArrayOf(), byteArrayOf()) + pageName + StringDecoder.decode(byteArrayOf(), byteArrayOf()) + currentPageName + StringDecoder.decode(byteArrayOf(), byteArrayOf()) + webView + StringDecoder.decode(byteArrayOf(), byteArrayOf()) + webView?.webView)

        if (isCurrentActivity(activity)) {
            webView?.checkPageReady { isReady ->
                if (isReady != null && isReady) {
                    if (visible) {
                        // visible is cleared inside the delayed task, so two loads within those
                        // 200 ms both take the delayed path.
                        TaskScheduler.postDelayed({
                            notifyPage(pageName)
                            visible = false
                        }, 200)
                    } else {
                        notifyPage(pageName)
                    }
                }
            }
        }
    }

    private fun notifyPage(pageName: String) {
        invokeJs(pageName)
    }

    /**
     * Runs tasks in queue order, then clears; the copy-on-write list gives forEach a snapshot, so
     * a task added during the loop is not run and is removed by clear.
     */
    private fun runPendingTasks() {
        if (pendingTasks.isEmpty()) return
        pendingTasks.forEach { it() }
        pendingTasks.clear()
    }

    /**
     * Puts the page name into a one-field JSON object, wraps it in a URL ending in ")" and loads
     * it into the inner web view.
     */
    private fun invokeJs(pageName: String) {
        webView?.webView?.let {
            try {
                val jsonObj = JSONObject()
                jsonObj.put(StringDecoder.decode(byteArrayOf(), byteArrayOf()), pageName)
                val url =
                    StringDecoder.decode(byteArrayOf(), byteArrayOf()) + jsonObj + ")"
                it.loadUrl(url)
                SensorsDataAutoTrackHelper.loadUrl2(it, url)
                sendEvent(StringDecoder.decode(byteArrayOf(), byteArrayOf()), jsonObj)
            } catch (e: JSONException) {
                e.printStackTrace()
            }
        }
    }

    /**
     * Only a pause of the attached activity reaches the page.
     */
    override fun onActivityPaused(activity: Activity) {
        if (isCurrentActivity(activity)) {
            webView?.webView?.let {
                try {
                    val url = StringDecoder.decode(byteArrayOf(), byteArrayOf())
                    it.loadUrl(url)
                    SensorsDataAutoTrackHelper.loadUrl2(it, url)
                    sendEvent(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
                } catch (e: JSONException) {
                    e.printStackTrace()
                }
            }
        }
    }

    /**
     * Unlike onActivityPaused, no activity check: the call goes to whatever page is loaded.
     */
    override fun onPageVisible() {
        webView?.webView?.let {
            try {
                val url = StringDecoder.decode(byteArrayOf(), byteArrayOf())
                it.loadUrl(url)
                SensorsDataAutoTrackHelper.loadUrl2(it, url)
                sendEvent(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
            } catch (e: JSONException) {
                e.printStackTrace()
            }
        }
    }

    /**
     * Matches by class name, so any instance of a class the widget was ever attached to counts,
     * even after hide.
     */
    override fun containsPage(activity: Activity): Boolean {
        return pageNames.contains(activity.localClassName)
    }

    /**
     * Two event strings map to MovieTicketEvent 0 and 1 on EventBus, posted only while
     * currentPageName contains DramaPlayActivity's simple name; other strings do nothing.
     */
    override fun handlePageEvent(event: String) {
        when (event) {
            StringDecoder.decode(byteArrayOf(), byteArrayOf()) -> {
                DramaPlayActivity::class.simpleName?.let {
                    if (currentPageName.contains(it)) {
                        EventBus.getDefault().post(MovieTicketEvent(0))
                    }
                }
            }
            StringDecoder.decode(byteArrayOf(), byteArrayOf()) -> {
                DramaPlayActivity::class.simpleName?.let {
                    if (currentPageName.contains(it)) {
                        EventBus.getDefault().post(MovieTicketEvent(1))
                    }
                }
            }
        }
    }

    /**
     * Packs the three values into one JSON object and loads it as a URL; without an inner web view
     * nothing is sent.
     */
    override fun dispatchEvent(eventId: Int, activityId: Int, params: String) {
        webView?.webView?.let {
            try {
                val jsonObject = JSONObject()
                jsonObject.put(StringDecoder.decode(byteArrayOf(), byteArrayOf()), activityId)
                jsonObject.put(StringDecoder.decode(byteArrayOf(), byteArrayOf()), params)
                jsonObject.put(StringDecoder.decode(byteArrayOf(), byteArrayOf()), eventId)
                val url = StringDecoder.decode(byteArrayOf(), byteArrayOf()) +
                            jsonObject +
                            StringDecoder.decode(byteArrayOf(), byteArrayOf())
                it.loadUrl(url)
                SensorsDataAutoTrackHelper.loadUrl2(it, url)
                log(StringDecoder.decode(byteArrayOf(), byteArrayOf()) + jsonObject + StringDecoder.decode(byteArrayOf(), byteArrayOf()))
            } catch (e: JSONException) {
                e.printStackTrace()
            }
        }
    }

    /**
     * True only when the widget reports ready and evaluating the script does not throw; false with
     * no widget or inner web view.
     */
    override fun tryGoBack(): Boolean {
        webView?.let { widget ->
            if (!widget.isReady()) return false
            widget.webView?.let {
                try {
                    WebViewUtils.evaluateJs((it as BaseWebView?)!!, StringDecoder.decode(byteArrayOf(), byteArrayOf()))
                    return true
                } catch (ignored: Exception) {
                }
            }
        }
        return false
    }

    /**
     * Only formats the JSON for the log line; events with no payload get an empty object.
     */
    private fun sendEvent(eventId: String, activityId: JSONObject = JSONObject()) {
        log(eventId + StringDecoder.decode(byteArrayOf(), byteArrayOf()) + JsonUtils.formatJson(activityId.toJSONString()))
    }

    /**
     * Compares localClassName, so two instances of the same activity class both match.
     */
    private fun isCurrentActivity(activity: Activity): Boolean {
        return currentPageName == activity.localClassName
    }
}
