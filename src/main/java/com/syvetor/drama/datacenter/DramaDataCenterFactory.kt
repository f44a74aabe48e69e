/*
 * Creates a DramaDataCenter, runs ensureFreshStatic on it with Long.MIN_VALUE and a no-op
 * callback, then returns it.
 */
package com.syvetor.drama.datacenter

object DramaDataCenterFactory : () -> DramaDataCenter{
    override fun invoke(): DramaDataCenter {
        val dramaDataCenter = DramaDataCenter()
        dramaDataCenter.ensureFreshStatic(Long.MIN_VALUE, NoOpBooleanCallback1)
        return dramaDataCenter
    }
}
