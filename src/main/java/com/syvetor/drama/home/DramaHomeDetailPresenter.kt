/*
 * Forwards the heat-type drama list request to the DataCenter singleton and passes each result to
 * whatever view is attached; destroy detaches it.
 */
package com.syvetor.drama.home

import com.syvetor.drama.base.BasePresenter
import com.syvetor.drama.datacenter.DataCenter

class DramaHomeDetailPresenter : BasePresenter {

    var callback: DramaHomeDetailView? = null

    override fun pause() {

    }

    override fun resume() {

    }

    override fun destroy() {
        callback = null
    }

    //请求 按热度类型获取全部剧集列表
    fun requestAllDramaListByHeatType() {
        // The callback is read when the result arrives, so results that come after destroy are
        // dropped.
        DataCenter.getInstance().requestAllDramaListByHeatType { callback?.allDramaListByHeatTypeCallback(it) }
    }
}
