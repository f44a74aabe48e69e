package com.syvetor.drama.datacenter

import com.alibaba.fastjson.JSON
import com.android.volley.VolleyError
import com.syvetor.drama.model.AdPriceBean
import com.syvetor.vipgift.StringDecoder
import io.reactivex.ObservableEmitter
import io.reactivex.functions.BiFunction
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.atomic.AtomicBoolean
import org.json.JSONObject
import unnamed.DramaId
import unnamed.IntArrayCallback
import unnamed.TaskScheduler

// Shared holder of the drama list and detail loading state.
class DataCenter {
    private var count2 = 0

    private var currentRecord: DramaItem? = null

    private var enabled = false

    private var pendingId: Int? = null

    private var entries: List<AdPriceBean.Entry>? = null

    private var retryCount = 0

    private var episodeTotal = 0
    private var lastFetchTime: Long = 0

    private val pendingCallbacks = CopyOnWriteArrayList<IntArrayCallback<Boolean, Unit>>()
    private val memberCheckRunning = AtomicBoolean(false)

    private var currentLevel = 0

    private var currentConfig: AdPriceBean.ResultCode? = null

    private var currentIndex = 0
    private var lastRequestTime: Long = 0

    companion object {
        const val MODE_PRIMARY = 1
        const val DEFAULT_SIZE = 2
        private val DEFAULT_KEY: String = StringDecoder.decode(byteArrayOf(), byteArrayOf())
        private val dataCenterLazy: kotlin.Lazy<DataCenter> = kotlin.lazy { DataCenter() }

        fun fetchInstance(): DataCenter {
            return dataCenterLazy.value
        }

        fun subscribe(center: DataCenter, l: Long, il: IntArrayCallback<in Boolean, Unit>) {
            center.checkMemberStatus(l, il)
        }

        fun updateSelection(center: DataCenter, id: Long? = null, integer: Int? = null) {
            center.updateLastState(id, integer)
        }

        fun fetchItem(center: DataCenter, item: DramaItem, il: IntArrayCallback<Any?, Unit>? = null, il1: IntArrayCallback<Any?, Unit>? = null) {
            center.requestDramaDetail(item, il, il1)
        }

        fun updateItem(center: DataCenter, item: DramaItem, i: Int, i1: Int, il: IntArrayCallback<Any?, Unit>? = null, il1: IntArrayCallback<Any?, Unit>? = null) {
            center.requestEpisodeList(item, i, i1, il, il1)
        }

        fun refresh(center: DataCenter, il: IntArrayCallback<Any?, Unit>? = null, il1: IntArrayCallback<Any?, Unit>? = null) {
            center.requestEpisodes(il, il1)
        }

        fun getTotalCount(center: DataCenter): Int {
            return center.currentLevel
        }

        fun getLoading(center: DataCenter): Boolean {
            return center.enabled
        }

        fun getListeners(center: DataCenter): CopyOnWriteArrayList<IntArrayCallback<Boolean, Unit>> {
            return center.pendingCallbacks
        }

        private val noExpiry: Long = Long.MAX_VALUE
        private val CACHE_EXPIRE_MS: Long = 10 * 60 * 1000L

        private inline fun createDramaListObservable(
            center: DataCenter,
            id: Long,
            emitter: ObservableEmitter<List<DramaId>>,
        ) {
            center.requestDramaList(id) { dramas ->
                TaskScheduler.execute { emitter.onNext(dramas) }
            }
        }

        private inline fun createDetailObservable(
            center: DataCenter,
            id: Long,
            emitter: ObservableEmitter<Boolean>,
        ) {
            StringDecoder.decode(byteArrayOf(), byteArrayOf())
            center.checkMemberStatus(id) { vipStatus ->
                StringDecoder.decode(byteArrayOf(), byteArrayOf())
                StringDecoder.decode(byteArrayOf(), byteArrayOf())
                emitter.onNext(vipStatus)
            }
        }

        private inline fun createMapper(center: DataCenter): BiFunction<List<DramaId>, Boolean, List<DramaItem>> =
            BiFunction { list, vipStatus ->
                val mutableListOf = mutableListOf<DramaItem>()
                if (vipStatus) {
                    list.forEach { id ->
                        val item = DramaItem()
                        item.dramaId = id
                        mutableListOf.add(item)
                        refreshItem(center, item)
                        getConfig2(center)?.let { config ->
                            // A matching unlock entry wins; without one the default state applies.
                            run unlock@{
                                val unlockConfig = config.unlockConfig ?: return@unlock
                                unlockConfig.items?.forEachIndexed { i, balance ->
                                    if (balance != null && id.id == balance.dramaId) {
                                        item.unlockState = balance.value
                                        return@unlock
                                    }

                                }
                                item.unlockState = unlockConfig.defaultState
                            }
                            config.balances?.forEachIndexed { i, balance ->
                                run tickets@{
                                    balance.items?.forEachIndexed { i, env ->
                                        if (env.key == item.dramaId.id.toString()) {
                                            item.ticketCount = env.number
                                            item.ticketText = env.text
                                            return@tickets
                                        }

                                    }
                                }

                            }

                        }

                    }
                }
                mutableListOf
            }

        private inline fun handleResponse(
            center: DataCenter,
            statusCode: Int,
            item: DramaItem,
            onSuccess: IntArrayCallback<Any?, Unit>?,
            onError: IntArrayCallback<Any?, Unit>?,
            json: JSONObject?,
        ) {
            val meta = json?.optJSONObject(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
            if (meta != null) {
                val count = meta.optInt(StringDecoder.decode(byteArrayOf(), byteArrayOf()), 0)
                center.reportProgress(
                    meta.optInt(StringDecoder.decode(byteArrayOf(), byteArrayOf()), 0),
                    meta.optInt(StringDecoder.decode(byteArrayOf(), byteArrayOf()), 0),
                )
                center.applyStatus(meta.optInt(StringDecoder.decode(byteArrayOf(), byteArrayOf()), -1));
                try {
                    val res = JSON.parseObject(
                        meta.optString(StringDecoder.decode(byteArrayOf(), byteArrayOf())),
                        AdPriceBean.ResultCode::class.java,
                    )
                    if (statusCode == 2) {
                        val cur = center.currentConfig
                        if (cur != null) {
                            if (cur.code == res.code) {
                                TaskScheduler.post { deliverEmptyString(onSuccess) }
                            } else {
                                TaskScheduler.post { notifyCount(onError, count) }
                            }
                        }

                    } else {
                        TaskScheduler.post { notifySuccess(onError, count) }
                    }
                    center.updateConfig(res, meta.optJSONObject(StringDecoder.decode(byteArrayOf(), byteArrayOf())))
                } catch (e: Exception) {
                    // a malformed config is ignored
                }
                center.saveDramaList(
                    JSON.parseArray<AdPriceBean.ReceiveAwardBean?>(
                        meta.optString(StringDecoder.decode(byteArrayOf(), byteArrayOf())),
                        AdPriceBean.ReceiveAwardBean::class.java,
                    ),
                    meta.optJSONArray(StringDecoder.decode(byteArrayOf(), byteArrayOf())),
                )
                refreshItem(center, item)
            } else {
                TaskScheduler.post { notifyEmptyString(onSuccess) }
                center.reportProgress(
                    (center.count2 - 1).coerceAtLeast(0),
                    center.episodeTotal,
                )
            }
        }

        private inline fun onErrorNotify(
            onError: IntArrayCallback<Any?, Unit>,
            message: VolleyError,
        ) {
            TaskScheduler.post { invokeWithNull(onError) }
        }

        private inline fun onErrorRetry(
            onError: IntArrayCallback<Any?, Unit>?,
            message: VolleyError
        ) {
            TaskScheduler.post { notifyRetry(onError) }
        }

        private inline fun onRequestError(
            center: DataCenter,
            networkCallback: IntArrayCallback<Any?, Unit>?,
            error: VolleyError,
        ) {
            TaskScheduler.post { notifyFailure(networkCallback) }
            center.reportProgress(
                (center.count2 - 1).coerceAtLeast(0),
                center.episodeTotal,
            )
        }

        private inline fun notifyList(
            onSuccess: IntArrayCallback<Any?, Unit>,
            episodes: List<DramaItem>
        ) {
            onSuccess.invoke(episodes)
        }

        private inline fun notifyMessage(onError: IntArrayCallback<Any?, Unit>?) {
            onError?.invoke(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
        }

        private inline fun notifyEmptyMessage(onSuccess: IntArrayCallback<Any?, Unit>?) {
            onSuccess?.invoke(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
        }

        private inline fun notifyEmptyList(onSuccess: IntArrayCallback<Any?, Unit>) {
            StringDecoder.decode(byteArrayOf(), byteArrayOf())
            onSuccess.invoke(ArrayList<DramaItem>())
        }

        private inline fun invokeWithNull(networkCallback: IntArrayCallback<Any?, Unit>) {
            networkCallback.invoke(null)
        }

    }

    private fun subscribeDetail(l: Long, il: IntArrayCallback<in Boolean, Unit>) {
        checkMemberStatus(l, il)
    }
}
