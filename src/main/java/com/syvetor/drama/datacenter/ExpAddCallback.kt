/*
 * Adds addExp to the old experience and passes the sum and the old level to LevelCheckCallback
 * once that level's range is fetched.
 */
package com.syvetor.drama.datacenter

internal class ExpAddCallback(
    private val addExp: Long,
    private val dataCenter: DramaDataCenter,
) : (Long, Int) -> Unit {
    override fun invoke(oldExp: Long, oldLevel: Int) {
        val newExp = oldExp + addExp
        dataCenter.fetchLevelRange(oldLevel, LevelCheckCallback(dataCenter, newExp, oldLevel))
    }
}
