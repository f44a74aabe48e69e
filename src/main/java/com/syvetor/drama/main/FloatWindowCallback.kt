/*
 * Shows the presenter's float window unless showAd is true and popType is 2, in which case the
 * view is left alone. The source argument is never read.
 */
package com.syvetor.drama.main

import com.syvetor.vipgift.StringDecoder

class FloatWindowCallback(val presenter: DramaMainPresenter):(Boolean,Int,Int) ->Unit{
    override fun invoke(showAd: Boolean, popType: Int, source: Int) {
        if(showAd && popType == 2){
            StringDecoder.decode(byteArrayOf(), byteArrayOf())
            StringDecoder.decode(byteArrayOf(), byteArrayOf())
        }else{
            // A null view means no window is shown.
            presenter.view?.showFloatWindow()
            StringDecoder.decode(byteArrayOf(), byteArrayOf())
            StringDecoder.decode(byteArrayOf(), byteArrayOf())
        }
    }

}
