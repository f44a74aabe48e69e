/*
 * Holds one lazily built shared instance; each updateState call overwrites the single stored
 * string, so only the latest reported state is kept.
 */
package com.syvetor.drama.web

/**
 * 记录浮窗网页上报的最新状态
 */
class FloatWindowStateManager private constructor() {

    companion object {
        private val manager: FloatWindowStateManager by lazy { FloatWindowStateManager() }

        fun getInstance(): FloatWindowStateManager = manager
    }

    private var state: String? = null

    fun updateState(state: String) {
        this.state = state
    }
}
