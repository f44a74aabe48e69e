/*
 * Only for a new user, asks the shared ACompareLoadCenter instance to preload with the given
 * Activity; existing users trigger nothing.
 */
package com.syvetor.drama.main

import android.app.Activity
import com.syvetor.drama.a.ACompareLoadCenter
import com.syvetor.vipgift.StringDecoder

class NewUserCheckCallback(private val activity: Activity):(Boolean) ->Unit{
    override fun invoke(newUser: Boolean) {
        if(newUser){
            StringDecoder.decode(byteArrayOf(), byteArrayOf())
            StringDecoder.decode(byteArrayOf(), byteArrayOf())
            ACompareLoadCenter.getInstance().preLoad(StringDecoder.decode(byteArrayOf(), byteArrayOf()),activity)
        }
    }

}
