/*
 * Exposes an SDK IDPWidget through the DramaWidget interface by forwarding each call to the
 * wrapped widget, so callers depend only on DramaWidget and not on the SDK type.
 */
package com.hh.pangle.loader

import androidx.fragment.app.Fragment
import com.bytedance.sdk.dp.IDPWidget
import unnamed.DramaWidget

class DramaWidgetWrapper(private val widget: IDPWidget) : DramaWidget {
    override fun getFragment(): Fragment = widget.fragment

    /**
     * Writes the same widget property that getCurrentDramaIndex reads, so a value set here is what
     * that getter returns.
     */
    override fun setCurrentDramaIndex(index: Int) {
        widget.currentDramaIndex = index
    }

    override fun refresh() {
        widget.refresh()
    }

    override fun backRefresh() {
        widget.backRefresh()
    }

    override fun canBackPress() = widget.canBackPress()

    override fun scrollToTop() {
        widget.scrollToTop()
    }

    override fun destroy() {
        widget.destroy()
    }

    override fun getCurrentDramaIndex() = widget.currentDramaIndex

    override fun seekTo(dramaIndex: Int, position: Long) {
        widget.seekTo(position)
    }
}
