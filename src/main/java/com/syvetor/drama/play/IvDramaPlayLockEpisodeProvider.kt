/*
 * Looks up the play activity's lock-episode icon by id each time it is invoked.
 */
package com.syvetor.drama.play

import android.view.View
import com.syvetor.drama.R

class IvDramaPlayLockEpisodeProvider(private val activity: DramaPlayActivity) : () -> View {

    override fun invoke(): View {
        return activity.findViewById(R.id.iv_drama_play_lock_episode)
    }
}
