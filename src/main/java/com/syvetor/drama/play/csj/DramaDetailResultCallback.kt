/*
 * Handles the episode picked from the drama detail view: it pauses the player, logs a detail
 * click, posts MovieTicketEvent(1), and then either requests a reward unlock or selects the
 * episode and signals readiness. The remote tag check decides whether the episode is selected on
 * the widget before the lock test or only once it is known to be unlocked.
 */
package com.syvetor.drama.play.csj

import com.syvetor.drama.datacenter.DramaRecord
import com.syvetor.drama.play.MovieTicketEvent
import com.syvetor.drama.util.UserGroupTestManager
import org.greenrobot.eventbus.EventBus
import unnamed.ClickTracker

internal class DramaDetailResultCallback(
    private val fragment: CSJDramaPlayFragment,
    private val dramaItem: DramaRecord,
) : Function1<DramaRecord.EpisodeInfo?, Unit> {
            override operator fun invoke(arg: DramaRecord.EpisodeInfo?) {
                fragment.dramaPlayCallBack?.onPlayerPaused()
                ClickTracker.trackDetail(dramaItem, fragment.moduleName, fragment.moduleOrder, fragment.searchKeywords)
                EventBus.getDefault().post(MovieTicketEvent(1))

                // When the remote tag matches, the widget selects the episode even if it is
                // locked, and the reward request follows that selection.
                if (UserGroupTestManager.getInstance().matchesRemoteTag()) {
                    arg?.let { episode ->
                        fragment.gzDPWidget?.selectEpisode(episode.index)
                        if (episode.locked) {
                            fragment.dramaPlayCallBack?.onRewardRequested(episode)
                        } else {
                            fragment.dramaPlayCallBack?.onFragmentReady()
                        }
                    }
                } else {
                    // A null episode skips both branches, but the pause, the tracking call and the
                    // event post above have already run.
                    arg?.let { episode ->
                        if (episode.locked) {
                            fragment.dramaPlayCallBack?.onRewardRequested(episode)
                        } else {
                            fragment.gzDPWidget?.selectEpisode(episode.index)
                            fragment.dramaPlayCallBack?.onFragmentReady()
                        }
                    }
                }

            }

}
