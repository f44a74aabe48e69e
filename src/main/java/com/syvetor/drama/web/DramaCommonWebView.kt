/*
 * Lazily created singleton whose methods forward to WindowManagerHolder.windowManagerLazy. open
 * takes the current top activity and passes it to openLotteryPage; openWebPage and refreshPage
 * call open and refresh with the same arguments.
 */
package com.syvetor.drama.web

import android.app.Activity
import com.blankj.utilcode.util.ActivityUtils

/**
 * 常驻网页（小剧浮窗）的入口：打开提现/抽奖页、刷新页面都交给 [WindowManagerHolder] 持有的浮窗。
 */
class DramaCommonWebView private constructor() {

    companion object {
        private val commonWebView: DramaCommonWebView by lazy { DramaCommonWebView() }

        fun getInstance(): DramaCommonWebView = commonWebView
    }

    /** 在 [activity] 上打开浮窗网页的提现（抽奖）页 */
    fun openLotteryPage(activity: Activity) {
        WindowManagerHolder.windowManagerLazy.openWithdrawPage(activity)
    }

    /** 在当前页面上打开浮窗网页的提现页（[type] 入口类型、[from] 来源、[dramaId] 所在剧） */
    fun open(type: Int, from: Int, dramaId: String?) {
        // With no top activity nothing is opened.
        ActivityUtils.getTopActivity()?.let { openLotteryPage(it) }
    }

    fun openWebPage(type: Int, from: Int, dramaId: String?) {
        open(type, from, dramaId)
    }

    /** 浮窗网页加载失败时重新加载 */
    fun refresh() {
        WindowManagerHolder.windowManagerLazy.refresh()
    }

    fun refreshPage() {
        refresh()
    }
}
