/*
 * Singleton front for in-app buying: it fetches the member goods list through DramaDataCenter's
 * primaryListener and places one-item orders through the inner buy service from ComponentProvider.
 * payWithService builds the order and passes two adapters. OrderCallback sends a string field of
 * the success JSON to callback. OrderFallbackCallback sends a field of its JSON to
 * failureCallback. A null JSON on either path sends a fixed message to failureCallback instead.
 * Instances come only from the lazy companion property.
 */
package com.syvetor.drama.innerbuy

import android.app.Activity
import com.syvetor.basis.componentprovider.ComponentProvider
import com.syvetor.basis.componentprovider.syh.ISyhInnerBuyService
import com.syvetor.drama.datacenter.DramaDataCenter
import com.syvetor.drama.model.DramaUserInfo
import com.syvetor.vipgift.StringDecoder
import org.json.JSONObject
import unnamed.ResultCallback2

class InnerBuyGateway private constructor() {
    fun subscribeGoods(callback: ResultCallback2<List<DramaUserInfo.MemberInfo.MemberGoods>>) {
        // The list may be null; it goes to the callback unchanged, and callers decide what null
        // means.
        DramaDataCenter.Companion.primaryListener.fetchRewardList(rewardListCallback(callback))
    }

    // 会员商品列表到达后交给订阅者
    private fun rewardListCallback(
        callback: ResultCallback2<List<DramaUserInfo.MemberInfo.MemberGoods>>
    ): (List<DramaUserInfo.MemberInfo.MemberGoods>?) -> Unit = { list ->
        callback.onResult(list)
    }

    /**
     * Returns the first goods whose commodityId equals id, or null for an empty list or no match.
     */
    private fun findGoodsById(
        id: String, source: List<DramaUserInfo.MemberInfo.MemberGoods>
    ): DramaUserInfo.MemberInfo.MemberGoods? {
        source.forEach {
            if (it.commodityId == id) {
                return it
            }
        }
        return null
    }

    fun payWithService(
        activity: Activity, goodsId: String, @ISyhInnerBuyService.PayMode mode: Int,
        callback: ResultCallback2<String>,
        failureCallback: ResultCallback2<String>
    ) {
        ComponentProvider.ComponentHub.getInstance().getInnerBuyService().apply {
            // Every order is for exactly one unit of the given commodity.
            val params = ISyhInnerBuyService.OrderParams().apply {
                commodityId(goodsId)
                count(1)
            }
            pay(activity, params, mode, OrderCallback(failureCallback, callback), OrderFallbackCallback(failureCallback))
        }
    }

    private class OrderCallback(
        val failureCallback: ResultCallback2<String>, val callback: ResultCallback2<String>
    ) : ResultCallback2<JSONObject>() {
        /**
         * A null result counts as failure, so callback only ever receives a value read from a
         * non-null JSON.
         */
        override fun onResult(obj: JSONObject?) {
            if (obj != null) {
                callback.onResult(obj.optString(StringDecoder.decode(byteArrayOf(), byteArrayOf())))
            } else {
                failureCallback.onResult(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
            }
        }
    }

    private class OrderFallbackCallback(val failureCallback: ResultCallback2<String>) : ResultCallback2<JSONObject>() {
        override fun onResult(obj: JSONObject?) {
            if (obj != null) {
                failureCallback.onResult(obj.optString(StringDecoder.decode(byteArrayOf(), byteArrayOf())))
            } else {
                failureCallback.onResult(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
            }
        }
    }

    companion object {
        /**
         * The constructor is private, so this lazily created object is the only instance.
         */
        val instance: InnerBuyGateway by lazy { InnerBuyGateway() }
    }
}
