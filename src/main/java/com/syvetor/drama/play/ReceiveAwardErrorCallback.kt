package com.syvetor.drama.play

object ReceiveAwardErrorCallback : (String) -> Unit {

    override fun invoke(error: String) {
        // Failure is ignored
    }
}
