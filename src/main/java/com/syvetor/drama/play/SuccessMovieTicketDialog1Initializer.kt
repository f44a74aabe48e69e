/*
 * Each invocation builds a new SuccessMovieTicketDramaDialog2 bound to the given activity and
 * returns it.
 */
package com.syvetor.drama.play


class SuccessMovieTicketDialog1Initializer(private val activity: DramaPlayActivity) : Function0<SuccessMovieTicketDramaDialog2> {
    override fun invoke(): SuccessMovieTicketDramaDialog2 {
        return SuccessMovieTicketDramaDialog2(activity)
    }
}
