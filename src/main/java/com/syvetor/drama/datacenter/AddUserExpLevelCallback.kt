/*
 * Decides the user's level after an experience gain and stores the new total and that level in the
 * data center.
 */
package com.syvetor.drama.datacenter

internal class AddUserExpLevelCallback(
    private val dataCenter: DataCenter,
    private val totalExp: Long,
    private val curLevel: Int
): (Pair<Long, Long>?) -> Unit{
    override fun invoke(expRange: Pair<Long, Long>?) {
        // For example, with range (100, 200), a total of 250 and level 3, the result is level 4; a
        // null range keeps the current level.
        val targetLevel =
            if (expRange != null && totalExp >= expRange.second) {
                curLevel + 1
            } else {
                curLevel
            }
        dataCenter.updateLastState(totalExp, targetLevel)
    }

}
