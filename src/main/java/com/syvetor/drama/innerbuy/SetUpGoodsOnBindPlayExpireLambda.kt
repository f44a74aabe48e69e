/*
 * Passes an expiry-time string to the fragment's dramaInnerPlayStayDialog, doing nothing while
 * that dialog is null.
 */
package com.syvetor.drama.innerbuy

internal class SetUpGoodsOnBindPlayExpireLambda(
    private val fragment: DramaInnerBuyFragmentB,
) : (String) -> Unit {
    override fun invoke(expireTime: String) {
        fragment.dramaInnerPlayStayDialog?.setExpireTime(expireTime)
    }
}
