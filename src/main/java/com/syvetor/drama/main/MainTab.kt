/*
 * Holds one bottom-tab entry: its page fragment plus the title, selected flag, colors and icon
 * resources used to draw it. Equality and hashing compare only the display fields.
 */
package com.syvetor.drama.main

import androidx.fragment.app.Fragment

class MainTab(
        var fragment: Fragment
) {
    var title: String? = null
    var selected: Boolean = false
    var selectedColor: Int = 0
    var unselectedColor: Int = 0
    var selectedIcon: Int = 0
    var unselectedIcon: Int = 0

    /**
     * Two tabs with different fragments but the same title, flag, colors and icons count as equal,
     * because fragment is never compared here.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as MainTab

        if (selected != other.selected) return false
        if (title != other.title) return false
        if (selectedColor != other.selectedColor) return false
        if (unselectedColor != other.unselectedColor) return false
        if (selectedIcon != other.selectedIcon) return false
        if (unselectedIcon != other.unselectedIcon) return false

        return true
    }

    /**
     * Combines the same six fields that equals checks, so equal tabs always get the same hash.
     */
    override fun hashCode(): Int {
        var result = selected.hashCode()
        result = 31 * result + (title?.hashCode() ?: 0)
        result = 31 * result + selectedColor
        result = 31 * result + unselectedColor
        result = 31 * result + selectedIcon
        result = 31 * result + unselectedIcon
        return result
    }
}
