/*
 * Builds a drama list for the callback from the first episode in DataCenter's config and the
 * incoming items. The config read and the drama query run on TaskExecutor, and the finished list
 * is handed over through TaskScheduler. The list is never null and holds one DramaBrief at most.
 */
package com.syvetor.drama.datacenter

import android.os.SystemClock
import com.syvetor.vipgift.StringDecoder
import kotlin.jvm.internal.Lambda
import unnamed.TaskExecutor
import unnamed.TaskScheduler

internal class DramaListByHeatTypeCallback(
    private val startTime: Long,
    private val dataCenter: DataCenter,
    private val callback: Function1<List<DramaBrief>, Unit>
) : Lambda<Unit>(1), Function1<List<DramaItem>, Unit> {

    override fun invoke(it: List<DramaItem>) {
        // elapsed-time text, computed but not used further
        StringDecoder.decode(byteArrayOf(), byteArrayOf())
        val elapsedText = StringDecoder.decode(byteArrayOf(), byteArrayOf()) + (SystemClock.elapsedRealtime() - startTime)
        val callback = callback
        val start = startTime

        // invoke returns at once; config lookup, querying and list building happen on the
        // executor, and the callback fires only later.
        TaskExecutor.getInstance().execute {
            val result = ArrayList<DramaBrief>()
            val config = dataCenter.getConfig2()
            // Any null or empty link leaves result empty, so the callback still fires, with an
            // empty list.
            if (config != null && config.episodes != null && config.episodes.isNotEmpty()) {
                // Only the first episode entry is used; later entries are ignored.
                val episodeInfo = config.episodes[0]
                val item = DramaBrief()
                item.id = episodeInfo.episodeId
                item.title = episodeInfo.dramaId

                val tags = episodeInfo.tags
                val episodeId = episodeInfo.episodeId
                val dramaId = episodeInfo.dramaId
                val extras = episodeInfo.extras
                // The incoming list is passed along with the episode's tags, ids and extras, and
                // whatever queryDramas returns becomes the brief's items.
                val dramas = dataCenter.queryDramas(tags, episodeId, dramaId, extras, it)
                item.items = dramas


                result.add(item)
            }

            TaskScheduler.post {
                // elapsed-time text, computed but not used further
                StringDecoder.decode(byteArrayOf(), byteArrayOf())
                val totalElapsedText = StringDecoder.decode(byteArrayOf(), byteArrayOf()) + (SystemClock.elapsedRealtime() - start)
                callback.invoke(result)
            }
        }
    }

}
