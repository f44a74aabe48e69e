/*
 * Keeps the received dramas whose dpDrama title contains dramaName, case-sensitively, and appends
 * them to the caller's dramaItemResult, so earlier contents stay. Filtering runs on the calling
 * thread, and only the callback is posted.
 */
package com.syvetor.drama.datacenter

import unnamed.TaskScheduler

/**
 * 按剧名是否包含关键字筛选短剧
 */
class DataCenterSearchDramaCallback(
    private val dramaName: String,
    private val dramaItemResult: MutableList<DramaItem>,
    private val callback: Function1<List<DramaItem>, Unit>
) : Function1<List<DramaItem>, Unit> {

    override fun invoke(p1: List<DramaItem>) {
        val query = dramaName
        p1.forEach {
            it.dpDrama?.let { drama ->
                if (drama.title.contains(query)) {
                    dramaItemResult.add(it)
                }
            }
        }
        TaskScheduler.post {
            callback.invoke(dramaItemResult)
        }
    }
}
