package com.syvetor.drama.play

import unnamed.OneArgCallback

/**
 * 忽略错误的回调
 */
internal object AddMovieTicketByOverErrorCallback :
    OneArgCallback<String, Unit> {
    override fun invoke(
        p1: String
    ) {
        // 忽略错误
    }
}
