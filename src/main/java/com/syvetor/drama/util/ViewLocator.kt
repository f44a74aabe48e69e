/*
 * Returns the view's window position and size as [x, y, width, height], or null while its width or
 * height is not positive, for example before layout.
 */
package com.syvetor.drama.util

import android.view.View

object ViewLocator {
    
    fun getViewBounds(target: View): IntArray? {
        val coords = IntArray(2)
        if (target.width <= 0 || target.height <= 0) {
            return null
        }
        target.getLocationInWindow(coords)
        return intArrayOf(coords[0], coords[1], target.width, target.height)
    }
}
