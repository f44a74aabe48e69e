/*
 * First step of the award chain. When the drama identity arrives, it requests the drama price from
 * DataCenter and hands the answer to ReceiveAwardRewardCallback, together with the balance read
 * before the award.
 */
package com.syvetor.drama.play

import com.syvetor.drama.datacenter.DataCenter
import unnamed.AdLoadEvent
import com.syvetor.drama.datacenter.DramaRecord

class ReceiveAwardEcpmCallback(
    private val dramaItem: DramaRecord,
    private val ecpm: Double?,
    private val presenter: DramaPlayPresenter,
    private val episodeIndex: Int
) : (AdLoadEvent.DramaIdentity) -> Unit {

    override fun invoke(value: AdLoadEvent.DramaIdentity) {
        // Errors from this request go to ReceiveAwardErrorCallback, which ignores them.
        DataCenter.getInstance().requestDramaPrice(
            dramaItem,
            ecpm,
            ReceiveAwardRewardCallback(
                presenter, value.balance, dramaItem, episodeIndex
            ),
            ReceiveAwardErrorCallback
        )
    }
}
