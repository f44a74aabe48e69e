/*
 * Builds the home tab for the main screen and appends it to the caller's mutable list. Type 2
 * picks DramaHomeFragmentB and every other type picks DramaHomeFragment, and both get the same
 * fields: marked selected, colors parsed from strings, and the same home icons.
 */
package com.syvetor.drama.main

import android.graphics.Color
import com.syvetor.drama.R
import com.syvetor.drama.home.DramaHomeFragment
import com.syvetor.drama.home.DramaHomeFragmentB
import unnamed.ByteStringDecoder
import unnamed.TabItem

class TabSelectCallback(private val tabs: MutableList<TabItem>) : (Int) -> Unit {
    override fun invoke(type: Int) {
        // Only 2 selects the B fragment, and 0, 1 or any other number falls to the else branch.
        if (type == 2) {
            val tabItemB = TabItem(DramaHomeFragmentB())
            tabItemB.title = ByteStringDecoder.decode(byteArrayOf(), byteArrayOf()) as String
            tabItemB.selected = true
            // Color.parseColor throws IllegalArgumentException on an invalid color string, which
            // stops the build before the tab is added.
            tabItemB.selectedColor = Color.parseColor(
                ByteStringDecoder.decode(
                    byteArrayOf(), byteArrayOf()
                )as String
            )
            tabItemB.unselectedColor = Color.parseColor(
                ByteStringDecoder.decode(
                    byteArrayOf(), byteArrayOf()
                )as String
            )
            tabItemB.selectedIcon = R.drawable.drama_main_tab_icon_home_selected
            tabItemB.unselectedIcon = R.drawable.drama_main_tab_icon_home_unselected
            // The tab is appended, so calling this twice adds two home tabs.
            tabs.add(tabItemB)
        } else {
            val tabItem = TabItem(DramaHomeFragment())
            tabItem.title = ByteStringDecoder.decode(byteArrayOf(), byteArrayOf()) as String
            tabItem.selected = true
            tabItem.selectedColor = Color.parseColor(
                ByteStringDecoder.decode(
                    byteArrayOf(), byteArrayOf()
                )as String
            )
            tabItem.unselectedColor = Color.parseColor(
                ByteStringDecoder.decode(
                    byteArrayOf(), byteArrayOf()
                )as String
            )
            tabItem.selectedIcon = R.drawable.drama_main_tab_icon_home_selected
            tabItem.unselectedIcon = R.drawable.drama_main_tab_icon_home_unselected
            tabs.add(tabItem)
        }
    }
}
