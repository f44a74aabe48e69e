package com.syvetor.drama.datacenter

import android.os.SystemClock
import com.alibaba.fastjson.JSON
import com.syvetor.basis.utils.TimeUtils
import com.syvetor.drama.model.DramaIndex
import com.syvetor.vipgift.StringDecoder
import org.json.JSONObject
import unnamed.CacheStore
import unnamed.MainThread
import unnamed.TaskExecutor
import java.util.ArrayList
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.atomic.AtomicBoolean

class DataCenter {
    private val loading = AtomicBoolean()
    private val pendingCallbacks = CopyOnWriteArrayList<(Boolean) -> Unit>()

    private var lastKey: String? = null
    private var currentRecord: DramaItem? = null
    private var config: DramaIndex.DramaConfig? = null
    private var rewardItems: List<DramaIndex.RewardItem>? = null
    private var retryCount = 0
    private var fastAdConfig: DramaIndex.FastAdConfig? = null
    fun setListener(l: DramaItem?) {
        currentRecord = l
    }

    fun searchDrama(s: String, il: (List<DramaItem>) -> Unit) {
        val list = ArrayList<DramaItem>()
        loadAllDramas(1800000L) { dramas ->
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
        val params = CacheStore.query(obj)
        if (params != null) {
            try {
                val dramaIndex = JSON.parseObject(
                    params,
                    DramaIndex::class.java
                )
                if (dramaIndex != null) {
                    // 统计时间与当前不是同一天时，清零统计数据并重新请求
                    if (!TimeUtils.isSameDay(dramaIndex.userStatistics.updateTime, System.currentTimeMillis())) {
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
    fun requestUserStatisticalData(il: (DramaIndex.UserStatistics) -> Unit) {
        checkMemberStatus { bool: Boolean ->
            MainThread.schedule {
                val stats = currentConfig
                if (null != stats) {
                    il.invoke(stats)
                }
            }
        }
    }

    companion object {
        const val DEFAULT_SIZE:Int = 2

        private val DEFAULT_KEY = StringDecoder.decode(byteArrayOf(), byteArrayOf())
        private val noExpiry = Long.MAX_VALUE
        private val dataCenterLazy = lazy {
            DataCenter()
        }
        val instance: DataCenter
            get() = dataCenterLazy.value
        private const val REQUEST_TIMEOUT_MS: Long = 30000

    }

    /**
     * 请求全部短剧列表(按播放量类型tab区分好)
     */
    fun requestAllDramaListByHeatType(il: (List<DramaBrief>) -> Unit) {
        val startTime = SystemClock.elapsedRealtime()
        StringDecoder.decode(byteArrayOf(), byteArrayOf())
        val key = StringDecoder.decode(byteArrayOf(), byteArrayOf()) + startTime

        loadAllDramas {
            TaskExecutor.getInstance().execute {
                val result = ArrayList<DramaBrief>()

                config?.heatTypes?.forEachIndexed { index, item ->
                    if (item != null) {
                        val dramaBrief = DramaBrief()
                        dramaBrief.type = item.type
                        dramaBrief.name = item.name
                        dramaBrief.dramas = queryDramas(item.dramaIds, item.type, item.name, item.extraList, it)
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
}
