/*
 * Shows a slide-up dialog for choosing an episode of a drama, with episodes split into tabs of up
 * to 21 and a ViewPager2 linked to a TabLayout through TabLayoutMediator. init fills the header,
 * wires the ticket area and builds one page fragment per chunk. Picking an episode closes the
 * dialog without animation and passes the EpisodeInfo to the caller, while cancelling passes null.
 * Tapping the ticket area closes the dialog, notifies the caller, posts a TicketEvent and
 * navigates once a login path is resolved. Tab styling goes through updateTabTextView, both when
 * tabs are created and when selection changes.
 */
package com.syvetor.drama.play

import android.graphics.Color
import android.graphics.Typeface
import android.view.View
import android.view.animation.AnimationSet
import android.widget.TextView
import androidx.constraintlayout.widget.Group
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2
import com.alibaba.android.arouter.launcher.ARouter
import com.blankj.utilcode.util.BarUtils
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.syvetor.basis.base.dialog.AnimationDialog
import com.syvetor.drama.R
import com.syvetor.drama.constant.DramaPageUrls
import com.syvetor.drama.datacenter.DramaDataCenter
import com.syvetor.drama.datacenter.DramaRecord
import com.syvetor.drama.util.ListUtils
import com.syvetor.vipgift.StringDecoder
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper
import org.greenrobot.eventbus.EventBus
import unnamed.AnimationHelper

class SelectEpisodeDialog(
    val activity: FragmentActivity,
    val dramaItem: DramaRecord,
    var onEpisodeClickListener: (DramaRecord.EpisodeInfo?) -> Unit,
    var onTicketContentClickListener: () -> Unit,
    var onTabChangeClickListener: () -> Unit
) : AnimationDialog(activity, R.style.drama_common_animation_dialog) {
    companion object {
        /**
         * Builds the dialog, shows it and returns the instance, so callers can keep a handle to
         * dismiss it later.
         */
        fun show(
            activity: FragmentActivity,
            dramaItem: DramaRecord,
            onEpisodeClick: (DramaRecord.EpisodeInfo?) -> Unit,
            onTicketContentClick: () -> Unit,
            onTabChangeClick: () -> Unit
        ): SelectEpisodeDialog {
            val dialog = SelectEpisodeDialog(activity, dramaItem, onEpisodeClick, onTicketContentClick, onTabChangeClick)
            dialog.show()
            return dialog
        }
    }

    /**
     * Holds the mediator created in init that keeps tab titles and selection in step with the
     * pager.
     */
    private var tabLayoutMediator: TabLayoutMediator? = null

    override fun getLayoutResource(): Int = R.layout.gz_drama_detail_select_episode_dialog

    override fun init() {
        val dialogWindow = window
        dialogWindow?.let {
            BarUtils.setNavBarColor(it, ContextCompat.getColor(it.context, R.color.color_ffffff))
            BarUtils.setNavBarVisibility(it, false)  // 隐藏导航栏
        }

        val dramaTitle = findViewById<TextView>(R.id.drama_title)
        val dramaEpisodeTotal = findViewById<TextView>(R.id.drama_episode_total)
        val currentTicketCount = findViewById<TextView>(R.id.current_tickect_count)
        val tabLayout = findViewById<TabLayout>(R.id.tab_episode_layout)
        val viewPager = findViewById<ViewPager2>(R.id.tab_episode_view_pager)
        val tickectGroup = findViewById<Group>(R.id.g_tickect)

        dramaTitle?.text = dramaItem.dpDrama.title
        dramaEpisodeTotal?.text = StringDecoder.decode(byteArrayOf(), byteArrayOf()) + dramaItem.dpDrama.total + ""

        val ticketLayout: View? = findViewById<View>(R.id.ticket_content)
        ticketLayout?.setOnClickListener { view ->
            dismiss()
            onTicketContentClickListener.invoke()
            EventBus.getDefault().post(TicketEvent(1))
            // Navigation waits for the login path; the route argument joins that path, a separator
            // and the drama id.
            DramaPageUrls.resolveLoginPath {
                ARouter.getInstance()
                    .build(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
                    .withString(
                        StringDecoder.decode(byteArrayOf(), byteArrayOf()),
                        it + StringDecoder.decode(byteArrayOf(), byteArrayOf()) + dramaItem.dpDrama.dramaId
                    )
                    .withBoolean(StringDecoder.decode(byteArrayOf(), byteArrayOf()), true)
                    .navigation()
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(view)
        }

        // INVISIBLE rather than GONE keeps the ticket group's space, so the layout does not shift
        // when withdrawal state flips.
        DramaDataCenter.getPrimaryListener().observeWithdrawable {
            if (it) {
                tickectGroup?.visibility = View.INVISIBLE
            } else {
                tickectGroup?.visibility = View.VISIBLE
            }
        }

        // Only the first count is shown; the text updates each time the counters are delivered.
        DramaDataCenter.getPrimaryListener().syncCounters { ticketCount, extraTicketCount ->
            currentTicketCount?.text = ticketCount.toString()
        }

        val episodeList = dramaItem.episodes
        val tabs: MutableList<TabItem> =  ArrayList<TabItem>();
        // Each chunk becomes one tab. For example, episodes indexed 1 to 50 give tabs "1-21",
        // "22-42" and "43-50".
        val chunkList = ListUtils.chunk(episodeList, 21)
        val initialIndex = dramaItem.dpDrama.current
        var current = 0
        for (r in chunkList) {
            var title = ""
            var t = r.size
            // Reads the last element, so a chunk must hold at least one episode.
            var end = r[t - 1].index
            if (t > 1) {
                title = "${r[0].index}" + "-" + "${end}"
            } else {
                title = "${r[0].index}"
            }
            // Counts the chunks that end before the drama's current episode. With current 30 and
            // the chunks above, only "1-21" ends below 30, so current becomes 1 and the "22-42"
            // tab opens first. This relies on episodes being ordered by index.
            if (end < initialIndex)
                current++

            val episodePageFragment = TabEpisodePageFragment()
            episodePageFragment.episodes = ArrayList(r)
            episodePageFragment.currentIndex = initialIndex
            // Closes the dialog without the slide-out animation and then reports the chosen
            // episode.
            episodePageFragment.onItemClickListener = {
                dismissNoAnimation()
                onEpisodeClickListener.invoke(it)
            }
            tabs.add(TabItem(title, episodePageFragment))
        }

        val tabPagerAdapter = TabPagerAdapter(activity, tabs)
        viewPager?.adapter = tabPagerAdapter
        val tabLayoutConfigurationStrategy: TabLayoutMediator.TabConfigurationStrategy =
            TabLayoutMediator.TabConfigurationStrategy { tab, position ->
                tab.setCustomView(R.layout.gz_drama_detail_select_episode_tab)
                updateTabTextView(tab, position == current)
                tab.text = tabs[position].title
                tab.view.setOnLongClickListener { true } // 取消长按提示文本

                tab.view.setOnClickListener {  }
            }
        tabLayoutMediator =
            TabLayoutMediator(tabLayout!!, viewPager!!, tabLayoutConfigurationStrategy)
        tabLayoutMediator?.attach()

        // Posting defers the jump until the pager is attached. The listener is added after the
        // jump, so the initial selection is not reported through onTabChangeClickListener.
        viewPager.post {
            viewPager.setCurrentItem(current)
            tabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
                override fun onTabSelected(tab: TabLayout.Tab?) {
                    tab?.let {
                        updateTabTextView(it, true)
                    }
                    onTabChangeClickListener.invoke()
                    SensorsDataAutoTrackHelper.trackTabLayoutSelected(this, tab)
                }

                override fun onTabUnselected(tab: TabLayout.Tab?) {
                    tab?.let {
                        updateTabTextView(it, false)
                    }
                }

                override fun onTabReselected(tab: TabLayout.Tab?) {
                }

            })
        }

        // Back press or a tap outside reports null, which callers receive as "no episode chosen".
        setOnCancelListener {
            onEpisodeClickListener.invoke(null)
        }
    }

    /**
     * Selected tabs get bold text, one decoded color and a visible underline. Unselected tabs get
     * normal text, another decoded color and an invisible underline that still keeps its space.
     */
    private fun updateTabTextView(tab: TabLayout.Tab, isSelect: Boolean) {
        if (isSelect) {
            val tv = tab.customView!!.findViewById<View>(android.R.id.text1) as TextView
            val underLine = tab.customView!!.findViewById<View>(R.id.under_line)
            tv.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD))
            tv.setTextColor(Color.parseColor(StringDecoder.decode(byteArrayOf(), byteArrayOf())))
            underLine.setVisibility(View.VISIBLE)
        } else {
            val tv = tab.customView!!.findViewById<View>(android.R.id.text1) as TextView
            val underLine = tab.customView!!.findViewById<View>(R.id.under_line)
            tv.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL))
            tv.setTextColor(Color.parseColor(StringDecoder.decode(byteArrayOf(), byteArrayOf())))
            underLine.setVisibility(View.INVISIBLE)
        }
    }

    override fun getInAnimation(): AnimationSet = AnimationHelper.createSlideUpIn(context)

    override fun getOutAnimation(): AnimationSet = AnimationHelper.createSlideDownOut(context)

    private class TabItem(
        var title: String, var fragment: TabEpisodePageFragment
    )

    /**
     * Returns the fragments built in init rather than creating new ones, so each page keeps the
     * episodes and listener assigned there.
     */
    private class TabPagerAdapter(activity: FragmentActivity, var tabs: List<TabItem>) :
        FragmentStateAdapter(activity) {

        override fun getItemCount(): Int = tabs.size

        override fun createFragment(position: Int): Fragment {
            return getFragmentAt(position)
        }

        fun getFragmentAt(pos: Int): TabEpisodePageFragment {
            return tabs[pos].fragment
        }
    }
}
