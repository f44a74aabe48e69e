/*
 * Starts the new-user check for the Activity unless the version flag equals 2; the
 * showWithdrawGuide argument is not read.
 */
package com.syvetor.drama.main

import android.app.Activity
import com.syvetor.drama.util.UserUtil

class BinaryResultCallback(private val activity: Activity):(Boolean,Int) ->Unit{
    override fun invoke(showWithdrawGuide: Boolean, vesionFlag: Int) {
        if(vesionFlag != 2){
            UserUtil.isNewUser(NewUserCheckCallback(activity))
        }
    }

}
