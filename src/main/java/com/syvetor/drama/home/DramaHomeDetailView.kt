/*
 * Single-callback view contract that receives the drama list already grouped into categories.
 */
package com.syvetor.drama.home

import com.syvetor.drama.datacenter.DramaCategory

/**
 * 剧场分类页视图：收到按热度类型分好的剧单
 */
interface DramaHomeDetailView {

    fun allDramaListByHeatTypeCallback(dramaTypeList: List<DramaCategory>)
}
