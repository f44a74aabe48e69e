/*
 * Adds a fixed amount of experience to the user's current total, then asks the data center for the
 * current level's range so that the level check can run on the new total.
 */
package com.syvetor.drama.datacenter

internal class AddUserExpCallback(
    private val addExp: Long,
    private val dataCenter: DataCenter
) : (Long, Int) -> Unit {

    override fun invoke(currentUserExp: Long, currentUserLevel: Int) {
        val levelExp = currentUserExp + addExp
        // The level check starts from the current level and raises it by at most one.
        val upgradeTargetLevel = currentUserLevel
        dataCenter.getExpRangeForLevel(
            upgradeTargetLevel,
            AddUserExpLevelCallback(dataCenter, levelExp, upgradeTargetLevel)
        )
    }

}
