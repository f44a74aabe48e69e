/*
 * Builds the drama module's H5 page addresses and opens them through ARouter. The VIP, promotion
 * and user pages start from a base that NetUtils.isDebug() selects. Decoded path segments and
 * RemoteConfig.PRODUCT_ID follow that base. The remaining pages start from NetUtils.getHost
 * instead. Every val is computed once, when the companion object is initialized, whereas
 * customerServiceUrl reads the host on each call and the build and open functions read the user id
 * on each call.
 */
package com.syvetor.drama.constant

import android.app.Activity
import android.text.TextUtils
import com.alibaba.android.arouter.launcher.ARouter
import com.syvetor.basis.componentprovider.ComponentProvider
import com.syvetor.basis.net.NetUtils
import com.syvetor.basis.utils.AppContext
import com.syvetor.drama.datacenter.DramaDataCenter
import com.syvetor.drama.web.WindowManagerHolder
import com.syvetor.vipgift.StringDecoder
import unnamed.RemoteConfig

/**
 * 页面 URL 中心。
 * 负责统一维护 H5 加载地址以及打开页面的通用方法。
 */
class DramaPageUrls {
    // 调用方经 instance（Kotlin/Java）和 Companion（Java）访问
    companion object {
    /**
     * instance is the companion object itself, exposed to Java as a static field.
     */
    @JvmField
    val instance = this

    /**
     * These two must stay declared above pagePrefix and the product paths, because those
     * initializers call pickBaseUrl(), which would otherwise read them before they are assigned.
     */
    val baseUrl: String = StringDecoder.decode(byteArrayOf(), byteArrayOf())
    val debugBaseUrl: String = StringDecoder.decode(byteArrayOf(), byteArrayOf())

    val pagePrefix: String = "${pickBaseUrl()}${StringDecoder.decode(byteArrayOf(), byteArrayOf())}"
    /**
     * vipPagePath and promotionPagePath differ only in their decoded segment; openVipPage and
     * openPromotionPage append one more segment and the user id when they run.
     */
    val vipPagePath: String = "${pickBaseUrl()}${StringDecoder.decode(byteArrayOf(), byteArrayOf())}${RemoteConfig.PRODUCT_ID}"
    val promotionPagePath: String = "${pickBaseUrl()}${StringDecoder.decode(byteArrayOf(), byteArrayOf())}${RemoteConfig.PRODUCT_ID}"
    /**
     * From here on, pickBaseUrl() is not consulted, so the debug switch does not select the base
     * of these paths.
     */
    val loggedInPagePath: String = "${NetUtils.getHost(AppContext.getContext())}${StringDecoder.decode(byteArrayOf(), byteArrayOf())}"
    val loggedOutPagePath: String = "${NetUtils.getHost(AppContext.getContext())}${StringDecoder.decode(byteArrayOf(), byteArrayOf())}"
    val historyPagePath: String = "${NetUtils.getHost(AppContext.getContext())}${StringDecoder.decode(byteArrayOf(), byteArrayOf())}"

    val emptyPagePath: String = "${NetUtils.getHost(AppContext.getContext())}${StringDecoder.decode(byteArrayOf(), byteArrayOf())}"
    val dramaPagePath: String = "${NetUtils.getHost(AppContext.getContext())}${StringDecoder.decode(byteArrayOf(), byteArrayOf())}"
    val cachePagePath: String = "${NetUtils.getHost(AppContext.getContext())}${StringDecoder.decode(byteArrayOf(), byteArrayOf())}"
    val defaultPagePath: String = "${NetUtils.getHost(AppContext.getContext())}${StringDecoder.decode(byteArrayOf(), byteArrayOf())}"

    /**
     * Unlike the vals, this is a function, so the host is looked up again on every call.
     */
    fun customerServiceUrl(): String = "${NetUtils.getHost(AppContext.getContext())}${StringDecoder.decode(byteArrayOf(), byteArrayOf())}"
    val searchPagePath: String = "${NetUtils.getHost(AppContext.getContext())}${StringDecoder.decode(byteArrayOf(), byteArrayOf())}"
    /**
     * searchPagePath was fixed at initialization; only the keyword changes per call, appended
     * after a decoded separator.
     */
    fun buildSearchPath(keyword: String): String {
        return "${searchPagePath}${StringDecoder.decode(byteArrayOf(), byteArrayOf())}$keyword"
    }
    /**
     * 拼接带产品参数与用户参数的页面地址。
     */
    fun buildUserPagePath(): String {
        // The order is pagePrefix, a segment, the product id, a segment, then the current user id,
        // fetched from the user provider on every call.
        return "${pagePrefix}${StringDecoder.decode(byteArrayOf(), byteArrayOf())}${RemoteConfig.PRODUCT_ID}${StringDecoder.decode(byteArrayOf(), byteArrayOf())}${ComponentProvider.ComponentHub.getInstance().getUserProvider().getUserId()}"
    }
    /**
     * 根据数据中心存储的标识打开对应页面。
     */
    fun openLandingPage(activity: Activity?) {
        // Navigation happens inside the callback, so it occurs whenever fetchStoredString delivers
        // the value.
        DramaDataCenter.getInstance().fetchStoredString { channel ->
            if (channel != null) {
                // A containsMarker match opens the cache page, a matchesSecondaryMarker match
                // opens the withdraw page, and a value matching neither opens nothing.
                if (DramaDataCenter.getInstance()
                        .containsMarker(channel)
                ) {
                    ARouter.getInstance().build(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
                        .withString(StringDecoder.decode(byteArrayOf(), byteArrayOf()), cachePagePath)
                        .withBoolean(StringDecoder.decode(byteArrayOf(), byteArrayOf()), true)
                        .navigation()
                } else if (DramaDataCenter.getInstance()
                        .matchesSecondaryMarker(channel)
                ) {
                    // The withdraw page needs an Activity, so a null activity makes this branch do
                    // nothing.
                    if (activity != null) {
                        WindowManagerHolder.windowManagerLazy.openWithdrawPage(activity)
                    }
                }
            } else {
                // A null stored value falls back to the drama page.
                ARouter.getInstance()
                    .build(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
                    .withString(StringDecoder.decode(byteArrayOf(), byteArrayOf()), dramaPagePath)
                    .withBoolean(StringDecoder.decode(byteArrayOf(), byteArrayOf()), true)
                    .navigation()
            }
        }
    }

    /**
     * 根据数据中心返回的状态回调对应的页面地址。
     */
    fun resolveLoginPath(callback: (String) -> Unit) {
        DramaDataCenter.getInstance()
            .observeWithdrawable { requireLogin ->
                val path = if (requireLogin) loggedOutPagePath else loggedInPagePath
                callback(path)
            }
    }

    fun openDefaultPage(source: String) {
        // An empty source opens defaultPagePath unchanged; a non-empty source is added after a
        // decoded separator.
        val url = if (!TextUtils.isEmpty(source)) {
            "$defaultPagePath${StringDecoder.decode(byteArrayOf(), byteArrayOf())}$source"
        } else {
            defaultPagePath
        }
        ARouter.getInstance().build(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
            .withString(StringDecoder.decode(byteArrayOf(), byteArrayOf()), url)
            .withBoolean(StringDecoder.decode(byteArrayOf(), byteArrayOf()), true)
            .navigation()
    }

    /**
     * The user id is read at open time, so the URL reflects the user logged in at that moment.
     */
    fun openVipPage() {
        ARouter.getInstance().build(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
            .withString(
                StringDecoder.decode(byteArrayOf(), byteArrayOf()),
                "${vipPagePath}${StringDecoder.decode(byteArrayOf(), byteArrayOf())}${ComponentProvider.ComponentHub.getInstance().getUserProvider().getUserId()}"
            )
            .withBoolean(StringDecoder.decode(byteArrayOf(), byteArrayOf()), false)
            .withBoolean(StringDecoder.decode(byteArrayOf(), byteArrayOf()), true)
            .navigation()
    }

    /**
     * Built exactly like openVipPage, differing only in starting from promotionPagePath.
     */
    fun openPromotionPage() {
        ARouter.getInstance().build(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
            .withString(
                StringDecoder.decode(byteArrayOf(), byteArrayOf()),
                "${promotionPagePath}${StringDecoder.decode(byteArrayOf(), byteArrayOf())}${ComponentProvider.ComponentHub.getInstance().getUserProvider().getUserId()}"
            )
            .withBoolean(StringDecoder.decode(byteArrayOf(), byteArrayOf()), false)
            .withBoolean(StringDecoder.decode(byteArrayOf(), byteArrayOf()), true)
            .navigation()
    }

    /**
     * Only property initializers call this, so the debug or release choice is made once.
     */
    private fun pickBaseUrl(): String {
        return if (NetUtils.isDebug()) {
            debugBaseUrl
        } else {
            baseUrl
        }
    }
}
}
