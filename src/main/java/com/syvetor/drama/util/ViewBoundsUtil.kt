/*
 * Returns a view's window position plus size as [x, y, width, height], or null while either
 * dimension is zero or less.
 */
package com.syvetor.drama.util

import android.view.View

object ViewBoundsUtil {

    fun getViewBounds(view: View): IntArray? {
        val location = IntArray(2)
        if (view.width > 0 && view.height > 0) {
            view.getLocationInWindow(location)
        } else {
            return null
        }
        return intArrayOf(location[0], location[1], view.width, view.height)
    }

}
