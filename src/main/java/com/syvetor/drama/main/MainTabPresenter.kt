/*
 * Decides which bottom tabs, new-user tip and buy page the main screen shows, and reports each
 * result to the attached MainTabView. Each public observe method registers a callback with
 * DramaDataCenter or VipStateCache and acts only when that callback fires. observeLoginStatus
 * either hands off to observeNewUserTip or may open the buy page. onDestroy clears the view, so
 * callbacks that fire afterwards do nothing.
 */
package com.syvetor.drama.main

import android.app.Activity
import android.graphics.Color
import com.syvetor.basis.componentprovider.syh.bean.AdRequest
import com.syvetor.basis.utils.UserInfoManager
import com.syvetor.drama.R
import com.syvetor.drama.ad.AdController
import com.syvetor.drama.datacenter.DramaDataCenter
import com.syvetor.drama.fuli.DramaFuliFragment
import com.syvetor.drama.home.DramaHomeFragment
import com.syvetor.drama.home.DramaHomeFragmentB
import com.syvetor.drama.home.kuaishou.DramaKSHomeFragment
import com.syvetor.drama.mine.DramaMineFragment
import com.syvetor.drama.util.AppConfig
import com.syvetor.drama.util.VipStateCache
import com.syvetor.vipgift.StringDecoder
import unnamed.AppCache
import unnamed.MvpPresenter

class MainTabPresenter : MvpPresenter {
    /**
     * Must be set before the callbacks fire; each use checks for null, so without a view the
     * callbacks skip their UI work.
     */
    var view: MainTabView? = null

    override fun onCreate() {}

    /**
     * Callbacks still pending from DramaDataCenter or VipStateCache will find null here and skip
     * their UI work.
     */
    override fun onDestroy() {
        view = null
    }

    override fun onResume() {}

    /**
     * Waits for the withdrawable-level callback, then for fetchCount, then builds three tabs: a
     * home page first, then the DramaFuliFragment tab and the DramaMineFragment tab. The home page
     * depends on both values: version 2 with a fetchCount result of 1 gives DramaHomeFragmentB;
     * any other version with 1 gives DramaHomeFragment; any other result gives
     * DramaKSHomeFragment.
     */
    fun observeTabs() {
        DramaDataCenter.getInstance().observeWithdrawableWithLevel { ready, version ->
            DramaDataCenter.getInstance().fetchCount {
                // Skips building the list if onDestroy cleared the view while the two callbacks
                // were pending.
                if (view != null) {
                    val mainTabList = arrayListOf<MainTab>()
                    // 展示透出底部tab
                    if (version == 2) {
                            if (it == 1) {
                                // Only the home tab is marked selected. Titles and colors come
                                // from StringDecoder.decode, and Color.parseColor throws if a
                                // decoded value is not a color it accepts.
                                mainTabList.add(MainTab(DramaHomeFragmentB()).apply {
                                    title = StringDecoder.decode(byteArrayOf(), byteArrayOf())
                                    selected = true
                                    selectedColor = Color.parseColor(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
                                    unselectedColor = Color.parseColor(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
                                    selectedIcon = R.drawable.drama_main_tab_icon_home_selected
                                    unselectedIcon = R.drawable.drama_main_tab_icon_home_unselected
                                })
                            } else {
                                mainTabList.add(MainTab(DramaKSHomeFragment()).apply {
                                    title = StringDecoder.decode(byteArrayOf(), byteArrayOf())
                                    selected = true
                                    selectedColor = Color.parseColor(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
                                    unselectedColor = Color.parseColor(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
                                    selectedIcon = R.drawable.drama_main_tab_icon_home_selected
                                    unselectedIcon = R.drawable.drama_main_tab_icon_home_unselected
                                })
                            }
                    } else {
                    if (it == 1) {
                        mainTabList.add(MainTab(DramaHomeFragment()).apply {
                            title = StringDecoder.decode(byteArrayOf(), byteArrayOf())
                            selected = true
                            selectedColor = Color.parseColor(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
                            unselectedColor = Color.parseColor(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
                            selectedIcon = R.drawable.drama_main_tab_icon_home_selected
                            unselectedIcon = R.drawable.drama_main_tab_icon_home_unselected
                        })
                    } else {
                        mainTabList.add(MainTab(DramaKSHomeFragment()).apply {
                            title = StringDecoder.decode(byteArrayOf(), byteArrayOf())
                            selected = true
                            selectedColor = Color.parseColor(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
                            unselectedColor = Color.parseColor(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
                            selectedIcon = R.drawable.drama_main_tab_icon_home_selected
                            unselectedIcon = R.drawable.drama_main_tab_icon_home_unselected
                        })
                    }
                }
                    // Later tabs keep selected at its false default.
                    mainTabList.add(MainTab(DramaFuliFragment()).apply {
                        title = StringDecoder.decode(byteArrayOf(), byteArrayOf())
                        selectedColor = Color.parseColor(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
                        unselectedColor = Color.parseColor(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
                        selectedIcon = R.drawable.drama_main_tab_icon_tixian_selected
                        unselectedIcon = R.drawable.drama_main_tab_icon_tixian_unselected
                    })

                    mainTabList.add(MainTab(DramaMineFragment()).apply {
                        title = StringDecoder.decode(byteArrayOf(), byteArrayOf())
                        selectedColor = Color.parseColor(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
                        unselectedColor = Color.parseColor(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
                        selectedIcon = R.drawable.drama_main_tab_icon_mine_selected
                        unselectedIcon = R.drawable.drama_main_tab_icon_mine_unselected
                    })
                    // The list goes to the view in the order home, fuli, mine, with the one
                    // selected entry at index 0.
                    view!!.showTabPage(mainTabList)
                }
            }
        }
    }

    /**
     * Does nothing unless UserInfoManager reports a logged-in user.
     */
    fun showActivityDialog(activity: Activity) {
        if (UserInfoManager.getInstance().isLogin) {
            // The request carries this activity as its context and a position from
            // StringDecoder.decode.
            var adRequest = AdRequest()
            adRequest.setContext(activity)
            adRequest.setPosition(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
            AdController(adRequest).destroy()
        }
    }

    /**
     * Hides the tip when the callback's second value is 2, without asking for the VIP flag.
     * Otherwise it waits for the flag and shows the tip only when the flag is true; for example, a
     * value of 1 with flag true shows it.
     */
    fun observeNewUserTip() {
        DramaDataCenter.getInstance().observeWithdrawableWithLevel { ready, game ->
            if (game == 2) {
                view?.showNewUserTip(false)
            } else {
                VipStateCache.requestVipFlag {
                    if (it) {
                        view?.showNewUserTip(true)
                    } else {
                        view?.showNewUserTip(false)
                    }
                }
            }
        }
    }

    /**
     * Not ready, or a date already saved today, both lead to observeNewUserTip. Otherwise the buy
     * page is considered only when checkWithdrawAll reports false.
     */
    fun observeLoginStatus() {
        DramaDataCenter.getInstance().checkDataReady {
            if (it) {
                if (AppCache.isDateSavedToday()) {
                    observeNewUserTip()
                    return@checkDataReady
                } else {
                    // A true result ends the flow here, with neither a tip nor the buy page.
                    DramaDataCenter.getInstance().checkWithdrawAll {
                        if (!it) {
                            VipStateCache.requestVipFlag {
                                // Without VIP permission the buy page opens whatever the flag is,
                                // and the flag is passed on as isNewUser. With permission it opens
                                // only for a true flag. For example, no permission and flag false
                                // still calls goToInnerBuyPage(false).
                                if (!AppConfig.getInstance().checkVipPermission()) {
                                    view?.goToInnerBuyPage(it)
                                } else {
                                    if (it) {
                                        view?.goToInnerBuyPage(it)
                                    }
                                }
                            }
                        }
                    }
                }
            } else {
                observeNewUserTip()
            }
        }
    }
}
