/*
 * Decides which operating mode the app runs in and answers yes/no questions about it through
 * callbacks. fetchOperateMode resolves the mode once from DataCenter's user-mode string, falling
 * back to the member-user check when that string is null or empty. It stores the result in the
 * shared companion field operateMode, and later calls reuse that value without asking DataCenter
 * again. The mode predicates all go through fetchOperateMode, while the flag checks and the
 * quick-receive check query DataCenter on every call and cache nothing.
 */
package com.syvetor.drama.util

import com.syvetor.drama.datacenter.DataCenter
import com.syvetor.vipgift.StringDecoder

class OperateModeUtil {

    companion object {
        @JvmStatic
        var operateMode = MODE_UNSET

        private const val MODE_UNSET = 0

        /**
         * 弱网模式
         */
        const val MODE_WEAK_NET_EARN = 1

        /**
         * 会员模式
         */
        const val MODE_VIP = 2

        /**
         * 返现模式
         */
        const val MODE_BIG_CASH_BACK = 3

        /**
         * 抽奖+等级模式
         */
        const val MODE_LOTTERY_LEVEL_WITHDRAW = 4

        /**
         * 获取单例
         */
        fun getInstance(): OperateModeUtil {
            // Returns the single instance built when SingletonHolder is first accessed.
            return SingletonHolder.util
        }

    }

    /**
     * 是否是抽奖+等级版本 + flag = 2
     */
    fun isLotteryAndLevelWithdrawFlagTwo(il: Function1<Boolean, Unit>) {
        // Each call queries DataCenter afresh; the result is true only when the version check
        // passes and flag equals 2, so a passing check with flag 1 yields false.
        DataCenter.getInstance().isLotteryAndLevelWithdrawVersion { isLotteryAndLevelWithdraw: Boolean, flag: Int ->
            if (isLotteryAndLevelWithdraw && flag == 2) {
                il.invoke(true)
            } else {
                il.invoke(false)
            }
        }
    }

    /**
     * 是否是抽奖+等级版本
     */
    fun isOperateModeLotteryAndLevelWithdraw(il: Function1<Boolean, Unit>) {
        fetchOperateMode { operateMode ->
            if (operateMode == MODE_LOTTERY_LEVEL_WITHDRAW) {
                il.invoke(true)
            } else {
                il.invoke(false)
            }
        }
    }

    /**
     * 是否是抽奖+等级版本 + flag = 1
     */
    fun isOperateModeLotteryAndLevelWithdrawFlagOne(il: Function1<Boolean, Unit>) {
        DataCenter.getInstance().isLotteryAndLevelWithdrawVersion { isLotteryAndLevelWithdraw: Boolean, flag: Int ->

            if (isLotteryAndLevelWithdraw && flag == 1) {
                il.invoke(true)
            } else {
                il.invoke(false)
            }
        }
    }

    /**
     * 是否是极速领模式
     */
    fun observeQuickReceiveMode(callback: Function2<Boolean, Int, Unit>) {
        // The raw code is passed through alongside the boolean, e.g. 1003 gives (true, 1003) and
        // 1000 gives (false, 1000).
        DataCenter.getInstance().getWithdrawGuideTest { isQuickReceiveMode: Int ->
            when (isQuickReceiveMode) {
                1001, 1002, 1003, 1004, 1005 -> callback.invoke(true, isQuickReceiveMode)
                else -> callback.invoke(false, isQuickReceiveMode)
            }
        }
    }

    /**
     * 是否是返现模式
     */
    fun isOperateModeBigCashBack(il: Function1<Boolean, Unit>) {
        fetchOperateMode { operateMode ->
            if (operateMode == MODE_BIG_CASH_BACK) {
                il.invoke(true)
            } else {
                il.invoke(false)
            }
        }
    }

    /**
     * 是否是弱网模式
     */
    fun isOperateModeWeakNetEarn(il: Function1<Boolean, Unit>) {
        fetchOperateMode { operateMode ->
            if (operateMode == MODE_WEAK_NET_EARN) {
                il.invoke(true)
            } else {
                il.invoke(false)
            }
        }
    }
    

    /**
     * 是否是会员模式
     */
    fun isOperateModeVip(il: Function1<Boolean, Unit>) {
        fetchOperateMode { operateMode ->
            if (operateMode == MODE_VIP) {
                il.invoke(true)
            } else {
                il.invoke(false)
            }
        }
    }

    /**
     * 获取模式
     */
    fun fetchOperateMode(il: Function1<Int, Unit>) {
        // 已获取过模式时直接返回缓存值
        if (operateMode != MODE_UNSET) {
            // On this path the callback runs before fetchOperateMode returns.
            il.invoke(operateMode)
        } else {
            DataCenter.getInstance().getUserMode {

                // A null or empty user mode is decided by membership: members become MODE_VIP,
                // everyone else MODE_WEAK_NET_EARN, and either result is cached.
                if (it == null || it.length == 0) {
                    // 未返回用户模式时按是否会员判断
                    DataCenter.getInstance().isMemberUser {
                        if (it) {
                            operateMode = MODE_VIP
                            il.invoke(operateMode)
                        } else {
                            operateMode = MODE_WEAK_NET_EARN
                            il.invoke(operateMode)
                        }
                    }
                    return@getUserMode
                }

                // A user mode equal to a string produced by StringDecoder selects the cash-back
                // mode; the first matching branch wins because each one returns.
                if (it == StringDecoder.decode(byteArrayOf(), byteArrayOf())) {
                    operateMode = MODE_BIG_CASH_BACK
                    il.invoke(operateMode)
                    return@getUserMode
                }
                if (it == StringDecoder.decode(byteArrayOf(), byteArrayOf())) {
                    operateMode = MODE_LOTTERY_LEVEL_WITHDRAW
                    il.invoke(operateMode)
                    return@getUserMode
                }
                // Any other non-empty user mode string falls back to MODE_WEAK_NET_EARN.
                operateMode = MODE_WEAK_NET_EARN
                il.invoke(operateMode)
            }
        }

    }


    private object SingletonHolder {
        val util = OperateModeUtil()
    }

    @Retention(AnnotationRetention.SOURCE)
    @Target(AnnotationTarget.TYPE)
    annotation class OperateMode
}
