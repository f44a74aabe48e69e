package com.syvetor.drama.datacenter

import android.annotation.SuppressLint
import android.os.SystemClock
import com.alibaba.fastjson.JSON
import com.syvetor.basis.componentprovider.ComponentManager
import com.syvetor.basis.utils.AppContextHolder
import com.syvetor.drama.model.AdPriceBean
import com.syvetor.drama.model.DramaNetModel
import com.syvetor.drama.model.IdListBean
import com.syvetor.vipgift.StringDecoder
import io.reactivex.Observable
import io.reactivex.ObservableEmitter
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.atomic.AtomicBoolean
import org.json.JSONArray
import org.json.JSONObject
import unnamed.DramaId
import unnamed.IntArrayCallback
import unnamed.JsonStringifier

class DataCenter {

    private var extraInfo: AdPriceBean.ProductInfo? = null
    private var enabled = false
    private var cursor: Int? = null

    private var lastKey: String? = null
    private var config: AdPriceBean.EpisodeUnlockInfo? = null

    private var dramaList: MutableList<AdPriceBean.ReceiveAwardBean>? = null
    private var rewardItems: MutableList<AdPriceBean.RewardItem>? = null
    private var config2: AdPriceBean.BalanceInfo? = null
    private var currentLevel: Int = 0
    private var currentExp: Long = 0L

    private var retryCount: Int = 0
    private val loading = AtomicBoolean(false)
    private var lastFetchTime = 0L
    private var cacheTimestamp = 0L
    private val refreshing = AtomicBoolean(false)

    private var count: Int = 0

    private fun isFresh(elapsedRealtime: Long): Boolean =
        cacheTimestamp > 0 && (SystemClock.elapsedRealtime() - cacheTimestamp <= elapsedRealtime)

    /* ===================== 多接口并行加载数据 ===================== */
    @SuppressLint("CheckResult")
    private fun loadCombined(
        frontendSpan: Long,
        callback: IntArrayCallback<in List<DramaItem>, Unit>
    ) {
        Observable.zip(
            Observable.create { e: ObservableEmitter<List<DramaItem>> ->
                createDramaListObservable(this, frontendSpan, e)
            },
            Observable.create { e: ObservableEmitter<List<DramaItem>> ->
                createFanliObservable(this, frontendSpan, e)
            },
            createMapper()
        ).subscribeOn(Schedulers.io())
            .subscribe(
                { combined -> deliverItems(callback, combined) },
                { throwable -> notifyEmptyList(callback, throwable) }
            )
    }

    /* ===================== 请求与回调处理 ===================== */
    private fun requestDramas(
        isTheaterPage: Boolean,
        callback: IntArrayCallback<in Boolean, Unit>
    ) {
        StringDecoder.decode(
            byteArrayOf(),
            byteArrayOf()
        )
        val start = SystemClock.elapsedRealtime()
        DramaNetModel.getInstance()
            .submitFlagged(
                isTheaterPage,
                { json -> applyConfig(start, this, callback, isTheaterPage, json) },
                { error -> notifyFailure(callback, error) }
            )
    }

    private fun updateDramaCache(drama: AdPriceBean.ReceiveAwardBean?, json: JSONObject?) {
        if (drama == null) return
        val index = dramaList?.indexOfFirst { drama.id == it.id } ?: -1
        if (index != -1) {
            dramaList?.set(index, drama)
        }
        json ?: return

        // 在缓存的 JSON 数组中替换同一条目
        val query = JSONObject().apply {
            put(
                StringDecoder.decode(byteArrayOf(), byteArrayOf()),
                StringDecoder.decode(byteArrayOf(), byteArrayOf())
            )
        }
        val content = JsonStringifier.stringify(query) ?: return
        try {
            val cached = JSONObject(content)
            val cachedArray = cached.optJSONArray(
                StringDecoder.decode(
                    byteArrayOf(),
                    byteArrayOf()
                )
            )
            val matchIndex = cachedArray?.let { array ->
                var targetIndex = -1
                for (i in 0 until array.length()) {
                    val existing = array.getJSONObject(i)
                    if (json.optString(
                            StringDecoder.decode(
                                byteArrayOf(),
                                byteArrayOf()
                            )
                        ) == existing.optString(
                            StringDecoder.decode(
                                byteArrayOf(),
                                byteArrayOf()
                            )
                        )
                    ) {
                        targetIndex = i
                        break
                    }
                }
                targetIndex
            } ?: -1
            if (matchIndex != -1) {
                cachedArray?.put(matchIndex, json)
                cached.put(
                    StringDecoder.decode(
                        byteArrayOf(),
                        byteArrayOf()
                    ), cachedArray
                )
                persistJson(cached)
            }
        } catch (e: Exception) {
        }
    }

    private fun saveDramaList(list: MutableList<AdPriceBean.ReceiveAwardBean>?, jsonArray: JSONArray?) {
        list ?: return
        dramaList = list
        jsonArray ?: return

        // 把 JSON 数组写入缓存
        val query = JSONObject().apply {
            put(
                StringDecoder.decode(byteArrayOf(), byteArrayOf()),
                StringDecoder.decode(byteArrayOf(), byteArrayOf())
            )
        }
        val content = JsonStringifier.stringify(query) ?: return
        try {
            val cached = JSONObject(content)
            cached.put(
                StringDecoder.decode(byteArrayOf(), byteArrayOf()),
                jsonArray
            )
            persistJson(cached)
        } catch (e: Exception) {
        }
    }

    private fun parseLists(
        dramaIdsCallback: IntArrayCallback<in List<String>, Unit>,
        otherIdsCallback: IntArrayCallback<in List<String>, Unit>,
        jsonObj: JSONObject?,
    ) {
        val dramaListString =
            jsonObj?.optString(StringDecoder.decode(byteArrayOf(), byteArrayOf())) ?: return

        val idListBean = dramaListString.let {
            JSON.parseObject(
                it,
                IdListBean::class.java,
            )
        } ?: return

        val dramaIds = idListBean.ids
        if (dramaIds != null) {
            dramaIdsCallback.invoke(dramaIds)
        }
        val otherIds = idListBean.otherIds
        if (otherIds != null) {
            otherIdsCallback.invoke(otherIds)
        }
    }

    companion object {

        private const val CACHE_EXPIRE_MS = 10 * 60 * 1000L
        private const val noExpiry = Long.MAX_VALUE
        private const val REQUEST_TIMEOUT_MS = 30_000L


        private val DEFAULT_KEY = StringDecoder.decode(
            byteArrayOf(),
            byteArrayOf()
        )

        private val dataCenterLazy = lazy {
            DataCenter()
        }

        fun getInstance(): DataCenter {
            return dataCenterLazy.value
        }

        const val DEFAULT_SIZE = 2

        private fun notifyText(callback: IntArrayCallback<in String, Unit>?) {
            callback?.invoke(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
        }

        private fun notifyOtherText(callback: IntArrayCallback<in String, Unit>?) {
            callback?.invoke(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
        }

        private fun deliverNumber(callback: IntArrayCallback<in Int, Unit>, value: Int) {
            callback.invoke(value)
        }

        private fun deliverItem(callback: IntArrayCallback<in DramaItem, Unit>, item: DramaItem) {
            callback.invoke(item)
        }

        private fun deliverNull(callback: IntArrayCallback<in Nothing?, Unit>) {
            callback.invoke(null)
        }

        // 将字符串 id 转为 Long（无法解析的跳过）后请求详情，结果为 null 时发射空列表
        private fun emitDramaDetails(idStrings: List<String>, emitter: ObservableEmitter<List<DramaId>>) {
            val ids = ArrayList<Long>()
            for (s in idStrings) {
                try {
                    ids.add(s.toLong())
                } catch (e: Exception) {
                }
            }
            ComponentManager.getInstance().getDramaService()
                .requestDramaDetails(AppContextHolder.getContext(), ids) { details: List<DramaId>? ->
                    if (details == null) {
                        StringDecoder.decode(byteArrayOf(), byteArrayOf())
                        StringDecoder.decode(byteArrayOf(), byteArrayOf())
                        emitter.onNext(ArrayList())
                    } else {
                        StringDecoder.decode(byteArrayOf(), byteArrayOf())
                        StringDecoder.decode(byteArrayOf(), byteArrayOf())
                        emitter.onNext(details)
                    }
                }
        }

    }

}
