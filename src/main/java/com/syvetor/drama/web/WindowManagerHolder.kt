/*
 * Keeps one lazily created DramaWindow, with thread-safe default lazy init, and getWindowManager
 * returns that same instance cast to FloatWindowController.
 */
package com.syvetor.drama.web

import com.syvetor.drama.windows.DramaWindow
import com.syvetor.drama.windows.FloatWindowController

class WindowManagerHolder {
    companion object {
        val windowManagerLazy: DramaWindow by lazy {
            DramaWindow()
        }

        fun getWindowManager(): FloatWindowController {
            return getWindowManagerInstance() as FloatWindowController
        }

        private fun getWindowManagerInstance() = windowManagerLazy
    }
}
