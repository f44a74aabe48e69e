/*
 * Receives UserUtil's answer on withdraw-guide test group membership. Only when the user is in
 * that group does it send an award for the first drama through AwardSender; otherwise nothing
 * happens.
 */
package com.syvetor.drama.main

import com.syvetor.drama.datacenter.DramaItem
import com.syvetor.vipgift.StringDecoder
import unnamed.AwardSender

internal class FirstDramaWithdrawCallback(
    private val firstDrama: DramaItem,
) : (Boolean) -> Unit {
    override fun invoke(isWithdrawGuideTest: Boolean) {
        if (isWithdrawGuideTest) {
            AwardSender.send(
                StringDecoder.decode(byteArrayOf(), byteArrayOf()),
                StringDecoder.decode(byteArrayOf(), byteArrayOf()),
                firstDrama
            )
        }
    }
}
