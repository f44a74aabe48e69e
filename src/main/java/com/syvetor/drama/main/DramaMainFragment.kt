/*
 * Builds the main tabbed screen: a grid of tab buttons is paired with a ViewPager2 whose pages are
 * the fragments carried by each MainTab, and MainTabPresenter drives it by calling back the
 * MainTabView methods here. On top of the pages it stacks overlays: new-user tip views added to
 * the root ViewGroup, a purchase fragment and a guide fragment added into fra_container through
 * parentFragmentManager, and a tab mask faded in and out by EventBus events. A floating window
 * from WindowManagerHolder is told the current page's class name on real page changes, on resume
 * once the tip flow has finished, and when that flow ends. onBackPressed walks these layers from
 * the top down, and onDestroy unregisters from EventBus and resets the window.
 */
package com.syvetor.drama.main

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.view.animation.DecelerateInterpolator
import android.view.animation.LinearInterpolator
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2
import com.alibaba.android.arouter.launcher.ARouter
import com.blankj.utilcode.util.BarUtils
import com.syvetor.basis.base.fragment.LayoutBaseFragment
import com.syvetor.basis.componentprovider.ComponentProvider
import com.syvetor.basis.utils.LogUtils
import com.syvetor.drama.R
import com.syvetor.drama.base.BasePresenterFragment
import com.syvetor.drama.constant.DramaPageUrls
import com.syvetor.drama.guide.GuideViewFragment
import com.syvetor.drama.home.DramaHomeCallback
import com.syvetor.drama.innerbuy.AbDramaInnerBuyFragment
import com.syvetor.drama.innerbuy.DramaInnerBuyFragment
import com.syvetor.drama.innerbuy.DramaInnerBuyFragmentB
import com.syvetor.drama.util.AppConfig
import com.syvetor.drama.util.FragmentUtils
import com.syvetor.drama.util.VipStateCache
import com.syvetor.drama.view.NewUserTipUnlockSuccessView
import com.syvetor.drama.view.NewUserTipView
import com.syvetor.drama.web.WindowManagerHolder
import com.syvetor.vipgift.StringDecoder
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import unnamed.DelayedRunner
import unnamed.DramaRefreshEvent
import unnamed.EventReporter3
import unnamed.GuideFinishEvent
import unnamed.MainTransitEvent
import unnamed.RedPocketMaskEvent
import unnamed.ResultCallback2
import unnamed.StatusBarUtils2

class DramaMainFragment : BasePresenterFragment<MainTabPresenter>(), MainTabView {

    /**
     * Each of these getters looks the view up again on every access and is null while the fragment
     * has no view, which is why every caller uses safe calls.
     */
    private val viewPager: ViewPager2? get() = view?.findViewById<ViewPager2>(R.id.view_pager)
    private val weatherTabContainer: RecyclerView? get() = view?.findViewById<RecyclerView>(R.id.weather_tab_container)
    private val tabContainerMask: View? get() = view?.findViewById<View>(R.id.tab_container_mask)

    /**
     * Index of the current page, written in onPageSelected and read by pageChangeForFloatWindow,
     * onBackPressed and tabMaskEvent to find the visible page fragment.
     */
    private var selectedPosition = 0
    /**
     * Created in showTabPage. refreshTabUI notifies it about changed items only.
     */
    private var tabAdapter: MainTabAdapter? = null

    // 免广引导界面
    private var guideViewFragment: GuideViewFragment? = null
    /**
     * Set to true only after the guide fragment has actually been added. Once it is set,
     * newUserRedPocketMaskEvent ignores further events.
     */
    private var hasShowGuideViewFragment = false
    // 免广引导界面 end.

    // 内部购买
    private var innerBuyFragment: AbDramaInnerBuyFragment<*>? = null
    /**
     * Non-null only while the tip is on screen. onResume reads null here as the tip being closed,
     * and back presses are forwarded to it while it is set.
     */
    private var newUserTipView: NewUserTipView? = null
    /**
     * Non-null while the unlock-success overlay is shown. It is cleared by its own unlock
     * listener.
     */
    private var newUserTipUnlockSuccessView: NewUserTipUnlockSuccessView? = null

    /**
     * 判断 "申请新用户的tip"接口 是否已返回结果。
     */
    private var checkTipShowFinish = false

    /**
     * Sets up the screen and starts the presenter flows. The tab list arrives later through
     * showTabPage.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Registration lasts until onDestroy, but onViewCreated can run again for a recreated
        // view. The guard prevents EventBus from rejecting a second register call for the same
        // subscriber.
        if (!EventBus.getDefault().isRegistered(this)) EventBus.getDefault().register(this)

        StatusBarUtils2.setLightStatusBar(activity)
        // Swiping is disabled, so pages change only through tab clicks or mainTransitEvent.
        viewPager?.isUserInputEnabled = false

        // A click listener makes the mask clickable, so taps on it stop there instead of reaching
        // the tabs beneath. The only action is an analytics report.
        tabContainerMask?.setOnClickListener {
            SensorsDataAutoTrackHelper.trackViewOnClick(it)
        }

        // 列表监听
        presenter.observeTabs()
        // 活动弹窗
        activity?.let {
            presenter.showActivityDialog(it)

            // 浮窗初始化
            WindowManagerHolder.windowManagerLazy.onEnter(it)
            // 请求VIP信息
            VipStateCache.requestVipAndCount { isSuccess, sid ->
                if (!isSuccess || sid != 2) {
                    // The window is withheld only when the request succeeds with sid 2. In that
                    // same case, the guide's result callback in newUserRedPocketMaskEvent shows
                    // the window later.
                    WindowManagerHolder.windowManagerLazy.show(it)
                }
            }
        }
    }

    override fun layoutResID() = R.layout.gz_drama_main_fragment

    /**
     * Giving the presenter this fragment as its view lets it call showTabPage, showNewUserTip and
     * the other callbacks.
     */
    override fun newBasePresenter(): MainTabPresenter {
        return MainTabPresenter().also {
            it.view = this
        }
    }

    /**
     * If the tip check has finished and no tip view is open, the floating window is refreshed for
     * the current page each time the fragment resumes.
     */
    override fun onResume() {
        super.onResume()
        // 新人tip流程已结束且tip已关闭时，处理浮窗
        if(checkTipShowFinish && newUserTipView == null) {
            LogUtils.log(StringDecoder.decode(byteArrayOf(), byteArrayOf()),
                StringDecoder.decode(byteArrayOf(), byteArrayOf()))
            pageChangeForFloatWindow()
        }
    }

    /**
     * Unregistering first stops new events from arriving while the window and the presenter are
     * being released.
     */
    override fun onDestroy() {
        EventBus.getDefault().unregister(this)
        // 释放浮窗
        WindowManagerHolder.windowManagerLazy.reset()
        presenter.onDestroy()
        super.onDestroy()
    }

    /**
     * The span count equals the tab count, so all tabs share one row. For example, 3 tabs give 3
     * columns. A tab click switches pages without animation, and the page callback then updates
     * the selection state.
     */
    override fun showTabPage(mainTabs: List<MainTab>) {
        weatherTabContainer?.let { recyclerView ->
            recyclerView.layoutManager = GridLayoutManager(
                recyclerView.context, mainTabs.size
            )
            tabAdapter = MainTabAdapter().also { adapter ->
                adapter.setOnItemClickListener { _, _, position ->
                    viewPager?.setCurrentItem(position, false)

                    EventReporter3.sendEvent(position)
                }
            }
            recyclerView.adapter = tabAdapter
            // Data is supplied after the adapter is attached, so the grid draws the tabs at once.
            tabAdapter?.setNewData(mainTabs)
        }

        viewPager?.let { pager ->
            val tabFragmentAdapter = TabNewsFragmentFragmentStateAdapter(
                this@DramaMainFragment, mainTabs)
            // A limit equal to the page count keeps every page alive when it is off-screen. For
            // example, 3 tabs give a limit of 3.
            pager.offscreenPageLimit = mainTabs.size
            pager.adapter = tabFragmentAdapter
            // Each selection updates the tab highlights before storing the new position.
            pager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
                override fun onPageSelected(position: Int) {
                    super.onPageSelected(position)
                    refreshTabUI(mainTabs, position)
                    selectedPosition = position

                    // ViewPager2 also reports the initial page when the adapter is set. The flag
                    // skips that first report so that only real page changes notify the floating
                    // window. The first notification comes from the tip flow instead.
                    if(viewpageInitFinish) {
                        LogUtils.log(StringDecoder.decode(byteArrayOf(), byteArrayOf()),
                            StringDecoder.decode(byteArrayOf(), byteArrayOf()))
                        pageChangeForFloatWindow()
                    }
                    if(!viewpageInitFinish) {
                        viewpageInitFinish = true
                    }
                }

                // Belongs to this callback object, so it starts as false again for each registered
                // callback.
                private var viewpageInitFinish = false
            })
        }

        // 登录监听
        presenter.observeLoginStatus()
    }

    /**
     * Sends the simple class name of the page at selectedPosition to the floating window. It does
     * nothing while the activity is detached or no pager adapter has been set.
     */
    private fun pageChangeForFloatWindow() {
        activity?.let {activity ->
            (viewPager?.adapter as? TabNewsFragmentFragmentStateAdapter)?.getFragment(
                selectedPosition)?.let {

                WindowManagerHolder.windowManagerLazy.onEvent(
                    activity,
                    it.javaClass.simpleName)
            }
        }
    }

    /**
     * Creates the purchase fragment lazily through ARouter. The B variant is used when AppConfig
     * reports a match. A cached instance is returned unchanged, so isNewUser only matters when a
     * new fragment is built.
     */
    private fun innerBuyFragment(isNewUser: Boolean): AbDramaInnerBuyFragment<*> {
        if (innerBuyFragment == null) {
            // The key and the isNewUser flag are passed to the routed fragment as extras.
            val userInnerBuyKey = if (isNewUser) StringDecoder.decode(byteArrayOf(), byteArrayOf())
                else StringDecoder.decode(byteArrayOf(), byteArrayOf())

            if(AppConfig.getInstance().isAnyMatched()) {
                innerBuyFragment = ARouter.getInstance()
                    .build(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
                    .withString(StringDecoder.decode(byteArrayOf(), byteArrayOf()), userInnerBuyKey)
                    .withBoolean(StringDecoder.decode(byteArrayOf(), byteArrayOf()), isNewUser)
                    .navigation() as DramaInnerBuyFragmentB
            } else {
                innerBuyFragment = ARouter.getInstance()
                    .build(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
                    .withString(StringDecoder.decode(byteArrayOf(), byteArrayOf()), userInnerBuyKey)
                    .withBoolean(StringDecoder.decode(byteArrayOf(), byteArrayOf()), isNewUser)
                    .navigation() as DramaInnerBuyFragment
            }
        }
        return innerBuyFragment!!
    }

    override fun goToInnerBuyPage(isNewUser: Boolean) {
        val fragmentManager = parentFragmentManager
        val userInnerBuyKey = if (isNewUser) StringDecoder.decode(byteArrayOf(), byteArrayOf())
            else StringDecoder.decode(byteArrayOf(), byteArrayOf())
        val buyFragment = innerBuyFragment(isNewUser)
        innerBuyFragment = buyFragment
        // When the purchase finishes, the fragment is removed and the cache is cleared, so the
        // next call builds a fresh instance. A failed purchase also makes the presenter observe
        // the new-user tip again.
        buyFragment.mInnerBuyCallback = (object : AbDramaInnerBuyFragment.InnerBuyCallback {

            override fun onInnerBuyFinish(fragment: Fragment, vipSuccess: Boolean) {
                if (!vipSuccess) {
                    presenter.observeNewUserTip()
                }
                // Uses the manager and fragment captured when the page was opened, not values
                // looked up at finish time.
                fragmentManager.beginTransaction()
                    .remove(buyFragment)
                    .commitAllowingStateLoss()
                innerBuyFragment = null
            }

        })
        // The page is stacked over the pager in fra_container and allowed to reach RESUMED.
        // Committing with state loss avoids an exception after state is saved, but the transaction
        // is not kept in the saved state.
        fragmentManager.beginTransaction()
            .add(R.id.fra_container, buyFragment)
            .setMaxLifecycle(buyFragment, Lifecycle.State.RESUMED)
            .commitAllowingStateLoss()
    }

    /**
     * Flips only tabs whose selected flag is wrong. For example, moving from page 0 to page 2 with
     * 3 tabs notifies items 0 and 2 and leaves item 1 untouched.
     */
    private fun refreshTabUI(mainTabs: List<MainTab>, position: Int) {
        mainTabs.forEachIndexed { index, mainTab ->
            if (mainTab.selected != (index == position)) {
                mainTab.selected = index == position
                tabAdapter?.notifyItemChanged(index)
            }
        }
    }

    /**
     * Pages are the fragments already held by the MainTab list, not newly built ones. getFragment
     * reads the same list, so the two methods agree on the instance for each position.
     */
    class TabNewsFragmentFragmentStateAdapter(fragment: Fragment,
        val tabs: List<MainTab>) : FragmentStateAdapter(fragment) {
        override fun createFragment(position: Int): Fragment {
            return tabs[position].fragment
        }

        override fun getItemCount(): Int {
            return tabs.size
        }

        fun getFragment(position: Int): Fragment {
            return tabs[position].fragment
        }
    }

    /**
     * Receives the result of the tip check. In both branches checkTipShowFinish is set at the end,
     * synchronously. With show=false the floating window is updated at once. With show=true the
     * tip view is built one frame later, and the window waits until the tip finishes without being
     * shown.
     */
    override fun showNewUserTip(show: Boolean) {
        if (show) {
            // 显示新用户tip
            if (view is ViewGroup) {
                context?.let { context ->
                    DelayedRunner.runAfterOneFrame {
                        newUserTipView = NewUserTipView(context).apply {
                            listener = object : NewUserTipView.TipListener {

                                // The tip view decides when to appear and hands itself over to be
                                // added full-size over the pages.
                                override fun onShow(view: View) {
                                    (this@DramaMainFragment.view as? ViewGroup)?.addView(
                                        view, ViewGroup.LayoutParams(
                                            ViewGroup.LayoutParams.MATCH_PARENT,
                                            ViewGroup.LayoutParams.MATCH_PARENT
                                        )
                                    )
                                }

                                // Choosing to watch leads straight to the unlock-success overlay.
                                override fun onGoWatch() {
                                    showNewUserUnLockSuccessTip()
                                }

                                override fun onFinish(view: View,
                                    tipShow: Boolean) {
                                    // Hidden before removal, and the field is then cleared so
                                    // onResume and onBackPressed treat the tip as closed.
                                    view.visibility = View.GONE

                                    if(!tipShow) {
                                        LogUtils.log(StringDecoder.decode(byteArrayOf(), byteArrayOf()),
                                            StringDecoder.decode(byteArrayOf(), byteArrayOf()))
                                        pageChangeForFloatWindow()
                                    }

                                    (this@DramaMainFragment.view as? ViewGroup)?.removeView(view)
                                    newUserTipView = null
                                }
                            }
                        }
                    }
                }
            }
        } else {
            // 不显示新用户tip，直接执行业务
            LogUtils.log(StringDecoder.decode(byteArrayOf(), byteArrayOf()),
                StringDecoder.decode(byteArrayOf(), byteArrayOf()))
            pageChangeForFloatWindow()
        }
        checkTipShowFinish = true
    }

    /**
     * Builds the unlock-success overlay one frame later and adds it full-size over the pages. Its
     * listener removes the overlay and clears the field when unlocking is reported.
     */
    override fun showNewUserUnLockSuccessTip() {
        if (view is ViewGroup) {
            context?.let { context ->
                DelayedRunner.runAfterOneFrame {
                    newUserTipUnlockSuccessView = NewUserTipUnlockSuccessView(context)
                    // 获取第一页的配置信息
                    var firstPageConfig = 0
                    viewPager?.let {
                        val adapter = it.adapter
                        // This is not a safe cast, so showTabPage must have set the adapter before
                        // this runs.
                        val pagerAdapter = adapter as TabNewsFragmentFragmentStateAdapter
                        val firstFragment = pagerAdapter.getFragment(0)
                        if (firstFragment is DramaHomeCallback) {
                            firstPageConfig = firstFragment.getDramaDataTop()
                            // Only a positive value from the first page changes the animation's
                            // top margin. For example, 240 is passed through, while 0 keeps the
                            // view's default.
                            if (firstPageConfig > 0) {
                                newUserTipUnlockSuccessView!!.setAnimatorTopMargin(
                                    firstPageConfig)
                            }
                        }
                    }

                    newUserTipUnlockSuccessView!!.unlockListener = NewUserTipUnlockSuccessView.UnlockSuccessListener { view ->
                        view.visibility = View.GONE
                        (this@DramaMainFragment.view as? ViewGroup)?.removeView(view)
                        newUserTipUnlockSuccessView = null
                    }
                    (this@DramaMainFragment.view as? ViewGroup)?.addView(newUserTipUnlockSuccessView,
                        ViewGroup.LayoutParams(
                            ViewGroup.LayoutParams.MATCH_PARENT,
                            ViewGroup.LayoutParams.MATCH_PARENT
                        ))
                }
            }
        }
    }

    /**
     * Makes the mask visible and fades it from its current alpha to 1 linearly over
     * animatorDuration ms. While the mask shows, the navigation bar is set to the black colour.
     * Color.parseColor throws on a colour string it cannot parse. A null or empty colour keeps the
     * current background.
     */
    private fun showTabMask(color: String?, animatorDuration: Long) {
        tabContainerMask?.let { mask ->
            if (!color.isNullOrEmpty()) {
                mask.setBackgroundColor(Color.parseColor(color))
            }
            mask.visibility = View.VISIBLE

            activity?.let {
                BarUtils.setNavBarColor(it, ContextCompat.getColor(mask.context, R.color.color_000000))
            }

            mask.animate()?.apply {
                // Cancelling first stops a fade still running from an earlier show or hide.
                // Clearing the listener keeps the hide listener from being attached to this
                // fade-in.
                cancel()
                alpha(1f)
                setListener(null)
                setDuration(animatorDuration)
                setInterpolator(LinearInterpolator())
                start()
            }
        }
    }

    /**
     * Fades the mask to alpha 0 with a decelerating curve and restores the white navigation bar.
     * At the end the mask becomes GONE, so it no longer blocks taps.
     */
    private fun hideTabMask(color: String?, animatorDuration: Long) {
        tabContainerMask?.let { mask ->
            if (!color.isNullOrEmpty()) {
                mask.setBackgroundColor(Color.parseColor(color))
            }

            activity?.let {
                BarUtils.setNavBarColor(it, ContextCompat.getColor(mask.context, R.color.color_ffffff))
            }

            mask.animate()?.apply {
                cancel()
                alpha(0f)
                // The listener is created on the first hide and reused after that. Its callback is
                // the one given on that first call.
                setListener(getHideTabMaskAnimationListener {
                    mask.visibility = View.GONE
                })
                setDuration(animatorDuration)
                setInterpolator(DecelerateInterpolator(1f))
                start()
            }
        }
    }

    // 显示蒙层Animation
    private var showTabMaskAnimationListener: Animator.AnimatorListener? = null

    private fun getShowTabMaskAnimationListener(callback: () -> Unit): Animator.AnimatorListener {
        if (showTabMaskAnimationListener == null) {
            showTabMaskAnimationListener = ShowTabMaskListener(callback)
        }
        return showTabMaskAnimationListener!!
    }

    // 隐藏蒙层Animation
    private var hideTabMaskAnimationListener: Animator.AnimatorListener? = null

    /**
     * Only the callback from the first call is stored. Later calls return the same listener and
     * ignore their callback argument.
     */
    private fun getHideTabMaskAnimationListener(callback: () -> Unit): Animator.AnimatorListener {
        if (hideTabMaskAnimationListener == null) {
            hideTabMaskAnimationListener = HideTabMaskListener(callback)
        }
        return hideTabMaskAnimationListener!!
    }

    /**
     * Returns true when a layer consumes the back press. Layers are checked in order: the guide,
     * the visible floating window (which swallows the press with no action), the purchase page,
     * the new-user tip, the unlock overlay, then the current page and finally the base class.
     */
    override fun onBackPressed(): Boolean {
        // 在最上层fragment做返回键的拦截
        if (guideViewFragment != null && guideViewFragment!!.isAdded && !guideViewFragment!!.isRemoving) {
            guideViewFragment!!.onBackPressed()
            return true
        }
        if(WindowManagerHolder.windowManagerLazy.isVisible()){
            return true
        }
        if (innerBuyFragment != null && innerBuyFragment!!.isAdded && !innerBuyFragment!!.isRemoving) {
            innerBuyFragment!!.onBackPressed()
            return true
        }
        if (newUserTipView != null) {
            // Back on the tip reports that the user did not choose to watch.
            newUserTipView!!.notifyWatchState(false)
            return true
        }
        if (newUserTipUnlockSuccessView != null) {
            newUserTipUnlockSuccessView!!.notifyUnlockSuccess()
            return true
        }

        val fragment = (viewPager?.adapter as? TabNewsFragmentFragmentStateAdapter?)?.getFragment(
            selectedPosition)

        if (fragment is LayoutBaseFragment) {
            // The current page gets the first chance, and the base class handles the press only if
            // the page declines it.
            return (fragment as LayoutBaseFragment).onBackPressed() || super.onBackPressed()
        }
        return super.onBackPressed()
    }

    /**
     * Being sticky, it also receives the last posted event when registering, so a tab request
     * posted before this fragment existed still applies. Matches are tested in order and the first
     * one wins, choosing page 0, 1 or 2. No match does nothing, and ViewPager2 clamps an index
     * beyond its page count.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    fun mainTransitEvent(event: MainTransitEvent) {
        val transitTab = event.tab
        if (transitTab.contains(StringDecoder.decode(byteArrayOf(), byteArrayOf()))) {
            viewPager?.setCurrentItem(0, false)

        } else if (transitTab.contains(StringDecoder.decode(byteArrayOf(), byteArrayOf()))) {
            viewPager?.setCurrentItem(1, false)

        } else if (transitTab.contains(StringDecoder.decode(byteArrayOf(), byteArrayOf()))) {
            viewPager?.setCurrentItem(2, false)
        }
    }

    /**
     * A show request may be refused when the current page does not correspond to the event's
     * source path. A hide request is always carried out.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun tabMaskEvent(event: DramaRefreshEvent) {
        if (event.show) {
            val fragment = (viewPager?.adapter as? TabNewsFragmentFragmentStateAdapter?)?.getFragment(
                selectedPosition)
            // Lowercase class name of the current page, or empty when there is none. The checks
            // below test it by substring.
            val fragmentName = (fragment?.javaClass?.simpleName ?: "").lowercase()
            // Events without a path fall back to a default value. Paths equal to neither
            // configured path always show the mask.
            val dataPath = (event.pagePath ?: StringDecoder.decode(byteArrayOf(), byteArrayOf()))
            // 来源页与当前页不对应时不显示蒙层
            if(DramaPageUrls.instance.loggedOutPagePath == dataPath
                    && !fragmentName.contains(StringDecoder.decode(byteArrayOf(), byteArrayOf()))) {
                return
            }
            if(DramaPageUrls.instance.emptyPagePath == dataPath
                    && !fragmentName.contains(StringDecoder.decode(byteArrayOf(), byteArrayOf()))) {
                return
            }
            showTabMask(event.color, event.duration)
        } else {
            hideTabMask(event.color, event.duration)
        }
    }

    /**
     * Events are dropped when null, when this fragment is gone, or once the guide has been shown.
     * The guide is offered only when the VIP request succeeds with sid 2. It is built once and
     * reused, and it is added after the main service is ready.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun newUserRedPocketMaskEvent(event: RedPocketMaskEvent?) {
        LogUtils.log(StringDecoder.decode(byteArrayOf(), byteArrayOf()),
            StringDecoder.decode(byteArrayOf(), byteArrayOf()))
        if (event == null) {
            return
        }
        if (FragmentUtils.isFragmentGone(this, this)) {
            return
        }
        if (hasShowGuideViewFragment) {
            return
        }
        VipStateCache.requestVipAndCount { isSuccess, sid ->
            if (isSuccess && sid == 2) {
                if (guideViewFragment == null) {
                    guideViewFragment = GuideViewFragment.newInstance(object : ResultCallback2<Boolean>() {
                        // When the guide finishes, it announces this with GuideFinishEvent and
                        // shows the floating window that onViewCreated held back for this case.
                        override fun onResult(vip: Boolean) {
                            EventBus.getDefault().post(GuideFinishEvent())
                            activity?.let {
                                WindowManagerHolder.windowManagerLazy.show(it)
                            }
                        }
                    })
                }

                // The add is deferred until the main service reports ready. If the guide reference
                // has been cleared by then, nothing is added and the shown flag stays false.
                ComponentProvider.instance.mainService
                    .runAfterReady(Runnable {
                        guideViewFragment?.let {
                            // The triggering event is handed to the guide before it is added, so
                            // the guide has it when it starts.
                            it.setDramaHolderBUIDone(event)
                            parentFragmentManager.beginTransaction()
                                .add(R.id.fra_container, it)
                                .setMaxLifecycle(it, Lifecycle.State.RESUMED)
                                .commitAllowingStateLoss()
                            LogUtils.log(StringDecoder.decode(byteArrayOf(), byteArrayOf()),
                                StringDecoder.decode(byteArrayOf(), byteArrayOf()))
                            hasShowGuideViewFragment = true
                        }
                    })
            } else {
                LogUtils.log(StringDecoder.decode(byteArrayOf(), byteArrayOf()),
                    StringDecoder.decode(byteArrayOf(), byteArrayOf()))
            }

        }
    }

    /**
     * Runs the given callback when the animation ends. getShowTabMaskAnimationListener creates it,
     * but no caller in this file uses that getter.
     */
    private class ShowTabMaskListener(private val callback: () -> Unit) : AnimatorListenerAdapter() {
        override fun onAnimationEnd(animation: Animator) {
            callback()
        }
    }

    /**
     * Runs the given callback when the fade-out ends. hideTabMask uses this to set the mask to
     * GONE.
     */
    private class HideTabMaskListener(private val callback: () -> Unit) : AnimatorListenerAdapter() {
        override fun onAnimationEnd(animation: Animator) {
            callback()
        }
    }
}
