/*
 * A Boolean callback that does nothing, for call sites that must pass one.
 */
package com.syvetor.drama.datacenter

internal object DramaIndexCacheNoOpCallback : (Boolean) -> Unit {
    override fun invoke(p1: Boolean) {}
}
