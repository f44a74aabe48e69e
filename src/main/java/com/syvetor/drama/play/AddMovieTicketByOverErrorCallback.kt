/*
 * A stateless singleton error handler that drops the unlock error message without taking any
 * action.
 */
package com.syvetor.drama.play


/**
 * 忽略错误的回调
 */
internal object AddMovieTicketByOverErrorCallback :
    Function1<String, Unit> {
    override fun invoke(
        p1: String
    ) {
        // 忽略错误
    }
}
