package com.syvetor.drama.datacenter

import android.os.SystemClock
import com.alibaba.fastjson.JSON
import com.android.volley.VolleyError
import com.syvetor.drama.model.AdPriceBean
import com.syvetor.drama.util.HeatFormatter
import com.syvetor.vipgift.StringDecoder
import org.json.JSONObject
import java.math.BigDecimal
import java.util.ArrayList
import java.util.HashMap
import java.util.TreeSet
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.atomic.AtomicBoolean
import unnamed.TaskScheduler
import unnamed.JsonSerializer

class DataCenter private constructor() {
    companion object {

        /** 时间未设置的特殊值（使用最小Long值表示） */
        private const val UNSET_TIME = Long.MIN_VALUE


        /** 单例实例 */
        private val dataCenterLazy: Lazy<DataCenter> = lazy { DataCenter() }

        /**
         * 获取DataCenter单例实例
         */
        val instance: DataCenter
            get() = dataCenterLazy.value

        /** 请求超时时间（ms） */
        private const val REQUEST_TIMEOUT_MS = 30000L
    }


    private var cursor: Int? = null

    /** 正在请求刷新的标志位 */
    private val loading = AtomicBoolean(false)

    /** 待回调的监听集合 */
    private val pendingCallbacks = CopyOnWriteArrayList<((Boolean) -> Unit)?>()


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
            TaskScheduler.post(Runnable { this.callbackTrue(callback) })
            return
        }

        // 未命中缓存，进入请求刷新
        if (this.loading.compareAndSet(false, true)) {
            StringDecoder.decode(byteArrayOf(), byteArrayOf())
            StringDecoder.decode(byteArrayOf(), byteArrayOf())

            // 入队回调
            this.pendingCallbacks.add(callback)

            requestDramas(true) { success ->
                if (success) {
                    // 更新上次更新时间
                    this@DataCenter.lastAddTime = SystemClock.elapsedRealtime()
                }
                val center = this@DataCenter
                // 统一回调
                TaskScheduler.postDelayed({
                    StringDecoder.decode(byteArrayOf(), byteArrayOf())
                    StringDecoder.decode(byteArrayOf(), byteArrayOf())
                    for (pendingCallback in center.pendingCallbacks) {
                        if (pendingCallback != null) {
                            TaskScheduler.post { pendingCallback.invoke(success) }
                        }
                    }
                    // 清空待回调列表
                    center.pendingCallbacks.clear()
                    // 重置刷新标志位
                    center.loading.set(false)
                }, true)
            }
        } else {
            StringDecoder.decode(byteArrayOf(), byteArrayOf())
            val center = this
            TaskScheduler.postDelayed(
                { addPendingCallback(center, callback) },
                true
            )
        }
    }

    /** BalanceInfo */
    private var config2: AdPriceBean.BalanceInfo? = null

    private var pageIndex = 0


    private var activityTag = 0

    private var currentLevel = 0

    private var lastKey: String? = null

    /**
     * 更新选中套餐并保存
     */
    private fun applyStatus(status: Int) {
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
                    val json = JsonSerializer.serialize(jSONObject)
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
    private fun filterItems(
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
            for (dramaItem in itemList) {
                dramaItem.level = ticketId
                if (!disabledId.contains(dramaItem.detail.id.toString())) {
                    list2.add(DramaItem.copyOf(dramaItem))
                }
            }
        } else {
            for (dramaItem2 in itemList) {
                dramaItem2.level = ticketId
                if (dramaItem2.detail.type == ticketName && !disabledId.contains(dramaItem2.detail.id.toString())) {
                    list2.add(DramaItem.copyOf(dramaItem2))
                }
            }
        }
        val list3: MutableList<DramaItem> =
            ArrayList<DramaItem>()
        val linkedHashMap =
            HashMap<Int, DramaItem>()
        // 取出指定了位置的项
        for ((_, item) in list2.withIndex()) {
            if (orderDesc != null) {
                for ((_, unlockInfo) in orderDesc.withIndex()) {
                    if (unlockInfo != null && unlockInfo.type == item.detail.id.toString()) {
                        list3.add(item)
                        linkedHashMap.put(unlockInfo.index, item)
                    }
                }
            }
        }
        list2.removeAll(list3)
        // 按index插入，超出列表长度的追加到末尾
        val treeSet = TreeSet<Int>()
        treeSet.addAll(linkedHashMap.keys)
        val it = treeSet.iterator()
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
        TaskScheduler.post { this.runCallbackLater(callback) }
    }
}
