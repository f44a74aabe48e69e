/*
 * Single-callback view contract that receives the drama list already grouped into categories.
 */
package com.syvetor.drama.home

import com.syvetor.drama.datacenter.DramaCategory

/**
 * 剧场列表页视图：收到按分类整理好的剧
 */
interface DramaHomeView {

    fun allDramaListByHeatTypeCallback(dramaTypeList: List<DramaCategory>)
}
