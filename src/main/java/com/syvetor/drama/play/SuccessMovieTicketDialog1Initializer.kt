package com.syvetor.drama.play

import unnamed.Action

class SuccessMovieTicketDialog1Initializer(private val activity: DramaPlayActivity) : Action<SuccessMovieTicketDramaDialog2> {
    override fun invoke(): SuccessMovieTicketDramaDialog2 {
        return SuccessMovieTicketDramaDialog2(activity)
    }
}
