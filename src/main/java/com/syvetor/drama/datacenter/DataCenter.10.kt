package com.syvetor.drama.datacenter

import com.alibaba.fastjson.JSON
import com.syvetor.basis.componentprovider.thridggsdk.drama.ks.KsEpisodeInfo
import com.syvetor.drama.model.AdPriceBean
import com.syvetor.drama.model.DramaNetModel
import com.syvetor.drama.model.EpisodeListBean
import com.syvetor.drama.util.TimeHelper
import com.syvetor.vipgift.StringDecoder
import org.json.JSONObject
import unnamed.JsonHelper
import unnamed.TaskScheduler
import java.util.concurrent.atomic.AtomicBoolean

class DataCenter {

    private var fastAdConfig: AdPriceBean.FastAdConfig? = null

    private var rewardItems: List<AdPriceBean.RewardItem>? = null

    private var currentDrama: DramaItem? = null

    private var pageIndex = 3

    private var adConfig: KsEpisodeInfo? = null

    private var balanceInfo: AdPriceBean.BalanceInfo? = null

    companion object {
        private const val THIRTY_SECONDS_MILLIS = 30000L
        private const val UNLIMITED_TIME = Long.MAX_VALUE
        const val TYPE_NO_HISTORY = 2
        private const val TEN_MINUTES_MILLIS = 600000L

        private val dataCenter: DataCenter by lazy { DataCenter() }

        fun getInstance(): DataCenter {
            return dataCenter
        }
    }

    private val memberCheckRunning = AtomicBoolean()

    fun getAdConfig(): KsEpisodeInfo? {
        return adConfig
    }

    //添加用户经验值
    fun addUserExp(exp: Long, callback: (Boolean) -> Unit) {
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
        checkMemberStatus {
            fastAdConfig?.let {
                callback(it.finishEpisodeRatio)
            }
        }
    }

    private var lastKey: String? = null
    private var config: AdPriceBean.EpisodeUnlockInfo? = null
    private var pendingId: Int? = null
    private var retryCount = 0

    fun requestEpisodeList(
        drama: DramaItem,
        episode: Int,
        source: Int,
        onSuccess: ((EpisodeListBean) -> Unit)?,
        onError: ((String) -> Unit)?
    ) {
        DramaNetModel.getInstance().requestEpisodeList(
            drama.getDramaId(), episode, source,
            { json -> handleEpisodeListResponse(this, drama, onSuccess, onError, json) },
            { error -> handleEpisodeListError(onError, error) }
        )
    }

    fun reportUserLevel(level: Int) {
        pendingId = level
        val json = JSONObject()
        json.put(
            StringDecoder.decode(byteArrayOf(), byteArrayOf()),
            StringDecoder.decode(byteArrayOf(), byteArrayOf())
        )
        val jsonInfo = JsonHelper.toJsonString(json)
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
        memberUserWhetherItWorks(1000, callback)
    }

    fun memberUserWhetherItWorks(delay: Long, callback: ((Boolean) -> Unit)?) {
        StringDecoder.decode(byteArrayOf(), byteArrayOf())
        checkMemberStatus(delay) {
            fastAdConfig?.let {
                memberConfig?.let { member ->
                    member.unlockInfo?.let { unlockInfo ->
                        val status = unlockInfo.status
                        if (status == 20) {
                            memberValid = true
                            TaskScheduler.runInUiThread { callback?.invoke(true) }
                            return@checkMemberStatus
                        }
                        if (status == 0) {
                            TaskScheduler.runInUiThread { callback?.invoke(false) }
                            if (memberValid) {
                                checkMemberWorks { }
                                memberValid = false
                            }
                            return@checkMemberStatus
                        }
                        // still valid until the server time passes the expiry
                        if (TimeHelper.getInstance().getCurrentTime() < unlockInfo.expireTime) {
                            memberValid = true
                            TaskScheduler.runInUiThread { callback?.invoke(true) }
                            return@checkMemberStatus
                        }
                    }
                }
                TaskScheduler.runInUiThread { callback?.invoke(false) }
            }
        }
    }

    fun requestDramaDetailById(
        id: String,
        callback: (DramaItem) -> Unit
    ) {
        requestDramaDetail(arrayListOf(id)) {
            if (it.isNotEmpty()) {
                callback(it[0])
            }
        }
    }

    fun requestDramaDetail(
        dramaIds: List<String>,
        callback: (List<DramaItem>) -> Unit
    ) {
        loadFilteredItems(dramaIds, -1) {
            if (dramaIds.isNotEmpty()) {
                val data = it.firstOrNull {
                    it.getDramaId() == dramaIds[0]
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
            if (it == 2) {
                TaskScheduler.runInUiThread {
                    callback(arrayListOf<DramaItem>())
                }
                return@getDramaSourceType
            }
            loadItems(Long.MAX_VALUE) {
                TaskScheduler.runInUiThread {
                    callback(it)
                }

            }
        }

    }

    fun dealShowFanli(orderNo: String, callback: (String) -> Unit) {
        getBalanceInfo {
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
        val jsonInfo = JsonHelper.toJsonString(json)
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
        checkMemberStatus {
            callback(pageIndex)
        }
    }

    fun isLotteryWithdrawVersion(version: String?): Boolean {
        return version?.contains(StringDecoder.decode(byteArrayOf(), byteArrayOf()), false) == true
    }

    fun isLotteryAndLevelWithdrawVersion(
        callback: (Boolean, Int) -> Unit
    ) {
        getInstance().mVersion { version ->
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

}
