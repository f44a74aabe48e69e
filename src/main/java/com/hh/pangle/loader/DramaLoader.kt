/*
 * Wraps the drama calls of the DPSdk factory behind this module's DramaId and DPWidget types.
 * Every list or lookup request turns DPDrama results into DramaId through toDramaItem, and each
 * DramaId keeps a link back to its source DPDrama. createDramaDetailWidget needs that link to
 * build the detail player. The by-id lookups retry failures on the main looper, and a retry
 * counter is shared per lookup kind. requestAllDrama2 keeps fetching page after page until one
 * comes back empty.
 */
package com.hh.pangle.loader

import android.os.Handler
import android.os.Looper
import android.os.SystemClock
import android.view.View
import androidx.fragment.app.Fragment
import com.bytedance.sdk.dp.DPDrama
import com.bytedance.sdk.dp.DPDramaDetailConfig
import com.bytedance.sdk.dp.DPSdk
import com.bytedance.sdk.dp.DPWidgetDramaDetailParams
import com.bytedance.sdk.dp.IDPDramaListener
import com.bytedance.sdk.dp.IDPWidget
import com.bytedance.sdk.dp.IDPWidgetFactory
import com.syvetor.basis.componentprovider.thridggsdk.DPWidget
import com.syvetor.vipgift.StringDecoder
import unnamed.DramaDetailListener
import unnamed.DramaId

internal class DramaLoader {

    /**
     * Failed single-id retries so far; one counter serves every id and callback, and it is reset
     * to 0 on success or once retries run out.
     */
    private var dramaRetryCount = 0
    private var dramaIdsRetryCount = 0
    /**
     * Retries are posted on the main looper, so they run on the main thread; each post uses the
     * caller's callback as its token so it can be cancelled later.
     */
    private val requestDramaDramaIdRetryCountHandler by lazy { Handler(Looper.getMainLooper()) }
    private val requestDramaDramaIdsRetryCountHandler by lazy { Handler(Looper.getMainLooper()) }

    /**
     * Starts paging at page 1 with an empty accumulator; callBack gets everything collected once a
     * page comes back empty.
     */
    fun requestAllDrama2(callBack: (List<DramaId?>) -> Unit) {
        requestAllDrama(1, mutableListOf(), callBack)
    }

    fun requestAllDramaPage(
        page: Int,
        pageSize: Int,
        callBack: (List<DramaId?>) -> Unit
    ) {
        // The SDK's result goes through AllDramaCallback, which reports an error the same way as
        // an empty page.
        DPSdk.factory().requestAllDrama(page, pageSize, true, AllDramaCallback(callBack))
    }

    private fun requestAllDrama(
        page: Int,
        allDramas: MutableList<DramaId?>,
        callBack: (List<DramaId?>) -> Unit
    ) {
        // The size is set as large as possible so one page should hold all results; the loop below
        // still asks for the next page until one is empty.
        val pageSize = Int.MAX_VALUE

        requestAllDramaPage(page, pageSize) {
            // An empty page is the only way out of the recursion. It covers both the true end of
            // the data and any failed page, since AllDramaCallback reports errors as an empty
            // list.
            if (it.isEmpty()) {
                // 已经没有更多数据，返回最终结果
                StringDecoder.decode(byteArrayOf(), byteArrayOf())
                val message = StringDecoder.decode(byteArrayOf(), byteArrayOf()) + allDramas
                callBack.invoke(allDramas)
            } else {
                // Example: page 1 gives 10 items, which are added, and then page 2 is asked for;
                // if page 2 is empty, callBack gets those 10.
                allDramas.addAll(it)
                requestAllDrama(page + 1, allDramas, callBack)
            }
        }

    }

    fun requestDramaById(id: Long, callback: (DramaId?) -> Unit) {
        // Drops any pending retry posted for this same callback, so a fresh call never runs next
        // to an older delayed retry.
        requestDramaDramaIdRetryCountHandler.removeCallbacksAndMessages(callback)
        DPSdk.factory().requestDrama(
            mutableListOf(id),
            object : IDPWidgetFactory.DramaCallback {

                private fun retryRequestDrama(
                    loader: DramaLoader,
                    id: Long,
                    callback: (DramaId?) -> Unit
                ) {
                    loader.requestDramaById(id, callback)
                    // The count goes up after the request is launched; the onError check against 3
                    // sees it once the delayed callback comes back.
                    loader.dramaRetryCount++
                }

                override fun onSuccess(
                    dataList: List<DPDrama>?,
                    info: Map<String, Any>?
                ) {
                    StringDecoder.decode(byteArrayOf(), byteArrayOf())
                    val message = StringDecoder.decode(byteArrayOf(), byteArrayOf()) + dataList
                    dramaRetryCount = 0
                    requestDramaDramaIdRetryCountHandler.removeCallbacksAndMessages(callback)
                    // Only the first drama of the result is used; a null or empty list gives null.
                    callback.invoke(dataList?.takeIf { it.isNotEmpty() }?.get(0)?.toDramaItem())
                }

                override fun onError(code: Int, msg: String?) {
                    StringDecoder.decode(byteArrayOf(), byteArrayOf())
                    val message = StringDecoder.decode(byteArrayOf(), byteArrayOf()) + code +
                        StringDecoder.decode(byteArrayOf(), byteArrayOf()) + msg
                    // Counter trace: failures at counts 0, 1 and 2 each schedule a retry after 200
                    // ms, so there are at most 4 attempts; the failure seen at count 3 resets the
                    // counter and reports null.
                    if (dramaRetryCount < 3) {
                        requestDramaDramaIdRetryCountHandler.removeCallbacksAndMessages(callback)
                        // postAtTime is tagged with callback as its token, so
                        // removeCallbacksAndMessages(callback) at the start of a new request
                        // cancels this retry.
                        requestDramaDramaIdRetryCountHandler.postAtTime({
                            retryRequestDrama(this@DramaLoader, id, callback)
                        }, callback, SystemClock.uptimeMillis() + 200)
                    } else {
                        requestDramaDramaIdRetryCountHandler.removeCallbacksAndMessages(callback)
                        dramaRetryCount = 0
                        callback.invoke(null)
                    }
                }
            })
    }

    fun requestDramaByIds(ids: List<Long?>, callback: (List<DramaId?>) -> Unit) {
        // Same scheme as requestDramaById, but it has its own handler and counter, so single-id
        // and multi-id retries never cancel or count against each other.
        requestDramaDramaIdsRetryCountHandler.removeCallbacksAndMessages(callback)
        DPSdk.factory().requestDrama(
            ids,
            object : IDPWidgetFactory.DramaCallback {
                private fun retryRequestDramaIds(
                    loader: DramaLoader,
                    list: List<Long?>,
                    callback: (List<DramaId?>) -> Unit
                ) {
                    loader.requestDramaByIds(list, callback)
                    loader.dramaIdsRetryCount++
                }

                override fun onSuccess(
                    dataList: List<DPDrama>?,
                    info: Map<String, Any>?
                ) {
                    StringDecoder.decode(byteArrayOf(), byteArrayOf())
                    val message = StringDecoder.decode(byteArrayOf(), byteArrayOf()) + dataList
                    dramaIdsRetryCount = 0
                    requestDramaDramaIdsRetryCountHandler.removeCallbacksAndMessages(callback)
                    // A null dataList gives an empty list. toDramaItem returns null only for null
                    // elements, and mapNotNull drops those.
                    callback.invoke(dataList?.mapNotNull {
                        it.toDramaItem()
                    } ?: arrayListOf())
                }

                override fun onError(code: Int, msg: String?) {
                    StringDecoder.decode(byteArrayOf(), byteArrayOf())
                    val message = StringDecoder.decode(byteArrayOf(), byteArrayOf()) + code +
                        StringDecoder.decode(byteArrayOf(), byteArrayOf()) + msg
                    // Up to 3 delayed retries, as in requestDramaById; when they run out the
                    // caller gets an empty list instead of null.
                    if(dramaIdsRetryCount<3){
                        requestDramaDramaIdsRetryCountHandler.removeCallbacksAndMessages(callback)
                        requestDramaDramaIdsRetryCountHandler.postAtTime({
                            retryRequestDramaIds(this@DramaLoader, ids, callback)
                        }, callback, SystemClock.uptimeMillis() + 200)
                    }else{
                        dramaIdsRetryCount=0
                        requestDramaDramaIdsRetryCountHandler.removeCallbacksAndMessages(callback)
                        callback.invoke(arrayListOf())
                    }
                }
            })
    }

    fun createDramaDetailWidget(
        dramaId: DramaId,
        bottomOffset: Int,
        scriptTipsTopMargin: Int,
        onGetRewardClick: View.OnClickListener?,
        dramaListener: DramaDetailListener
    ): DPWidget {
        // The cast needs a DramaId made by toDramaItem, which stores the source DPDrama in
        // csjDPDrama; any other object there makes this cast throw.
        val dpDrama = dramaId.csjDPDrama as DPDrama
        // The starting episode is taken from current, which toDramaItem copies from DPDrama.index.
        val dpWidgetDramaDetailParams =
            DPWidgetDramaDetailParams.obtain().id(dpDrama.id).index(dramaId.current)

        val dramaDetailConfig = DPDramaDetailConfig.obtain(StringDecoder.decode(byteArrayOf(), byteArrayOf())).apply {
            bottomOffset(bottomOffset)
            infiniteScrollEnabled(false)
            scriptTipsTopMargin(scriptTipsTopMargin)
            // The top-left tips are hidden when no reward click listener is passed; otherwise the
            // listener is handed on for them.
            hideLeftTopTips(onGetRewardClick == null, onGetRewardClick)
            hideMore(true)
            listener(
                object : IDPDramaListener() {
                    override fun onDPRequestStart(map: Map<String, Any>?) =
                        dramaListener.onDPRequestStart(map)

                    override fun onDPRequestSuccess(list: List<Map<String, Any>>?) =
                        dramaListener.onDPRequestSuccess(list)

                    override fun onDPRequestFail(
                        code: Int,
                        msg: String?,
                        map: Map<String, Any>?
                    ) = dramaListener.onDPRequestFail(code, msg, map)

                    override fun onDPClose() = dramaListener.onDPClose()

                    override fun onDPVideoPlay(map: Map<String, Any>?) =
                        dramaListener.onDPVideoPlay(map)

                    override fun onDPVideoPause(map: Map<String, Any>?) =
                        dramaListener.onDPVideoPause(map)

                    override fun onDPVideoContinue(map: Map<String, Any>?) =
                        dramaListener.onDPVideoContinue(map)

                    override fun onDPVideoOver(map: Map<String, Any>?) =
                        dramaListener.onDPVideoOver(map)

                    override fun onDPVideoCompletion(map: Map<String, Any>?) =
                        dramaListener.onDPVideoCompletion(map)

                    override fun onDPPageChange(position: Int, map: Map<String, Any>?) =
                        dramaListener.onDPPageChange(position, map)

                    override fun showAdIfNeeded(
                        drama: DPDrama?,
                        callback: Callback?,
                        map: Map<String, Any>?
                    ) {
                        // The SDK callback is wrapped so a reward reported through
                        // DramaDetailListener reaches it; a null SDK callback makes the reward a
                        // no-op.
                        return dramaListener.showAdIfNeeded(drama.toDramaItem(),object:DramaDetailListener.RewardCallback{
                            override fun onDramaRewardArrived() {
                                callback?.onDramaRewardArrived()
                            }
                        }, map)
                    }

                    override fun isNeedBlock(
                        drama: DPDrama?,
                        index: Int,
                        map: Map<String, Any>?
                    ) = dramaListener.isNeedBlock(drama.toDramaItem(), index, map)

                    override fun onDPSeekTo(position: Int, time: Long) = dramaListener.onDPSeekTo(position, time)
                }
            )
        }
        // The SDK widget is built with the config attached and then wrapped so callers only see
        // DPWidget.
        return DramaWidget(
            DPSdk.factory().createDramaDetail(
                dpWidgetDramaDetailParams.detailConfig(dramaDetailConfig)
            )
        )
    }

    /**
     * Adapts IDPWidget to DPWidget by passing each member straight to the wrapped widget; it holds
     * no state of its own.
     */
    class DramaWidget(private val widget: IDPWidget) : DPWidget {
        override val fragment: Fragment
            get() = widget.fragment
        override var currentDramaIndex: Int
            get() = widget.currentDramaIndex
            set(value) {
                widget.currentDramaIndex = value
            }

        override fun backRefresh() = widget.backRefresh()
        override fun canBackPress(): Boolean = widget.canBackPress()
        override fun destroy() = widget.destroy()
        override fun refresh() = widget.refresh()
        override fun scrollToTop() = widget.scrollToTop()
        override fun seekTo(index: Int, time: Long) = widget.seekTo(time)
    }

    /**
     * Callback for a single page request; its result feeds the recursion in requestAllDrama.
     */
    private class AllDramaCallback(private val callback: (List<DramaId?>) -> Unit) :
        IDPWidgetFactory.DramaCallback {
        override fun onError(code: Int, msg: String?) {
            StringDecoder.decode(byteArrayOf(), byteArrayOf())
            val message = StringDecoder.decode(byteArrayOf(), byteArrayOf()) + code +
                StringDecoder.decode(byteArrayOf(), byteArrayOf()) + msg
            // Errors are turned into an empty list, which ends the paging loop with the items
            // gathered so far.
            callback.invoke(arrayListOf())
        }

        override fun onSuccess(dataList: List<DPDrama>?, info: Map<String, Any>?) {
            StringDecoder.decode(byteArrayOf(), byteArrayOf())
            val message = StringDecoder.decode(byteArrayOf(), byteArrayOf()) + dataList

            val dramaItems = dataList?.mapNotNull {
                it.toDramaItem()
            }
            // A null dataList also gives an empty list, so it ends paging in the same way.
            callback.invoke(dramaItems ?: arrayListOf())
        }

    }

    companion object {
        /**
         * Copies the listed DPDrama fields into a new DramaId; a null receiver gives null.
         */
        fun DPDrama?.toDramaItem(): DramaId? {
            if (this != null) {
                val dramaItem = DramaId()
                dramaItem.dramaId = this.id
                dramaItem.title = this.title
                dramaItem.coverImage = this.coverImage
                dramaItem.status = this.status
                dramaItem.total = this.total
                dramaItem.current = this.index
                dramaItem.type = this.type
                dramaItem.desc = this.desc
                dramaItem.scriptName = this.scriptName
                dramaItem.scriptAuthor = this.scriptAuthor
                // Keeps the source object so createDramaDetailWidget can later recover the DPDrama
                // from this DramaId.
                dramaItem.csjDPDrama = this
                return dramaItem
            }
            return null
        }
    }
}
