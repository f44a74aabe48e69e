/*
 * Holds an optional view and forwards balance info from the data center to whichever view is
 * attached when the callback runs.
 */
package com.syvetor.drama.home.kuaishou

import com.syvetor.drama.datacenter.DataCenter
import unnamed.BasePresenter

class DramaKSHomePresenter : BasePresenter {

    private var view: DramaKSHomeView? = null

    override fun destroy() {
        this.view = null
    }

    override fun resume() {
    }

    override fun pause() {
    }

    fun setView(view: DramaKSHomeView?) {
        this.view = view
    }

    fun getView(): DramaKSHomeView? {
        return this.view
    }

    fun requestBalanceInfo() {
        DataCenter.instance.getBalanceInfo {
            // The view is read when the callback runs, so a result arriving after destroy is
            // dropped.
            getView()?.balanceInfoCallback(it)
        }
    }
}
