/*
 * Wraps a callback so both values are written to VipStateCache before the wrapped function runs.
 */
package com.syvetor.drama.util

/**
 * 取到账户信息结果与渠道后记入 [VipStateCache] 再交给调用方
 */
class VipCountCallback(private val function: (Boolean, Int) -> Unit) : (Boolean, Int) -> Unit {
    override fun invoke(success: Boolean, count: Int) {
        VipStateCache.setLoginFlag(success)
        VipStateCache.setCount(count)
        function.invoke(success, count)
    }
}
