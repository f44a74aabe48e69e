/*
 * Linear layout manager that reports it cannot scroll vertically, so the RecyclerView does not
 * scroll by itself.
 */
package com.syvetor.drama.search

import android.content.Context
import androidx.recyclerview.widget.LinearLayoutManager

/**
 * 搜索页各列表放在外层滚动视图里，由外层滚动：列表本身不纵向滚动
 */
class RecommendLayoutManager(context: Context) : LinearLayoutManager(context) {

    override fun canScrollVertically(): Boolean = false
}
