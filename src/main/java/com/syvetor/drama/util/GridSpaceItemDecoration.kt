/*
 * Computes each grid cell's insets from its adapter position alone, taking column as position
 * modulo spanCount, so every item is assumed to fill one span.
 */
package com.syvetor.drama.util

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * 网格列表间距：[spanCount] 列，列间距 [horizontalSpace]、行间距 [verticalSpace]，
 * 第一行之上留 [topSpace]、最后一行之下留 [bottomSpace]
 */
class GridSpaceItemDecoration(
    private val spanCount: Int,
    private val horizontalSpace: Int,
    private val verticalSpace: Int,
    private val topSpace: Int,
    private val bottomSpace: Int
) : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildAdapterPosition(view)
        if (position == RecyclerView.NO_POSITION) return
        // A missing adapter counts as zero items.
        val itemCount = parent.adapter?.itemCount ?: 0
        val column = position % spanCount
        // 每列分摊列间距，保证各列等宽
        outRect.left = column * horizontalSpace / spanCount
        // With 3 columns and a 30 px gap, columns get left/right of 0/20, 10/10 and 20/0, so
        // neighbours sit 30 apart and every cell loses 20.
        outRect.right = horizontalSpace - (column + 1) * horizontalSpace / spanCount
        outRect.top = if (position < spanCount) topSpace else verticalSpace
        // First position of the last row: 7 items in 3 columns give 6, so only item 6 gets
        // bottomSpace.
        val lastRowStart = itemCount - 1 - (itemCount - 1) % spanCount
        outRect.bottom = if (position >= lastRowStart) bottomSpace else 0
    }
}
