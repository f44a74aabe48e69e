/*
 * Drives a search screen: it reads and writes the locally stored search history, fetches keyword
 * suggestions and full search results from DataCenter, and loads two recommendation lists. Each
 * result is pushed to the attached SearchView. History reads run on an io thread and are delivered
 * on the main thread. Suggestion requests keep a Disposable, so a newer keyword cancels the
 * previous one. After destroy disposes both subscriptions and drops the view, every later callback
 * does nothing through the null-safe view calls.
 */
package com.syvetor.drama.search

import com.syvetor.drama.datacenter.DataCenter
import com.syvetor.drama.datacenter.DramaItem
import com.syvetor.drama.util.DramaUtil
import com.syvetor.vipgift.StringDecoder
import io.reactivex.Observable
import io.reactivex.ObservableEmitter
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import unnamed.BasePresenter
import unnamed.EventTracker
import unnamed.LocalStorage
import unnamed.TaskScheduler

class DramaSearchPresenter(private var view: SearchView? =null): BasePresenter {
    /**
     * Holds the history subscription so destroy can cancel a read that is still pending.
     */
    private var searchDisposable: Disposable? =null
    /**
     * Only one suggestion request is live at a time, because searchDramaTip disposes the previous
     * one before starting another.
     */
    private var tipDisposable: Disposable? =null
    override fun pause() {

    }

    override fun resume() {

    }

    override fun destroy() {
        searchDisposable?.dispose()
        tipDisposable?.dispose()
        view = null
    }

    fun loadSearchRecords() {
        // emitSearchRecords only calls onNext, so this stream delivers the single stored list and
        // never completes.
        searchDisposable= Observable.create<List<String>> {
            emitSearchRecords(it)

        }.subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe {
                notifySearchRecords(it)
            }
    }

    fun searchDramaTip(keyword: String) {
        // Disposing first keeps a slow reply for an earlier keyword from reaching the view after
        // the user has typed further.
        tipDisposable?.dispose()

        // Blank input, including whitespace-only input, clears the suggestions with an empty list
        // without tracking or querying.
        if (keyword.isBlank()) {
            val list = listOf<DramaItem>()
            view?.searchDramaTipCallback(list)
        } else {
            EventTracker.trackSearch(keyword, StringDecoder.decode(byteArrayOf(), byteArrayOf()))
            // There is no subscribeOn or observeOn here, so notifyDramaTips runs on whatever
            // thread DataCenter uses to invoke its callback.
            tipDisposable= Observable.create<List<DramaItem>> {
                emitDramaTips(keyword,it)

            }.subscribe {
                notifyDramaTips(keyword, it)
            }
        }
    }

    private fun emitSearchRecords(emitter: ObservableEmitter<List<String>>) {
        emitter.onNext(LocalStorage.getSearchRecords())
    }

    private fun notifySearchRecords(records: List<String>) {
        view?.searchRecordListCallback(records)
    }

    private fun emitDramaTips(keyword: String, emitter: ObservableEmitter<List<DramaItem>>) {
        // Each DataCenter callback is forwarded as onNext, and nothing reaches the subscriber once
        // tipDisposable is disposed.
        DataCenter.instance.searchDrama(keyword) {
            emitter.onNext(it)
        }
    }

    private fun notifyDramaTips(keyword: String,list: List<DramaItem>) {
        EventTracker.trackSearchResult(keyword, StringDecoder.decode(byteArrayOf(), byteArrayOf()), list.size)
        view?.searchDramaTipCallback(list)
    }

    /**
     * Unlike searchDramaTip, this call cannot be cancelled: every non-blank call reaches the view,
     * and the caller-supplied from tag is what gets tracked.
     */
    fun searchDrama(keyword: String, from: String) {
        if (keyword.isBlank()) {
            view?.searchDramaResultCallback(listOf())
        } else {
            EventTracker.trackSearch(keyword, from)
            DataCenter.instance.searchDrama(keyword) {
                EventTracker.trackSearchResult(keyword, from, it.size)
                view?.searchDramaResultCallback(it)
            }
        }
    }

    /**
     * TaskScheduler runs the write away from the caller, and no completion is reported to the
     * view.
     */
    fun clearSearchRecordsAsync() {
        TaskScheduler.execute {
            clearSearchRecords()
        }
    }

    fun saveSearchRecordsAsync(searchRecords: List<String>) {
        TaskScheduler.execute {
            saveSearchRecords(searchRecords)
        }
    }


    private fun saveSearchRecords(records: List<String>) {
        LocalStorage.putSearchRecords(records)
    }

    /**
     * loadHotWords takes two callbacks, one for the ids of the "all see" section and one for
     * "guess you like". Each callback resolves its ids through requestWithDefaults before updating
     * the view.
     */
    fun getRecommendDramaList() {
        DataCenter.instance.loadHotWords(
            {   allSeeIdList->
                DataCenter.instance.requestWithDefaults(allSeeIdList) { allSeeList->
                       if(allSeeIdList.size>allSeeList.size){   // fewer dramas came back than ids requested
                           StringDecoder.decode(byteArrayOf(), byteArrayOf())
                           StringDecoder.decode(byteArrayOf(), byteArrayOf())
                           // For example, if 6 ids are requested and 4 dramas come back, this
                           // branch runs. DramaUtil.fetchUpDramaAtTheEnd gets both lists and the
                           // argument 1 (2 in the other section), and the list it returns goes to
                           // the view.
                           DramaUtil.fetchUpDramaAtTheEnd(allSeeIdList, allSeeList,1){
                               view?.allSeeDramaListCallback(it)

                           }
                       }else{
                           view?.allSeeDramaListCallback(allSeeList)
                       }
                }

            },
            {
                 guessYouLikeIdList->
                DataCenter.instance.requestWithDefaults(guessYouLikeIdList){   guessYouLikeList->

                    if(guessYouLikeIdList.size>guessYouLikeList.size){   // fewer dramas came back than ids requested
                        StringDecoder.decode(byteArrayOf(), byteArrayOf())
                        StringDecoder.decode(byteArrayOf(), byteArrayOf())

                        DramaUtil.fetchUpDramaAtTheEnd(guessYouLikeIdList, guessYouLikeList,2){
                            view?.guestYouLikeDramaListCallback(it)

                        }

                    }else{
                        view?.guestYouLikeDramaListCallback(guessYouLikeList)
                    }
                }

            })
    }

    private fun clearSearchRecords() {
        // Clearing uses the same put call as saving, overwriting the stored history with an empty
        // list.
        LocalStorage.putSearchRecords(listOf())
    }
}
