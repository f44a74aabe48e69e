/*
 * Forwards an expiry-time string to the fragment's stayDialog, and does nothing while that dialog
 * is null.
 */
package com.syvetor.drama.innerbuy

class ExpireTimeSetter(private val fragment: DramaInnerBuyFragment): kotlin.Function1<kotlin.String, kotlin.Unit> {
    override fun invoke(p1: kotlin.String): kotlin.Unit {
        fragment.stayDialog?.setExpireTime(p1)
    }
}
