/*
 * Builds the bottom tab list for the main page from the source type and a home style passed in at
 * invocation. It picks one home tab variant, then appends the Fuli and Mine tabs and hands the
 * list to the view's showTabPage. Titles and colors come from ByteStringDecoder, and colors go
 * through Color.parseColor, which throws IllegalArgumentException for a string it cannot parse.
 * Each tab gets a fresh fragment instance on every invocation.
 */
package com.syvetor.drama.main

import android.graphics.Color
import com.syvetor.drama.R
import com.syvetor.drama.datacenter.DataCenter
import com.syvetor.drama.fuli.DramaFuliFragment
import com.syvetor.drama.home.DramaHomeFragment
import com.syvetor.drama.home.DramaHomeFragmentB
import com.syvetor.drama.home.kuaishou.DramaKSHomeFragment
import com.syvetor.drama.mine.DramaMineFragment
import kotlin.jvm.internal.Lambda
import unnamed.ByteStringDecoder
import unnamed.TabItem

internal class TabListBuilder(
    private val presenter: DramaMainPresenter,
    private val sourceType: Int
): Lambda<Unit>(1), Function1<Int, Unit> {
    override fun invoke(homeStyle: Int) {
        // If the presenter has no view, nothing is built and showTabPage is never called.
        presenter.view?.let { mainPage ->
            val tabs = mutableListOf<TabItem>()

            // Source type 2 always uses DramaKSHomeFragment and ignores homeStyle. For example,
            // sourceType 2 with homeStyle 5 still gets the KS home tab, not DramaHomeFragmentB.
            if (sourceType == 2) {
                tabs.add(TabItem(DramaKSHomeFragment()).apply {
                    setTitle(ByteStringDecoder.decode(byteArrayOf(), byteArrayOf()))
                    setIndicatorEnabled(true)
                    setSelectedColor(Color.parseColor(ByteStringDecoder.decode(byteArrayOf(), byteArrayOf())))
                    setUnselectedColor(Color.parseColor(ByteStringDecoder.decode(byteArrayOf(), byteArrayOf())))
                    setSelectedIcon(R.drawable.drama_main_tab_icon_home_selected)
                    setUnselectedIcon(R.drawable.drama_main_tab_icon_home_unselected)
                })
            }

            else {
                when (homeStyle) {
                    // For style 4 no home tab is added here. Whether the list already holds it
                    // when showTabPage runs depends on when getLotteryAndLevelWithdrawVersion
                    // invokes LotteryTabCallback, which receives this same mutable list.
                    4 -> {
                        // the home tab for this style is added by the callback
                        DataCenter.instance.getLotteryAndLevelWithdrawVersion(LotteryTabCallback(tabs))
                    }
                    // Only style 5 picks DramaHomeFragmentB. Any other value, such as 0 or 3,
                    // falls through to DramaHomeFragment.
                    5 -> {
                        tabs.add(TabItem(DramaHomeFragmentB()).apply {
                            setTitle(ByteStringDecoder.decode(byteArrayOf(), byteArrayOf()))
                            setIndicatorEnabled(true)
                            setSelectedColor(Color.parseColor(ByteStringDecoder.decode(byteArrayOf(), byteArrayOf())))
                            setUnselectedColor(Color.parseColor(ByteStringDecoder.decode(byteArrayOf(), byteArrayOf())))
                            setSelectedIcon(R.drawable.drama_main_tab_icon_home_selected)
                            setUnselectedIcon(R.drawable.drama_main_tab_icon_home_unselected)
                        })
                    }
                    else -> {
                        tabs.add(TabItem(DramaHomeFragment()).apply {
                            setTitle(ByteStringDecoder.decode(byteArrayOf(), byteArrayOf()))
                            setIndicatorEnabled(true)
                            setSelectedColor(Color.parseColor(ByteStringDecoder.decode(byteArrayOf(), byteArrayOf())))
                            setUnselectedColor(Color.parseColor(ByteStringDecoder.decode(byteArrayOf(), byteArrayOf())))
                            setSelectedIcon(R.drawable.drama_main_tab_icon_home_selected)
                            setUnselectedIcon(R.drawable.drama_main_tab_icon_home_unselected)
                        })
                    }
                }
            }

            // Unlike the home tab variants, the Fuli and Mine tabs do not call
            // setIndicatorEnabled.
            tabs.add(TabItem(DramaFuliFragment()).apply {
                setTitle(ByteStringDecoder.decode(byteArrayOf(), byteArrayOf()))
                setSelectedColor(Color.parseColor(ByteStringDecoder.decode(byteArrayOf(), byteArrayOf())))
                setUnselectedColor(Color.parseColor(ByteStringDecoder.decode(byteArrayOf(), byteArrayOf())))
                setSelectedIcon(R.drawable.drama_main_tab_icon_tixian_selected)
                setUnselectedIcon(R.drawable.drama_main_tab_icon_tixian_unselected)
            })

            tabs.add(TabItem(DramaMineFragment()).apply {
                setTitle(ByteStringDecoder.decode(byteArrayOf(), byteArrayOf()))
                setSelectedColor(Color.parseColor(ByteStringDecoder.decode(byteArrayOf(), byteArrayOf())))
                setUnselectedColor(Color.parseColor(ByteStringDecoder.decode(byteArrayOf(), byteArrayOf())))
                setSelectedIcon(R.drawable.drama_main_tab_icon_mine_selected)
                setUnselectedIcon(R.drawable.drama_main_tab_icon_mine_unselected)
            })

            // Outside style 4, the list passed here holds three tabs in the order home, Fuli,
            // Mine.
            mainPage.showTabPage(tabs)
        }
    }
}
