/*
 * Handles a button click result given as (needUnlock, taskType). Only when both an unlock is
 * needed and the task type is 1004 does it call the fragment presenter's receiveAward with true.
 */
package com.syvetor.drama.main

import com.syvetor.vipgift.StringDecoder

internal class BtnClickCallback(private val fragment: DramaMainFragment) :
    (Boolean, Int) -> Unit {
    override fun invoke(needUnlock: Boolean, taskType: Int) {
        if (needUnlock && taskType == 1004) {
            StringDecoder.decode(
                byteArrayOf(),
                byteArrayOf()
            )
            StringDecoder.decode(
                byteArrayOf(),
                byteArrayOf()
            )
            fragment.presenter.receiveAward(true)
        }
    }
}
