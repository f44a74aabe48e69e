/*
 * Wraps a callback so the flag is cached first, then passed on unchanged.
 */
package com.syvetor.drama.util

/**
 * 取到新用户标识后记入 [VipStateCache] 再交给调用方
 */
class VipFlagCallback(private val function: (Boolean) -> Unit) : (Boolean) -> Unit {
    override fun invoke(flag: Boolean) {
        VipStateCache.setVipFlag(flag)
        function.invoke(flag)
    }
}
