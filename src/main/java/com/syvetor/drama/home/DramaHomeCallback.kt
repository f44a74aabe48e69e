/*
 * Contract a home tab page uses to ask its host for the content top offset and to show or hide
 * loading.
 */
package com.syvetor.drama.home

/**
 * 首页 tab 页面对主页面提供的能力：内容区顶部位置（新人引导定位用）、加载中的显示与隐藏
 */
interface DramaHomeCallback {

    fun getDramaDataTop(): Int

    fun showLoading()

    fun hideLoading()
}
