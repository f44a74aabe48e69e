/*
 * Keeps in-memory VIP and login flags plus a count, and answers callbacks straight from them when
 * a flag is set. While a flag is null, the request goes to DramaDataCenter.primaryListener,
 * wrapped in VipFlagCallback or VipCountCallback. Setting a flag back to null makes the next
 * request fetch again.
 */
package com.syvetor.drama.util

import com.syvetor.drama.datacenter.DramaDataCenter

object VipStateCache {
    
    private var cachedVipFlag: Boolean? = null
    private var cachedLoginFlag: Boolean? = null
    private var cachedCount: Int = 0
    
    fun requestVipFlag(function: (Boolean) -> Unit) {
        cachedVipFlag?.let {
            function.invoke(it)
            return
        }
        
        DramaDataCenter.primaryListener.fetchVipFlag(VipFlagCallback(function))
    }
    
    /**
     * Served from the cache only when cachedLoginFlag is non-null; cachedCount is passed along
     * with it unchanged.
     */
    fun requestVipAndCount(function: (Boolean, Int) -> Unit) {
        cachedLoginFlag?.let {
            function.invoke(it, cachedCount)
            return
        }
        
        DramaDataCenter.primaryListener.fetchAutoRenewState(VipCountCallback(function))
    }
    
    fun getVipFlag(): Boolean? = cachedVipFlag
    
    fun setVipFlag(value: Boolean?) {
        cachedVipFlag = value
    }
    
    fun getLoginFlag(): Boolean? = cachedLoginFlag
    
    fun setLoginFlag(value: Boolean?) {
        cachedLoginFlag = value
    }
    
    fun getCount(): Int = cachedCount
    
    fun setCount(value: Int) {
        cachedCount = value
    }
}
