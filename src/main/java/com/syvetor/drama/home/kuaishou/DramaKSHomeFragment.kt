/*
 * Hosts a drama content page from the provider's ks drama service inside container_layout and
 * shows the user's balance above it. When the view is created, the fragment wires the withdraw
 * click, shows the loading view, then chains two DramaDataCenter callbacks (unlock level, then
 * withdraw status) before loading the content page and swapping its fragment into the container.
 * Clicking an item in the page opens DramaPlayActivity. Every onResume forwards the resume to the
 * hosted page and asks KsHomePresenter for the balance, which comes back through
 * balanceInfoCallback.
 */
package com.syvetor.drama.home.kuaishou

import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.syvetor.basis.componentprovider.ComponentProvider
import com.syvetor.basis.componentprovider.thridggsdk.drama.ks.GZKsContentPage
import com.syvetor.basis.utils.LogUtils
import com.syvetor.drama.R
import com.syvetor.drama.base.BasePresenterFragment
import com.syvetor.drama.constant.DramaPageUrls
import com.syvetor.drama.datacenter.DramaDataCenter
import com.syvetor.drama.home.DramaHomeCallback
import com.syvetor.drama.model.DramaUserInfo
import com.syvetor.drama.play.DramaPlayActivity
import com.syvetor.vipgift.StringDecoder
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper
import unnamed.ConfigManager

class DramaKSHomeFragment : BasePresenterFragment<KsHomePresenter>(), DramaHomeCallback, KsHomeView {

    private val TAG = StringDecoder.decode(byteArrayOf(), byteArrayOf())
    var ksTubePageFragment: Fragment? = null

    /**
     * These lazy lookups read view on first access, so they must first be touched after
     * onViewCreated; if view is still null then, the null result is cached for the fragment's
     * lifetime.
     */
    private val amountTv by lazy { view?.findViewById<TextView>(R.id.amount_tv) }
    private val withdrawTv by lazy { view?.findViewById<TextView?>(R.id.withdraw_tv) }
    private val containerLayout by lazy { view?.findViewById<View?>(R.id.container_layout) }
    private val pageLoadingView by lazy { view?.findViewById<View?>(R.id.page_loading) }

    override fun layoutResID(): Int = R.layout.gz_drama_ks_home_fragment

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        initView()
        showLoading()
        requestData()
    }

    override fun newBasePresenter(): KsHomePresenter {
        return KsHomePresenter().also { it.setView(this) }
    }

    private fun initView() {
        withdrawTv?.setOnClickListener {
            DramaPageUrls.instance.openLandingPage(activity)
            SensorsDataAutoTrackHelper.trackViewOnClick(it)
        }
    }

    private fun requestData() {
        DramaDataCenter.primaryListener.fetchLevel { globalUnlockEpisode ->
            DramaDataCenter.primaryListener.checkWithdrawAll {
                try {
                    // Withdraw status true lifts the level to Int.MAX_VALUE; otherwise the level
                    // from fetchLevel is used, e.g. 5 with status false stays 5.
                    val _level = if (it) Int.MAX_VALUE else globalUnlockEpisode

                    val result: GZKsContentPage.KsTubeSdkPageResult = ComponentProvider.ComponentHub.getInstance().getProvider().dramaKsService.loadContentPage(this.context, ConfigManager.getInstance().user.userId, _level, 1) {
                        // The play screen opens only for a non-null item while the fragment still
                        // has a context.
                        if (null != it) {
                            val ctx = context
                            if (null != ctx) {
                                DramaPlayActivity.openKsDramaPlay(ctx, it)
                            }
                        }
                    }
                    ksTubePageFragment = result.fragment
                    ksTubePageFragment?.let {
                        // commitAllowingStateLoss lets the swap go through even if this callback
                        // arrives after the fragment's state was saved.
                        childFragmentManager.beginTransaction().replace(R.id.container_layout, it)
                            .commitAllowingStateLoss()
                    }
                } catch (e: Exception) {
                }
                // This sits outside the try, so the loading view is hidden whether the page loaded
                // or an exception was thrown.
                hideLoading()
            }
        }
    }

    override fun onResume() {
        super.onResume()

        // Resume and visibility are forwarded by hand, and only once the hosted fragment is
        // attached.
        if (ksTubePageFragment?.isAdded == true) {
            ksTubePageFragment?.onResume()
            ksTubePageFragment?.setUserVisibleHint(true)
        }
        presenter.loadBalance()

        LogUtils.log(TAG, StringDecoder.decode(byteArrayOf(), byteArrayOf()))
    }

    override fun balanceInfoCallback(balanceInfo: DramaUserInfo.BalanceInfo) {
        LogUtils.log(TAG, StringDecoder.decode(byteArrayOf(), byteArrayOf()))
        amountTv?.text = balanceInfo.showBalance
    }

    /**
     * Falls back to 0 when the view or container is not available.
     */
    override fun getDramaDataTop(): Int {
        return containerLayout?.top ?: 0
    }

    override fun showLoading() {
        pageLoadingView?.visibility = View.VISIBLE
    }

    override fun hideLoading() {
        pageLoadingView?.visibility = View.GONE
    }
}
