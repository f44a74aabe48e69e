/*
 * A named, typed tab whose dramaList loadDramas fills in config order.
 */
package com.syvetor.drama.datacenter

/**
 * 剧场的一个分类（首页的一个 tab）及其下的剧
 */
class DramaCategory {

    /** 分类名 */
    var name: String = ""

    /** 分类类型 */
    var type: Int = 0

    val dramaList: MutableList<DramaRecord> = ArrayList()
}
