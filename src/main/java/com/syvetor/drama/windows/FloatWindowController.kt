package com.syvetor.drama.windows

import android.app.Activity

interface FloatWindowController {
    // 重置
    fun reset()
    // 展示于哪个页面
    fun show(activity: Activity)
    // 进入哪个界面
    fun onEnter(activity: Activity)
    //退出哪个界面
    fun onExit(activity: Activity)
    fun onEvent(activity: Activity, event: String)
    // 发消息
    fun onMessage(message: String)
    fun dismiss()
    fun isVisible(): Boolean
    // 是否可以展示在某个界面
    fun canShowOn(activity: Activity): Boolean
}
