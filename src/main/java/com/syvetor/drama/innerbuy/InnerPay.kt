/*
 * Connects the drama module to the component-provided in-app purchase service. The lazily built
 * singleton lists goods from DataCenter's member configuration and starts payments. `pay` wraps
 * the product id in a request and hands the service two adapter callbacks that turn its JSON
 * replies into plain strings for the caller.
 */
package com.syvetor.drama.innerbuy

import android.app.Activity

import com.syvetor.basis.componentprovider.ComponentManager
import com.syvetor.basis.componentprovider.syh.ISyhInnerBuyService
import com.syvetor.drama.datacenter.DataCenter
import com.syvetor.drama.model.AdPriceBean.ProductInfo

import unnamed.Callback

class InnerPay private constructor() {

    companion object {
        /**
         * The default `lazy` mode is synchronized, so concurrent first reads still build exactly
         * one instance.
         */
        val innerPay: InnerPay by lazy {
            InnerPay()
        }
    }

    private fun findProduct(
        productId: String,
        productList: List<ProductInfo.ProductItem>
    ): ProductInfo.ProductItem? {
        for (product in productList) {
            if (product.productId == productId) {
                return product
            }
        }
        return null
    }

    fun queryCommodityList(callback: Callback<List<ProductInfo.ProductItem?>>) {
        // The config list reaches the caller unchanged, on whatever thread DataCenter invokes this
        // lambda.
        DataCenter.instance.getMemberGoodsConfigs(){

            callback.onResult(it)
        }
    }

    fun pay(
        activity: Activity,
        productId: String,
        @ISyhInnerBuyService.PayMode payMode: Int,
        successCallback: Callback<String>,
        errorCallback: Callback<String>,
    ) {
        val innerBuyService = ComponentManager.instance.syhInnerBuyService
        // The same `errorCallback` goes to both adapters. The result adapter uses it when the
        // reply is null, and the error adapter uses it for every failure.
        innerBuyService.pay(activity,
            ISyhInnerBuyService.PayRequest()
                .apply {
                    this.productId = productId
                    // Every request is sent with `type` fixed at 1.
                    this.type = 1
                },
            payMode,
            PayResultCallback(errorCallback, successCallback),
            PayErrorCallback(errorCallback))
    }
}
