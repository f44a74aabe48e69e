/*
 * Binds each MainTab to the tab item layout, setting its title and picking its color and icon from
 * the selected flag.
 */
package com.syvetor.drama.main

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.syvetor.drama.R

class MainTabAdapter : BaseQuickAdapter<MainTab, BaseViewHolder>(R.layout.gz_drama_main_tab_item) {
    override fun convert(helper: BaseViewHolder, item: MainTab) {
        helper.setText(R.id.drama_tab_text, item.title)
        // A tab with selected true gets selectedColor here and selectedIcon below; every other tab
        // gets the unselected pair.
        helper.setTextColor(R.id.drama_tab_text, if (item.selected) item.selectedColor else item.unselectedColor)
        helper.setImageResource(R.id.drama_tab_icon, if (item.selected) item.selectedIcon else item.unselectedIcon)
    }
}
