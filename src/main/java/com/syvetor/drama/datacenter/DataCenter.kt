/*
 * Holds the shared state of the drama feature: server config parsed into AdPriceBean fields, the
 * drama id list, and balance, member, level and exp values, with copies kept in CacheStore as
 * JSON. Many getters answer from a field or from the stored JSON, and otherwise wait in
 * requestIndexNeedConfig. That method lets one config request run at a time, applies the response
 * in applyConfig, stamps cacheTimestamp and posts the result to every queued callback. Drama lists
 * zip the id fetch with that wait and map the ids to DramaItem objects filled by
 * applyEpisodeRanges. Update helpers such as updateEpisodeCount set the field first, then the
 * stored JSON through saveConfig.
 */
package com.syvetor.drama.datacenter

import android.os.SystemClock
import com.alibaba.fastjson.JSON
import com.syvetor.basis.componentprovider.thridggsdk.drama.ks.KsEpisodeInfo
import com.syvetor.basis.utils.AppInfo
import com.syvetor.drama.model.AdPriceBean
import com.syvetor.drama.util.AwardHelper
import com.syvetor.drama.util.UserUtil
import com.syvetor.vipgift.StringDecoder
import org.json.JSONObject
import unnamed.DramaId
import unnamed.DramaBrief
import unnamed.EventReporter
import unnamed.TaskScheduler
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.atomic.AtomicBoolean
import com.android.volley.VolleyError
import io.reactivex.ObservableEmitter
import io.reactivex.functions.BiFunction
import com.syvetor.drama.util.HeatFormatter
import java.math.BigDecimal
import java.util.ArrayList
import java.util.HashMap
import java.util.TreeSet
import com.syvetor.drama.model.MovieTicketBalanceBean
import com.syvetor.drama.model.TicketInfo
import java.math.RoundingMode
import android.annotation.SuppressLint
import com.syvetor.basis.componentprovider.ComponentManager
import com.syvetor.basis.utils.AppContext
import com.syvetor.drama.model.DramaNetModel
import com.syvetor.drama.model.IdListBean
import io.reactivex.Observable
import io.reactivex.schedulers.Schedulers
import org.json.JSONArray
import com.syvetor.drama.model.ReceiveAwardBean
import com.syvetor.drama.web.DramaCommonWebView
import com.syvetor.drama.model.UserConfigBean
import com.syvetor.drama.datacenter.DramaRecord.EpisodeInfo as DramaEpisode
import com.syvetor.drama.model.DramaDetail
import android.text.TextUtils
import com.syvetor.basis.componentprovider.thridggsdk.drama.ks.KsPlayInfo
import com.syvetor.basis.componentprovider.thridggsdk.drama.ks.KsDrama
import unnamed.LocalStorage
import com.syvetor.drama.model.EpisodeListBean
import com.syvetor.basis.utils.TimeHelper
import com.syvetor.basis.utils.date.DateUtils
import com.syvetor.drama.model.DramaIndex
import unnamed.CacheStore
import unnamed.MainThread
import unnamed.TaskExecutor
import com.syvetor.drama.model.AdPriceBean.BalanceInfo
import com.syvetor.drama.model.AdPriceBean.RewardItem

/**
 * One shared instance is reached through the lazy companion property, and getInstance, get,
 * fetchInstance and instance all resolve to it. Its mutable fields are read and written from
 * callback threads with no locking; only the AtomicBoolean flags guard the two kinds of in-flight
 * request.
 */
class DataCenter {

    /**
     * Each construction reports one event through EventReporter, so the lazily created shared
     * instance reports it once.
     */
    init {
        val object1 = JSONObject()
        object1.put(StringDecoder.decode(byteArrayOf(), byteArrayOf()),
                StringDecoder.decode(byteArrayOf(), byteArrayOf()))
        EventReporter.report(object1)
    }

    companion object {

        /**
         * Time windows are in milliseconds of SystemClock.elapsedRealtime: 30000 is 30 seconds and
         * 600000 is 10 minutes. CACHE_EXPIRE_MS is the default freshness window of
         * checkMemberStatus, and loadCombinedWithDefault also picks it when bit 1 of its mask is
         * set.
         */
        private const val DEFAULT_TIMEOUT_MS: Long = 30000
        const val MODE_PRIMARY = 1
        /**
         * Used as a window, NO_EXPIRY makes isFresh true after any successful config load, however
         * long ago. A Long.MIN_VALUE window makes it false every time, which forces a request.
         */
        private const val NO_EXPIRY: Long = Long.MAX_VALUE
        const val DEFAULT_SIZE = 2
        private const val MIN_TIMESTAMP: Long = Long.MIN_VALUE
        private const val CACHE_EXPIRE_MS: Long = 600000
        private val DEFAULT_KEY: String = StringDecoder.decode(byteArrayOf(), byteArrayOf())

        /**
         * Kotlin's lazy uses synchronized initialisation by default, so concurrent first calls
         * still create a single DataCenter.
         */
        private val dataCenter: DataCenter by lazy { DataCenter() }

        fun getInstance(): DataCenter = dataCenter

        fun get(): DataCenter = dataCenter

        /**
         * Hands the cached list to [callback] when it is present, not loading and fresh;
         * otherwise queues [callback] in `listCallbacks`.
         */
        @JvmStatic
        private fun runWhenReady(center: DataCenter, callback: Function1<List<DramaId>, Unit>) {
            val list = center.dramaList2
            // Freshness here is judged by isFresh, which reads the config timestamp cacheTimestamp
            // and not the lastFetchTime of the list. With NO_EXPIRY it only requires one
            // successful config load at some point.
            if (list != null && !center.loading.get() && center.isFresh(NO_EXPIRY)) {
                TaskScheduler.post { callback.invoke(list) }
                return
            }
            // Queued callbacks are run and cleared by the completion block in
            // requestDramaItemsByCSJ. A callback added after that block has run waits for the next
            // list request.
            center.listCallbacks.add(callback)
        }

        @JvmStatic
        private fun callbackTrue(callback: Function1<in Boolean, Unit>) {
            StringDecoder.decode(byteArrayOf(), byteArrayOf())
            callback.invoke(true)
        }

        /**
         * Applies the config payload in [json] to [center].
         *
         * @param updateConfig When true, also replaces `config`.
         * @param callback     Called with `true` when applied or when the payload is older than
         *                     the last one applied, `false` when it can't be parsed.
         */
        @JvmStatic
        private fun applyConfig(timestamp: Long,
                                center: DataCenter,
                                callback: Function1<in Boolean, Unit>,
                                updateConfig: Boolean,
                                json: JSONObject?) {
            StringDecoder.decode(byteArrayOf(), byteArrayOf())
            // timestamp is the elapsedRealtime at which requestDramas started, and -1 disables the
            // check. A response whose request began before the last applied payload was applied is
            // skipped but still reported as success. Example: A starts at 1000, B starts at 1200
            // and is applied at 1300, so lastLoadTime becomes 1300; A's response then carries 1000
            // < 1300 and is ignored.
            if (timestamp != -1L) {
                val last = center.lastLoadTime
                if (last != -1L && timestamp < last) {
                    StringDecoder.decode(byteArrayOf(), byteArrayOf())
                    StringDecoder.decode(byteArrayOf(), byteArrayOf())
                    StringDecoder.decode(byteArrayOf(), byteArrayOf())
                    callback.invoke(true)
                    return
                }
            }

            // A null json gives a null raw text and ends in callback(false). A payload that
            // fastjson can't parse is caught and ends the same way.
            val raw = json?.optString(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
            if (raw != null) {
                val bean = try { JSON.parseObject(raw, AdPriceBean::class.java) } catch (e: Exception) { null }
                if (bean != null) {
                    // Only requests made with updateConfig true replace config, and
                    // requestIndexNeedConfig passes true through requestDramas.
                    if (updateConfig) {
                        center.config = bean.episodeUnlockInfo
                    }
                    // cursor keeps the first non-null value it receives; later payloads don't
                    // change it. getDramaSourceType answers from it.
                    if (center.cursor == null) {
                        center.cursor = bean.cursor
                    }
                    center.lastKey = bean.lastKey
                    center.count = bean.count
                    center.enableFlag = bean.enableFlag
                    center.config2 = bean.balanceInfo
                    center.count2 = bean.count2
                    center.episodeTotal = bean.episodeTotal
                    center.currentConfig = bean.resultCode
                    center.dramaList = bean.receiveAwards
                    center.rewards = bean.rewards
                    center.retryCount = bean.retryCount
                    center.extraInfo = bean.productInfo
                    center.currentLevel = bean.currentLevel
                    center.currentExp = bean.currentExp
                    center.pendingId = bean.pendingId
                    // UserUtil.newUserFlag is likewise written only while it is still null.
                    if (UserUtil.newUserFlag == null) {
                        UserUtil.newUserFlag = bean.enableFlag
                    }
                    center.pageIndex = bean.pageIndex
                    center.fastAdConfig = bean.fastAdConfig

                    // AwardHelper and the event report run after every field is assigned, so
                    // callbacks woken by callback(true) see the whole payload. reportEvent also
                    // moves lastLoadTime forward, and later stale checks compare against that
                    // value.
                    AwardHelper.getInstance().setConfig(bean.awardConfig)
                    center.reportEvent(JSONObject(raw), timestamp)
                    callback.invoke(true)
                    return
                }
            }

            callback.invoke(false)
        }

        @JvmStatic
        private fun callbackNull(callback: Function1<Any?, Unit>) {
            callback.invoke(null)
        }

        @JvmStatic
        private fun handleEarnReceive(center: DataCenter,
                                      callback: Function1<in String?, Unit>,
                                      json: JSONObject) {
            // Returns without calling callback when the data object is missing. addBalance has no
            // default, so a missing field reads as NaN and the callback later receives null.
            // affinity defaults to -1.0, which skips updateSelectedPrice.
            val data = json.optJSONObject(StringDecoder.decode(byteArrayOf(), byteArrayOf())) ?: return
            data.optDouble(StringDecoder.decode(byteArrayOf(), byteArrayOf()), -1.0)
            val addBalance = data.optDouble(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
            val affinity = data.optDouble(StringDecoder.decode(byteArrayOf(), byteArrayOf()), -1.0)
            if (affinity != -1.0) {
                center.updateSelectedPrice(affinity, null)
            }
            // The label is built only after getBalanceInfo supplies a BalanceInfo, which may first
            // wait for a config load. If config2 is still null after that load, neither
            // getBalanceInfo nor this method calls back. Example: an addBalance of 1.5 reaches
            // resolveLotteryLabel as the text "1.5".
            center.getBalanceInfo { balanceInfo ->
                TaskScheduler.post {
                    if (addBalance.isNaN()) {
                        callback.invoke(null)
                    } else {
                        callback.invoke(center.resolveLotteryLabel(balanceInfo, addBalance.toString()))
                    }
                }
            }
        }

        /**
         * Resolves to the same object as dataCenter, and fetchInstance and instance read through
         * it.
         */
        private val dataCenterLazy: kotlin.Lazy<DataCenter> = kotlin.lazy { dataCenter }

        fun fetchInstance(): DataCenter {
            return dataCenterLazy.value
        }

        /**
         * The static helpers from here on forward to instance methods of the given center, filling
         * in defaults for the optional callbacks.
         */
        fun subscribe(center: DataCenter, l: Long, il: Function1<in Boolean, Unit>) {
            center.checkMemberStatus(l, il)
        }

        fun updateSelection(center: DataCenter, id: Long? = null, integer: Int? = null) {
            center.updateLastState(id, integer)
        }

        fun fetchItem(center: DataCenter, item: DramaItem, il: Function1<Any?, Unit>? = null, il1: Function1<Any?, Unit>? = null) {
            center.requestDramaDetail(item, il, il1)
        }

        fun updateItem(center: DataCenter, item: DramaItem, i: Int, i1: Int, il: Function1<Any?, Unit>? = null, il1: Function1<Any?, Unit>? = null) {
            center.requestEpisodeList(item, i, i1, il, il1)
        }

        fun refresh(center: DataCenter, il: Function1<Any?, Unit>? = null, il1: Function1<Any?, Unit>? = null) {
            center.requestEpisodes(il, il1)
        }

        /**
         * getTotalCount returns currentLevel, and getLoading below returns enabled.
         */
        fun getTotalCount(center: DataCenter): Int {
            return center.currentLevel
        }

        fun getLoading(center: DataCenter): Boolean {
            return center.enabled
        }

        fun getListeners(center: DataCenter): CopyOnWriteArrayList<Function1<Boolean, Unit>> {
            return center.pendingCallbacks
        }

        private val noExpiry: Long = Long.MAX_VALUE

        /**
         * id is the freshness window passed to requestDramaItemsByCSJ, not a drama id. The emitter
         * is never completed, so zip pairs emissions one by one.
         */
        private fun createDramaListObservable(
            center: DataCenter,
            id: Long,
            emitter: ObservableEmitter<List<DramaId>>,
        ) {
            center.requestDramaItemsByCSJ(id) { dramas ->
                TaskScheduler.execute { emitter.onNext(dramas) }
            }
        }

        /**
         * Emits the Boolean outcome of the config wait; with false, createMapper returns an empty
         * list.
         */
        private fun createDetailObservable(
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

        /**
         * Builds one DramaItem per id, but only when the config wait succeeded. Each item first
         * gets the stored fields of its dramaList entry through refreshItem. It then takes
         * indexUnlock from the first unlockConfig item whose dramaId matches, or defaultState when
         * none matches, and finally its heat fields from config.balances.
         */
        private fun createMapper(center: DataCenter): BiFunction<List<DramaId>, Boolean, List<DramaItem>> =
            BiFunction { list, vipStatus ->
                val mutableListOf = mutableListOf<DramaItem>()
                if (vipStatus) {
                    list.forEach { id ->
                        val item = DramaItem()
                        item.dpDrama = id
                        mutableListOf.add(item)
                        refreshItem(center, item)
                        center.config?.let { config ->
                            // A matching unlock entry wins; without one the default state applies.
                            run unlock@{
                                val unlockConfig = config.unlockConfig ?: return@unlock
                                unlockConfig.items?.forEachIndexed { i, balance ->
                                    if (balance != null && id.dramaId.toString() == balance.dramaId) {
                                        item.indexUnlock = balance.value
                                        return@unlock
                                    }

                                }
                                item.indexUnlock = unlockConfig.defaultState
                            }
                            // The labelled return stops at the first matching entry inside one
                            // balance group only. A later group with the same key overwrites
                            // heatType and heatNum, so the last matching group wins.
                            config.balances?.forEachIndexed { i, balance ->
                                run tickets@{
                                    balance.items?.forEachIndexed { i, env ->
                                        if (env.key == item.dpDrama.dramaId.toString()) {
                                            item.heatType = env.number
                                            item.heatNum = env.text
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

        private fun handleResponse(
            center: DataCenter,
            statusCode: Int,
            item: DramaItem,
            onSuccess: Function1<Any?, Unit>?,
            onError: Function1<Any?, Unit>?,
            json: JSONObject?,
        ) {
            // Response handler of submitUnlockRequest. Without the meta object, onSuccess is
            // posted with the decoded text and count2 drops by one, clamped at zero; for example,
            // 0 stays 0.
            val meta = json?.optJSONObject(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
            if (meta != null) {
                val count = meta.optInt(StringDecoder.decode(byteArrayOf(), byteArrayOf()), 0)
                // The unlock count and total come from two fields of meta, both defaulting to 0,
                // and updateEpisodeCount also writes them into the stored JSON.
                center.updateEpisodeCount(
                    meta.optInt(StringDecoder.decode(byteArrayOf(), byteArrayOf()), 0),
                    meta.optInt(StringDecoder.decode(byteArrayOf(), byteArrayOf()), 0),
                )
                // A missing status reads as -1, which applyStatus ignores.
                center.applyStatus(meta.optInt(StringDecoder.decode(byteArrayOf(), byteArrayOf()), -1));
                try {
                    val res = JSON.parseObject(
                        meta.optString(StringDecoder.decode(byteArrayOf(), byteArrayOf())),
                        AdPriceBean.ResultCode::class.java,
                    )
                    // With statusCode 2, the parsed ResultCode is compared by code with
                    // currentConfig. An equal code posts onSuccess, a different one posts count to
                    // onError, and a null currentConfig posts nothing.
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
                // A parse exception of the ResultCode skips both the dispatch above and
                // updateConfig, but this list save and refreshItem still run. parseArray sits
                // outside the try, so a list it can't parse throws to the caller of this handler.
                center.saveDramaList(
                    JSON.parseArray<AdPriceBean.ReceiveAwardBean?>(
                        meta.optString(StringDecoder.decode(byteArrayOf(), byteArrayOf())),
                        AdPriceBean.ReceiveAwardBean::class.java,
                    ),
                    meta.optJSONArray(StringDecoder.decode(byteArrayOf(), byteArrayOf())),
                )
                // Rebuilds the item's episode data from the dramaList just saved.
                refreshItem(center, item)
            } else {
                TaskScheduler.post { notifyEmptyString(onSuccess) }
                center.updateEpisodeCount(
                    (center.count2 - 1).coerceAtLeast(0),
                    center.episodeTotal,
                )
            }
        }

        private fun onErrorNotify(
            onError: Function1<Any?, Unit>,
            message: VolleyError,
        ) {
            TaskScheduler.post { invokeWithNull(onError) }
        }

        private fun onErrorRetry(
            onError: Function1<Any?, Unit>?,
            message: VolleyError
        ) {
            TaskScheduler.post { notifyRetry(onError) }
        }

        /**
         * On a network failure of submitUnlockRequest, the failure callback gets null, which the
         * wrapper there turns into the text "null". count2 is lowered by one as in the case
         * without meta.
         */
        private fun onRequestError(
            center: DataCenter,
            networkCallback: Function1<Any?, Unit>?,
            error: VolleyError,
        ) {
            TaskScheduler.post { notifyFailure(networkCallback) }
            center.updateEpisodeCount(
                (center.count2 - 1).coerceAtLeast(0),
                center.episodeTotal,
            )
        }

        private fun notifyList(
            onSuccess: Function1<Any?, Unit>,
            episodes: List<DramaItem>
        ) {
            onSuccess.invoke(episodes)
        }

        private fun notifyMessage(onError: Function1<Any?, Unit>?) {
            onError?.invoke(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
        }

        private fun notifyEmptyMessage(onSuccess: Function1<Any?, Unit>?) {
            onSuccess?.invoke(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
        }

        private fun notifyEmptyList(onSuccess: Function1<Any?, Unit>) {
            StringDecoder.decode(byteArrayOf(), byteArrayOf())
            onSuccess.invoke(ArrayList<DramaItem>())
        }

        private fun invokeWithNull(networkCallback: Function1<Any?, Unit>) {
            networkCallback.invoke(null)
        }

        /** 时间未设置的特殊值（使用最小Long值表示） */
        private const val UNSET_TIME = Long.MIN_VALUE

        /**
         * 获取DataCenter单例实例
         */
        @get:JvmName("instanceValue")
        val instance: DataCenter

            get() = dataCenterLazy.value

        /** 请求超时时间（ms） */
        private const val REQUEST_TIMEOUT_MS = 30000L

        private fun notifyText(callback: Function1<in String, Unit>?) {
            callback?.invoke(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
        }

        private fun notifyOtherText(callback: Function1<in String, Unit>?) {
            callback?.invoke(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
        }

        private fun deliverNumber(callback: Function1<in Int, Unit>, value: Int) {
            callback.invoke(value)
        }

        private fun deliverItem(callback: Function1<in DramaItem, Unit>, item: DramaItem) {
            callback.invoke(item)
        }

        private fun deliverNull(callback: Function1<in Nothing?, Unit>) {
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
            // Only ids that parse as Long are requested; for example, ["12", "x", "7"] requests
            // [12, 7]. A null answer is emitted as an empty list so the zip still receives a
            // value.
            ComponentManager.getInstance().getDramaService()
                .requestDramaDetails(AppContext.getContext(), ids) { details: List<DramaId>? ->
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

        private const val SHORT_VALID_DURATION = 30000L

        private const val MAX_VALID_DURATION = Long.MAX_VALUE

        const val DEFAULT_TYPE = 2

        private const val MIN_VALID_DURATION = Long.MIN_VALUE

        private const val LONG_VALID_DURATION = 600000L

        private val TEXT_CONSTANT: String = StringDecoder.decode(byteArrayOf(), byteArrayOf())

        private const val INTERVAL_30_SECONDS = 30000L

        private const val TIME_MAX = Long.MAX_VALUE

        const val TYPE_KS = 2

        private const val TIME_MIN = Long.MIN_VALUE

        private const val INTERVAL_10_MINUTES = 600000L

        private val PREFS_NAME: String = StringDecoder.decode(byteArrayOf(), byteArrayOf())

        private const val THIRTY_SECONDS_MILLIS = 30000L

        private const val UNLIMITED_TIME = Long.MAX_VALUE

        const val TYPE_NO_HISTORY = 2

        private const val TEN_MINUTES_MILLIS = 600000L

        /**
         * Passes false, so dpDrama.title of the item is left unchanged.
         */
        private fun refreshItem(center: DataCenter, item: DramaItem) {
            center.applyEpisodeRanges(item, false)
        }

        private fun deliverEmptyString(callback: Function1<Any?, Unit>?) {
            callback?.invoke(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
        }

        private fun notifyEmptyString(callback: Function1<Any?, Unit>?) {
            callback?.invoke(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
        }

        private fun notifyCount(callback: Function1<Any?, Unit>?, count: Int) {
            callback?.invoke(count)
        }

        private fun notifySuccess(callback: Function1<Any?, Unit>?, count: Int) {
            callback?.invoke(count)
        }

        private fun notifyRetry(callback: Function1<Any?, Unit>?) {
            callback?.invoke(null)
        }

        private fun notifyFailure(callback: Function1<Any?, Unit>?) {
            callback?.invoke(null)
        }
    }

    /** 余额文案：按当前选中档位折算 */
    fun resolveLotteryLabel(info: AdPriceBean.BalanceInfo, value: String): String = computeDiscount(info, value)

    /** 返利文案：按当前档位折算单价 */
    fun lookupValue(info: AdPriceBean.BalanceInfo, value: String): String = computeUnitPrice(info, value)

    // Payloads older than the last reported one are dropped.
    private fun reportEvent(json: JSONObject, timestamp: Long) {
        if (AppInfo.isDebug()) {
            val data = json.optJSONObject(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
            if (data != null) {
                StringDecoder.decode(byteArrayOf(), byteArrayOf())
                StringDecoder.decode(byteArrayOf(), byteArrayOf())
                val message = StringDecoder.decode(byteArrayOf(), byteArrayOf()) + lastLoadTime
                data.toString()
                StringDecoder.decode(byteArrayOf(), byteArrayOf())
            }
        }
        // While lastLoadTime is still -1 nothing is dropped, because elapsedRealtime stamps are
        // not negative.
        if (timestamp != -1L && timestamp < lastLoadTime) {
            StringDecoder.decode(byteArrayOf(), byteArrayOf())
            StringDecoder.decode(byteArrayOf(), byteArrayOf())
            StringDecoder.decode(byteArrayOf(), byteArrayOf())
            return
        }
        val event = JSONObject()
        event.put(StringDecoder.decode(byteArrayOf(), byteArrayOf()),
                StringDecoder.decode(byteArrayOf(), byteArrayOf()))
        event.put(StringDecoder.decode(byteArrayOf(), byteArrayOf()), json)
        // lastLoadTime takes the time of applying, not the request start, so any request that
        // started before this moment counts as stale afterwards.
        lastLoadTime = SystemClock.elapsedRealtime()
        EventReporter.report(event)
    }

    private var enabled = false
    private var cursor: Int? = null
    private var lastKey: String? = null
    internal var pageIndex = 0
    private var retryCount = 0
    private var count = 1
    internal var currentLevel = 0
    internal var currentExp = 0L
    /**
     * count2 and episodeTotal mirror the stored episode counts. applyConfig and updateEpisodeCount
     * write them, and the failure paths of handleResponse lower count2 by one through
     * updateEpisodeCount.
     */
    private var count2 = 0
    private var episodeTotal = 0
    private var pendingId: Int? = null

    private var enableFlag: Boolean? = null
    /**
     * Per-drama records from the payload. applyEpisodeRanges and findEpisodeNumber look entries up
     * here, and saveDramaList and updateDramaCache replace them.
     */
    private var dramaList: MutableList<AdPriceBean.ReceiveAwardBean>? = null
    private var rewards: List<AdPriceBean.RewardItem>? = null
    /**
     * Replaced only by applyConfig with updateConfig true. Several getters treat a non-null config
     * as loaded and otherwise wait for a load.
     */
    private var config: AdPriceBean.EpisodeUnlockInfo? = null
    /**
     * Balance info. getBalanceInfo also reloads it from the stored JSON, and applyStatus,
     * updateSelectedPrice and updateBalance change it in place.
     */
    private var config2: AdPriceBean.BalanceInfo? = null
    private var currentConfig: AdPriceBean.ResultCode? = null
    private var extraInfo: AdPriceBean.ProductInfo? = null
    private var fastAdConfig: AdPriceBean.FastAdConfig? = null

    /**
     * Last id list from the drama component, with lastFetchTime as its timestamp.
     */
    private var dramaList2: List<DramaId>? = null
    private var adConfig: KsEpisodeInfo? = null
    private var currentDrama: DramaItem? = null
    private var lastDrama: DramaItem? = null

    private var configRequestTime = -1L
    /**
     * configLoading and pendingCallbacks, declared further down, form the single-flight guard of
     * requestIndexNeedConfig. loading and listCallbacks do the same for the drama-list request.
     */
    private val configLoading = AtomicBoolean(false)
    private val configCallbacks = CopyOnWriteArrayList<Function1<Boolean, Unit>>()
    private var listRequestTime = -1L
    private val loading = AtomicBoolean(false)
    private val listCallbacks = CopyOnWriteArrayList<Function1<List<DramaId>, Unit>>()
    /**
     * Stays -1 until the first payload is applied; applyConfig and reportEvent compare request
     * start times with it.
     */
    private var lastLoadTime = -1L

    private var currentRecord: DramaItem? = null

    private var entries: List<AdPriceBean.Entry>? = null

    /**
     * A value of 0 means the list was never fetched, and isRecent treats that as stale.
     */
    private var lastFetchTime: Long = 0

    private val pendingCallbacks = CopyOnWriteArrayList<Function1<Boolean, Unit>>()

    private val memberCheckRunning = AtomicBoolean(false)

    private var currentIndex = 0

    private var lastRequestTime: Long = 0

    private fun subscribeDetail(l: Long, il: Function1<in Boolean, Unit>) {
        checkMemberStatus(l, il)
    }

    /**
     * 执行回调
     */
    private fun invokeCallback(callback: ((String) -> Unit)?) {
        callback?.invoke(
            StringDecoder.decode(
                byteArrayOf(),
                byteArrayOf()
            )
        )
    }

    /**
     * 带时效校验，未命中则请求刷新后回调
     */
    private fun requestIndexNeedConfig(
        validMs: Long,
        callback: ((Boolean) -> Unit)?
    ) {
        StringDecoder.decode(byteArrayOf(), byteArrayOf())
        StringDecoder.decode(byteArrayOf(), byteArrayOf()) + validMs
        StringDecoder.decode(byteArrayOf(), byteArrayOf())
        // 校验时效
        if (isCacheValid(validMs)) {
            // 命中缓存直接回调
            TaskScheduler.post(Runnable { callback?.let { callbackTrue(it) } })
            return
        }

        // 未命中缓存，进入请求刷新
        if (this.configLoading.compareAndSet(false, true)) {
            // Only the caller that flips configLoading from false to true starts a request. Its
            // callback is queued first, so the completion loop below includes it.
            StringDecoder.decode(byteArrayOf(), byteArrayOf())
            StringDecoder.decode(byteArrayOf(), byteArrayOf())

            // 入队回调
            this.pendingCallbacks.add(callback)

            // Passing true lets the new payload replace config.
            requestDramas(true) { success ->
                if (success) {
                    // 更新上次更新时间
                    this@DataCenter.cacheTimestamp = SystemClock.elapsedRealtime()
                }
                val center = this@DataCenter
                // 统一回调
                TaskScheduler.postDelayed({
                    StringDecoder.decode(byteArrayOf(), byteArrayOf())
                    StringDecoder.decode(byteArrayOf(), byteArrayOf())
                    // Each waiting callback gets its own post. Clearing the list and resetting
                    // configLoading happen in the same posted block, so a caller that arrives
                    // after the reset starts a new request. A failed load leaves cacheTimestamp as
                    // it was, so the next call retries.
                    for (pendingCallback in center.pendingCallbacks) {
                        if (pendingCallback != null) {
                            TaskScheduler.post { pendingCallback.invoke(success) }
                        }
                    }
                    // 清空待回调列表
                    center.pendingCallbacks.clear()
                    // 重置刷新标志位
                    center.configLoading.set(false)
                }, 0L)
            }
        } else {
            // While a request is in flight, the callback is queued from a posted task. If that
            // task runs before the completion block clears the list, the running load serves it;
            // otherwise it waits until some later call starts a load.
            StringDecoder.decode(byteArrayOf(), byteArrayOf())
            val center = this
            TaskScheduler.postDelayed(
                { addPendingCallback(center, callback) },
                0L
            )
        }
    }

    private var activityTag = 0

    /**
     * 更新选中套餐并保存
     */
    private fun applyStatus(status: Int) {
        // -1 means no status was sent, and nothing changes.
        if (status != -1) {
            val info = this.config2
            if (info != null) {
                val detail =
                    info.detail
                if (detail != null) {
                    // 更新选中态
                    detail.selected = status
                    // 补充最新套餐金额/余额到detail
                    val items = info.items
                    if (items != null) {

                        // Every item whose id equals the status copies its amount and balance into
                        // detail, so with duplicate ids the last one wins.
                        for ((_, item) in items.withIndex()) {
                            if (item != null && status == item.id) {
                                detail.amount = item.amount
                                detail.balance = item.balance
                            }
                        }
                    }
                    // 持久化balanceInfo缓存
                    val jSONObject =
                        JSONObject()
                    jSONObject.put(
                        StringDecoder.decode(
                            byteArrayOf(),
                            byteArrayOf()
                        ),
                        StringDecoder.decode(
                            byteArrayOf(),
                            byteArrayOf()
                        )
                    )
                    // The stored JSON is updated only when a value is already cached. The whole
                    // config2 is re-serialised with fastjson under one field, and errors are
                    // ignored.
                    val json = CacheStore.getCachedValue(jSONObject)
                    if (json != null) {
                        try {
                            val jSONObject2 = JSONObject(json)
                            jSONObject2.put(
                                StringDecoder.decode(
                                    byteArrayOf(),
                                    byteArrayOf()
                                ),
                                JSONObject(JSON.toJSONString(this.config2))
                            )
                            saveFanLiItemJson(jSONObject2)
                        } catch (e: Exception) {
                            // 忽略
                        }
                    }
                }
            }
        }
    }

    /**
     * 过滤禁用项，并按指定位置插入排序项
     * @param orderDesc 选中项描述
     */
    internal fun filterItems(
        disabledId: List<String>,
        ticketId: Int,
        ticketName: String?,
        orderDesc: List<AdPriceBean.EpisodeUnlockInfo.BalanceInfo.BalanceDetail?>?,
        itemList: List<DramaItem>
    ): List<DramaItem> {
        val list2: MutableList<DramaItem> =
            ArrayList<DramaItem>()
        // 禁用项过滤
        if (ticketId == 0) {
            // gzType is set on every input item, whether it passes the filter or not, before it is
            // copied. Each copy therefore carries this ticketId, while the shared input items keep
            // the last value written. A ticketId of 0 lets every type pass; otherwise dpDrama.type
            // must equal ticketName.
            for (dramaItem in itemList) {
                dramaItem.gzType = ticketId
                if (!disabledId.contains(dramaItem.id.toString())) {
                    list2.add(DramaRecord.copy(dramaItem))
                }
            }
        } else {
            for (dramaItem2 in itemList) {
                dramaItem2.gzType = ticketId
                if (dramaItem2.dpDrama?.type == ticketName && !disabledId.contains(dramaItem2.id.toString())) {
                    list2.add(DramaRecord.copy(dramaItem2))
                }
            }
        }
        val list3: MutableList<DramaItem> =
            ArrayList<DramaItem>()
        val linkedHashMap =
            HashMap<Int, DramaItem>()
        // 取出指定了位置的项
        for ((_, item) in list2.withIndex()) {
            // An item can match several orderDesc entries, and each match maps that entry's index
            // to it. A later entry with the same index replaces the earlier one in the map.
            if (orderDesc != null) {
                for ((_, unlockInfo) in orderDesc.withIndex()) {
                    if (unlockInfo != null && unlockInfo.type == item.id.toString()) {
                        list3.add(item)
                        linkedHashMap.put(unlockInfo.index, item)
                    }
                }
            }
        }
        // list3 holds the very objects taken from list2, so they are removed here before being
        // reinserted by index.
        list2.removeAll(list3)
        // 按index插入，超出列表长度的追加到末尾
        val treeSet = TreeSet<Int>()
        treeSet.addAll(linkedHashMap.keys)
        val it = treeSet.iterator()
        // Indexes are 1-based and applied in ascending order against the growing list. With list2
        // [A, B, C] and pins {2: X, 10: Y}, X goes to position 1, giving [A, X, B, C], and Y lies
        // past the end, so it is appended. An index of 0 or below is dropped, except that 0 is
        // appended to an empty list.
        while (it.hasNext()) {
            val num = it.next()
            val dramaItem3 = linkedHashMap.get(num)
            if (dramaItem3 != null) {
                if (list2.size > num) {
                    if (num > 0) {
                        list2.add(num - 1, dramaItem3)
                    }
                } else {
                    list2.add(dramaItem3)
                }
            }
        }
        return list2
    }

    /**
     * 计算优惠文案
     */
    private fun computeDiscount(item: AdPriceBean.BalanceInfo, discount: String): String {
        val lastKey1 = this.lastKey
        if (lastKey1 != null) {
            // Conversion happens only when lastKey contains the decoded marker and detail.selected
            // equals an item id. Otherwise the discount text is just passed through
            // HeatFormatter.format.
            if (lastKey1.contains(
                    StringDecoder.decode(
                        byteArrayOf(),
                        byteArrayOf()
                    )
                )
            ) {
                val selected = item.detail?.selected
                if (selected != null) {
                    StringDecoder.decode(byteArrayOf(), byteArrayOf()) + selected
                    StringDecoder.decode(byteArrayOf(), byteArrayOf()) + discount
                    item.items?.forEachIndexed { _, unlockInfo ->
                        if (unlockInfo != null && unlockInfo.id == selected) {
                            StringDecoder.decode(byteArrayOf(), byteArrayOf()) + unlockInfo
                            // 余额*1%
                            val multiply =
                                BigDecimal(unlockInfo.balance).multiply(BigDecimal(0.01))
                                    .toString()
                            StringDecoder.decode(byteArrayOf(), byteArrayOf()) + multiply
                            // The return inside forEachIndexed is a non-local return from
                            // computeDiscount, so the first matching item decides the result.
                            val aa = HeatFormatter.calculate(discount, multiply, 4).toString()
                            val result = HeatFormatter.format(aa)
                            StringDecoder.decode(byteArrayOf(), byteArrayOf()) + aa
                            return result
                        }
                    }
                }
            }
        }
        return HeatFormatter.format(discount)
    }

    /**
     * 请求错误回调
     */
    private fun onRequestError(callback: ((Boolean) -> Unit)?, vErr: VolleyError) {
        // Posts false to the callback; the VolleyError is not inspected.
        TaskScheduler.post { this.runCallbackLater(callback) }
    }

    private var priceEntries: List<AdPriceBean.Entry>? = null

    private val stateCallbacks = CopyOnWriteArrayList<(Boolean) -> Unit>()

    /**
     * Set to elapsedRealtime after each successful config load. A value of 0 means no load yet,
     * which isFresh treats as stale.
     */
    private var cacheTimestamp: Long = 0L

    // region 回调分发

    private fun notifyBalance(
        callback: ((MovieTicketBalanceBean) -> Unit)?,
        bean: MovieTicketBalanceBean
    ) {
        callback?.invoke(bean)
    }

    private fun notifySelected(
        callback: (String) -> Unit,
        unlock: AdPriceBean.EpisodeUnlockInfo.UnlockConfig
    ) = callback.invoke(unlock.config)

    private fun notifyConfigLoaded(
        callback: (TicketInfo?) -> Unit,
        ticket: TicketInfo
    ) = callback.invoke(ticket)

    private fun notifyItem(
        callback: (AdPriceBean.BalanceInfo) -> Unit,
        balance: AdPriceBean.BalanceInfo
    ) = callback.invoke(balance)

    private fun notifyEmptyString(callback: ((String) -> Unit)?) =
        callback?.invoke(StringDecoder.decode(byteArrayOf(), byteArrayOf()))

    private fun notifyEmptyList(
        callback: (List<DramaId>) -> Unit,
        e: Throwable
    ) = callback.invoke(ArrayList<DramaId>())

    private fun notifyRequestFailed(
        callback: (Boolean) -> Unit,
        e: VolleyError
    ) = callback.invoke(false)

    private fun handleLoadError(
        callback: (List<DramaId>) -> Unit,
        e: Throwable
    ) {
        // Any list-load error is reported as an empty list, run through TaskScheduler.execute.
        StringDecoder.decode(byteArrayOf(), byteArrayOf())
        TaskScheduler.execute { notifyLoadFailed(callback) }
    }

    private fun parseConfigAndNotify(
        callback: (TicketInfo?) -> Unit,
        json: JSONObject?
    ) {
        // A null json or a fastjson exception delivers null. A parsed ticket is delivered through
        // notifyConfigLoaded.
        if (json != null) {
            val s = json.optString(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
            try {
                val ticket = JSON.parseObject(s, TicketInfo::class.java)
                TaskScheduler.execute { notifyConfigLoaded(callback, ticket) }
                return
            } catch (e: Exception) {
            }
        }
        TaskScheduler.execute { deliverNull(callback) }
    }

    // endregion

    private fun logVolleyError(e: VolleyError) {
        StringDecoder.decode(byteArrayOf(), byteArrayOf())
        e.toString()
    }

    /**
     * Returns the first record whose id text equals id, or null. findRecordCopy below matches the
     * same way but hands back DramaRecord.copy of it.
     */
    private fun findRecord(id: String, list: List<DramaRecord>): DramaRecord? {
        for (record in list) {
            if (record.id.toString() == id) {
                return record
            }
        }
        return null
    }

    private fun findRecordCopy(id: String, list: List<DramaRecord>): DramaRecord? {
        for (record in list) {
            if (record.id.toString() == id) {
                return DramaRecord.copy(record)
            }
        }
        return null
    }

    // Clamps the price to the configured range and converts it to a unit price of the matching item.
    private fun computeUnitPrice(balance: AdPriceBean.BalanceInfo, price: String): String {
        var price = price
        val key = this.lastKey
        if (key != null) {
            if (key.contains(StringDecoder.decode(byteArrayOf(), byteArrayOf()))) {
                val typeId = balance.detail?.typeId
                if (typeId != null) {
                    val s = StringDecoder.decode(byteArrayOf(), byteArrayOf()) + typeId
                    val s2 = StringDecoder.decode(byteArrayOf(), byteArrayOf()) + price
                    val items = balance.items
                    if (items != null) {
                        items.forEachIndexed { _, item ->
                            if (item != null && item.typeId == typeId) {
                                val s3 = StringDecoder.decode(byteArrayOf(), byteArrayOf()) + item
                                val bigDecimal =
                                    BigDecimal(item.unitPrice).multiply(BigDecimal(0.01))
                                val bigDecimal2 =
                                    BigDecimal(item.basePrice).multiply(BigDecimal(0.01))
                                val s4 =
                                    StringDecoder.decode(byteArrayOf(), byteArrayOf()) + bigDecimal
                                val s5 =
                                    StringDecoder.decode(byteArrayOf(), byteArrayOf()) + bigDecimal2
                                val episodeUnlockInfo = this.config
                                if (episodeUnlockInfo != null) {
                                    // HeatFormatter.withDefault supplies the decoded default when
                                    // minPrice is absent.
                                    val min = HeatFormatter.withDefault(
                                        episodeUnlockInfo.minPrice,
                                        StringDecoder.decode(byteArrayOf(), byteArrayOf())
                                    )
                                    if (!HeatFormatter.isGreaterThan(price, min)) price = min
                                }

                                val s6 = StringDecoder.decode(byteArrayOf(), byteArrayOf()) + price

                                // Worked example: price "10", unitPrice 50 and basePrice 100 give
                                // rates of about 0.5 and 1. With minPrice 1 the price stays 10,
                                // and 10 × 0.5 gives 5.0000 at scale 4. A maxPrice of 3 caps that
                                // to 3, and 3 ÷ 1 gives 3.0000 before formatValue.
                                var str5 = BigDecimal(price)
                                    .multiply(bigDecimal)
                                    .setScale(4, RoundingMode.HALF_UP)
                                    .toString()
                                val s7 = StringDecoder.decode(byteArrayOf(), byteArrayOf()) + str5
                                val maxInfo = this.config
                                if (maxInfo != null && HeatFormatter.isGreaterThan(str5, maxInfo.maxPrice)) {
                                    str5 = maxInfo.maxPrice
                                }
                                val s8 = StringDecoder.decode(byteArrayOf(), byteArrayOf()) + str5

                                // A basePrice of 0 makes this divide throw ArithmeticException,
                                // and nothing in this method catches it.
                                val bigDecimal4 = BigDecimal(str5).divide(
                                    bigDecimal2,
                                    4,
                                    RoundingMode.HALF_UP
                                )
                                val s9 = StringDecoder.decode(byteArrayOf(), byteArrayOf()) + bigDecimal4
                                return HeatFormatter.formatValue(bigDecimal4.toString())
                            }
                        }
                    }
                }
            }
        }
        // Without the marker in lastKey, a typeId or a matching item, the input price comes back
        // unchanged and unformatted.
        return price
    }

    private fun updateConfig(resultCode: AdPriceBean.ResultCode?, json: JSONObject?) {
        // currentConfig changes even when the stored JSON can't be updated. The stored copy gets
        // json under one field only when a cached value exists and json is non-null.
        if (resultCode == null) return
        this.currentConfig = resultCode
        val params = JSONObject()
        params.put(
            StringDecoder.decode(byteArrayOf(), byteArrayOf()),
            StringDecoder.decode(byteArrayOf(), byteArrayOf())
        )
        val str = CacheStore.getCachedValue(params)
        if (str != null && json != null) {
            try {
                val data = JSONObject(str)
                data.put(StringDecoder.decode(byteArrayOf(), byteArrayOf()), json)
                saveConfig(data)
            } catch (e: Exception) {
            }
        }
    }

    private fun updateSelectedPrice(price: Double?, unitPrice: Double?) {
        // Reads the stored JSON, then sets selectedPrice and recomputes the discount text of
        // config2 through computeDiscount. Both values are mirrored into the nested object, and
        // everything is written back. With a null price or a null config2, the stored JSON is
        // rewritten as read.
        val params = JSONObject()
        params.put(
            StringDecoder.decode(byteArrayOf(), byteArrayOf()),
            StringDecoder.decode(byteArrayOf(), byteArrayOf())
        )
        val root = JSONObject(CacheStore.getCachedValue(params))
        val obj = root.optJSONObject(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
        val info = config2
        if (info != null && price != null) {
            info.selectedPrice = price
            obj?.put(StringDecoder.decode(byteArrayOf(), byteArrayOf()), info.selectedPrice)
            info.discount = computeDiscount(info, price.toString())
            obj?.put(StringDecoder.decode(byteArrayOf(), byteArrayOf()), info.discount)
        }
        // If the nested object was absent, obj is null and org.json's put with null removes that
        // field before saving.
        root.put(StringDecoder.decode(byteArrayOf(), byteArrayOf()), obj)
        saveConfig(root)
    }

    private var rewardItems: MutableList<AdPriceBean.RewardItem>? = null

    private val refreshing = AtomicBoolean(false)

    /**
     * Example: with cacheTimestamp 5000 and a window of 600000, the cache is fresh until
     * elapsedRealtime reaches 605000 and stale at 605001. Windows of -1 or Long.MIN_VALUE are
     * never fresh, because the elapsed difference is not negative.
     */
    private fun isFresh(elapsedRealtime: Long): Boolean =
        cacheTimestamp > 0 && (SystemClock.elapsedRealtime() - cacheTimestamp <= elapsedRealtime)

    /* ===================== 多接口并行加载数据 ===================== */
    @SuppressLint("CheckResult")
    private fun loadCombined(
        frontendSpan: Long,
        callback: Function1<in List<DramaItem>, Unit>
    ) {
        // frontendSpan is the freshness window for both the id list and the config wait. zip pairs
        // the n-th list with the n-th config result, and the mapper returns an empty list when
        // that result is false. An error reaching the subscriber also becomes an empty list.
        Observable.zip(
            Observable.create { e: ObservableEmitter<List<DramaId>> ->
                createDramaListObservable(this, frontendSpan, e)
            },
            Observable.create { e: ObservableEmitter<Boolean> ->
                createDetailObservable(this, frontendSpan, e)
            },
            createMapper(this)
        ).subscribeOn(Schedulers.io())
            .subscribe(
                { combined -> callback.invoke(combined) },
                { throwable -> callback.invoke(ArrayList()) }
            )
    }

    /* ===================== 请求与回调处理 ===================== */
    private fun requestDramas(
        isTheaterPage: Boolean,
        callback: Function1<in Boolean, Unit>
    ) {
        StringDecoder.decode(
            byteArrayOf(),
            byteArrayOf()
        )
        // start is taken before the request, so applyConfig can spot a response whose request
        // predates the last applied payload. A network error posts false to the callback.
        val start = SystemClock.elapsedRealtime()
        DramaNetModel.getInstance()
            .submitFlagged(
                isTheaterPage,
                { json -> applyConfig(start, this, callback, isTheaterPage, json) },
                { error -> notifyFailure(callback, error) }
            )
    }

    private fun updateDramaCache(drama: AdPriceBean.ReceiveAwardBean?, json: JSONObject?) {
        // Replaces the first in-memory entry with the same id, then the first stored array element
        // whose identifying field equals the one in json. Nothing is stored when the cache or the
        // match is missing, and JSON errors are ignored.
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
        val content = CacheStore.getCachedValue(query) ?: return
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
        // A null list leaves dramaList as it is. The JSON array is written only when a cached
        // value exists.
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
        val content = CacheStore.getCachedValue(query) ?: return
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
        dramaIdsCallback: Function1<in List<String>, Unit>,
        otherIdsCallback: Function1<in List<String>, Unit>,
        jsonObj: JSONObject?,
    ) {
        // ids go to dramaIdsCallback and otherIds to otherIdsCallback, each only when present. A
        // null response returns without calling either, and an exception from parseObject reaches
        // the caller.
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

    private fun invokeTrue(il: Function1<Boolean, Unit>) {
        StringDecoder.decode(byteArrayOf(), byteArrayOf())
        il.invoke(true)
    }

    /**
     * Serves the cached list while it is fresh; otherwise asks the drama component once
     * and hands the result to every callback that waited for it.
     */
    private fun requestDramaItemsByCSJ(l: Long, il: Function1<List<DramaId>, Unit>) {
        val list = dramaList2
        if (list != null && isRecent(l)) {
            TaskScheduler.runOnUiThread { invokeWithList(il, list) }
            return
        }
        // The caller that wins the flag queues its callback before the request, so the completion
        // block below serves it together with every callback queued in the meantime.
        if (loading.compareAndSet(false, true)) {
            listCallbacks.add(il)
            ComponentManager.getInstance().getDramaProvider().requestDramaItems(AppContext.getContext()) { items: List<DramaId> ->
                TaskScheduler.runOnUiThread {
                    // The list and its time are stored before the callbacks run, so a callback
                    // that asks again inside the window gets the cached list.
                    dramaList2 = items
                    lastFetchTime = SystemClock.elapsedRealtime()
                    for (callback in listCallbacks) {
                        callback?.invoke(items)
                    }
                    listCallbacks.clear()
                    loading.set(false)
                }
            }
        } else {
            // Callers that lose the flag go through runWhenReady, which may answer at once from
            // dramaList2 if loading has already been reset.
            TaskScheduler.runOnUiThread { runWhenReady(this, il) }
        }
    }

    private fun emitAllDramaList(l: Long, emitter: ObservableEmitter<Boolean>) {
        // Same as createDetailObservable, but the emission runs through TaskScheduler.execute.
        checkMemberStatus(l) { result: Boolean ->
            TaskScheduler.execute { emitter.onNext(result) }
        }
    }

    private fun onErrorNotify(il: Function1<String, Unit>?, e: VolleyError) {
        TaskScheduler.runOnUiThread { callbackEmpty(il) }
    }

    private fun handleVolleyError(il: Function1<String, Unit>, e: VolleyError) {
        TaskScheduler.runOnUiThread { invokeEmpty(il) }
    }

    private fun callbackEmpty(il: Function1<String, Unit>?) {
        il?.invoke(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
    }

    private fun invokeEmpty(il: Function1<String, Unit>?) {
        il?.invoke(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
    }

    private fun invokeMessage(il: Function1<String, Unit>?) {
        il?.invoke(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
    }

    private fun invokeInt(il: Function1<Int, Unit>?, i: Int) {
        il?.invoke(i)
    }

    private fun invokeIntNullable(il: Function1<Int, Unit>?, i: Int) {
        il?.invoke(i)
    }

    private fun invokeWithList(il: Function1<List<DramaId>, Unit>, list: List<DramaId>) {
        il.invoke(list)
    }

    private fun deliverList(il: Function1<List<DramaId>, Unit>, list: List<DramaId>?) {
        if (list == null) {
            il.invoke(ArrayList())
        } else {
            il.invoke(list)
        }
    }

    private fun invokeListOrEmpty(list: List<DramaId>?, il: Function1<List<DramaId>, Unit>) {
        if (list == null) {
            StringDecoder.decode(byteArrayOf(), byteArrayOf())
            il.invoke(ArrayList())
        } else {
            StringDecoder.decode(byteArrayOf(), byteArrayOf())
            il.invoke(list)
        }
    }

    private fun invokeListOrEmpty2(il: Function1<List<DramaId>, Unit>, list: List<DramaId>?) {
        TaskScheduler.runOnUiThread { invokeListOrEmpty(list, il) }
    }

    // True while the last fetch happened no longer than l milliseconds ago.
    private fun isRecent(l: Long): Boolean {
        StringDecoder.decode(byteArrayOf(), byteArrayOf())
        // lastFetchTime 0 means never fetched. A window of Long.MAX_VALUE accepts any earlier
        // fetch, and a negative window accepts none.
        if (lastFetchTime > 0L && SystemClock.elapsedRealtime() - lastFetchTime <= l) {
            StringDecoder.decode(byteArrayOf(), byteArrayOf())
            return true
        }
        StringDecoder.decode(byteArrayOf(), byteArrayOf())
        return false
    }

    /**
     * Handles the award response: applies prices, level and last state, formats both
     * amounts before reporting success, and refreshes the web view when the user mode asks for it.
     */
    private fun onReceiveAward1Response(
        successCallback: Function1<ReceiveAwardBean, Unit>,
        failCallback: Function1<String, Unit>?,
        response: JSONObject?
    ) {
        val data: String? = response?.optString(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
        // optString returns empty text rather than null for a missing field, so failCallback runs
        // only when response itself is null.
        if (data != null) {
            val receiveAwardBean = JSON.parseObject(data, ReceiveAwardBean::class.java)
            updateSelectedPrice(receiveAwardBean.rewardAmount, receiveAwardBean.balanceAmount)
            receiveAwardBean.level = currentLevel
            updateLastState(receiveAwardBean.stateTime, receiveAwardBean.stateValue)
            // successCallback runs only after both amounts are formatted. Each goes through
            // dealShowBalance and so through getBalanceInfo, which may wait for a config load. The
            // getUserMode check below doesn't gate the success callback.
            dealShowBalance(receiveAwardBean.balance.toString()) { balanceText: String ->
                receiveAwardBean.balanceText = balanceText
                dealShowBalance(receiveAwardBean.rewardAmount.toString()) { rewardText: String ->
                    receiveAwardBean.rewardText = rewardText
                    successCallback.invoke(receiveAwardBean)
                }
            }
            getUserMode { userMode ->
                if (isLotteryWithdrawVersion(userMode)) {
                    DramaCommonWebView.getInstance().refresh()
                }
            }
        } else {
            TaskScheduler.runOnUiThread { callbackEmpty(failCallback) }
        }
    }

    /**
     * Same as [onReceiveAward1Response], without updating the last state.
     */
    private fun onReceiveAward2Response(
        successCallback: Function1<ReceiveAwardBean, Unit>,
        failCallback: Function1<String, Unit>?,
        response: JSONObject?
    ) {
        val data: String? = response?.optString(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
        if (data != null) {
            val receiveAwardBean = JSON.parseObject(data, ReceiveAwardBean::class.java)
            updateSelectedPrice(receiveAwardBean.rewardAmount, receiveAwardBean.balanceAmount)
            receiveAwardBean.level = currentLevel
            dealShowBalance(receiveAwardBean.balance.toString()) { balanceText: String ->
                receiveAwardBean.balanceText = balanceText
                dealShowBalance(receiveAwardBean.rewardAmount.toString()) { rewardText: String ->
                    receiveAwardBean.rewardText = rewardText
                    successCallback.invoke(receiveAwardBean)
                }
            }
            getUserMode { userMode ->
                if (isLotteryWithdrawVersion(userMode)) {
                    DramaCommonWebView.getInstance().refresh()
                }
            }
        } else {
            TaskScheduler.runOnUiThread { invokeMessage(failCallback) }
        }
    }

    private fun handleAddMovieTicketResponse(
        record: DramaItem,
        onSuccess: ((MovieTicketBalanceBean) -> Unit)?,
        onFailure: ((String) -> Unit)?,
        response: JSONObject?
    ) {
        val data = response?.optString(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
        if (data != null) {
            // The bean and dataJson are parsed from the same text. The bean feeds the typed
            // updates, and dataJson supplies the nested objects and arrays that are stored as
            // JSON.
            val dataJson = JSONObject(data)
            val movieTicketBalanceBean = JSON.parseObject(data, MovieTicketBalanceBean::class.java)
            updateBalance(movieTicketBalanceBean.balance, movieTicketBalanceBean.balanceStatus)
            updateEpisodeCount(movieTicketBalanceBean.unlockCount, movieTicketBalanceBean.unlockTotal)
            updateRewardInfo(
                movieTicketBalanceBean.rewardState,
                dataJson.optJSONObject(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
            )
            saveRewardList(dataJson.optJSONArray(StringDecoder.decode(byteArrayOf(), byteArrayOf())))
            updateTaskList(
                movieTicketBalanceBean.taskState,
                dataJson.optJSONArray(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
            )
            // retryCount is copied before updateLimits recomputes it, so the bean carries the
            // previous value. For example, an old 2 is copied, and then dailyLimit 5 with
            // usedCount 7 sets retryCount to 0 because of the clamp.
            movieTicketBalanceBean.retryCount = retryCount
            updateLimits(movieTicketBalanceBean.dailyLimit, movieTicketBalanceBean.usedCount)
            // formatNumber calls back synchronously, so both texts are set before the success post
            // below.
            formatNumber(movieTicketBalanceBean.ticketCount.toString()) { text ->
                movieTicketBalanceBean.ticketCountText = text
            }
            formatNumber(movieTicketBalanceBean.balance.toString()) { text ->
                movieTicketBalanceBean.balanceText = text
            }
            refreshRecord(record, false)
            // The web view reload depends on getUserMode, which may wait for a config load; it
            // doesn't delay the success post.
            checkShowState { state ->
                if (shouldReloadWebView(state)) {
                    DramaCommonWebView.getInstance().refreshPage()
                }
            }
            TaskScheduler.post { dispatchTicketSuccess(onSuccess, movieTicketBalanceBean) }
        } else {
            TaskScheduler.post { dispatchTicketFailure(onFailure) }
        }
    }

    private fun enqueueLoadCallback(callback: (Boolean) -> Unit) {
        // 数据已加载且未在加载中时直接回调，否则排队等待加载完成
        if (!configLoading.get() && isCacheValid(Long.MAX_VALUE)) {
            TaskScheduler.post { dispatchLoaded(callback) }
            return
        }
        // This only queues; it doesn't start a load, so the callback runs when some
        // requestIndexNeedConfig load completes.
        StringDecoder.decode(byteArrayOf(), byteArrayOf())
        pendingCallbacks.add(callback)
    }

    private fun updateEpisodeCount(count: Int, total: Int) {
        // sendRequest below only writes the stored JSON through saveConfig; no network call is
        // made here. The fields change even when no cached value exists.
        this.count2 = count
        this.episodeTotal = total
        val query = JSONObject()
        query.put(
            StringDecoder.decode(byteArrayOf(), byteArrayOf()),
            StringDecoder.decode(byteArrayOf(), byteArrayOf())
        )
        val cached = CacheStore.getCachedValue(query)
        if (cached != null) {
            try {
                val con = JSONObject(cached)
                con.put(StringDecoder.decode(byteArrayOf(), byteArrayOf()), count2)
                con.put(StringDecoder.decode(byteArrayOf(), byteArrayOf()), episodeTotal)
                sendRequest(con)
            } catch (_: Exception) {
            }
        }
    }

    private fun saveRewardList(rewardLists: JSONArray?) {
        // Replaces the stored reward array. A null array, a missing cached value or a JSON error
        // leaves the store unchanged.
        if (rewardLists != null) {
            val query = JSONObject()
            query.put(
                StringDecoder.decode(byteArrayOf(), byteArrayOf()),
                StringDecoder.decode(byteArrayOf(), byteArrayOf())
            )
            val cached = CacheStore.getCachedValue(query)
            if (cached != null) {
                try {
                    val con = JSONObject(cached)
                    con.put(StringDecoder.decode(byteArrayOf(), byteArrayOf()), rewardLists)
                    sendRequest(con)
                } catch (e: Exception) {
                }
            }
        }
    }

    fun getCurrentRecord(): DramaItem? = currentRecord

    fun findEpisodeNumber(item: DramaItem): Int {
        var episode = item.lastViewNo
        // 若已设置剧集号，直接返回（无需匹配）
        if (episode > 0) {
            return episode
        }
        // 尝试从dramaList中匹配剧集号
        val records = dramaList
        if (records != null) {
            // Records are scanned in order and matched against either the dpDrama or the ksDrama
            // id. A match whose episodeNumber is 0 or less doesn't stop the scan; a positive one
            // is cached in lastViewNo and returned.
            for (record in records) {
                val d = item.dpDrama
                if (d != null && record.dramaId == d.dramaId.toString()) {
                    episode = record.episodeNumber
                    if (episode > 0) {
                        item.lastViewNo = episode
                        return episode
                    }
                }
                val m = item.ksDrama
                if (m != null && record.dramaId == m.detail.dramaId.toString()) {
                    episode = record.episodeNumber
                    if (episode > 0) {
                        item.lastViewNo = episode
                        return episode
                    }
                }
            }
        }
        // 匹配失败：返回 currentLevel + 1
        episode = currentLevel + 1
        // Example: with currentLevel 3 and no match, the result is 4, and lastViewNo is left
        // unchanged.
        return episode
    }

    fun unlockEpisodeConfigInfo(callback: (Int) -> Unit) {
        // Both paths post the result. After the wait, a missing config or unlockConfig yields 0,
        // including when the load failed.
        val cached = config
        if (cached != null) {
            val unlockConfig = cached.unlockConfig
            if (unlockConfig != null) {
                TaskScheduler.post { callback(unlockConfig.unlockEpisode) }
                return
            }
        }
        ensureLoaded { _ ->
            // 从config中获取解锁集号
            val loaded = config
            if (loaded != null) {
                val unlockConfig = loaded.unlockConfig
                if (unlockConfig != null) {
                    TaskScheduler.post { callback(unlockConfig.unlockEpisode) }
                    return@ensureLoaded
                }
            }
            TaskScheduler.post { callback(0) }
        }
    }

    fun requestEpisodes(onSuccess: ((ReceiveAwardBean) -> Unit)?, onFailure: ((String) -> Unit)?) {
            // Network errors post the decoded text to onFailure through invokeCallback.
            DramaNetModel.getInstance().requestModeOne({ response ->
                onReceiveAward1Response({ onSuccess?.invoke(it) }, onFailure, response)
            }, { err ->
                onEpisodeRequestError(onFailure, err)
            })
    }

    fun isNewUser(callback: (Boolean) -> Unit) {
        val query = JSONObject()
        query.put(
            StringDecoder.decode(byteArrayOf(), byteArrayOf()),
            StringDecoder.decode(byteArrayOf(), byteArrayOf())
        )
        val cached = CacheStore.getCachedValue(query)
        if (cached != null) {
            try {
                val bean = JSON.parseObject(cached, UserConfigBean::class.java)
                if (bean != null) {
                    enableFlag = bean.newUser
                }
            } catch (e: Exception) {
            }
        }
        // The stored JSON is checked first and overrides enableFlag. If no value is known, the
        // callback runs after ensureLoaded only when that load set enableFlag, and otherwise not
        // at all.
        val flag = enableFlag
        if (flag != null) {
            callback(flag)
            return
        }
        // 再尝试加载配置
        ensureLoaded {
            val result = this.enableFlag
            if (result != null) {
                callback(result)
            }
        }
    }

    fun submitUnlockRequest(
        item: DramaItem,
        dramaId: Long,
        episode: Int,
        index: Int,
        source: String,
        extra: String,
        type: Int,
        onSuccess: ((Int) -> Unit)?,
        onFailure: ((String) -> Unit)?
    ) {
        val message = StringDecoder.decode(byteArrayOf(), byteArrayOf()) + dramaId +
                StringDecoder.decode(byteArrayOf(), byteArrayOf()) + episode +
                StringDecoder.decode(byteArrayOf(), byteArrayOf()) + index
        // type is the statusCode that handleResponse compares with 2. onSuccess receives index
        // rather than the handler's value. onFailure receives the handler's value as text, so a
        // count of 3 arrives as "3".
        DramaNetModel.getInstance()
            .submitEventRecord(dramaId, episode, index, { response ->
                handleResponse(this, type, item, { onSuccess?.invoke(index) }, { onFailure?.invoke(it.toString()) }, response)
            }, { err ->
                onRequestError(this, { onFailure?.invoke(it.toString()) }, err)
            })
    }

    fun setPendingItem(item: DramaItem?) {
        this.currentDrama = item
    }

    fun setKsDramaProvider(adConfig: KsEpisodeInfo?) {
        this.adConfig = adConfig
    }

    fun requestAllDramaListByFirstHeatType(callback: Function1<List<DramaBrief>?, Unit>) {
        val startTime = SystemClock.elapsedRealtime()
        StringDecoder.decode(byteArrayOf(), byteArrayOf())
        val message = StringDecoder.decode(byteArrayOf(), byteArrayOf()) + startTime
        // startTime is handed to AllDramaListCallback. Long.MAX_VALUE lets both the id list and
        // the config come from any earlier load.
        loadCombined(Long.MAX_VALUE, AllDramaListCallback(startTime, this, callback))
    }

    fun getDramaSourceType(callback: Function1<Int?, Unit>) {
        val s = cursor
        if (s != null) {
            TaskScheduler.post(Runnable { callback.invoke(s) })
            return
        }
        // After the wait, cursor is read again, and 1 is posted while it is still null. With mask
        // 1, loadCombinedWithDefault uses the 10-minute window rather than the 0L passed here.
        loadCombinedWithDefault(this, 0L, object : Function1<Boolean, Unit> {
            override fun invoke(t: Boolean) {
                val type = cursor
                if (type != null) {
                    TaskScheduler.post(Runnable { callback.invoke(type) })
                } else {
                    TaskScheduler.post(Runnable { callback.invoke(1) })
                }
            }
        }, 1, null)
    }

    fun getEpisodeBalanceAward(callback: Function1<Double?, Unit>) {
        val info = config
        if (info != null) {
            callback.invoke(info.balanceAward)
            return
        }
        // The cached path answers inline. After the wait, the callback runs only if config was
        // set, so a failed load leaves it uncalled.
        loadCombinedWithDefault(this, 0L, object : Function1<Boolean, Unit> {
            override fun invoke(t: Boolean) {
                val loaded = config
                if (loaded != null) {
                    callback.invoke(loaded.balanceAward)
                }
            }
        }, 1, null)
    }

    fun getMemberGoodsConfigs(callback: Function1<List<AdPriceBean.ProductInfo.ProductItem?>?, Unit>) {
        // A non-null config is the readiness test, but the answer comes from extraInfo, whose
        // goodsList may still be null.
        if (config != null) {
            var list = extraInfo?.goodsList
            callback.invoke(list)
            return
        }
        loadCombinedWithDefault(
            this,
            0L,
            MemberGoodsConfigsCallback(callback, this),
            1,
            null
        )
    }

    /**
     * 查询是否可以提现
     */
    fun checkCanWithdraw(callback: Function1<Boolean, Unit>?) {
        // Long.MAX_VALUE accepts any earlier successful config load.
        memberUserWhetherItWorks(Long.MAX_VALUE, callback)
    }

    /**
     * 检查是否可以拆红包
     */
    fun checkNewUserRedPocket(callback: Function2<Boolean, Int, Unit>) {
        val jsonObject = JSONObject()
        jsonObject.put(StringDecoder.decode(byteArrayOf(), byteArrayOf()), StringDecoder.decode(byteArrayOf(), byteArrayOf()))
        val jsonString = CacheStore.getCachedValue(jsonObject)
        if (jsonString != null) {
            try {
                val bean = JSON.parseObject(jsonString, AdPriceBean::class.java)
                if (bean != null) {
                    pendingId = bean.pendingId
                    pageIndex = bean.pageIndex
                }
            } catch (e: Exception) {
            }
        }
        // pendingId 1 means true and any other value false, both reported with pageIndex. When
        // pendingId is still null after the wait, the callback is not called.
        if (pendingId != null) {
            if (pendingId == 1) {
                callback.invoke(true, pageIndex)
                return
            }
            callback.invoke(false, pageIndex)
            return
        }
        loadCombinedWithDefault(this, 0L, object : Function1<Boolean, Unit> {
            override fun invoke(t: Boolean) {
                if (pendingId != null) {
                    if (pendingId == 1) {
                        callback.invoke(true, pageIndex)
                        return
                    }
                    callback.invoke(false, pageIndex)
                }
            }
        }, 1, null)
    }

    fun nextBalanceCouldWithDrawInfo(withdrawInfoFun: Function1<AdPriceBean.RewardItem?, Unit>) {
        // A window of -1 is never fresh, so this requests a config load, or waits for the one in
        // flight, before reading exp and level.
        checkMemberStatus(
            -1L,
            object : Function1<Boolean, Unit> {
                override fun invoke(t: Boolean) {
                    getUserExpAndLevel(NextBalanceWithdrawCallback(this@DataCenter, withdrawInfoFun))
                }
            }
        )
    }

    fun requestDramaUrl(
        episodeId: Int,
        duration: Int,
        role: Int,
        callback: Function1<String, Unit>
    ) {
        requestDramaSource(episodeId, duration, role, null, callback)
    }

    fun requestDramaSource(
        episodeId: Int,
        duration: Int,
        role: Int,
        extra: String?,
        callback: Function1<String, Unit>
    ) {
        // Data text that is missing or empty and network errors both post the decoded fallback
        // text to the callback.
        DramaNetModel.getInstance().requestDramaSource(
            episodeId,
            duration,
            role,
            extra,
            { response -> onDramaSourceResponse(this, callback, response) },
            { error -> onDramaSourceError(callback, error) }
        )
    }

    fun requestDramaDetail(
        item: DramaItem,
        onSuccess: Function1<DramaDetail, Unit>?,
        onFailure: Function1<String, Unit>?
    ) {
        // Parse failures, empty data and network errors all post the decoded text to onFailure.
        DramaNetModel.getInstance().requestDramaDetail(
            { response -> onDramaDetailResponse(this, onSuccess, onFailure, response) },
            { error -> onDramaDetailError(onFailure, error) }
        )
    }

    /**
     * 用短剧列表中匹配的配置填充剧集信息
     */
    fun applyEpisodeRanges(item: DramaItem, episodesInfo: Boolean) {
        if (dramaList != null) {
            for (bean in dramaList!!) {
                // Only the first entry whose key equals the item id is applied, and the break
                // below ends the loop. episodesInfo true also copies the value into dpDrama.title.
                if (item.id.toString() == bean.key) {
                    if (episodesInfo) {
                        item.dpDrama.title = (bean.value)
                    }
                    item.sourceName = (bean.value)
                    item.viewOrder = (bean.viewOrder)
                    item.unlockEpisodes = (bean.tag)
                    item.finishEpisodes = (bean.extra)
                    item.lastViewNo = (bean.type)
                    item.lastViewTime = (bean.label)
                    // Starts from episodes 1..total, each created with the flag true. Entries from
                    // unlockEpisodes and from 1..indexUnlock are then created with false.
                    val episodes: MutableSet<DramaEpisode> = TreeSet<DramaEpisode>()
                    for (i in 0..<item.dpDrama.total) {
                        episodes.add(DramaEpisode.create(i + 1, true))
                    }
                    val allEpisodes: MutableSet<DramaEpisode> = TreeSet<DramaEpisode>()
                    val episodeRanges = item.unlockEpisodes
                    if (episodeRanges != null) {
                        for (range in episodeRanges) {
                            val numbers = range.split(*arrayOf<String>())
                            if (numbers.isEmpty()) continue
                            // Each entry is split into parts. Two or more parts give an inclusive
                            // range from the first number to the second, skipped when start > end;
                            // one part gives a single episode. A non-numeric part throws inside
                            // the try and skips only that entry.
                            try {
                                if (numbers.size > 1) {
                                    val start = numbers[0].toInt()
                                    val end = numbers[1].toInt()
                                    if (start <= end) {
                                        for (i in start..end) {
                                            allEpisodes.add(DramaEpisode.create(i, false))
                                        }
                                    }
                                } else {
                                    allEpisodes.add(DramaEpisode.create(numbers[0].toInt(), false))
                                }
                            } catch (e: Exception) {
                            }
                        }
                    }
                    // The range 1..indexUnlock is empty when indexUnlock is 0 or less.
                    for (i in 1..item.indexUnlock) {
                        allEpisodes.add(DramaEpisode.create(i, false))
                    }
                    // removeAll followed by addAll swaps the false-flagged entries in for any that
                    // compare equal in the TreeSet, and the set stays ordered. Entries outside
                    // 1..total are added as well.
                    episodes.removeAll(allEpisodes)
                    episodes.addAll(allEpisodes)
                    val episodeList: MutableList<DramaEpisode?> = ArrayList<DramaEpisode?>()
                    episodeList.addAll(episodes)
                    item.episodes = episodeList
                    // Finished marks are applied by list position, episode number minus one. A
                    // number past the list end throws inside the try, which drops the rest of that
                    // entry and moves on to the next.
                    val selectedRanges = item.finishEpisodes
                    if (selectedRanges != null) {
                        for (range in selectedRanges) {
                            val parts = range.split(*arrayOf<String>())
                            if (parts.isEmpty()) continue
                            try {
                                if (parts.size > 1) {
                                    val start = parts[0].toInt()
                                    val end = parts[1].toInt()
                                    if (start <= end) {
                                        for (i in start..end) {
                                            item.episodes.get(i - 1)!!.finished = true
                                        }
                                    }
                                } else {
                                    item.episodes.get(parts[0].toInt() - 1)!!.finished = true
                                }
                            } catch (e: Exception) {
                            }
                        }
                    }
                    break
                }
            }
        }
    }

    fun updateLastState(exp: Long?, level: Int?) {
        // The fields change first. The stored JSON is updated only when a value is cached, and
        // parse errors leave it untouched.
        if (exp == null && level == null) return
        if (exp != null) {
            currentExp = exp
        }
        if (level != null) {
            currentLevel = level
        }
        val bodyObj = JSONObject()
        bodyObj.put(StringDecoder.decode(byteArrayOf(), byteArrayOf()), StringDecoder.decode(byteArrayOf(), byteArrayOf()))
        val jsonString = CacheStore.getCachedValue(bodyObj)
        if (jsonString != null) {
            try {
                val jsonObject: JSONObject = JSONObject(jsonString)
                if (exp != null) {
                    jsonObject.put(StringDecoder.decode(byteArrayOf(), byteArrayOf()), exp)
                }
                if (level != null) {
                    jsonObject.put(StringDecoder.decode(byteArrayOf(), byteArrayOf()), level)
                }
                saveConfig(jsonObject)
            } catch (e: Exception) {
            }
        }
    }

    /**
     * Read by getNewestDramaId and requestDramaDetailKS.
     */
    private var mDramaList: MutableList<AdPriceBean.DramaRecord>? = null




    private var sTime1: Long = 0

    internal var sCount: Int = 0

    private var mCount: Int = 0

    private val mRequesting: AtomicBoolean = AtomicBoolean(false)

    private var mSign: Int = 0

    fun requestUserMovieTicket(call: (Int, Int) -> Unit) {
        var jSONObject = JSONObject()
        jSONObject.put(
            StringDecoder.decode(byteArrayOf(), byteArrayOf()),
            StringDecoder.decode(byteArrayOf(), byteArrayOf())
        )
        val str = CacheStore.getCachedValue(jSONObject)
        if (str != null) {
            try {
                val adPriceBean = JSON.parseObject(str, AdPriceBean::class.java)
                if (adPriceBean != null) {
                    sCount = adPriceBean.count
                    sSign = adPriceBean.episodeCount
                }
            } catch (ignored: Exception) {
            }
        }
        // After sCount and sSign are loaded from the stored JSON, this waits for a config no older
        // than 30 minutes (1800000 ms) before DataCenterRequestUserMovieTicketCallback receives
        // the result.
        subscribeDetail(1800000L, DataCenterRequestUserMovieTicketCallback(call, this))
    }

    fun getCarouselDramas(call: (List<AdPriceBean.EpisodeUnlockInfo.CarouselItem>?) -> Unit) {
        config?.let {
            call.invoke(extraInfo?.list)
            return
        }
        // Readiness is tested on config, while the list comes from extraInfo. The call after
        // ensureLoaded runs even when the load failed, possibly with null.
        ensureLoaded {
            call.invoke(extraInfo?.list)
        }
    }

    // 获取最近一部short剧的id
    fun getNewestDramaId(newestIDCallBack: (String?) -> Unit) {
        mDramaList?.let { dramaList ->
            if (dramaList.isNotEmpty() && dramaList[0].id != null) {
                newestIDCallBack.invoke(dramaList[0].id)
                return
            }
        }
        // The first element answers only when its id is non-null. After the wait, null is passed
        // if it still isn't usable.
        ensureLoaded {
            mDramaList?.let { dramaList ->
                if (dramaList.isNotEmpty() && dramaList[0].id != null) {
                    newestIDCallBack.invoke(dramaList[0].id)
                    return@ensureLoaded
                }
            }
            newestIDCallBack.invoke(null)
        }
    }

    fun isLotteryAndLevelWithdraw(isLotteryAndLevelWithdraw: (Boolean) -> Unit) {
        getInstance().getUserMode { mode: String? ->
            if (isLotteryWithdrawVersion(mode)) {
                //走抽奖提现
                isLotteryAndLevelWithdraw.invoke(true)
            } else {
                isLotteryAndLevelWithdraw.invoke(false)
            }
        }
    }

    fun currentBalanceCouldWithDraw(call: (Boolean) -> Unit) {
        currentBalanceCouldWithDrawInfo { rewardItem ->
            var tipsStatus = 2
            // tipsStatus starts at 2 for a missing item. "worst_rights" selects 4, an amount above
            // status selects 3, and anything else selects 5. Only 4 and 3 compare count with
            // todayAdUnlockAmount, treating null as 0; for example, count 12.0 against 10 passes
            // and 8.0 fails. Status 4 fetches the item again before comparing.
            rewardItem?.let {
                if (TextUtils.equals(it.type.toString(), "worst_rights")) {
                    tipsStatus = 4
                } else if (it.amount > it.status) {
                    tipsStatus = 3
                } else {
                    tipsStatus = 5
                }
            }
            when (tipsStatus) {
                4 -> {
                    currentBalanceCouldWithDrawInfo { latestItem ->
                        call.invoke((latestItem?.count ?: 0.0) >= (latestItem?.todayAdUnlockAmount ?: 0f))
                    }
                }
                3 -> {
                    call.invoke((rewardItem?.count ?: 0.0) >= (rewardItem?.todayAdUnlockAmount ?: 0f))
                }
                else -> {
                    call.invoke(false)
                }
            }
        }
    }

    // member card info
    fun getMemberCardInfo(): AdPriceBean.ProductInfo.ItemInfo? {
        return extraInfo?.memberInfo
    }

    internal var sSign: Int = 0

    /**
     * 获取短剧详情
     */
    fun requestDramaDetailKS(data: KsPlayInfo, call: (DramaItem?) -> Unit) {
        val dramaItem = DramaItem()
        dramaItem.ksDrama = KsDrama.from(data)
        dramaItem.sourceType = TYPE_KS
        val tubeData = data.tubeInfo
        // Enrichment needs tubeInfo; without it, the item keeps only the KsDrama data and TYPE_KS.
        if (null != tubeData) {
            ensureLoaded {
                mDramaList?.let { dramaList ->
                    for (item in dramaList) {
                        // Records match on tubeId against the record id. The episode list is built
                        // the same way as in applyEpisodeRanges, with totalEpisodeCount from
                        // tubeInfo as the upper bound.
                        if (tubeData.tubeId.toString() == item.id) {
                            dramaItem.ksDrama.detail.dramaId = item.dramaId
                            dramaItem.ksDrama.detail.title = item.title
                            dramaItem.unlockEpisodes = item.lockedEpisodes
                            dramaItem.finishEpisodes = item.unlockedEpisodes
                            dramaItem.lastViewNo = item.lastViewNo
                            dramaItem.lastViewTime = item.lastViewTime

                            val allEpisodes: MutableSet<DramaEpisode> = TreeSet<DramaEpisode>()
                            for (i in 0 until tubeData.totalEpisodeCount) {
                                val episode = DramaEpisode.create(i + 1, true)
                                allEpisodes.add(episode)
                            }

                            val lockEpisodes: MutableSet<DramaEpisode> = TreeSet<DramaEpisode>()
                            dramaItem.unlockEpisodes?.let { lockedItems ->
                                for (item in lockedItems) {
                                    val split = item.split(*arrayOf<String>())
                                    if (split.isEmpty()) {
                                        continue
                                    }
                                    try {
                                        if (split.size > 1) {
                                            var temp: Int = split[0].toInt()
                                            val end: Int = split[1].toInt()
                                            while (temp <= end) {
                                                val episode = DramaEpisode.create(temp, false)
                                                lockEpisodes.add(episode)
                                                temp ++
                                            }
                                        } else {
                                            val episode = DramaEpisode.create(split[0].toInt(), false)
                                            lockEpisodes.add(episode)
                                        }
                                    } catch (ignored: Exception) {
                                    }
                                }
                            }

                            for (i in 1 until (dramaItem.indexUnlock + 1)) {
                                val episode = DramaEpisode.create(i, false)
                                lockEpisodes.add(episode)
                            }

                            allEpisodes.removeAll(lockEpisodes)
                            allEpisodes.addAll(lockEpisodes)
                            val episodeList: MutableList<DramaEpisode> = ArrayList<DramaEpisode>()
                            episodeList.addAll(allEpisodes)
                            dramaItem.episodes = episodeList

                            dramaItem.finishEpisodes?.let { unlockedItems ->
                                for (item in unlockedItems) {
                                    val split = item.split(*arrayOf<String>())
                                    if (split.isEmpty()) {
                                        continue
                                    }
                                    try {
                                        if (split.size > 1) {
                                            var temp: Int = split[0].toInt()
                                            val end: Int = split[1].toInt()
                                            while (temp <= end) {
                                                dramaItem.episodes[temp - 1].finished = true
                                                temp ++
                                            }
                                        } else {
                                            dramaItem.episodes[split[0].toInt() - 1].finished = true
                                        }
                                    } catch (ignored: Exception) {

                                    }
                                }
                            }
                            return@ensureLoaded
                        }
                    }
                }
            }
        }
        TaskScheduler.execute { call.invoke(dramaItem) }
    }

    fun loadHotWords(page: (List<String>) -> Unit, call: (List<String>) -> Unit) {
        // parseLists takes call first, so call receives ids and page receives otherIds. Errors
        // only reach logVolleyError, and neither callback runs.
        DramaNetModel.getInstance().newRecommendRequest(LocalStorage.readHistory(), { response ->
            parseLists(call, page, response)
        }, { error ->
            logVolleyError(error)
        })
    }

    fun getGlobalAdAwardTicket(callback: (Int) -> Unit) {
        config?.let {
            callback.invoke(it.count)
            return
        }
        // After the wait, the callback runs only when config is set.
        ensureLoaded {
            config?.let { info ->
                callback.invoke(info.count)
            }
        }
    }

    fun isMemberUser(call: (Boolean) -> Unit) {
        config?.let {
            // Membership here only means that extraInfo is present; a non-null config is the
            // readiness test.
            call.invoke(extraInfo != null)
            return
        }
        ensureLoaded {
            call.invoke(extraInfo != null)
        }
    }

    fun dealShowBalance(balanceBefore: String, balanceCall: (String) -> Unit) {
        getBalanceInfo(DealShowBalanceCallback(balanceBefore, balanceCall, this))
    }

    fun currentBalanceCouldWithDrawInfo(withdrawInfoFun: (AdPriceBean.RewardItem?) -> Unit) {
        // Waits for a config load (a -1 window is never fresh), then for exp and level. It passes
        // on the first reward whose type text is "withdraw_balance", or null.
        checkMemberStatus(-1L) {
            getUserExpAndLevel { _, _ ->
                var find: Boolean = false
                rewards?.let { rewardList ->
                    for (rewardItem in rewardList) {
                        if (TextUtils.equals(rewardItem.type.toString(), "withdraw_balance")) {
                            find = true
                            withdrawInfoFun.invoke(rewardItem)
                            break
                        }
                    }
                }
                if (!find) {
                    withdrawInfoFun.invoke(null);
                }
            }
        }
    }

    private var balanceInfo: AdPriceBean.BalanceInfo? = null

    fun getAdConfig(): KsEpisodeInfo? {
        return adConfig
    }

    //添加用户经验值
    fun addUserExp(exp: Long, callback: (Boolean) -> Unit) {
        // Adds exp to the current value and stores it together with the level; for example, 120
        // plus 30 stores 150. post only writes the stored JSON, and currentExp is not changed
        // here.
        getUserExpAndLevel { userExp, level ->
            val json = JSONObject()
            json.put(StringDecoder.decode(byteArrayOf(), byteArrayOf()), userExp + exp)
            json.put(StringDecoder.decode(byteArrayOf(), byteArrayOf()), level)
            post(json)
        }
    }

    fun getNewUserRecommend(callback: (List<AdPriceBean.FastAdConfig.RecommendItem>) -> Unit) {
        val config = fastAdConfig
        if (config != null) {
            callback(config.recommendList)
            return
        }
        // The cached path answers inline. Otherwise the answer follows a config load within the
        // 10-minute default window, and no callback runs if fastAdConfig is still null.
        checkMemberStatus {
            fastAdConfig?.let {
                callback(it.recommendList)
            }
        }
    }

    fun getViewFinishEpisodeRatio(callback: (Double) -> Unit) {
        val config = fastAdConfig
        if (config != null) {
            callback(config.finishEpisodeRatio)
            return
        }
        // Same pattern as getNewUserRecommend, for finishEpisodeRatio.
        checkMemberStatus {
            fastAdConfig?.let {
                callback(it.finishEpisodeRatio)
            }
        }
    }

    fun requestEpisodeList(
        drama: DramaItem,
        episode: Int,
        source: Int,
        onSuccess: ((EpisodeListBean) -> Unit)?,
        onError: ((String) -> Unit)?
    ) {
        // On success, the drama's episodes are rebuilt from dramaList before onSuccess is posted.
        // Parse failures and network errors post the decoded text to onError.
        DramaNetModel.getInstance().requestEpisodeList(
            drama.id, episode, source,
            { json -> handleEpisodeListResponse(this, drama, onSuccess, onError, json) },
            { error -> handleEpisodeListError(onError, error) }
        )
    }

    fun reportUserLevel(level: Int) {
        // pendingId changes right away, and the stored copy changes only when a cached value
        // exists. checkNewUserRedPocket reads pendingId 1 as true.
        pendingId = level
        val json = JSONObject()
        json.put(
            StringDecoder.decode(byteArrayOf(), byteArrayOf()),
            StringDecoder.decode(byteArrayOf(), byteArrayOf())
        )
        val jsonInfo = CacheStore.getCachedValue(json)
        if (jsonInfo != null) {
            try {
                val newJson = JSONObject(jsonInfo).apply {
                    put(StringDecoder.decode(byteArrayOf(), byteArrayOf()), level)
                }
                post(newJson)
            } catch (e: Exception) {
            }
        }
    }

    //查询成员是否有效
    fun checkMemberWorks(callback: ((Boolean) -> Unit)? = null) {
        // A 1000 ms window reuses a config loaded within the last second.
        memberUserWhetherItWorks(1000, callback)
    }

    fun memberUserWhetherItWorks(delay: Long, callback: ((Boolean) -> Unit)?) {
        StringDecoder.decode(byteArrayOf(), byteArrayOf())
        checkMemberStatus(delay) {
            run {
                extraInfo?.let { member ->
                    member.memberInfo?.let { unlockInfo ->
                        val status = unlockInfo.status
                        // Status 20 counts as valid and 0 as invalid. Any other status stays valid
                        // while TimeHelper's time is before expireTime; for example, 1500 against
                        // 2000 gives true.
                        if (status == 20) {
                            memberValid = true
                            TaskScheduler.runInUiThread { callback?.invoke(true) }
                            return@checkMemberStatus
                        }
                        if (status == 0) {
                            TaskScheduler.runInUiThread { callback?.invoke(false) }
                            // A change from valid to invalid schedules one more check, and
                            // memberValid is cleared right after the call. That check answers
                            // through a posted task, so it finds memberValid false and doesn't
                            // repeat.
                            if (memberValid) {
                                checkMemberWorks { }
                                memberValid = false
                            }
                            return@checkMemberStatus
                        }
                        // still valid until the server time passes the expiry
                        if (TimeHelper.getInstance().currentTimeMillis() < unlockInfo.expireTime) {
                            memberValid = true
                            TaskScheduler.runInUiThread { callback?.invoke(true) }
                            return@checkMemberStatus
                        }
                    }
                }
                // A missing extraInfo, a missing memberInfo or a passed expiry ends here with
                // false.
                TaskScheduler.runInUiThread { callback?.invoke(false) }
            }
        }
    }

    fun requestDramaDetailById(
        id: String,
        callback: (DramaItem) -> Unit
    ) {
        requestDramaDetail(arrayListOf(id)) {
            // An empty result means the callback is not called.
            if (it.isNotEmpty()) {
                callback(it[0])
            }
        }
    }

    fun requestDramaDetail(
        dramaIds: List<String>,
        callback: (List<DramaItem>) -> Unit
    ) {
        // A -1 window forces a fresh config load. currentDrama becomes the item matching the first
        // id, if that item is in the result.
        loadDramaItems(dramaIds, -1L) {
            if (dramaIds.isNotEmpty()) {
                val data = it.firstOrNull {
                    it.id.toString() == dramaIds[0]
                }
                if(data!=null){
                    currentDrama = data
                }
            }
            callback(it)
        }
    }

    fun getCurrentDrama(): DramaItem? {
        return currentDrama
    }

    fun requestDramaListHistory(callback: (List<DramaItem>) -> Unit) {
        getDramaSourceType {
            // Source type 2 returns an empty list without loading dramas. Other types load through
            // the Rx loadCombined and accept any earlier data.
            if (it == 2) {
                TaskScheduler.runInUiThread {
                    callback(arrayListOf<DramaItem>())
                }
                return@getDramaSourceType
            }
            loadCombined(Long.MAX_VALUE) {
                TaskScheduler.runInUiThread {
                    callback(it)
                }

            }
        }

    }

    fun dealShowFanli(orderNo: String, callback: (String) -> Unit) {
        getBalanceInfo {
            // Stores the balance info and answers with the unchanged orderNo.
            balanceInfo = it
            callback(orderNo)
        }
    }

    fun getWithdrawGuideTest(callback: (Int) -> Unit) {
        val json = JSONObject()
        json.put(
            StringDecoder.decode(byteArrayOf(), byteArrayOf()),
            StringDecoder.decode(byteArrayOf(), byteArrayOf())
        )
        val jsonInfo = CacheStore.getCachedValue(json)
        if (jsonInfo != null) {
            try {
                val resultBean =
                    JSON.parseObject(jsonInfo, AdPriceBean::class.java)
                if (null != resultBean) {
                    pageIndex = resultBean.index
                    callback(pageIndex)
                    return
                }
            } catch (e: Exception) {
                // unreadable cached data: fall back to requesting it
            }
        }
        // A cached index answers inline; otherwise WithdrawGuideCallback receives the result after
        // a config load.
        checkMemberStatus(callback = WithdrawGuideCallback(callback, this))
    }

    fun isLotteryWithdrawVersion(version: String?): Boolean {
        // Case-sensitive substring test; a null version gives false. containsWithdrawFlag below
        // has the same form with another marker.
        return version?.contains(StringDecoder.decode(byteArrayOf(), byteArrayOf()), false) == true
    }

    fun isLotteryAndLevelWithdrawVersion(
        callback: (Boolean, Int) -> Unit
    ) {
        getInstance().getUserMode { version ->
            if (isLotteryWithdrawVersion(version)) {
                callback(true, pageIndex)
            } else {
                //普通版本
                callback(false, pageIndex)
            }
        }

    }

    fun containsWithdrawFlag(version: String?): Boolean {
        return version?.contains(StringDecoder.decode(byteArrayOf(), byteArrayOf()), false) ?: false
    }

    fun setListener(l: DramaItem?) {
        currentRecord = l
    }

    fun searchDrama(s: String, il: (List<DramaItem>) -> Unit) {
        // Title matching is case-sensitive, and the data may be up to 30 minutes old. list is
        // created once per call, so results from successive zip emissions accumulate in it.
        val list = ArrayList<DramaItem>()
        loadCombined(1800000L) { dramas ->
            for (drama in dramas) {
                if (drama.title?.contains(s) == true) {
                    list.add(drama)
                }
            }
            il.invoke(list)
        }
    }

    /**
     * 获取Level对应的积分区间范围
     * @param level 用户等级
     * @param il 回调 Pair<起始值, 结束值>
     */
    fun getExpRangeForLevel(level: Int, il: (Pair<Long, Long>) -> Unit): Unit {
        val currentConfig = config
        if (currentConfig != null) {
            val ranges = currentConfig.levelRanges
            if (ranges != null) {
                for (item in ranges) {
                    if (item.level == level) {
                        il.invoke(Pair(item.startExp, item.endExp))
                        return
                    }
                }
            }
        }
        // This loadCombined overload only waits for the config. Unlike the cached path, it reports
        // every matching level entry, so duplicates give several calls and no match gives none.
        loadCombined { bool: Boolean ->
            val latestConfig = config
            if (latestConfig != null) {
                val ranges = latestConfig.levelRanges
                if (ranges != null) {
                    for (item in ranges) {
                        if (item.level == level) {
                            il.invoke(Pair(item.startExp, item.endExp))
                        }
                    }
                }
            }
        }
    }

    /**
     * 获取基础信息
     */
    fun getUserMode(il: (String?) -> Unit) {
        if (lastKey != null) {
            il.invoke(lastKey)
            return
        }
        // null is passed when lastKey is still missing after the load.
        loadCombined { bool: Boolean ->
            val s = lastKey
            if (s != null) {
                il.invoke(s)
                return@loadCombined
            }
            il.invoke(null)
        }
    }

    fun getDramaIndexByCache(): DramaIndex? {
        val obj = JSONObject()
        obj.put(StringDecoder.decode(byteArrayOf(), byteArrayOf()), StringDecoder.decode(byteArrayOf(), byteArrayOf()))
        val params = CacheStore.getCachedValue(obj)
        if (params != null) {
            try {
                val dramaIndex = JSON.parseObject(
                    params,
                    DramaIndex::class.java
                )
                if (dramaIndex != null) {
                    // 统计时间与当前不是同一天时，清零统计数据并重新请求
                    if (!DateUtils.isSameDay(dramaIndex.userStatistics.updateTime, System.currentTimeMillis())) {
                        // Today's counters are zeroed only in the returned object, not in the
                        // store. The Long.MIN_VALUE window forces a config request.
                        val userStatusData = dramaIndex.userStatistics
                        userStatusData?.todayCount = 0
                        userStatusData?.todayProgress = 0
                        userStatusData?.todayTotal = 0
                        checkMemberStatus(Long.MIN_VALUE) { _: Boolean -> }
                    }
                    return dramaIndex
                }
            } catch (e: Exception) {
            }
        }
        return null
    }

    fun requestFastAdConfig(il: (DramaIndex.FastAdConfig?) -> Unit) {
        val config = fastAdConfig
        if (null != config) {
            il.invoke(config)
            return
        }
        // Passes null when fastAdConfig is still missing after the load.
        loadCombined { bool: Boolean ->
            val adConfig = fastAdConfig
            if (null != adConfig) {
                il.invoke(adConfig)
                return@loadCombined
            }
            il.invoke(null)
        }
    }

    /**
     * 请求用户统计数据
     */
    fun requestUserStatisticalData(il: (AdPriceBean.ResultCode) -> Unit) {
        // Waits with the 10-minute default window, then answers on the main thread only when
        // currentConfig is set.
        checkMemberStatus { bool: Boolean ->
            MainThread.schedule {
                val stats = currentConfig
                if (null != stats) {
                    il.invoke(stats)
                }
            }
        }
    }

    /**
     * 请求全部短剧列表(按播放量类型tab区分好)
     */
    fun requestAllDramaListByHeatType(il: (List<DramaCategory>) -> Unit) {
        val startTime = SystemClock.elapsedRealtime()
        StringDecoder.decode(byteArrayOf(), byteArrayOf())
        val key = StringDecoder.decode(byteArrayOf(), byteArrayOf()) + startTime

        loadCombined(Long.MAX_VALUE) {
            TaskExecutor.getInstance().execute {
                val result = ArrayList<DramaCategory>()

                // Categories follow the order of config.heatTypes and skip null entries. Each
                // category gets its own copied list from filterItems, built on TaskExecutor off
                // the main thread.
                config?.heatTypes?.forEachIndexed { index, item ->
                    if (item != null) {
                        val dramaBrief = DramaCategory()
                        dramaBrief.type = item.type
                        dramaBrief.name = item.name
                        dramaBrief.dramaList.addAll(filterItems(item.dramaIds, item.type, item.name, item.extraList, it))
                        result.add(dramaBrief)
                    }
                }
                MainThread.schedule {
                    StringDecoder.decode(byteArrayOf(), byteArrayOf())
                    val cost = StringDecoder.decode(byteArrayOf(), byteArrayOf()) + (SystemClock.elapsedRealtime() - startTime)
                    il.invoke(result)
                }
            }
        }

    }

    private var items: List<RewardItem>? = null

    private var currentScheme: Int = 0

    // A cached bean is used first; otherwise the config is refreshed before answering.
    fun getBalanceInfo(callback: (BalanceInfo) -> Unit) {
        val request = JSONObject()
        request.put(
            StringDecoder.decode(byteArrayOf(), byteArrayOf()),
            StringDecoder.decode(byteArrayOf(), byteArrayOf()),
        )
        val cached = CacheStore.getCachedValue(request)
        if (cached != null) {
            try {
                val bean = JSON.parseObject(cached, AdPriceBean::class.java)
                if (bean != null) {
                    config2 = bean.balanceInfo
                }
            } catch (e: Exception) {
            }
        }

        val current = config2
        if (current != null) {
            // balanceLabel is recomputed from subsidyStatus on each call, and the callback is
            // posted.
            current.balanceLabel = computeDiscount(current, current.subsidyStatus.toString())
            TaskScheduler.post { callback(current) }
            return
        }

        // If config2 is still null after the wait, the callback is not called.
        ensureConfig {
            val config = config2
            if (config != null) {
                config.balanceLabel = computeDiscount(config, config.subsidyStatus.toString())
                TaskScheduler.post { callback(config) }
            }
        }
    }

    fun getConfig2(callback: (TicketInfo?) -> Unit) {
        val center = this
        // Errors deliver null through TaskScheduler.execute.
        DramaNetModel.getInstance().requestConfig(
            { response -> center.parseConfigAndNotify(callback, response) },
            { error -> TaskScheduler.execute { callback.invoke(null) } },
        )
    }

    fun findCurrentMaxWithdrawInfo(
        movieTicketBalanceBean: MovieTicketBalanceBean,
        withdrawInfo: (RewardItem?) -> Unit,
    ) {
        // Long.MAX_VALUE accepts any earlier config; MaxWithdrawInfoSearch then receives exp and
        // level.
        checkMemberStatus(Long.MAX_VALUE) {
            getUserExpAndLevel { exp, level ->
                MaxWithdrawInfoSearch(this, withdrawInfo, movieTicketBalanceBean).invoke(exp, level)
            }
        }
    }

    // A cached bean is used first; otherwise the user exp is refreshed before answering.
    fun getUserExpAndLevel(callback: (Long, Int) -> Unit) {
        val request = JSONObject()
        request.put(
            StringDecoder.decode(byteArrayOf(), byteArrayOf()),
            StringDecoder.decode(byteArrayOf(), byteArrayOf()),
        )
        val cached = CacheStore.getCachedValue(request)
        if (cached != null) {
            try {
                val bean = JSON.parseObject(cached, AdPriceBean::class.java)
                if (bean != null) {
                    currentExp = bean.exp
                    currentLevel = bean.level
                    // The cached path answers synchronously and also refreshes currentExp and
                    // currentLevel. The fallback forces a config request through ensureUserExp.
                    callback(currentExp, bean.level)
                    return
                }
            } catch (e: Exception) {
            }
        }

        ensureUserExp(UserExpAndLevelCallback(callback, this))
    }

    /**
     * time is the config freshness window. Ids that don't parse as Long are dropped, and errors
     * yield an empty list.
     */
    @SuppressLint("CheckResult")
    fun loadDramaItems(ids: List<String>, time: Long, callback: (List<DramaItem>) -> Unit) {
        StringDecoder.decode(byteArrayOf(), byteArrayOf())
        val center = this
        Observable.zip(
            Observable.create { emitter -> emitDramaDetails(ids, emitter) },
            Observable.create { emitter -> createDetailObservable(center, time, emitter) },
            createMapper(center),
        ).subscribeOn(Schedulers.io())
            .subscribe({ result -> callback(result) }, { e -> callback(ArrayList()) })
    }

    fun isWeakNoYIP(callback: (Boolean) -> Unit) {
        // When lastKey is still missing after a load, the answer is whether extraInfo exists; any
        // mode text gives false.
        getUserMode { mode ->
            if (mode == null) {
                isMemberUser { result -> callback(result) }
            } else {
                callback(false)
            }
        }
    }

    /** 配置在 [validMs] 内取过则直接回调，否则刷新后回调 */
    private fun checkMemberStatus(validMs: Long = CACHE_EXPIRE_MS, callback: (Boolean) -> Unit) {
        requestIndexNeedConfig(validMs, callback)
    }

    private fun ensureLoaded(callback: (Boolean) -> Unit) {
        requestIndexNeedConfig(NO_EXPIRY, callback)
    }

    private fun loadCombined(callback: (Boolean) -> Unit) {
        // This overload, taking one Boolean callback, only waits for the config with NO_EXPIRY.
        // The two-argument loadCombined builds the drama list.
        requestIndexNeedConfig(NO_EXPIRY, callback)
    }

    private fun ensureConfig(callback: (Boolean) -> Unit) {
        requestIndexNeedConfig(NO_EXPIRY, callback)
    }

    private fun ensureUserExp(callback: (Boolean) -> Unit) {
        // Long.MIN_VALUE is never fresh, so this requests a load or waits for the one in flight.
        requestIndexNeedConfig(Long.MIN_VALUE, callback)
    }

    private fun isCacheValid(validMs: Long): Boolean = isFresh(validMs)

    private fun runCallbackLater(callback: ((Boolean) -> Unit)?) {
        callback?.invoke(false)
    }

    private fun dispatchLoaded(callback: (Boolean) -> Unit) {
        callback.invoke(true)
    }

    private fun addPendingCallback(center: DataCenter, callback: ((Boolean) -> Unit)?) {
        if (callback != null) {
            center.pendingCallbacks.add(callback)
        }
    }

    private fun notifyFailure(callback: (Boolean) -> Unit, error: VolleyError) {
        TaskScheduler.post { callback.invoke(false) }
    }

    private fun notifyLoadFailed(callback: (List<DramaId>) -> Unit) {
        callback.invoke(ArrayList())
    }

    /** 把整份缓存 JSON 写回本地 */
    private fun saveConfig(json: JSONObject) {
        // Builds a two-field object from a decoded constant and the JSON text, then hands it to
        // CacheStore.saveValue. persistJson, saveFanLiItemJson, sendRequest and post below only
        // delegate here.
        val obj = JSONObject()
        obj.put(StringDecoder.decode(byteArrayOf(), byteArrayOf()), StringDecoder.decode(byteArrayOf(), byteArrayOf()))
        obj.put(StringDecoder.decode(byteArrayOf(), byteArrayOf()), json.toString())
        CacheStore.saveValue(obj)
    }

    private fun persistJson(json: JSONObject) = saveConfig(json)

    private fun saveFanLiItemJson(json: JSONObject) = saveConfig(json)

    private fun sendRequest(json: JSONObject) = saveConfig(json)

    private fun post(json: JSONObject) = saveConfig(json)

    private var memberValid = false

    private fun loadCombinedWithDefault(center: DataCenter, validMs: Long, callback: (Boolean) -> Unit, mask: Int, marker: Any?) {
        // Kotlin's infix and binds tighter than !=, so the test is (mask and 1) != 0. Mask 1 picks
        // CACHE_EXPIRE_MS (600000), and mask 2 picks validMs.
        center.checkMemberStatus(if (mask and 1 != 0) CACHE_EXPIRE_MS else validMs, callback)
    }

    fun getMemberInfo(): AdPriceBean.ProductInfo? = extraInfo

    internal fun getUnlockInfo(): AdPriceBean.EpisodeUnlockInfo? = config

    fun getRecords(): List<AdPriceBean.RewardItem>? = rewards

    /**
     * Empty text counts as missing, so callers see null both for a null response and for an absent
     * field.
     */
    private fun data(response: JSONObject?): String? =
        response?.optString(StringDecoder.decode(byteArrayOf(), byteArrayOf()))?.takeIf { it.isNotEmpty() }

    private fun onEpisodeRequestError(onFailure: ((String) -> Unit)?, error: VolleyError) {
        TaskScheduler.post { invokeCallback(onFailure) }
    }

    private fun onDramaSourceResponse(center: DataCenter, callback: Function1<String, Unit>, response: JSONObject?) {
        val url = center.data(response)
        TaskScheduler.post { if (url != null) callback.invoke(url) else callbackEmpty(callback) }
    }

    private fun onDramaSourceError(callback: Function1<String, Unit>, error: VolleyError) {
        TaskScheduler.post { callbackEmpty(callback) }
    }

    private fun onDramaDetailResponse(
        center: DataCenter,
        onSuccess: Function1<DramaDetail, Unit>?,
        onFailure: Function1<String, Unit>?,
        response: JSONObject?
    ) {
        val detail = try {
            center.data(response)?.let { JSON.parseObject(it, DramaDetail::class.java) }
        } catch (e: Exception) {
            null
        }
        TaskScheduler.post { if (detail != null) onSuccess?.invoke(detail) else callbackEmpty(onFailure) }
    }

    private fun onDramaDetailError(onFailure: Function1<String, Unit>?, error: VolleyError) {
        TaskScheduler.post { callbackEmpty(onFailure) }
    }

    private fun handleEpisodeListResponse(
        center: DataCenter,
        drama: DramaItem,
        onSuccess: ((EpisodeListBean) -> Unit)?,
        onError: ((String) -> Unit)?,
        json: JSONObject?
    ) {
        val bean = try {
            center.data(json)?.let { JSON.parseObject(it, EpisodeListBean::class.java) }
        } catch (e: Exception) {
            null
        }
        if (bean != null) {
            center.applyEpisodeRanges(drama, false)
            TaskScheduler.post { onSuccess?.invoke(bean) }
        } else {
            TaskScheduler.post { invokeCallback(onError) }
        }
    }

    private fun handleEpisodeListError(onError: ((String) -> Unit)?, error: VolleyError) {
        TaskScheduler.post { invokeCallback(onError) }
    }

    private fun updateBalance(balance: String?, status: Int) {
        val info = config2 ?: return
        // Text that isn't a number keeps the old balance: "12.5" sets 12.5, and "abc" leaves it
        // unchanged. Nothing happens without config2.
        info.balance = balance?.toDoubleOrNull() ?: info.balance
        info.subsidyStatus = status
    }

    private fun updateRewardInfo(state: Int, json: JSONObject?) {
        json ?: return
        try {
            // Applies json as a ResultCode through updateConfig, which also stores json; parse
            // errors are ignored.
            updateConfig(JSON.parseObject(json.toString(), AdPriceBean.ResultCode::class.java), json)
        } catch (e: Exception) {
        }
    }

    private fun updateTaskList(state: Int, tasks: JSONArray?) {
        tasks ?: return
        try {
            // A parse failure keeps the previous rewards.
            rewards = JSON.parseArray(tasks.toString(), AdPriceBean.RewardItem::class.java)
        } catch (e: Exception) {
        }
    }

    private fun updateLimits(dailyLimit: Int, usedCount: Int) {
        // Example: dailyLimit 5 and usedCount 2 leave 3, and a usedCount above the limit gives 0.
        retryCount = (dailyLimit - usedCount).coerceAtLeast(0)
    }

    private fun formatNumber(value: String, callback: (String) -> Unit) {
        callback.invoke(HeatFormatter.format(value))
    }

    private fun refreshRecord(record: DramaItem, episodesInfo: Boolean) {
        applyEpisodeRanges(record, episodesInfo)
    }

    private fun checkShowState(callback: (String?) -> Unit) {
        getUserMode(callback)
    }

    private fun shouldReloadWebView(state: String?): Boolean = isLotteryWithdrawVersion(state)

    private fun dispatchTicketSuccess(onSuccess: ((MovieTicketBalanceBean) -> Unit)?, bean: MovieTicketBalanceBean) {
        onSuccess?.invoke(bean)
    }

    private fun dispatchTicketFailure(onFailure: ((String) -> Unit)?) {
        invokeCallback(onFailure)
    }
}
