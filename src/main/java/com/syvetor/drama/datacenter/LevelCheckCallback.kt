/*
 * Decides the level to save after experience is added and stores it with the total experience.
 */
package com.syvetor.drama.datacenter

internal class LevelCheckCallback(
    private val dataCenter: DramaDataCenter,
    private val totalExp: Long,
    private val curLevel: Int,
) : (Pair<Long, Long>?) -> Unit {
    override fun invoke(range: Pair<Long, Long>?) {
        // The level rises by at most one. For example, range (100, 200) with totalExp 250 and
        // level 3 saves level 4, while a null range keeps level 3.
        val nextLevel = if (range != null && totalExp >= range.second) curLevel + 1 else curLevel
        dataCenter.saveLotteryState(totalExp, nextLevel)
    }
}
