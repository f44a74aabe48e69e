/*
 * Connects the main screen's lifecycle to the drama module: foreground and background callbacks,
 * window styling, startup extras, channel checks, remote config parsing, permission requests and
 * fragment routing. Going to the foreground records the last active time and schedules a delayed
 * notification refresh. Going to the background cancels that refresh and runs a chain of
 * asynchronous checks that may open the in-app purchase page through ARouter. scheduleAutoJump
 * sets jumpScheduled, which blocks that page until the PendingCallback it installs is invoked and
 * clears the flag. readIntentExtra must run before scheduleStickyEvent, because the sticky event
 * carries the extra that readIntentExtra stores.
 */
package com.syvetor.drama.router

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import androidx.core.content.ContextCompat
import com.alibaba.android.arouter.launcher.ARouter
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.BarUtils
import com.syvetor.basis.base.fragment.LayoutBaseFragment
import com.syvetor.basis.componentprovider.ComponentProvider
import com.syvetor.basis.componentprovider.main.IMainBusinessService
import com.syvetor.basis.componentprovider.main.SensorMainBusinessService
import com.syvetor.basis.componentprovider.syh.bean.SyhEvent
import com.syvetor.basis.utils.ApkInstaller
import com.syvetor.basis.utils.LogUtils
import com.syvetor.basis.utils.TimeFormatter
import com.syvetor.basis.utils.UserInfoManager
import com.syvetor.basis.utils.ImmersiveUtils
import com.syvetor.drama.R
import com.syvetor.drama.datacenter.DramaDataCenter
import com.syvetor.drama.debug.DebugMenu
import com.syvetor.drama.innerbuy.DramaInnerBuyActivity
import com.syvetor.drama.notification.DramaNotificationManagement
import com.syvetor.drama.permission.DramaCheckPermissionActivity
import com.syvetor.drama.util.AppConfig
import com.syvetor.drama.util.VipStateCache
import com.syvetor.vipgift.StringDecoder
import com.telmeno.core.debugtools.model.DebugModel
import org.greenrobot.eventbus.EventBus
import org.json.JSONObject
import unnamed.AppCache
import unnamed.ChannelChecker
import unnamed.DelayedRunner
import unnamed.JsonUploader
import unnamed.MainTransitEvent
import unnamed.PendingCallback
import unnamed.PermissionListener
import unnamed.RemoteConfig
import unnamed.RouteItem

/**
 * app项目的业务交互类，负责处理外部和app模块交互的逻辑
 */
class DramaMainBusinessService : SensorMainBusinessService() {

    /**
     * Helpers take the service as a parameter, so the lambdas posted from instance methods reach
     * its private state through these functions.
     */
    companion object {
        private val logTag = StringDecoder.a(byteArrayOf(), byteArrayOf())

        /**
         * Reads paused when the delayed task actually runs, so a refresh that fires after
         * onBackground has set paused does nothing.
         */
        private fun refreshDramaNotification(service: DramaMainBusinessService) {
            if (!service.paused) {
                DramaNotificationManagement.getInstance().observeRefresh()
            }
        }

        /**
         * A sticky post lets subscribers that register later still receive the event. When
         * pendingExtra is null nothing is posted, yet stickyPosted stays true, so there is no
         * retry until readIntentExtra resets it.
         */
        private fun postStickyEvent(service: DramaMainBusinessService) {
            service.pendingExtra?.let {
                EventBus.getDefault().postSticky(MainTransitEvent(it))
            }
        }

        /**
         * Body of the PendingCallback from scheduleAutoJump. It clears jumpScheduled before
         * running the purchase check, otherwise that check would return at once. It also drops the
         * callback, so getCallback returns null and the next scheduleAutoJump builds a new one.
         */
        private fun cancelJump(service: DramaMainBusinessService) {
            service.jumpScheduled = false
            service.pendingCallback = null
            service.jumpToDramaInnerBuyActivity()
        }

        /**
         * Navigates with withTransition(0, 0), so no enter or exit animation is played.
         */
        private fun openHome() {
            ARouter.getInstance().build(StringDecoder.a(byteArrayOf(), byteArrayOf())).withTransition(0, 0).navigation()
        }

    }

    /**
     * Main-thread handler used only for the delayed notification refresh. It is created on first
     * use, and removeCallbacksAndMessages(null) clears everything it holds.
     */
    private val openNotificationNotifyMaxHandler: Handler by lazy { Handler(Looper.getMainLooper()) }
    /**
     * Created by scheduleAutoJump, cleared by cancelJump and handed out through getCallback, so
     * the caller can invoke it to end the auto-jump state.
     */
    private var pendingCallback: PendingCallback? = null

    /**
     * True from onBackground until the next onForeground.
     */
    private var paused = false

    // 自动跳转进行中时为 true，期间不拉起内购页面。
    private var jumpScheduled = false

    // 从启动 Intent 中读取的附加参数，用于投递 sticky 事件。
    private var pendingExtra: String? = null

    // sticky 事件是否已投递。
    private var stickyPosted = false

    override fun onForeground() {
        paused = false

        if (UserInfoManager.getInstance().isLoggedIn()) {
            // Clearing earlier posts first keeps at most one refresh pending. For example, two
            // foreground calls 2 s apart leave only the second, which fires 5 s after that second
            // call.
            openNotificationNotifyMaxHandler.removeCallbacksAndMessages(null)
            openNotificationNotifyMaxHandler.postDelayed({ refreshDramaNotification(this) }, 5 * 1000)
        }
        val now = System.currentTimeMillis()
        LogUtils.log(logTag, StringDecoder.a(byteArrayOf(),
            byteArrayOf()
        ) + TimeFormatter.format(now))
        // Every foreground overwrites this time, and jumpToDramaInnerBuyActivity measures its
        // limit from it, so the limit counts from the most recent foreground.
        AppCache.setLastActiveTime(now)
    }

    override fun onBackground() {
        paused = true
        // Cancels a refresh still waiting from onForeground, so a quick foreground then background
        // leaves nothing scheduled.
        openNotificationNotifyMaxHandler.removeCallbacksAndMessages(null)
        // The purchase-page check runs on every move to the background and returns at once while
        // jumpScheduled is true.
        jumpToDramaInnerBuyActivity()
    }

    override fun getDebugModel(): DebugModel {
        return DebugMenu.buildDebugModel()
    }

    override fun getCallback(): PendingCallback? {
        return pendingCallback
    }

    /**
     * Hides the status bar and sets a white navigation bar; restoreWindow later shows the status
     * bar again and makes it transparent.
     */
    override fun setupWindow(activity: android.app.Activity) {
        ImmersiveUtils.setImmersive(activity)
        BarUtils.setStatusBarVisibility(activity, false)
        BarUtils.setNavBarColor(activity, ContextCompat.getColor(activity, R.color.color_ffffff))
    }

    override fun readIntentExtra(activity: android.app.Activity?, intent: Intent?) {
        // Resetting the flag lets the next scheduleStickyEvent post again for the new extra. The
        // extra is read from the activity's current intent, and a null activity stores null.
        stickyPosted = false
        pendingExtra = activity?.intent?.getStringExtra(
            StringDecoder.a(byteArrayOf(), byteArrayOf()))
    }

    override fun scheduleStickyEvent(activity: android.app.Activity?) {
        if (!stickyPosted) {
            // The post defers the event until the current main-thread work finishes, and
            // pendingExtra is read when the post runs, not at this point.
            Handler(Looper.getMainLooper()).post { postStickyEvent(this) }
            // The flag is set before the post runs, so repeated calls in the same pass queue only
            // one event.
            stickyPosted = true
        }
    }

    override fun restoreWindow(activity: android.app.Activity) {
        BarUtils.setStatusBarVisibility(activity, true)
        BarUtils.transparentStatusBar(activity)
    }

    /**
     * True only when both hold: the channel group check on the app context passes and
     * RemoteConfig.CHANNEL equals the decoded constant.
     */
    override fun isDramaEnabled(): Boolean {
        return ChannelChecker.isGroupFiveChannel(ApkInstaller.getContext()) &&
                RemoteConfig.CHANNEL.equals(StringDecoder.a(byteArrayOf(), byteArrayOf()))
    }

    override fun getDramaChannel(): String {
        // Returns a second decoded value on a match and an empty string otherwise.
        return if (RemoteConfig.CHANNEL == StringDecoder.a(byteArrayOf(), byteArrayOf())) {
            StringDecoder.a(byteArrayOf(), byteArrayOf())
        } else {
            ""
        }
    }

    /**
     * Always returns true. The callback is created once and reused by later calls until cancelJump
     * clears it.
     */
    override fun scheduleAutoJump(): Boolean {
        if (pendingCallback == null) {
            pendingCallback = PendingCallback { cancelJump(this) }
        }
        // Home navigation runs 100 ms later, but jumpScheduled is set at once, so a move to the
        // background inside that window skips the purchase check.
        DelayedRunner.postDelayed({ openHome() }, 100)
        jumpScheduled = true
        return true
    }

    /**
     * 检查是否需要拉起内购页面
     */
    private fun jumpToDramaInnerBuyActivity() {
        LogUtils.log(logTag, StringDecoder.a(byteArrayOf(),
            byteArrayOf()
        ))
        // While an auto-jump is pending the whole check is skipped; the flag is cleared only in
        // cancelJump, which then calls this method again.
        if (jumpScheduled) {
            return
        }
        if (UserInfoManager.getInstance().isLoggedIn()) {
            LogUtils.log(logTag, StringDecoder.a(byteArrayOf(),
                byteArrayOf()
            ))
            // Every step below is asynchronous and nested, and a failure at any level just logs
            // and stops. The page opens only if the data is ready, checkVipPermission returns
            // true, no recent withdrawal is reported and enough time has passed.
            DramaDataCenter.getInstance().checkDataReady { isReady ->
                if (isReady) {
                    LogUtils.log(StringDecoder.a(byteArrayOf(), byteArrayOf()),
                        StringDecoder.a(byteArrayOf(), byteArrayOf()
                        ))
                    if (AppConfig.getInstance().checkVipPermission()) {
                        LogUtils.log(StringDecoder.a(byteArrayOf(), byteArrayOf()),
                            StringDecoder.a(byteArrayOf(), byteArrayOf()
                            ))
                        DramaDataCenter.getInstance().checkWithdrawRecently { isWithdrawRecent ->
                            if (!isWithdrawRecent) {
                                LogUtils.log(StringDecoder.a(byteArrayOf(), byteArrayOf()),
                                    StringDecoder.a(byteArrayOf(), byteArrayOf()
                                    ))
                                val lastActive = AppCache.getLastActiveTime()
                                LogUtils.log(StringDecoder.a(byteArrayOf(), byteArrayOf()),
                                    StringDecoder.a(byteArrayOf(), byteArrayOf()
                                    ) + TimeFormatter.format(lastActive))
                                val limitMinutes = AppConfig.getInstance().getLimitCount()
                                LogUtils.log(StringDecoder.a(byteArrayOf(), byteArrayOf()),
                                    StringDecoder.a(byteArrayOf(), byteArrayOf()
                                    ) + limitMinutes)
                                val now = System.currentTimeMillis()
                                LogUtils.log(StringDecoder.a(byteArrayOf(), byteArrayOf()),
                                    StringDecoder.a(byteArrayOf(), byteArrayOf()
                                    ) + TimeFormatter.format(now))
                                // With a limit of 30, limitMillis is 1,800,000. A lastActive 31
                                // minutes ago passes the check, one 10 minutes ago does not, and a
                                // limit of 0 always passes.
                                val limitMillis = limitMinutes * 60 * 1000
                                if (now - lastActive >= limitMillis) {
                                    LogUtils.log(StringDecoder.a(byteArrayOf(), byteArrayOf()),
                                        StringDecoder.a(byteArrayOf(), byteArrayOf()
                                        ))
                                    // Navigation waits for the main business component's
                                    // runWhenReady, then is posted through DelayedRunner, so it
                                    // runs after the current work.
                                    ComponentProvider.ComponentHub.getInstance().mainBusiness.runWhenReady {
                                        DelayedRunner.post {
                                            // Skips the launch when DramaInnerBuyActivity is
                                            // already in the stack, so repeated background events
                                            // do not open duplicate pages.
                                            if (!ActivityUtils.isActivityExistsInStack(DramaInnerBuyActivity::class.java)) {
                                                val activities = ActivityUtils.getActivityList()
                                                // Chooses the second-to-last activity when there are
                                                // two or more, the only one when there is one, and
                                                // null when the list is empty; with three
                                                // activities, index 1 is used.
                                                val currentActivity = if (activities.isNotEmpty()) {
                                                    if (activities.size > 1) {
                                                        activities[activities.size - 2]
                                                    } else {
                                                        activities[0]
                                                    }
                                                } else {
                                                    null
                                                }
                                                LogUtils.log(StringDecoder.a(byteArrayOf(), byteArrayOf()),
                                                    StringDecoder.a(byteArrayOf(), byteArrayOf()
                                                    ))
                                                // The chosen activity, or null, becomes the
                                                // navigation context, and one string extra is
                                                // attached to the route.
                                                ARouter.getInstance().build(StringDecoder.a(byteArrayOf(), byteArrayOf())
                                                ).withString(
                                                    StringDecoder.a(byteArrayOf(), byteArrayOf()),
                                                    StringDecoder.a(byteArrayOf(), byteArrayOf()
                                                    )
                                                ).navigation(currentActivity)
                                            }
                                        }
                                    }
                                }
                            } else {
                                LogUtils.log(StringDecoder.a(byteArrayOf(), byteArrayOf()),
                                    StringDecoder.a(byteArrayOf(), byteArrayOf()
                                    ))
                            }
                        }
                    } else {
                        LogUtils.log(StringDecoder.a(byteArrayOf(), byteArrayOf()),
                            StringDecoder.a(byteArrayOf(), byteArrayOf()
                            ))
                    }
                } else {
                    LogUtils.log(StringDecoder.a(byteArrayOf(), byteArrayOf()),
                        StringDecoder.a(byteArrayOf(), byteArrayOf()
                        ))
                }
            }
        } else {
            LogUtils.log(logTag, StringDecoder.a(byteArrayOf(),
                byteArrayOf()))
        }
    }

    /**
     * The type argument is ignored; the result depends only on UserInfoManager.isVip().
     */
    override fun isNotVip(type: String?): Boolean {
        return !UserInfoManager.getInstance().isVip()
    }

    /**
     * These four flags are fixed constants that ignore all state.
     */
    override fun isEnabled(): Boolean = false

    override fun isAvailable(): Boolean = true

    override fun isBlocked(): Boolean = false

    override fun isPreloadable(): Boolean = false

    override fun onFirstLaunch() {
    }

    /**
     * Does nothing when json or the nested object is missing, and AppConfig.isEnabled then keeps
     * its old value.
     */
    override fun parseVipConfig(json: JSONObject?) {
        json?.let {
            val config = it.optJSONObject(StringDecoder.a(byteArrayOf(), byteArrayOf()))
            if (config != null) {
                // A missing key defaults to true.
                AppConfig.getInstance().isEnabled = config.optBoolean(StringDecoder.a(byteArrayOf(), byteArrayOf()), true)
                // Exactly one upload runs per parsed config: VIP users send one of two payloads
                // depending on isEnabled, and other users send a third.
                if (UserInfoManager.getInstance().isVip()) {
                    if (AppConfig.getInstance().isEnabled) {
                        JsonUploader.uploadJson(StringDecoder.a(byteArrayOf(), byteArrayOf()))
                    } else {
                        JsonUploader.uploadJson(StringDecoder.a(byteArrayOf(), byteArrayOf()))
                    }
                } else {
                    JsonUploader.uploadJson(StringDecoder.a(byteArrayOf(), byteArrayOf()))
                }
            }
        }
    }

    override fun getAdStatus(): Boolean? {
        return null
    }

    /**
     * Copies nine string fields from one nested object into AppConfig. Each missing key becomes an
     * empty string that overwrites the earlier value, while a missing object leaves every field
     * unchanged.
     */
    override fun parseConfigStrings(json: JSONObject?) {
        json?.let {
            val config = it.optJSONObject(StringDecoder.a(byteArrayOf(), byteArrayOf()))
            if (config != null) {
                AppConfig.getInstance().primaryToken = config.optString(StringDecoder.a(byteArrayOf(), byteArrayOf()), "")
                AppConfig.getInstance().secondaryToken = config.optString(StringDecoder.a(byteArrayOf(), byteArrayOf()), "")
                AppConfig.getInstance().tertiaryToken = config.optString(StringDecoder.a(byteArrayOf(), byteArrayOf()), "")
                AppConfig.getInstance().regionCode = config.optString(StringDecoder.a(byteArrayOf(), byteArrayOf()), "")
                AppConfig.getInstance().channelCode = config.optString(StringDecoder.a(byteArrayOf(), byteArrayOf()), "")
                AppConfig.getInstance().serverCode = config.optString(StringDecoder.a(byteArrayOf(), byteArrayOf()), "")
                AppConfig.getInstance().appCode = config.optString(StringDecoder.a(byteArrayOf(), byteArrayOf()), "")
                AppConfig.getInstance().deviceCode = config.optString(StringDecoder.a(byteArrayOf(), byteArrayOf()), "")
                AppConfig.getInstance().accountCode = config.optString(StringDecoder.a(byteArrayOf(), byteArrayOf()), "")
            }
        }
    }

    /**
     * When a request is needed, beforeRequest is called first and results come back through
     * PermissionCallbackAdapter. Otherwise onGranted is called directly. A null listener just
     * receives no callbacks.
     */
    override fun requestPermissions(listener: PermissionListener?) {
        val context = ApkInstaller.getContext()
        if (DramaCheckPermissionActivity.needRequestPermission(context)) {
            listener?.beforeRequest()
            DramaCheckPermissionActivity.requestPermission(PermissionCallbackAdapter(listener))
        } else {
            listener?.onGranted()
        }
    }

    /**
     * VIP users get one fixed fragment route, whatever the item. Other users are routed by
     * item.url, and nothing happens when item or url is null. Only results that are
     * LayoutBaseFragment reach the listener.
     */
    override fun openFragment(activity: android.app.Activity?, item: RouteItem?, listener: IMainBusinessService.FragmentListener?) {
        if (UserInfoManager.getInstance().isVip()) {
            val fragment = ARouter.getInstance().build(StringDecoder.a(byteArrayOf(), byteArrayOf())).navigation()
            if (fragment is LayoutBaseFragment) {
                listener?.addFragment(fragment)
            }
        } else {
            // A case-sensitive match on either of two prefixes sends the URL as a string extra to
            // a fixed route. Any other URL is parsed and used as the route itself.
            item?.url?.also { url ->
                if (url.startsWith(StringDecoder.a(byteArrayOf(), byteArrayOf()), false) ||
                    url.startsWith(StringDecoder.a(byteArrayOf(), byteArrayOf()), false)
                ) {
                    val fragment = ARouter.getInstance().build(StringDecoder.a(byteArrayOf(), byteArrayOf()))
                        .withString(StringDecoder.a(byteArrayOf(), byteArrayOf()), url)
                        .navigation()
                    if (fragment is LayoutBaseFragment) {
                        listener?.addFragment(fragment)
                    }
                } else {
                    val fragment = ARouter.getInstance().build(Uri.parse(url)).navigation()
                    if (fragment is LayoutBaseFragment) {
                        listener?.addFragment(fragment)
                    }
                }
            }
        }
    }

    /**
     * Returns null for every item; fragments are delivered through openFragment instead.
     */
    override fun createFragment(item: RouteItem?): LayoutBaseFragment? {
        return null
    }

    override fun onVisibilityChanged(visible: Boolean) {

    }

    override fun init(context: Context?) {
    }

    override fun onActionPerformed(activity: android.app.Activity?, success: Runnable?, failure: Runnable?) {
    }

    override fun onEventReceived(event: SyhEvent?) {
    }

    override fun onRefresh() {
    }

    override fun onSaveState(activity: android.app.Activity?, outState: Bundle?) {
    }

    /**
     * Dismisses the notification for VIP users first.
     */
    override fun onActivityDestroy(activity: android.app.Activity?) {
        if (UserInfoManager.getInstance().isVip()) {
            DramaNotificationManagement.getInstance().dismiss()
        }
        val stats = AppCache.getDailyStats()
        // The flag is cleared only when the stored stats already have a count above zero, and the
        // stat for this call is recorded afterwards. So the first destruction after the stats are
        // empty leaves the flag alone.
        if (stats != null && stats.count > 0) {
            VipStateCache.setVipFlag(false)
        }
        AppCache.recordDailyStat()
    }

    override fun onLogout() {
    }

    override fun onActivityStopped(activity: android.app.Activity?) {
    }
}
