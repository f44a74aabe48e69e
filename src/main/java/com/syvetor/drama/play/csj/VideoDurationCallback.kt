/*
 * Turns a watched fraction into a delayed unlock request. The delay in milliseconds is the
 * fraction times videoDuration times 1000, minus the fragment's cumulativeViewsMiss. The runnable
 * is stored on the fragment, so a later call can cancel the pending one before posting again. When
 * it fires, it submits an unlock request whose result goes to ViewTimeCallback or
 * ViewTimeErrorCallback.
 */
package com.syvetor.drama.play.csj

import com.syvetor.drama.datacenter.DataCenter
import com.syvetor.drama.datacenter.DramaRecord
import unnamed.TaskScheduler

// Schedules the view-time unlock request for when the watched share of the episode has elapsed.
internal class VideoDurationCallback(
    private val fragment: CSJDramaPlayFragment,
    private val videoDuration: Int,
    private val dramaItem: DramaRecord,
    private val current: Int,
) : Function1<Double, Unit> {
                override operator fun invoke(arg: Double) {
                    // For example, arg 0.8 with videoDuration 60 gives 0.8 × 60 × 1000 = 48000 ms.
                    val vt = (arg * videoDuration * 1000).toLong()
                    fragment.currentViewFinishEpisode = vt - fragment.cumulativeViewsMiss

                    // This truncates to whole seconds, so 47500 ms gives 47, which is passed to
                    // ViewTimeCallback for tracking.
                    val viewTime = fragment.currentViewFinishEpisode!! / 1000

                    // Cancelling first keeps at most one pending unlock runnable per fragment when
                    // this callback fires repeatedly.
                    fragment.viewDramaFinishRunnable?.let {
                        TaskScheduler.cancel(it)
                    }

                    fragment.currentViewFinishEpisode?.let {
                        fragment.viewDramaFinishRunnable = Runnable {
                            dramaItem.dramaId?.let {
                                DataCenter.instance
                                        .submitUnlockRequest(
                                                dramaItem,
                                                it.id,
                                                current,
                                                2,
                                                it.token,
                                                it.extra,
                                                1,
                                                ViewTimeCallback(dramaItem, current, fragment, viewTime),
                                                ViewTimeErrorCallback
                                        )
                            }
                        }

                        TaskScheduler.postDelayed(fragment.viewDramaFinishRunnable!!, it)
                    }
                }

}
