/*
 * Ignores the unlock error message and reports onEpisodeChanged with the unchanged current index.
 */
package com.syvetor.drama.play.csj


internal class UnlockErrorCallback(
    private val fragment: CSJDramaPlayFragment,
    private val current: Int,
) : Function1<String, Unit> {
        override operator fun invoke(arg: String) {
            fragment.dramaPlayCallBack?.onEpisodeChanged(current)
        }

}
