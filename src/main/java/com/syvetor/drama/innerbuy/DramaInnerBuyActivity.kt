/*
 * Hosts one in-app purchase fragment and routes back presses to it. AppConfig's isAnyMatched flag
 * chooses which of two fragment classes ARouter builds, and activityPageEntry is passed along as a
 * string argument. When the fragment reports it is finished, its callback removes it and sets
 * isRemovedFragment, so later back presses fall through to the activity. Destruction posts
 * DramaInnerBuyDestroyEvent on the default EventBus.
 */
package com.syvetor.drama.innerbuy

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.launcher.ARouter
import com.syvetor.basis.base.activity.BaseLoadingActivity
import com.syvetor.drama.R
import com.syvetor.drama.util.AppConfig
import com.syvetor.vipgift.StringDecoder
import org.greenrobot.eventbus.EventBus

class DramaInnerBuyActivity:BaseLoadingActivity(){

    /**
     * This value is handed to the fragment unchanged, and it stays empty when nothing assigns it.
     */
    @Autowired
    @JvmField
    var activityPageEntry: String = ""


    lateinit var innerBuyFragment:AbDramaInnerBuyFragment<*>


    /**
     * onBackPressed checks this flag because the remove transaction is committed asynchronously,
     * so isAdded can still be true right after removal.
     */
    var isRemovedFragment = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.common_include_fragment_activity)
        innerBuyFragment = if(AppConfig.getInstance().isAnyMatched()) {
            ARouter.getInstance()
                .build(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
                .withString(StringDecoder.decode(byteArrayOf(), byteArrayOf()), activityPageEntry)
                .navigation() as DramaInnerBuyFragmentB
        }else{
            ARouter.getInstance()
                .build(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
                .withString(StringDecoder.decode(byteArrayOf(), byteArrayOf()), activityPageEntry)
                .navigation() as DramaInnerBuyFragment
        }
        // The order matters here: the fragment is removed and flagged before onBackPressed runs,
        // so that call reaches the default back handling instead of looping back into the
        // fragment.
        innerBuyFragment.mInnerBuyCallback = (object :AbDramaInnerBuyFragment.InnerBuyCallback{
            override fun onInnerBuyFinish(fragment: Fragment, isSkip: Boolean) {
                supportFragmentManager.beginTransaction()
                    .remove(innerBuyFragment)
                    .commitAllowingStateLoss()
                isRemovedFragment = true
                onBackPressed()
            }
        })

        // commitAllowingStateLoss does not throw if the activity state has already been saved, but
        // the transaction may then be lost.
        supportFragmentManager.beginTransaction()
            .replace(R.id.fragment_container_fl, innerBuyFragment)
            .setMaxLifecycle(innerBuyFragment, Lifecycle.State.RESUMED)
            .commitAllowingStateLoss()
    }

    override fun onBackPressed() {
        if (innerBuyFragment.isAdded && !isRemovedFragment) {
            innerBuyFragment.onBackPressed()
        } else {
            super.onBackPressed()
        }
    }

    override fun onDestroy() {
        EventBus.getDefault().post(DramaInnerBuyDestroyEvent())
        super.onDestroy()
    }
}
