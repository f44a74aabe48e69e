/*
 * Reports asynchronously whether an award lifted the balance across the withdrawal threshold,
 * using balance info fetched from DataCenter.
 */
package com.syvetor.drama.util

import com.syvetor.drama.datacenter.DataCenter
import unnamed.AdLoadEvent
import unnamed.ByteStringDecoder

/**
 * 提现相关工具类
 */
object WithdrawUtil {

    /**
     * Returns the object singleton itself.
     */
    fun getInstance(): WithdrawUtil = this

    val tag = ByteStringDecoder.decode(
        byteArrayOf(), byteArrayOf())

    /**
     * 提现门槛
     */
    fun isReachWithdrawThreshold(beforeAwardBalance: Double, callback: (Boolean, Double, AdLoadEvent.DramaIdentity.WithdrawItem) -> Unit) {
        // The callback fires only when getBalanceInfo delivers its result.
        DataCenter.getInstance().getBalanceInfo { available ->
            val tagValueStr = ByteStringDecoder.decode(byteArrayOf(), byteArrayOf()) + beforeAwardBalance +
                    ByteStringDecoder.decode(byteArrayOf(), byteArrayOf()) + available.thresholdAmount +
                    ByteStringDecoder.decode(byteArrayOf(), byteArrayOf()) + available.balance

            // True only when the award crossed the threshold: before 0.8, threshold 1.0, balance
            // 1.2 gives true; before 1.1 gives false.
            if (beforeAwardBalance < available.thresholdAmount && available.thresholdAmount <= available.balance) {
                callback.invoke(true, available.thresholdAmount, available.withdrawItem)
            } else {
                // The threshold and withdraw item are passed on both branches.
                callback.invoke(false, available.thresholdAmount, available.withdrawItem)
            }
        }
    }

}
