package com.syvetor.drama.windows

import android.app.Activity
import android.app.Application
import android.os.Bundle
import com.syvetor.basis.base.activity.BaseTitleBarActivity
import com.syvetor.vipgift.StringDecoder

class OverlayLifecycleCallbacks(private val overlay: FloatWindowController) : Application.ActivityLifecycleCallbacks {
    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
    }

    // Activity开始启动
    override fun onActivityStarted(activity: Activity) {
    }

    override fun onActivityResumed(activity: Activity) {
        if(overlay.canShowOn(activity)) {
            overlay.show(activity)
        } else {
            if( activity is BaseTitleBarActivity) {
                if (activity.javaClass.name.contains(StringDecoder.decode(byteArrayOf(), byteArrayOf()), true)) {
                    overlay.show(activity)
                }
            }
        }
    }

    override fun onActivityPaused(activity: Activity) {
    }

    override fun onActivityStopped(activity: Activity) {
    }

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {
    }

    override fun onActivityDestroyed(activity: Activity) {
    }
}
