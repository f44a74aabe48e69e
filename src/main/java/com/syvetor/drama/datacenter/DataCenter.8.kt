package com.syvetor.drama.datacenter

import android.os.SystemClock
import com.alibaba.fastjson.JSON
import com.syvetor.basis.componentprovider.thridggsdk.drama.ks.KsEpisodeInfo
import com.syvetor.drama.datacenter.DramaItem.DramaEpisode
import com.syvetor.drama.model.AdPriceBean
import com.syvetor.drama.model.DramaDetail
import com.syvetor.drama.model.DramaNetModel
import com.syvetor.vipgift.StringDecoder
import java.util.TreeSet
import java.util.concurrent.CopyOnWriteArrayList
import org.json.JSONObject
import unnamed.BinaryCallback
import unnamed.DramaId
import unnamed.IntArrayCallback
import unnamed.JsonUtils
import unnamed.TaskScheduler

class DataCenter private constructor() {
    private val listCallbacks = CopyOnWriteArrayList<IntArrayCallback<List<DramaId>, Unit>>()

    /**
     * 短剧列表
     */
    private var dramaList: List<AdPriceBean.ReceiveAwardBean>? = null
    private var config: AdPriceBean.EpisodeUnlockInfo? = null
    private var extraInfo: AdPriceBean.ProductInfo? = null
    private var config2: AdPriceBean.BalanceInfo? = null
    private var retryCount = 0
    private var pendingId: Int? = null
    private var pageIndex: Int = 1
    private var adConfig: KsEpisodeInfo? = null
    private var cursor: Int? = null
    private var currentExp = 0L
    private var currentLevel = 0
    private var dramaList2: List<DramaId>? = null
    private var rewardItems: List<AdPriceBean.RewardItem>? = null
    fun setKsDramaProvider(adConfig: KsEpisodeInfo?) {
        this.adConfig = adConfig
    }

    fun requestAllDramaListByFirstHeatType(callback: IntArrayCallback<List<DramaBrief>?, Unit>) {
        val startTime = SystemClock.elapsedRealtime()
        StringDecoder.decode(byteArrayOf(), byteArrayOf())
        val message = StringDecoder.decode(byteArrayOf(), byteArrayOf()) + startTime
        loadCombined(Long.MAX_VALUE, allDramaListByFirstHeatTypeCallback(startTime, this, callback))
    }

    fun dramaSourceType(callback: IntArrayCallback<Int?, Unit>) {
        val s = cursor
        if (s != null) {
            TaskScheduler.post(Runnable { callback.invoke(s) })
            return
        }
        loadCombinedWithDefault(this, 0L, object : IntArrayCallback<Boolean, Unit> {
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

    fun getEpisodeBalanceAward(callback: IntArrayCallback<Double?, Unit>) {
        val info = config
        if (info != null) {
            callback.invoke(info.balanceAward)
            return
        }
        loadCombinedWithDefault(this, 0L, object : IntArrayCallback<Boolean, Unit> {
            override fun invoke(t: Boolean) {
                val loaded = config
                if (loaded != null) {
                    callback.invoke(loaded.balanceAward)
                }
            }
        }, 1, null)
    }

    fun getMemberGoodsConfigs(callback: IntArrayCallback<List<AdPriceBean.ProductInfo.ProductItem?>?, Unit>) {
        if (config != null) {
            var list = extraInfo?.goodsList
            callback.invoke(list)
            return
        }
        loadCombinedWithDefault(
            this,
            0L,
            memberGoodsConfigsCallback(callback, this),
            1,
            null
        )
    }

    /**
     * 查询是否可以提现
     */
    fun checkCanWithdraw(callback: IntArrayCallback<Boolean, Unit>?) {
        memberUserWhetherItWorks(Long.MAX_VALUE, callback)
    }

    /**
     * 检查是否可以拆红包
     */
    fun needShowNewUserRedPocket(callback: BinaryCallback<Boolean, Int, Unit>) {
        val jsonObject = JSONObject()
        jsonObject.put(StringDecoder.decode(byteArrayOf(), byteArrayOf()), StringDecoder.decode(byteArrayOf(), byteArrayOf()))
        val jsonString = JsonUtils.encode(jsonObject)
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
        if (pendingId != null) {
            if (pendingId == 1) {
                callback.invoke(true, pageIndex)
                return
            }
            callback.invoke(false, pageIndex)
            return
        }
        loadCombinedWithDefault(this, 0L, object : IntArrayCallback<Boolean, Unit> {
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


    fun nextBalanceCouldWithDrawInfo(withdrawInfoFun: IntArrayCallback<AdPriceBean.RewardItem, Unit>) {
        checkMemberStatus(
            -1L,
            object : IntArrayCallback<Boolean, Unit> {
                override fun invoke(t: Boolean) {
                    loadWithdrawInfo(nextBalanceCouldWithDrawInfoCallback(this@DataCenter, withdrawInfoFun))
                }
            }
        )
    }

    fun requestDramaUrl(
        episodeId: Int,
        duration: Int,
        role: Int,
        callback: IntArrayCallback<String, Unit>
    ) {
        requestDramaSource(episodeId, duration, role, null, callback)
    }

    fun requestDramaSource(
        episodeId: Int,
        duration: Int,
        role: Int,
        extra: String?,
        callback: IntArrayCallback<String, Unit>
    ) {
        DramaNetModel.instance.requestDramaSource(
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
        onSuccess: IntArrayCallback<DramaDetail, Unit>?,
        onFailure: IntArrayCallback<String, Unit>?
    ) {
        DramaNetModel.instance.requestDramaDetail(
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
                if (item.MODE_PRIMARY.id.toString() == bean.key) {
                    if (episodesInfo) {
                        item.MODE_PRIMARY.title = (bean.value)
                    }
                    item.title = (bean.value)
                    item.id = (bean.id)
                    item.episodeRanges = (bean.tag)
                    item.selectedRanges = (bean.extra)
                    item.type = (bean.type)
                    item.label = (bean.label)
                    val episodes: MutableSet<DramaEpisode> = TreeSet<DramaEpisode>()
                    for (i in 0..<item.MODE_PRIMARY.episodeCount) {
                        episodes.add(DramaEpisode.create(i + 1, true))
                    }
                    val allEpisodes: MutableSet<DramaEpisode> = TreeSet<DramaEpisode>()
                    val episodeRanges = item.episodeRanges
                    if (episodeRanges != null) {
                        for (range in episodeRanges) {
                            val numbers = range.split(*arrayOf<String>())
                            if (numbers.isEmpty()) continue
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
                    for (i in 1..item.total) {
                        allEpisodes.add(DramaEpisode.create(i, false))
                    }
                    episodes.removeAll(allEpisodes)
                    episodes.addAll(allEpisodes)
                    val episodeList: MutableList<DramaEpisode?> = ArrayList<DramaEpisode?>()
                    episodeList.addAll(episodes)
                    item.episodes = episodeList
                    val selectedRanges = item.selectedRanges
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
                                            item.episodes.get(i - 1)!!.selected = true
                                        }
                                    }
                                } else {
                                    item.episodes.get(parts[0].toInt() - 1)!!.selected = true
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
        if (exp == null && level == null) return
        if (exp != null) {
            currentExp = exp
        }
        if (level != null) {
            currentLevel = level
        }
        val bodyObj = JSONObject()
        bodyObj.put(StringDecoder.decode(byteArrayOf(), byteArrayOf()), StringDecoder.decode(byteArrayOf(), byteArrayOf()))
        val jsonString = JsonUtils.encode(bodyObj)
        if (jsonString != null) {
            try {
                val jsonObject: JSONObject = JSONObject(jsonString)
                if (exp != null) {
                    jsonObject.put(StringDecoder.decode(byteArrayOf(), byteArrayOf()), exp)
                }
                if (level != null) {
                    jsonObject.put(StringDecoder.decode(byteArrayOf(), byteArrayOf()), level)
                }
                reportStateWithDefault(this, jsonObject, 0L, 2, null)
            } catch (e: Exception) {
            }
        }
    }

    //惰性线程安全初始化，只会走一次初始化，并且通过 getInstance() 获取实例
    companion object {
        private val dataCenter: DataCenter by lazy { DataCenter() }
        val instance: DataCenter
            get() = dataCenter

        private const val UNSET_TIME = Long.MIN_VALUE

        private const val noExpiry = Long.MAX_VALUE
        const val DEFAULT_SIZE: Int = 2
    }

}
