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
import unnamed.EventReporter
import unnamed.IntArrayCallback
import unnamed.TaskScheduler
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.atomic.AtomicBoolean

class DataCenter {

    init {
        val object1 = JSONObject()
        object1.put(StringDecoder.decode(byteArrayOf(), byteArrayOf()),
                StringDecoder.decode(byteArrayOf(), byteArrayOf()))
        EventReporter.track(object1)
    }

    companion object {

        private const val DEFAULT_TIMEOUT_MS: Long = 30000
        const val MODE_PRIMARY = 1
        private const val NO_EXPIRY: Long = Long.MAX_VALUE
        const val DEFAULT_SIZE = 2
        private const val MIN_TIMESTAMP: Long = Long.MIN_VALUE
        private const val CACHE_EXPIRE_MS: Long = 600000
        private val DEFAULT_KEY: String = StringDecoder.decode(byteArrayOf(), byteArrayOf())

        private val dataCenter: DataCenter by lazy { DataCenter() }

        fun getInstance(): DataCenter = dataCenter

        /**
         * Hands the cached list to [callback] when it is present, not loading and fresh;
         * otherwise queues [callback] in `listCallbacks`.
         */
        @JvmStatic
        private fun runWhenReady(center: DataCenter, callback: IntArrayCallback<List<DramaId>, Unit>) {
            val list = center.dramaList2
            if (list != null && !center.loading.get() && center.isFresh(NO_EXPIRY)) {
                TaskScheduler.post { notifyList(callback, list) }
                return
            }
            center.listCallbacks.add(callback)
        }

        @JvmStatic
        private fun callbackTrue(callback: IntArrayCallback<in Boolean, Unit>) {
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
                                callback: IntArrayCallback<in Boolean, Unit>,
                                updateConfig: Boolean,
                                json: JSONObject?) {
            StringDecoder.decode(byteArrayOf(), byteArrayOf())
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

            val raw = json?.optString(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
            if (raw != null) {
                val bean = JSON.parseObject(raw, AdPriceBean::class.java)
                if (bean != null) {
                    if (updateConfig) {
                        center.config = bean.episodeUnlockInfo
                    }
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
                    if (UserUtil.getNewUserFlag() == null) {
                        UserUtil.setNewUserFlag(bean.enableFlag)
                    }
                    center.pageIndex = bean.pageIndex
                    center.fastAdConfig = bean.fastAdConfig

                    AwardHelper.getInstance().setConfig(bean.awardConfig)
                    center.reportEvent(JSONObject(raw), timestamp)
                    callback.invoke(true)
                    return
                }
            }

            callback.invoke(false)
        }

        @JvmStatic
        private fun callbackNull(callback: IntArrayCallback<Any?, Unit>) {
            callback.invoke(null)
        }

        @JvmStatic
        private fun handleEarnReceive(center: DataCenter,
                                      callback: IntArrayCallback<in String?, Unit>,
                                      json: JSONObject) {
            val data = json.optJSONObject(StringDecoder.decode(byteArrayOf(), byteArrayOf())) ?: return
            data.optDouble(StringDecoder.decode(byteArrayOf(), byteArrayOf()), -1.0)
            val addBalance = data.optDouble(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
            val affinity = data.optDouble(StringDecoder.decode(byteArrayOf(), byteArrayOf()), -1.0)
            if (affinity != -1.0) {
                center.updateSelectedPrice(affinity, null)
            }
            center.getBalanceInfo { balanceInfo ->
                TaskScheduler.post {
                    if (addBalance.isNaN()) {
                        callback.invoke(null)
                    } else {
                        callback.invoke(resolveLotteryLabel(center, balanceInfo, addBalance.toString()))
                    }
                }
            }
        }
    }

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
        lastLoadTime = SystemClock.elapsedRealtime()
        EventReporter.report(event)
    }

    private var enabled = false
    private var cursor: Int? = null
    private var lastKey: String? = null
    private var pageIndex = 0
    private var retryCount = 0
    private var count = 1
    private var currentLevel = 0
    private var currentExp = 0L
    private var count2 = 0
    private var episodeTotal = 0
    private var pendingId: Int? = null

    private var enableFlag: Boolean? = null
    private var dramaList: List<AdPriceBean.ReceiveAwardBean>? = null
    private var rewards: List<AdPriceBean.RewardItem>? = null
    private var config: AdPriceBean.EpisodeUnlockInfo? = null
    private var config2: AdPriceBean.BalanceInfo? = null
    private var currentConfig: AdPriceBean.ResultCode? = null
    private var extraInfo: AdPriceBean.ProductInfo? = null
    private var fastAdConfig: AdPriceBean.FastAdConfig? = null

    private var dramaList2: List<DramaId>? = null
    private var adConfig: KsEpisodeInfo? = null
    private var currentDrama: DramaItem? = null
    private var lastDrama: DramaItem? = null

    private var configRequestTime = -1L
    private val configLoading = AtomicBoolean(false)
    private val configCallbacks = CopyOnWriteArrayList<IntArrayCallback<Boolean, Unit>>()
    private var listRequestTime = -1L
    private val loading = AtomicBoolean(false)
    private val listCallbacks = CopyOnWriteArrayList<IntArrayCallback<List<DramaId>, Unit>>()
    private var lastLoadTime = -1L
}
