package com.syvetor.drama.datacenter

import com.alibaba.fastjson.JSON
import com.syvetor.basis.componentprovider.thridggsdk.drama.ks.KsEpisodeInfo
import com.syvetor.drama.model.AdPriceBean
import com.syvetor.drama.model.DramaNetModel
import com.syvetor.drama.model.MovieTicketBalanceBean
import com.syvetor.drama.model.UserConfigBean
import com.syvetor.drama.model.BalanceInfo
import com.syvetor.drama.model.EpisodeUnlockInfo
import com.syvetor.drama.model.ReceiveAwardBean
import com.syvetor.drama.model.RewardItem
import com.syvetor.drama.web.DramaCommonWebView
import com.syvetor.vipgift.StringDecoder
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.atomic.AtomicBoolean
import org.json.JSONArray
import org.json.JSONObject
import unnamed.LocalCache
import unnamed.TaskScheduler

class DataCenter {

    companion object {
        private const val REQUEST_TIMEOUT_MS = 30000L
        const val MODE_PRIMARY = 1
        private const val noExpiry = Long.MAX_VALUE
        const val DEFAULT_SIZE = 2
        private const val UNSET_TIME = Long.MIN_VALUE
        private const val CACHE_EXPIRE_MS = 600000L // 10 minutes
        private val DEFAULT_KEY = StringDecoder.decode(byteArrayOf(), byteArrayOf())

        private val dataCenter: DataCenter by lazy { DataCenter() }

        fun getInstance(): DataCenter = dataCenter
    }

    private var count2: Int = 0
    private var dramaList: List<ReceiveAwardBean>? = null
    private var rewardItems: List<RewardItem>? = null
    private var currentLevel: Int = 0
    private var currentDrama: DramaItem? = null
    private var adConfig: KsEpisodeInfo? = null
    private var config: EpisodeUnlockInfo? = null
    private var config2: BalanceInfo? = null
    private val loading: AtomicBoolean = AtomicBoolean()
    private val pendingCallbacks = CopyOnWriteArrayList<(Boolean) -> Unit>()
    private var pageIndex: Int = 0
    private var episodeTotal: Int = 0
    private var enableFlag: Boolean? = null
    private var retryCount: Int = 0
    private var currentRecord: DramaItem? = null


    private fun handleAddMovieTicketResponse(
        record: DramaItem,
        onSuccess: ((MovieTicketBalanceBean) -> Unit)?,
        onFailure: ((String) -> Unit)?,
        response: JSONObject?
    ) {
        val data = response?.optString(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
        if (data != null) {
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
            movieTicketBalanceBean.retryCount = retryCount
            updateLimits(movieTicketBalanceBean.dailyLimit, movieTicketBalanceBean.usedCount)
            formatNumber(movieTicketBalanceBean.ticketCount.toString()) { text ->
                movieTicketBalanceBean.ticketCountText = text
            }
            formatNumber(movieTicketBalanceBean.balance.toString()) { text ->
                movieTicketBalanceBean.balanceText = text
            }
            refreshRecord(record, false)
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
        if (!loading.get() && isCacheValid(Long.MAX_VALUE)) {
            TaskScheduler.post { dispatchLoaded(callback) }
            return
        }
        StringDecoder.decode(byteArrayOf(), byteArrayOf())
        pendingCallbacks.add(callback)
    }

    private fun updateEpisodeCount(count: Int, total: Int) {
        this.count2 = count
        this.episodeTotal = total
        val query = JSONObject()
        query.put(
            StringDecoder.decode(byteArrayOf(), byteArrayOf()),
            StringDecoder.decode(byteArrayOf(), byteArrayOf())
        )
        val cached = LocalCache.read(query)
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
        if (rewardLists != null) {
            val query = JSONObject()
            query.put(
                StringDecoder.decode(byteArrayOf(), byteArrayOf()),
                StringDecoder.decode(byteArrayOf(), byteArrayOf())
            )
            val cached = LocalCache.read(query)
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
        var episode = item.episodeNumber
        // 若已设置剧集号，直接返回（无需匹配）
        if (episode > 0) {
            return episode
        }
        // 尝试从dramaList中匹配剧集号
        val records = dramaList
        if (records != null) {
            for (record in records) {
                val d = item.drama
                if (d != null && record.dramaId == d.id.toString()) {
                    episode = record.episodeNumber
                    if (episode > 0) {
                        item.episodeNumber = episode
                        return episode
                    }
                }
                val m = item.ksDrama
                if (m != null && record.dramaId == m.info.id.toString()) {
                    episode = record.episodeNumber
                    if (episode > 0) {
                        item.episodeNumber = episode
                        return episode
                    }
                }
            }
        }
        // 匹配失败：返回 currentLevel + 1
        episode = currentLevel + 1
        return episode
    }

    fun unlockEpisodeConfigInfo(callback: (Int) -> Unit) {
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


    fun requestEpisodes(onSuccess: ((AdPriceBean) -> Unit)?, onFailure: ((String) -> Unit)?) {
            DramaNetModel.getInstance().requestModeOne({ response ->
                handleEpisodeResponse(onSuccess, onFailure, response)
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
        val cached = LocalCache.read(query)
        if (cached != null) {
            try {
                val bean = JSON.parseObject(cached, UserConfigBean::class.java)
                if (bean != null) {
                    enableFlag = bean.newUser
                }
            } catch (e: Exception) {
            }
        }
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
        DramaNetModel.getInstance()
            .submitEventRecord(dramaId, episode, index, source, extra, type, { response ->
                handleResponse(index, item, onFailure, onSuccess, response)
            }, { err ->
                onRequestError(onFailure, err)
            })
    }

    fun setPendingItem(item: DramaItem?) {
        this.currentDrama = item
    }

}
