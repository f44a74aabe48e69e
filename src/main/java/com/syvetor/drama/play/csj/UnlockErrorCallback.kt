package com.syvetor.drama.play.csj

import unnamed.IntArrayCallback

internal class UnlockErrorCallback(
    private val fragment: CSJDramaPlayFragment,
    private val current: Int,
) : IntArrayCallback<String, Unit> {
        override operator fun invoke(arg: String) {
            fragment.dramaPlayCallBack?.onEpisodeChanged(current)
        }

}
