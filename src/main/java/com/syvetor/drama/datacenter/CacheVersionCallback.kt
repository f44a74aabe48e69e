/*
 * Ignores the success flag and uses DelayedRunner.post to report the data center's current cache
 * version and load step to the callback.
 */
package com.syvetor.drama.datacenter

import unnamed.DelayedRunner

internal class CacheVersionCallback(
    private val callback: (cacheVersion: Int, loadStep: Int) -> Unit,
    private val dataCenter: DramaDataCenter,
) : (Boolean) -> Unit {
    override fun invoke(success: Boolean) {
        DelayedRunner.post {
            callback(DramaDataCenter.getCacheVersion(dataCenter), DramaDataCenter.getLoadStep(dataCenter))
        }
    }
}
