/*
 * Returns a new random UUID string on each call.
 */
package com.syvetor.drama.util

import java.util.UUID

/**
 * 生成一次播放会话的 id
 */
object SessionIdGenerator {

    @JvmStatic
    fun generate(): String {
        return UUID.randomUUID().toString()
    }
}
