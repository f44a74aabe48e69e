/*
 * On a failed award request, reports failure with a null bean to the presenter's view unless
 * quiet; the error text is not passed on.
 */
package com.syvetor.drama.main

import com.syvetor.vipgift.StringDecoder

class ReceiveAwardErrorCallback(val quiet:Boolean,presenter: DramaMainPresenter):(String) ->Unit{
    val presenter = presenter
    override fun invoke(error: String) {
        StringDecoder.decode(byteArrayOf(), byteArrayOf())
        if (!quiet){
            presenter.view?.receiveAward(false, null)
        }
    }

}
