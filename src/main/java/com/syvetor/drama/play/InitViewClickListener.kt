/*
 * Acts on an integer code: only 1005 starts the CPOnSPage page from the play activity, and any
 * other value is ignored.
 */
package com.syvetor.drama.play

import com.syvetor.drama.a.style.CPOnSPage
import com.syvetor.vipgift.StringDecoder

class InitViewClickListener(private val activity: DramaPlayActivity) : (Int) -> Unit {
    override fun invoke(which: Int) {
        if (which == 1005) {
            CPOnSPage.start(
                activity,
                StringDecoder.decode(byteArrayOf(), byteArrayOf())
            )
        }
    }
}
