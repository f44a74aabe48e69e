package com.syvetor.drama.play.csj

import com.syvetor.basis.componentprovider.thridggsdk.DPWidget
import com.syvetor.drama.datacenter.DramaRecord
import unnamed.DPDramaListener

/**
 * 穿山甲短剧播放页与 [CsjDramaPresenter] 之间的回调
 */
interface DramaListener {

    /**
     * 剧集详情请求结果
     */
    fun requestDramaDetailResult(dramaItem: DramaRecord?)

    /**
     * 点击返回
     */
    fun closeOnClick()

    /**
     * 创建播放器时使用的短剧回调
     */
    fun requestDramaDetailOnIGZDPDramaListener(dramaItem: DramaRecord): DPDramaListener

    /**
     * 播放器创建完成
     */
    fun requestDramaDetailResultDpWidget(gzDPWidget: DPWidget)
}
