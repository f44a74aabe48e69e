/*
 * Acts as a (Long, Int) callback that finds a withdrawal record in the list cached by DataCenter
 * and hands that record, or null, to the supplied function through DelayedRunner.post, so the
 * consumer runs later rather than inside this call.
 */
package com.syvetor.drama.datacenter

import unnamed.AdLoadEvent
import unnamed.DelayedRunner

class CurrentBalanceCouldWithDrawInfoCallback(val dataCenter: DataCenter, val withdrawInfoFun: Function1<AdLoadEvent.EpisodeRecord?, Unit>):
    Function2<Long, Int, Unit> {

    public override fun invoke(total: Long, amount: Int): Unit {
        val withdrawList = DataCenter.cachedSignature(dataCenter)
        if (!withdrawList.isNullOrEmpty()) {
            // first entry with status 0 and type 3 whose first condition has kind 4 and reaches the amount
            withdrawList.forEachIndexed { _, record ->
                if (record.status == 0 && record.type == 3) {
                    val identities = record.identities
                    if (identities != null && !identities.isEmpty()) {
                        val identity = identities[0]
                        if (identity.kind == 4 && identity.amount >= amount) {
                            DelayedRunner.post { withdrawInfoFun.invoke(record) }
                            // forEachIndexed is inline, so this return leaves invoke itself and
                            // the null post below is skipped; with amount 50, an identity amount
                            // of 50 already matches.
                            return Unit
                        }
                    }
                }
            }
        }
        DelayedRunner.post { withdrawInfoFun.invoke(null) }
        return Unit
    }
}
