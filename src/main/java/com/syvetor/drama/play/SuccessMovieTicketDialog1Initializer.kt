package com.syvetor.drama.play

import unnamed.Action

class SuccessMovieTicketDialog1Initializer(private val activity: DramaPlayActivity) : Action<SuccessMovieTicketDramaDialog1> {
    override fun invoke(): SuccessMovieTicketDramaDialog1 {
        return SuccessMovieTicketDramaDialog1(activity)
    }
}
