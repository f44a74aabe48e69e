/*
 * Handles a failed award claim: unless quiet, it tells the presenter's view, if one is attached,
 * that no award was received and passes no data.
 */
package com.syvetor.drama.main

import unnamed.ByteStringDecoder

class ReceiveAwardFailureCallback(private val quiet: Boolean,
                                  private val presenter: DramaMainPresenter) : (String) -> Unit {

    override fun invoke(message: String) {
        ByteStringDecoder.decode(byteArrayOf(), byteArrayOf())
        if (!quiet) {
            presenter.view?.receiveAward(false, null)
        }
    }
}
