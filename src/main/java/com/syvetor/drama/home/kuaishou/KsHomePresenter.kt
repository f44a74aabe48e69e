/*
 * Holds a nullable view that the fragment sets. loadBalance sends DramaDataCenter's account result
 * to that view, and onDestroy clears it, so results that arrive later are dropped.
 */
package com.syvetor.drama.home.kuaishou

import com.syvetor.drama.datacenter.DramaDataCenter
import com.syvetor.drama.model.DramaUserInfo
import unnamed.MvpPresenter

class KsHomePresenter : MvpPresenter {

    private var view: KsHomeView? = null

    override fun onStart() {
    }

    override fun onStop() {
    }

    fun getView(): KsHomeView? = view

    fun setView(view: KsHomeView?) {
        this.view = view
    }

    override fun onDestroy() {
        this.view = null
    }

    fun loadBalance() {
        DramaDataCenter.primaryListener.loadAccountInfo { balanceInfo: DramaUserInfo.BalanceInfo ->
            getView()?.balanceInfoCallback(balanceInfo)
        }
    }
}
