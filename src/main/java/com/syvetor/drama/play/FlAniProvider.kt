/*
 * Looks up the play activity's fl_drama_play_ani FrameLayout by id on each invocation.
 */
package com.syvetor.drama.play

import android.widget.FrameLayout
import com.syvetor.drama.R

class FlAniProvider(private val activity: DramaPlayActivity) : () -> FrameLayout {
    override fun invoke(): FrameLayout {
        return activity.findViewById(R.id.fl_drama_play_ani)
    }
}
