/*
 * Lazily created singleton holding one config string; the field is volatile, so a write on one
 * thread is visible to reads on others.
 */
package com.syvetor.drama.util

/**
 * 持有服务端下发的奖励配置（JSON 文本）
 */
class AwardHelper private constructor() {

    companion object {
        private val helper: AwardHelper by lazy { AwardHelper() }

        @JvmStatic
        fun getInstance(): AwardHelper = helper
    }

    @Volatile
    private var config: String? = null

    fun setConfig(config: String?) {
        this.config = config
    }
}
