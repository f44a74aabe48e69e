/*
 * Shows a drama's episodes as a three-column grid of tiles and reports which episode was tapped
 * through a callback. Each tile is styled by whether it is the current episode, whether the data
 * center's check passed, or whether the episode is locked. The caller sets episodes, currentIndex
 * and onItemClickListener before the view is created. onViewCreated waits for
 * DramaDataCenter.checkWithdrawAll and only inside its callback builds the adapter, spacing and
 * layout manager. The adapter keeps currentIndex and the flag from construction, so changing them
 * later does not restyle tiles.
 */
package com.syvetor.drama.play

import android.graphics.Color
import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.syvetor.basis.base.fragment.LayoutBaseFragment
import com.syvetor.drama.R
import com.syvetor.drama.datacenter.DramaDataCenter
import com.syvetor.drama.datacenter.DramaRecord
import com.syvetor.drama.util.DimenUtils
import com.syvetor.drama.util.GridSpaceItemDecoration
import com.syvetor.vipgift.StringDecoder

class TabEpisodePageFragment : LayoutBaseFragment() {
    private var memberUserWhetherItWorks = false
    private var tabEpisodePageAdapter: TabEpisodePageAdapter? = null
    var episodes: List<DramaRecord.EpisodeInfo>? = null
    var onItemClickListener: ((DramaRecord.EpisodeInfo?)->Unit)? = null
    var currentIndex: Int? = null
    class TabEpisodePageAdapter(val currentIndex: Int?, val memberUserWhetherItWorks : Boolean) : BaseQuickAdapter<DramaRecord.EpisodeInfo, BaseViewHolder>(R.layout.gz_fragment_tab_episode_page_item) {
        override fun convert(holder: BaseViewHolder, episodes: DramaRecord.EpisodeInfo?) {
            episodes ?: return
            episodes.title?.let {
                holder.setText(R.id.tv_title, it)
            }
            // The current-episode match is checked first, so with currentIndex 3 the tile whose
            // index is 3 gets the select background even if it is locked or the flag is set.
            if (episodes.index == currentIndex) {
                holder.setBackgroundRes(R.id.fl_item, R.drawable.gz_fragment_tab_episode_page_select_item)
                holder.setTextColor(R.id.tv_title, Color.parseColor(StringDecoder.decode(byteArrayOf(), byteArrayOf())))
            } else if (memberUserWhetherItWorks) {
                holder.setTextColor(R.id.tv_title, Color.parseColor(StringDecoder.decode(byteArrayOf(), byteArrayOf())))
                holder.setBackgroundRes(R.id.fl_item, R.drawable.gz_fragment_tab_episode_page_unlock_item)
            } else if (episodes.locked) {
                holder.setTextColor(R.id.tv_title, Color.parseColor(StringDecoder.decode(byteArrayOf(), byteArrayOf())))
                holder.setBackgroundRes(R.id.fl_item, R.drawable.gz_fragment_tab_episode_page_unlock_item)
            } else {
                holder.setTextColor(R.id.tv_title, Color.parseColor(StringDecoder.decode(byteArrayOf(), byteArrayOf())))
                holder.setBackgroundRes(R.id.fl_item, R.drawable.gz_fragment_tab_episode_page_unlock_item)
            }
        }
    }
    override fun layoutResID() = R.layout.gz_fragment_tab_episode_page

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        var rvContent = view.findViewById<RecyclerView>(R.id.rv_content)

        // Until this callback runs, the grid has no adapter and shows nothing, so episodes and
        // currentIndex must already be set by then.
        DramaDataCenter.getInstance().checkWithdrawAll {
            memberUserWhetherItWorks = it
            tabEpisodePageAdapter = TabEpisodePageAdapter(currentIndex, this.memberUserWhetherItWorks)
            tabEpisodePageAdapter?.setNewData(episodes)
            rvContent.addItemDecoration(
                GridSpaceItemDecoration(
                    3,
                    DimenUtils.getDimension(R.dimen.gz_dp_8),
                    DimenUtils.getDimension(R.dimen.gz_dp_8),
                    DimenUtils.getDimension(R.dimen.gz_dp_8),
                    DimenUtils.getDimension(R.dimen.gz_dp_8)
                )
            )
            // Position indexes the same episodes list given to setNewData; if episodes is null the
            // listener receives null.
            tabEpisodePageAdapter?.setOnItemClickListener { adapter, view, position ->
                onItemClickListener?.invoke(episodes?.get(position))
            }
            // The span count of 3 matches the column count given to GridSpaceItemDecoration above.
            rvContent.layoutManager = GridLayoutManager(context, 3)
            rvContent.adapter = tabEpisodePageAdapter
        }
    }
}
