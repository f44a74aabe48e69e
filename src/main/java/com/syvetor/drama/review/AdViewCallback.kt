/*
 * Implements the ad view listener so that it only supplies the ad's container view; the other
 * callbacks (result, load, click, expiry, no content, dislike) have empty bodies, so those events
 * are received and then dropped.
 */
package com.syvetor.drama.review

import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import unnamed.AdViewListener

class AdViewCallback : AdViewListener {
    override fun onResult(code: Int, extras: Map<String, Any>?) {
    }

    override fun onLoaded(extras: Map<String, Any>?) {
    }

    override fun createView(parent: ViewGroup): View {
        // The FrameLayout is built with the parent's context but is not added to the parent, so
        // attaching it is left to the caller.
        val adContainer = FrameLayout(parent.context)
        return adContainer
    }

    override fun onClick(
        clicked: View,
        clickViews: List<String>,
        positionX: Int,
        positionY: Int,
        type: AdViewListener.ClickType,
        extras: Map<String, Any>
    ) {
    }

    override fun onExpired() {
    }

    override fun onNoContent(extras: Map<String, Any>) {
    }

    override fun onDislike(extras: Map<String, Any>) {
    }

}
