/*
 * Runs the drama search screen. It saves and reloads the search history, fetches the recommended
 * and full drama lists, and looks up keyword matches for both live suggestions and final results,
 * passing every outcome to the optional SearchCallback. History loading reads on an io thread and
 * delivers on the main thread. The suggestion and result lookups add no scheduler, so they call
 * back on whichever thread DramaDataCenter's primary listener uses. After onDestroy the two held
 * subscriptions are disposed and the callback is null, so later results are dropped.
 */
package com.syvetor.drama.search

import unnamed.AppCache
import unnamed.DelayedRunner
import unnamed.MvpPresenter
import unnamed.PlaybackEventTracker
import com.syvetor.drama.datacenter.DramaDataCenter
import com.syvetor.drama.datacenter.DramaRecord
import com.syvetor.vipgift.StringDecoder
import io.reactivex.Observable
import io.reactivex.ObservableEmitter
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

/*
 * 短剧模块-搜索 交互层
 */
class SearchPresenter(private var callback: SearchCallback? = null) : MvpPresenter {

    /**
     * Held so onDestroy can cancel a history load that has not delivered yet.
     */
    private var mRecordDisposable: Disposable? = null
    /**
     * Held so each searchDramaTip call can cancel the previous suggestion lookup, keeping an older
     * keyword's matches from arriving after a newer one's.
     */
    private var mTipDisposable: Disposable? = null

    /**
     * 搜索记录
     */
    fun saveSearchRecords(newRecords: List<String>) {
        // The write is handed to DelayedRunner, and nothing reports back when it has finished.
        DelayedRunner.execute {
            AppCache.saveStringList(newRecords)
        }
    }

    fun loadSearchRecords() {
        mRecordDisposable = Observable.create { emitter: ObservableEmitter<List<String>> ->
            val dramas = AppCache.loadStringList()
            // One list is emitted and onComplete is never called, so the subscription stays open
            // until it is disposed.
            emitter.onNext(dramas)
        }
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe { dramaLists -> callback?.searchRecordListCallback(dramaLists) }
    }

    fun clearSearchRecords() {
        // Clearing stores an empty list instead of removing the entry, so a later
        // loadSearchRecords delivers an empty list.
        DelayedRunner.execute { AppCache.saveStringList(emptyList()) }
    }

    /**
     * 猜你喜欢和所有短剧
     */
    fun loadDramaLists() {
        // The first lambda receives the full drama list and the second receives the recommended
        // list, each forwarded to its own callback method.
        DramaDataCenter.getPrimaryListener().fetchDramaLists(
            { allDrama: List<DramaRecord> ->
                // 所有短剧
                callback?.allSeeDramaListCallback(allDrama)
            }
        ) { recommendDrama: List<DramaRecord> ->
            // 推荐短剧
            callback?.guestYouLikeDramaListCallback(recommendDrama)
        }
    }

    /**
     * 搜索提示
     *
     * @param keyword
     */
    fun searchDramaTip(keyword: String) {
        if (mTipDisposable != null) {
            // The previous lookup is disposed before the blank check, so even a blank keyword
            // stops stale suggestions.
            mTipDisposable!!.dispose()
        }
        // A keyword of only spaces, such as "  ", counts as blank: suggestions are cleared without
        // tracking or a data lookup.
        if (keyword.isBlank()) {
            callback?.searchDramaTipCallback(emptyList())
        } else {
            // Suggestions are tracked with a decoded source tag, while searchDramaResult passes
            // the caller's from value.
            PlaybackEventTracker.reportDownload(keyword, StringDecoder.decode(byteArrayOf(), byteArrayOf()))
            mTipDisposable = Observable.create<List<DramaRecord>> { emitter ->
                DramaDataCenter.getPrimaryListener().loadCachedDramas(keyword) {
                    emitter.onNext(it)
                }
            }.subscribe(
                { dramaLists ->
                    PlaybackEventTracker.reportProgress(keyword, StringDecoder.decode(byteArrayOf(), byteArrayOf()), dramaLists.size)
                    // The match count has already been reported, so 3 matches are tracked as 3
                    // before the list reaches the UI.
                    callback?.searchDramaTipCallback(dramaLists)
                })
        }
    }

    /**
     * 搜索结果
     *
     * @param keyword
     */
    fun searchDramaResult(keyword: String, from: String) {
        // Unlike suggestions, result searches are not tracked or cancelled, so overlapping
        // searches report in whatever order the listener answers.
        if (keyword.isBlank()) {
            callback?.searchDramaResultCallback(emptyList())
        } else {
            PlaybackEventTracker.reportDownload(keyword, from)
            DramaDataCenter.getPrimaryListener().loadCachedDramas(keyword) { dramaLists: List<DramaRecord> ->
                PlaybackEventTracker.reportProgress(keyword, from, dramaLists.size)
                callback?.searchDramaResultCallback(dramaLists)
            }
        }
    }

    override fun onStart() {}

    override fun onStop() {}

    /**
     * Clearing the callback also stops results from lookups that are not disposable, such as
     * loadDramaLists and searchDramaResult.
     */
    override fun onDestroy() {
        mRecordDisposable?.dispose()
        mTipDisposable?.dispose()
        callback = null
    }
}
