/*
 * Contract for showing an ad inside a container using optional id arrays and ticket data, then
 * releasing it.
 */
package com.syvetor.drama.play

import android.view.ViewGroup
import com.syvetor.drama.model.MovieTicketBalance

interface PlayAdCallback {
    /**
     * 显示广告
     */
    fun showAd(container: ViewGroup, viewIdInts: IntArray?, urlIdInts: IntArray?, movieData: MovieTicketBalance)

    /**
     * 销毁，解绑
     */
    fun dispose()
}
