package com.syvetor.drama.datacenter

import android.text.TextUtils
import com.alibaba.fastjson.JSON
import com.syvetor.basis.componentprovider.thridggsdk.drama.ks.KsPlayInfo
import com.syvetor.drama.model.AdPriceBean
import com.syvetor.drama.model.DramaNetModel
import com.syvetor.vipgift.StringDecoder
import unnamed.LocalStorage
import unnamed.NetHelper
import unnamed.TaskScheduler
import org.json.JSONObject
import java.util.ArrayList
import java.util.TreeSet
import java.util.concurrent.atomic.AtomicBoolean

class DataCenter private constructor() {

    private var mDramaList: MutableList<AdPriceBean.DramaRecord>? = null
    private var mEpisodeUnlockInfo: AdPriceBean.EpisodeUnlockInfo? = null
    private var mRewardList: MutableList<AdPriceBean.RewardItem>? = null
    private var mRewardInfo: AdPriceBean.ProductInfo? = null
    private var sTime1: Long = 0
    private var sCount: Int = 0
    private var mCount: Int = 0
    private val mRequesting: AtomicBoolean = AtomicBoolean(false)
    private var mSign: Int = 0

    fun requestUserMovieTicket(call: (Int, Int) -> Unit) {
        var jSONObject = JSONObject()
        jSONObject.put(
            StringDecoder.decode(byteArrayOf(), byteArrayOf()),
            StringDecoder.decode(byteArrayOf(), byteArrayOf())
        )
        val str = NetHelper.requestSigner(jSONObject)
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
        subscribeDetail(1800000L) {
            call.invoke(sSign, sCount)
        }
    }

    fun getCarouselDramas(call: (List<AdPriceBean.EpisodeUnlockInfo.CarouselItem>?) -> Unit) {
        mEpisodeUnlockInfo?.let {
            call.invoke(mRewardInfo?.list)
            return
        }
        ensureLoaded {
            call.invoke(mRewardInfo?.list)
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
            rewardItem?.let {
                if (TextUtils.equals(it.type, "worst_rights")) {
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
        return mRewardInfo?.memberInfo
    }

    private var sSign: Int = 0

    /**
     * 获取短剧详情
     */
    fun requestDramaDetailKS(data: KsPlayInfo, call: (DramaItem?) -> Unit) {
        val dramaItem = DramaItem()
        dramaItem.source = data
        dramaItem.type = TYPE_KS
        val tubeData = data.tubeData
        if (null != tubeData) {
            ensureLoaded {
                mDramaList?.let { dramaList ->
                    for (item in dramaList) {
                        if (tubeData.id.toString() == item.id) {
                            dramaItem.id = item.dramaId
                            dramaItem.title = item.title
                            dramaItem.lockedEpisodes = item.lockedEpisodes
                            dramaItem.unlockedEpisodes = item.unlockedEpisodes
                            dramaItem.tags = item.tags
                            dramaItem.name = item.name

                            val allEpisodes: MutableSet<DramaItem.DramaEpisode> = TreeSet<DramaItem.DramaEpisode>()
                            for (i in 0 until tubeData.episodeTotal) {
                                val episode = DramaItem.DramaEpisode.create(i + 1, true)
                                allEpisodes.add(episode)
                            }

                            val lockEpisodes: MutableSet<DramaItem.DramaEpisode> = TreeSet<DramaItem.DramaEpisode>()
                            dramaItem.lockedEpisodes?.let { lockedItems ->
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
                                                val episode = DramaItem.DramaEpisode.create(temp, false)
                                                lockEpisodes.add(episode)
                                                temp ++
                                            }
                                        } else {
                                            val episode = DramaItem.DramaEpisode.create(split[0].toInt(), false)
                                            lockEpisodes.add(episode)
                                        }
                                    } catch (ignored: Exception) {
                                    }
                                }
                            }

                            for (i in 1 until (dramaItem.episodeCount + 1)) {
                                val episode = DramaItem.DramaEpisode.create(i, false)
                                lockEpisodes.add(episode)
                            }

                            allEpisodes.removeAll(lockEpisodes)
                            allEpisodes.addAll(lockEpisodes)
                            val episodeList: MutableList<DramaItem.DramaEpisode> = ArrayList<DramaItem.DramaEpisode>()
                            episodeList.addAll(allEpisodes)
                            dramaItem.episodeList = episodeList

                            dramaItem.unlockedEpisodes?.let { unlockedItems ->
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
                                                dramaItem.episodeList[temp - 1].locked = true
                                                temp ++
                                            }
                                        } else {
                                            dramaItem.episodeList[split[0].toInt() - 1].locked = true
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
        DramaNetModel.getInstance().newRecommendRequest(LocalStorage.readHistory(), { response ->
            parseLists(call, page, response)
        }, { error ->
            logVolleyError(error)
        })
    }

    fun getGlobalAdAwardTicket(callback: (Int) -> Unit) {
        mEpisodeUnlockInfo?.let {
            callback.invoke(it.count)
            return
        }
        ensureLoaded {
            mEpisodeUnlockInfo?.let { info ->
                callback.invoke(info.count)
            }
        }
    }

    fun isMemberUser(call: (Boolean) -> Unit) {
        mEpisodeUnlockInfo?.let {
            call.invoke(mRewardInfo != null)
            return
        }
        ensureLoaded {
            call.invoke(mRewardInfo != null)
        }
    }

    fun dealShowBalance(balanceBefore: String, balanceCall: (String?) -> Unit) {
        getBalanceInfo { balance: String? ->
            if (!balance.isNullOrEmpty()) {
                balanceCall.invoke(balance)
            } else {
                balanceCall.invoke(balanceBefore)
            }
        }
    }

    fun currentBalanceCouldWithDrawInfo(withdrawInfoFun: (AdPriceBean.RewardItem?) -> Unit) {
        checkMemberStatus(-1L) {
            getUserExpAndLevel { _, _ ->
                var find: Boolean = false
                mRewardList?.let { rewardList ->
                    for (rewardItem in rewardList) {
                        if (TextUtils.equals(rewardItem.type, "withdraw_balance")) {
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

    companion object {

        private const val INTERVAL_30_SECONDS = 30000L
        private const val TIME_MAX = Long.MAX_VALUE
        const val TYPE_KS = 2
        private const val TIME_MIN = Long.MIN_VALUE
        private const val INTERVAL_10_MINUTES = 600000L

        private val PREFS_NAME: String = StringDecoder.decode(byteArrayOf(), byteArrayOf())

        private val dataCenter: DataCenter by lazy { DataCenter() }

        fun getInstance(): DataCenter {
            return dataCenter
        }
    }
}
