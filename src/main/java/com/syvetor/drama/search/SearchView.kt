/*
 * Counterpart of SearchCallback with the same five methods, passing DramaItem instead of
 * DramaRecord; history is still a list of strings.
 */
package com.syvetor.drama.search

import com.syvetor.drama.datacenter.DramaItem

/**
 * 搜索页视图：搜索记录、猜你喜欢、大家都在看、输入提示和搜索结果
 */
interface SearchView {

    fun searchRecordListCallback(list: List<String>)

    fun guestYouLikeDramaListCallback(seriesList: List<DramaItem>)

    fun allSeeDramaListCallback(seriesList: List<DramaItem>)

    fun searchDramaTipCallback(seriesList: List<DramaItem>)

    fun searchDramaResultCallback(seriesList: List<DramaItem>)
}
