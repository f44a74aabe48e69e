/*
 * Builds the main page's tab list when invoked with a nullable Int and hands it to the view's
 * showTabPage. The constructor's version and the argument together pick the first tab's fragment.
 * The DramaFuliFragment and DramaMineFragment tabs follow in that order in every case. Nothing
 * happens when the presenter has no view, since the whole build runs inside view?.run.
 */
package com.syvetor.drama.main

import android.graphics.Color
import com.syvetor.drama.R
import com.syvetor.drama.fuli.DramaFuliFragment
import com.syvetor.drama.home.DramaHomeFragment
import com.syvetor.drama.home.DramaHomeFragmentB
import com.syvetor.drama.home.kuaishou.DramaKSHomeFragment
import com.syvetor.drama.mine.DramaMineFragment
import com.syvetor.vipgift.StringDecoder

/**
 * 主页面Tab列表回调
 */
internal class TabListCallback(private val presenter: DramaMainPresenter, private val version: Int) : Function1<Int?, Unit> {

    /**
     * strings is only compared with 1, so null or any other value selects DramaKSHomeFragment as
     * the first tab. For example, version 2 with 1 gives DramaHomeFragmentB and version 2 with 0
     * gives DramaKSHomeFragment. Version 1 with 1 gives DramaHomeFragment, and version 1 with null
     * gives DramaKSHomeFragment.
     */
    override fun invoke(strings: Int?) {
        presenter.view?.run {
            // The order in which tabs are added sets the tab order, giving three tabs each time.
            val mainTabList = mutableListOf<MainTab>()

            // Any version other than 2, such as 0 or 3, takes the else branch.
            if (version == 2) {
                // B版本
                if (strings == 1) {
                    mainTabList.add(MainTab(
                        DramaHomeFragmentB()
                    ).apply {
                        this.title = StringDecoder.decode(
                            byteArrayOf(),
                            byteArrayOf(),
                        )
                        // Only the first tab sets selected; the two later tabs never assign it.
                        this.selected = true
                        // Color.parseColor throws IllegalArgumentException if the decoded text is
                        // not a valid color string, which would abort building the whole list.
                        this.unselectedColor = Color.parseColor(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
                        this.selectedColor = Color.parseColor(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
                        // All four first-tab variants share these home icons and differ only in
                        // the fragment.
                        this.selectedIcon = R.drawable.drama_main_tab_icon_home_selected
                        this.unselectedIcon = R.drawable.drama_main_tab_icon_home_unselected
                    })
                } else {
                    mainTabList.add(MainTab(
                        DramaKSHomeFragment()
                    ).apply {
                        this.title = StringDecoder.decode(byteArrayOf(), byteArrayOf())
                        this.selected = true
                        this.unselectedColor = Color.parseColor(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
                        this.selectedColor = Color.parseColor(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
                        this.selectedIcon = R.drawable.drama_main_tab_icon_home_selected
                        this.unselectedIcon = R.drawable.drama_main_tab_icon_home_unselected
                    })
                }
            } else {
                if (strings == 1) {
                    mainTabList.add(MainTab(
                        DramaHomeFragment()
                    ).apply {
                        this.title = StringDecoder.decode(byteArrayOf(), byteArrayOf())
                        this.selected = true
                        this.unselectedColor = Color.parseColor(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
                        this.selectedColor = Color.parseColor(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
                        this.selectedIcon = R.drawable.drama_main_tab_icon_home_selected
                        this.unselectedIcon = R.drawable.drama_main_tab_icon_home_unselected
                    })
                } else {
                    // Reached when version is not 2 and strings is not 1, including null; it uses
                    // the same fragment as the version 2 fallback.
                    mainTabList.add(MainTab(
                        DramaKSHomeFragment()
                    ).apply {
                        this.title = StringDecoder.decode(byteArrayOf(), byteArrayOf())
                        this.selected = true
                        this.unselectedColor = Color.parseColor(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
                        this.selectedColor = Color.parseColor(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
                        this.selectedIcon = R.drawable.drama_main_tab_icon_home_selected
                        this.unselectedIcon = R.drawable.drama_main_tab_icon_home_unselected
                    })
                }
            }

            mainTabList.add(MainTab(
                DramaFuliFragment()
            ).apply {
                this.title = StringDecoder.decode(byteArrayOf(), byteArrayOf())
                this.unselectedColor = Color.parseColor(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
                this.selectedColor = Color.parseColor(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
                this.selectedIcon = R.drawable.drama_main_tab_icon_tixian_selected
                this.unselectedIcon = R.drawable.drama_main_tab_icon_tixian_unselected
            })

            mainTabList.add(MainTab(
                DramaMineFragment()
            ).apply {
                this.title = StringDecoder.decode(byteArrayOf(), byteArrayOf())
                this.unselectedColor = Color.parseColor(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
                this.selectedColor = Color.parseColor(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
                this.selectedIcon = R.drawable.drama_main_tab_icon_mine_selected
                this.unselectedIcon = R.drawable.drama_main_tab_icon_mine_unselected
            })

            // Called once with the full three-tab list, after every tab is built.
            showTabPage(mainTabList)
        }
    }

}
