/*
 * Caches new-user and red-pocket answers from DataCenter in process memory, so DataCenter is asked
 * only until a result has been stored. Each query returns its cached value at once when present,
 * or otherwise asks DataCenter and answers from inside DataCenter's callback.
 * needShowNewUserRedPocket and isWithdrawGuideTestGroup share withdrawGroup, and either one can
 * fill it from checkNewUserRedPocket.
 */
package com.syvetor.drama.util

import com.syvetor.drama.datacenter.DataCenter

object UserUtil {

    /**
     * -1 means not yet fetched, and isWithdrawGuideTestGroup checks for that value.
     */
    private var withdrawGroup = -1

    var redPocketGroup = 0

    var newUserFlag: Boolean? = null

    private var redPocketFlag: Boolean? = null

    /**
     * Once set, needShowNewUserRedPocket skips DataCenter and reports the current groups, which
     * may still be 0 and -1.
     */
    fun setRedPocketFlag(flag: Boolean) {
        redPocketFlag = flag
    }


    fun isNewUser(callback: (Boolean) -> Unit) {
        val isNewUser = newUserFlag
        if (isNewUser != null) {
            callback(isNewUser)
            return
        }
        DataCenter.getInstance().isNewUser {
            newUserFlag = it
            callback(it)
        }
    }

    /**
     * For example, newGroup 1003 maps to red pocket group 3, and newGroup 2 maps to 2 if userKey
     * matches the local id or to 1 otherwise; the callback's third argument is the raw newGroup.
     */
    fun needShowNewUserRedPocket(callback: (Boolean, Int, Int) -> Unit) {
        // 检查是否已经有缓存结果
        redPocketFlag?.let {
            callback(it, redPocketGroup, withdrawGroup)
            return
        }

        // 通过数据中心查询红包资格
        DataCenter.getInstance().checkNewUserRedPocket { eligible, newGroup ->
            redPocketFlag = eligible
            withdrawGroup = newGroup
            // 根据用户分组设置红包分组
            redPocketGroup = when (newGroup) {
                1, 1001, 1002, 1003, 1004, 1005 -> 3
                else -> if (UserGroupTestManager.getInstance().matchesUserKey()) 2 else 1
            }
            callback(eligible, redPocketGroup, newGroup)
        }
    }


    /**
     * Only groups 1, 2 and 3 count, so 1001 gives false here. A fetch from this method does not
     * set redPocketFlag.
     */
    fun isWithdrawGuideTestGroup(callback: (Boolean) -> Unit) {
        if (withdrawGroup != -1) {
            callback(withdrawGroup == 1 || withdrawGroup == 2 || withdrawGroup == 3)
            return
        }
        DataCenter.getInstance().checkNewUserRedPocket { _, newGroup ->
            withdrawGroup = newGroup
            callback(newGroup == 1 || newGroup == 2 || newGroup == 3)
        }
    }
}
