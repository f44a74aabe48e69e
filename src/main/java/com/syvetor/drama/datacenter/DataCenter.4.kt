package com.syvetor.drama.datacenter

import com.alibaba.fastjson.JSON
import com.android.volley.VolleyError
import com.syvetor.basis.componentprovider.thridggsdk.drama.ks.KsEpisodeInfo
import com.syvetor.drama.model.AdPriceBean
import com.syvetor.drama.model.MovieTicketBalanceBean
import com.syvetor.drama.model.TicketInfo
import com.syvetor.drama.util.HeatFormatter
import com.syvetor.vipgift.StringDecoder
import java.math.BigDecimal
import java.math.RoundingMode
import java.util.concurrent.CopyOnWriteArrayList
import org.json.JSONObject
import unnamed.DramaId
import unnamed.JsonUtils
import unnamed.TaskScheduler

class DataCenter {

    companion object {
        private const val noExpiry = Long.MAX_VALUE
        const val DEFAULT_SIZE = 2
        private const val UNSET_TIME = Long.MIN_VALUE

        private val dataCenter: DataCenter by lazy { DataCenter() }

        fun getInstance(): DataCenter = dataCenter
    }

    private var priceEntries: List<AdPriceBean.Entry>? = null

    private var lastKey: String? = null

    private var dramaList: List<DramaId>? = null

    private var pageIndex: Int = 0

    private var config: AdPriceBean.EpisodeUnlockInfo? = null

    private var adConfig: KsEpisodeInfo? = null

    private var enabled: Boolean = false

    private var currentConfig: AdPriceBean.ResultCode? = null

    private var config2: AdPriceBean.BalanceInfo? = null

    private var retryCount: Int = 0

    private val stateCallbacks = CopyOnWriteArrayList<(Boolean) -> Unit>()

    private var cacheTimestamp: Long = 0L

    private val listCallbacks = CopyOnWriteArrayList<(List<DramaId>) -> Unit>()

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
        callback: (TicketInfo) -> Unit,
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
        StringDecoder.decode(byteArrayOf(), byteArrayOf())
        TaskScheduler.execute { notifyLoadFailed(callback) }
    }

    private fun parseConfigAndNotify(
        callback: (TicketInfo) -> Unit,
        json: JSONObject?
    ) {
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

    private fun findRecord(id: String, list: List<DramaRecord>): DramaRecord? {
        for (record in list) {
            if (record.info.id.toString() == id) {
                return record
            }
        }
        return null
    }

    private fun findRecordCopy(id: String, list: List<DramaRecord>): DramaRecord? {
        for (record in list) {
            if (record.info.id.toString() == id) {
                return DramaRecord.copyOf(record)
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
                val typeId = balance.amount?.typeId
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
                                    val min = HeatFormatter.withDefault(
                                        episodeUnlockInfo.minPrice,
                                        StringDecoder.decode(byteArrayOf(), byteArrayOf())
                                    )
                                    if (!HeatFormatter.isGreaterThan(price, min)) price = min
                                }

                                val s6 = StringDecoder.decode(byteArrayOf(), byteArrayOf()) + price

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
        return price
    }

    private fun updateConfig(resultCode: AdPriceBean.ResultCode?, json: JSONObject?) {
        if (resultCode == null) return
        this.currentConfig = resultCode
        val params = JSONObject()
        params.put(
            StringDecoder.decode(byteArrayOf(), byteArrayOf()),
            StringDecoder.decode(byteArrayOf(), byteArrayOf())
        )
        val str = JsonUtils.toJsonString(params)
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
        val params = JSONObject()
        params.put(
            StringDecoder.decode(byteArrayOf(), byteArrayOf()),
            StringDecoder.decode(byteArrayOf(), byteArrayOf())
        )
        val root = JSONObject(JsonUtils.toJsonString(params))
        val obj = root.optJSONObject(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
        val info = config2
        if (info != null && price != null) {
            info.selectedPrice = price
            obj?.put(StringDecoder.decode(byteArrayOf(), byteArrayOf()), info.selectedPrice)
            info.discount = computeDiscount(info, price.toString())
            obj?.put(StringDecoder.decode(byteArrayOf(), byteArrayOf()), info.discount)
        }
        root.put(StringDecoder.decode(byteArrayOf(), byteArrayOf()), obj)
        saveConfig(root)
    }

}
