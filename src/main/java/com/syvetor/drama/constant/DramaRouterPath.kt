/*
 * Builds the addresses the drama module opens, and navigates through ARouter to a route, passing
 * an address as a string extra plus boolean extras. Most addresses are built once, when the object
 * first initialises. Each starts from a server base, chosen either by NetUrls.isTestServer() or by
 * NetUrls.getBaseUrl for the AppInfo environment. To that base it adds a decoded segment and
 * sometimes the channel constant. Per-call values, such as the app provider's user mode or a
 * caller's params, are appended only inside methods. Several methods wait on DataCenter callbacks,
 * so the page is chosen when DataCenter answers, not when the method is called.
 */
package com.syvetor.drama.constant

import android.app.Activity
import android.text.TextUtils
import com.alibaba.android.arouter.launcher.ARouter
import com.syvetor.basis.componentprovider.ComponentManager
import com.syvetor.basis.net.NetUrls
import com.syvetor.basis.utils.AppInfo
import com.syvetor.drama.datacenter.DataCenter
import com.syvetor.drama.web.DramaCommonWebView
import com.syvetor.vipgift.StringDecoder
import unnamed.ChannelConstants

object DramaRouterPath {

    /**
     * Property initialisers in this object run top to bottom, so these two must stay above every
     * property that calls resolveBasePath(). If moved below, they would not yet be set when those
     * initialisers run.
     */
    val fallbackPath = StringDecoder.decode(byteArrayOf(), byteArrayOf())
    val primaryPath = StringDecoder.decode(byteArrayOf(), byteArrayOf())


    /**
     * Returns primaryPath when NetUrls reports the test server, otherwise fallbackPath. It runs
     * during initialisation of the properties below, so a later server switch does not change
     * them.
     */
    private fun resolveBasePath(): String {
        return if (NetUrls.isTestServer()) primaryPath else fallbackPath
    }

    val fullPath = resolveBasePath() + StringDecoder.decode(byteArrayOf(), byteArrayOf())

    /**
     * dramaBasePath and loginPath have the same shape: base, then a decoded segment, then the
     * channel. Each is fixed when the object initialises.
     */
    val dramaBasePath = resolveBasePath() + StringDecoder.decode(
        byteArrayOf(),
        byteArrayOf()
    ) + ChannelConstants.CHANNEL

    val loginPath = resolveBasePath() + StringDecoder.decode(
        byteArrayOf(),
        byteArrayOf()
    ) + ChannelConstants.CHANNEL

    /**
     * Computed on every call, so the user mode is read at call time, while fullPath and the
     * channel stay as set at initialisation. The order is fullPath, segment, channel, segment,
     * user mode.
     */
    fun buildFullPathWithUser(): String {
        return fullPath + StringDecoder.decode(
            byteArrayOf(),
            byteArrayOf()
        ) + ChannelConstants.CHANNEL + StringDecoder.decode(
            byteArrayOf(),
            byteArrayOf()
        ) + ComponentManager.getInstance().getAppProvider().getUserMode()
    }

    /**
     * Sends loginPath, a decoded segment and the current user mode as the string extra. The first
     * boolean extra is false and the second is true; navigateToVip sends the same pair.
     */
    fun navigateToLogin() {
        ARouter.getInstance()
            .build(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
            .withString(
                StringDecoder.decode(byteArrayOf(), byteArrayOf()),
                loginPath +
                        StringDecoder.decode(byteArrayOf(), byteArrayOf()) +
                        ComponentManager.getInstance().getAppProvider().getUserMode()
            )
            .withBoolean(
                StringDecoder.decode(byteArrayOf(), byteArrayOf()),
                false
            )
            .withBoolean(
                StringDecoder.decode(byteArrayOf(), byteArrayOf()),
                true
            )
            .navigation()
    }

    /**
     * Appends a decoded segment and dramaId to dramaDetailPath. dramaId is not checked, so an
     * empty id adds nothing after the segment.
     */
    fun buildDramaDetailPath(dramaId: String): String {
        return dramaDetailPath + StringDecoder.decode(
            byteArrayOf(),
            byteArrayOf()
        ) + dramaId
    }

    /**
     * These addresses use NetUrls.getBaseUrl for the environment AppInfo reports, unlike the
     * properties above that use resolveBasePath(). They too are fixed when the object initialises.
     */
    val MALL_PATH = NetUrls.getBaseUrl(AppInfo.getEnvironment()) + StringDecoder.decode(
        byteArrayOf(),
        byteArrayOf()
    )
    val RECHARGE_PATH = NetUrls.getBaseUrl(AppInfo.getEnvironment()) + StringDecoder.decode(
        byteArrayOf(),
        byteArrayOf()
    )
    val ORDER_PATH = NetUrls.getBaseUrl(AppInfo.getEnvironment()) + StringDecoder.decode(
        byteArrayOf(),
        byteArrayOf()
    )
    val fuLiPath = NetUrls.getBaseUrl(AppInfo.getEnvironment()) + StringDecoder.decode(
        byteArrayOf(),
        byteArrayOf()
    )

    val dramaListPath = NetUrls.getBaseUrl(AppInfo.getEnvironment()) + StringDecoder.decode(
        byteArrayOf(),
        byteArrayOf()
    )
    val withdrawPath = NetUrls.getBaseUrl(AppInfo.getEnvironment()) + StringDecoder.decode(
        byteArrayOf(),
        byteArrayOf()
    )

    val dramaDetailPath = NetUrls.getBaseUrl(AppInfo.getEnvironment()) + StringDecoder.decode(
        byteArrayOf(),
        byteArrayOf()
    )

    fun openWithdrawPage(params: String) {
        // 参数为空时只打开基础地址
        val contentUrl = if (!TextUtils.isEmpty(params)) {
            withdrawPath + StringDecoder.decode(byteArrayOf(), byteArrayOf()) + params
        } else {
            withdrawPath
        }

        // Unlike login and VIP navigation, only one boolean extra (true) is sent here.
        ARouter.getInstance()
            .build(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
            .withString(
                StringDecoder.decode(byteArrayOf(), byteArrayOf()),
                contentUrl
            )
            .withBoolean(
                StringDecoder.decode(byteArrayOf(), byteArrayOf()),
                true
            )
            .navigation()
    }

    /**
     * Delivers the address instead of returning it: ORDER_PATH when isLotteryAndLevelWithdraw
     * yields true, otherwise fuLiPath. Callers must continue their work inside callback.
     */
    fun requestFuLiPath(callback: (String) -> Unit) {
        DataCenter.getInstance().isLotteryAndLevelWithdraw {
            if (it) {
                callback(ORDER_PATH)
            } else {
                callback(fuLiPath)
            }
        }
    }

    /**
     * Works like navigateToLogin but starts from dramaBasePath, with the user mode read when the
     * method runs.
     */
    fun navigateToVip() {
        val contentUrl = dramaBasePath + StringDecoder.decode(
            byteArrayOf(),
            byteArrayOf()
        ) + ComponentManager.getInstance().getAppProvider().getUserMode()
        
        ARouter.getInstance()
            .build(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
            .withString(
                StringDecoder.decode(byteArrayOf(), byteArrayOf()),
                contentUrl
            )
            .withBoolean(
                StringDecoder.decode(byteArrayOf(), byteArrayOf()),
                false
            )
            .withBoolean(
                StringDecoder.decode(byteArrayOf(), byteArrayOf()),
                true
            )
            .navigation()
    }

    /**
     * 根据 userMode 跳转到相应的提现页面
     * - 带提现标志：打开短剧列表页面
     * - 抽奖提现版本：打开 H5 抽奖页面
     * - userMode 为空：打开降级页面
     */
    fun jumpToWithdraw(activity: Activity?) {
        DataCenter.getInstance().getUserMode { userMode ->
            if (userMode != null) {
                // The withdraw-flag check is tried before the lottery check. A non-null mode that
                // matches neither opens nothing.
                if (DataCenter.getInstance().containsWithdrawFlag(userMode)) {
                    ARouter.getInstance()
                        .build(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
                        .withString(
                            StringDecoder.decode(byteArrayOf(), byteArrayOf()),
                            dramaListPath
                        )
                        .withBoolean(
                            StringDecoder.decode(byteArrayOf(), byteArrayOf()),
                            true
                        )
                        .navigation()
                } else if (DataCenter.getInstance().isLotteryWithdrawVersion(userMode)) {
                    // A null activity skips the lottery page without any navigation, since
                    // openLotteryPage is given the activity.
                    activity?.let {
                        DramaCommonWebView.getInstance().openLotteryPage(it)
                    }
                }
            } else {
                // userMode 为空时的降级跳转
                ARouter.getInstance()
                    .build(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
                    .withString(
                        StringDecoder.decode(byteArrayOf(), byteArrayOf()),
                        vipPath
                    )
                    .withBoolean(
                        StringDecoder.decode(byteArrayOf(), byteArrayOf()),
                        true
                    )
                    .navigation()
            }
        }
    }

    /**
     * Declared last, but read only inside the getUserMode callback, after the object has finished
     * initialising, so it is already set there. It must not be read by any initialiser above it.
     */
    val vipPath = NetUrls.getBaseUrl(AppInfo.getEnvironment()) + StringDecoder.decode(
        byteArrayOf(),
        byteArrayOf()
    )
}
