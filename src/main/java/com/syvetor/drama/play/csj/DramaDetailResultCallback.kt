package com.syvetor.drama.play.csj

import com.syvetor.drama.datacenter.DramaItem
import com.syvetor.drama.play.MovieTicketEvent
import com.syvetor.drama.util.UserGroupTestManager
import org.greenrobot.eventbus.EventBus
import unnamed.ClickTracker
import unnamed.IntArrayCallback

internal class DramaDetailResultCallback(
    private val fragment: CSJDramaPlayFragment,
    private val dramaItem: DramaItem,
) : IntArrayCallback<DramaItem.DramaEpisode?, Unit> {
            override operator fun invoke(arg: DramaItem.DramaEpisode?) {
                fragment.dramaPlayCallBack?.onMovieTicketClaimed()
                ClickTracker.trackDetail(dramaItem, fragment.moduleName, fragment.moduleOrder, fragment.searchKeywords)
                EventBus.getDefault().post(MovieTicketEvent(1))

                if (UserGroupTestManager.instance.matchesRemoteTag()) {
                    arg?.let { episode ->
                        fragment.gzDPWidget?.setCurrentDramaIndex(episode.index)
                        if (episode.locked) {
                            fragment.dramaPlayCallBack?.onRewardArrived(episode)
                        } else {
                            fragment.dramaPlayCallBack?.onPlayStarted()
                        }
                    }
                } else {
                    arg?.let { episode ->
                        if (episode.locked) {
                            fragment.dramaPlayCallBack?.onRewardArrived(episode)
                        } else {
                            fragment.gzDPWidget?.setCurrentDramaIndex(episode.index)
                            fragment.dramaPlayCallBack?.onPlayStarted()
                        }
                    }
                }

            }

}
