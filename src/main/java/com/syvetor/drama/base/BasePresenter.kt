package com.syvetor.drama.base

/**
 * 旧版页面的 Presenter 基类，页面暂停、恢复、销毁时回调
 */
interface BasePresenter {

    fun pause()

    fun resume()

    fun destroy()
}
