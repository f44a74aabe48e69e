package com.syvetor.basis.componentprovider.thridggsdk

import androidx.fragment.app.Fragment

/**
 * The Pangle drama player (its fragment) as the app drives it: episode, refresh, seek, back.
 */
interface DPWidget {

    val fragment: Fragment

    var currentDramaIndex: Int

    fun backRefresh()

    fun canBackPress(): Boolean

    fun destroy()

    fun refresh()

    fun scrollToTop()

    fun seekTo(index: Int, time: Long)

    /** Plays the episode of the given index. */
    fun selectEpisode(index: Int) {
        currentDramaIndex = index
    }

    /** Releases the player. */
    fun release() {
        destroy()
    }
}
