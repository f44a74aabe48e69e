/*
 * Search screen callbacks carrying DramaRecord lists; SearchView declares the same five methods
 * with DramaItem lists, and history arrives as plain strings.
 */
package com.syvetor.drama.search

import com.syvetor.drama.datacenter.DramaRecord

/**
 * 搜索页视图：搜索记录、猜你喜欢、大家都在看、输入提示和搜索结果
 */
interface SearchCallback {

    fun searchRecordListCallback(list: List<String>)

    fun guestYouLikeDramaListCallback(seriesList: List<DramaRecord>)

    fun allSeeDramaListCallback(seriesList: List<DramaRecord>)

    fun searchDramaTipCallback(seriesList: List<DramaRecord>)

    fun searchDramaResultCallback(seriesList: List<DramaRecord>)
}
