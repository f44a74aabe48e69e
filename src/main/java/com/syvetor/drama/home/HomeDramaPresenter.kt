/*
 * Forwards the drama list loaded by DramaDataCenter to the attached callback view. Once onDestroy
 * clears the callback, any later results are dropped.
 */
package com.syvetor.drama.home

import com.syvetor.drama.datacenter.DramaDataCenter
import unnamed.MvpPresenter

class HomeDramaPresenter: MvpPresenter {

    var callback: DramaHomeView? = null

    override fun onCreate() {

    }
    fun loadAllDramaList() {
        DramaDataCenter.getLazyInstance().loadDramas {
            dramas ->
                callback?.allDramaListByHeatTypeCallback(dramas)
        }
    }



    override fun onStart() {
    }


    override fun onDestroy() {
        callback = null
    }


}
