package com.syvetor.drama.main

import com.syvetor.drama.model.ReceiveAwardBean

/**
 * The main page as [DramaMainPresenter] drives it: the tab page, the new-user red pocket (loading views, dialog and
 * its open timer), the award result, the float window, the new-user tip and the inner-buy page.
 */
interface MainView : MainTabView {

    fun showNewUserRedPocketLoadingView()

    fun dismissNewUserRedPocketLoadingView()

    fun showNewUserRedPocketLoadingView2()

    fun dismissNewUserRedPocketLoadingView2()

    fun showNewUserRedPocketDialog(isWithdraw: Boolean)

    fun newUserRedPocketDialogIsDismiss(): Boolean

    fun pauseNewUserRedPocketDialogOpenTimber()

    fun resumeNewUserRedPocketDialogOpenTimber()

    fun receiveAward(success: Boolean, receiveAwardBean: ReceiveAwardBean?)

    fun showFloatWindow()

    fun pageChangeForFloatWindow()

    fun showStrongNetEarnNewUserRedPocketSuccessDialog(receiveAwardBean: ReceiveAwardBean)

    fun showDoubleItSuccessRedEnvelopeViewDialog(receiveAwardBean: ReceiveAwardBean)
}
