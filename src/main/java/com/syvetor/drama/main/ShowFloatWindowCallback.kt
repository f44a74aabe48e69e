/*
 * Shows the presenter's float window in every case except when the flag is true and the home tab
 * index is 2, so a false flag shows it on any tab.
 */
package com.syvetor.drama.main

import unnamed.ByteStringDecoder

class ShowFloatWindowCallback(private val presenter: DramaMainPresenter) :
    (Boolean, Int) -> Unit {
    override fun invoke(isShow: Boolean, homeTabIndex: Int) {
        if (isShow && homeTabIndex == 2) {

            ByteStringDecoder.decode(byteArrayOf(), byteArrayOf())
            ByteStringDecoder.decode(byteArrayOf(), byteArrayOf())

        } else {
            presenter.view?.showFloatWindow()
            ByteStringDecoder.decode(byteArrayOf(), byteArrayOf())
            ByteStringDecoder.decode(byteArrayOf(), byteArrayOf())
        }
    }
}
