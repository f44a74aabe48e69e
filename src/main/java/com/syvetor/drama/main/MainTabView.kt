/*
 * Screen callbacks the tab presenter uses to show tabs, tips and the buy page.
 */
package com.syvetor.drama.main

interface MainTabView {

    fun showTabPage(mainTabs: List<MainTab>)

    fun showNewUserTip(show: Boolean)

    fun showNewUserUnLockSuccessTip()

    fun goToInnerBuyPage(isNewUser: Boolean)
}
