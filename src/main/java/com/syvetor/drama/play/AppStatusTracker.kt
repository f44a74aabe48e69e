/*
 * Reports an analytics event through EventReporter2 whenever the app moves to the background,
 * tagged with the play activity's current drama and module context.
 */
package com.syvetor.drama.play

import android.app.Activity
import com.blankj.utilcode.util.Utils
import com.syvetor.vipgift.StringDecoder
import unnamed.EventReporter2

class AppStatusTracker(private val activity: DramaPlayActivity) : Utils.OnAppStatusChangedListener {
    override fun onForeground(activity: Activity) {}

    /**
     * The parameter activity is the one going to the background and is not used; this.activity,
     * the play screen, supplies the reported fields at call time.
     */
    override fun onBackground(activity: Activity) {
        EventReporter2.reportWithStringAlt(
            this.activity.dramaItem,
            this.activity.moduleName,
            this.activity.moduleOrder,
            this.activity.searchKeywords,
            StringDecoder.decode(
                byteArrayOf(),
                byteArrayOf()
            )
        )
    }
}
