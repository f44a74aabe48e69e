package com.syvetor.drama.main

import com.syvetor.drama.model.ReceiveAwardBean
import com.syvetor.vipgift.StringDecoder

internal class ReceiveAwardCallback(
    private val success: Boolean,
    private val fragment: DramaMainFragment,
    private val receiveAwardBean: ReceiveAwardBean,
) : (Boolean, Int) -> Unit {
    override fun invoke(result: Boolean, errorCode: Int) {
        if (!result || (errorCode != 1001 && errorCode != 1002 && errorCode != 1003 && errorCode != 1005)) {
            StringDecoder.decode(
                byteArrayOf(),
                byteArrayOf()
            )
            StringDecoder.decode(
                byteArrayOf(),
                byteArrayOf()
            )
            fragment.pageChangeForFloatWindow()
            fragment.showStrongNetEarnNewUserRedPocketSuccessDialog(receiveAwardBean)
        } else if (success) {
            fragment.showDoubleItSuccessRedEnvelopeViewDialog(receiveAwardBean)
        } else {
            fragment.showNewUserTip(true)
        }
    }
}
