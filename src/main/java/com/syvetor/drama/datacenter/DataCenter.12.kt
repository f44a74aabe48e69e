package com.syvetor.drama.datacenter

import android.annotation.SuppressLint
import com.alibaba.fastjson.JSON
import com.syvetor.drama.model.AdPriceBean
import com.syvetor.drama.model.AdPriceBean.BalanceInfo
import com.syvetor.drama.model.AdPriceBean.RewardItem
import com.syvetor.drama.model.DramaNetModel
import com.syvetor.drama.model.MovieTicketBalanceBean
import com.syvetor.drama.model.TicketInfo
import com.syvetor.vipgift.StringDecoder
import io.reactivex.Observable
import io.reactivex.schedulers.Schedulers
import org.json.JSONObject
import unnamed.ObjectSerializer
import unnamed.TaskScheduler

public class DataCenter private constructor() {

    private var items: List<RewardItem>? = null

    private var currentLevel: Int = 0

    private var currentExp: Long = 0

    private var config2: BalanceInfo? = null

    private var currentScheme: Int = 0

    private var lastFetchTime: Long = UNSET_TIME

    // A cached bean is used first; otherwise the config is refreshed before answering.
    fun loadData(callback: (BalanceInfo) -> Unit) {
        val request = JSONObject()
        request.put(
            StringDecoder.decode(byteArrayOf(), byteArrayOf()),
            StringDecoder.decode(byteArrayOf(), byteArrayOf()),
        )
        val cached = ObjectSerializer.serialize(request)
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
            current.balanceLabel = computeDiscount(current, current.subsidyStatus.toString())
            TaskScheduler.post { callback(current) }
            return
        }

        ensureConfig {
            val config = config2
            if (config != null) {
                config.balanceLabel = computeDiscount(config, config.subsidyStatus.toString())
                TaskScheduler.post { callback(config) }
            }
        }
    }

    fun getConfig2(callback: (TicketInfo) -> Unit) {
        val center = this
        DramaNetModel.instance.requestConfig(
            { response -> parseConfigAndNotify(center, callback, response) },
            { error -> onErrorNotify(callback, error) },
        )
    }

    fun findCurrentMaxWithdrawInfo(
        movieTicketBalanceBean: MovieTicketBalanceBean,
        withdrawInfo: (RewardItem) -> Unit,
    ) {
        checkMemberStatus(Long.MAX_VALUE) {
            getUserExpAndLevel { exp, level ->
                findMaxWithdrawInfo(exp, level, movieTicketBalanceBean, withdrawInfo)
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
        val cached = ObjectSerializer.serialize(request)
        if (cached != null) {
            try {
                val bean = JSON.parseObject(cached, AdPriceBean::class.java)
                if (bean != null) {
                    currentExp = bean.exp
                    currentLevel = bean.level
                    callback(currentExp, bean.level)
                    return
                }
            } catch (e: Exception) {
            }
        }

        ensureUserExp { callback(currentExp, currentLevel) }
    }

    @SuppressLint("CheckResult")
    fun loadDramaItems(ids: List<String>, time: Long, callback: (List<DramaItem>) -> Unit) {
        StringDecoder.decode(byteArrayOf(), byteArrayOf())
        val center = this
        Observable.zip(
            Observable.create { emitter -> fetchDramaDetails(ids, emitter) },
            Observable.create { emitter -> createDetailObservable(center, time, emitter) },
            createMapper(),
        ).subscribeOn(Schedulers.io())
            .subscribe({ result -> deliverItems(callback, result) }, { e -> handleLoadError(callback, e) })
    }

    fun isWeakNoYIP(callback: (Boolean) -> Unit) {
        getUserMode { mode ->
            if (mode == null) {
                isMemberUser { result -> callback(result) }
            } else {
                callback(false)
            }
        }
    }

    public companion object {
        public final const val MODE_PRIMARY: Int = 1

        private const val UNSET_TIME: Long = Long.MIN_VALUE

        private const val REQUEST_TIMEOUT_MS: Long = 30000L

        public final const val DEFAULT_SIZE: Int = 2

        private val dataCenter: DataCenter by lazy { DataCenter() }

        public fun getInstance(): DataCenter = dataCenter
    }
}
