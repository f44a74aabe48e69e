/*
 * Hosts a routed web page inside this fragment's container and uses a shared companion flag to
 * tell other code when that page has reported its result. onViewCreated waits for DramaPageUrls to
 * resolve a path and builds the child through ARouter with that path. addFragment then swaps the
 * child in and registers a lifecycle callback that hooks the web view's result callback once the
 * child starts. When the result arrives, notifyLoadFinish sets the flag and drains the queued
 * callbacks, so whenFragmentLoaded callers run either right away or at that point.
 */
package com.syvetor.drama.fuli

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import com.alibaba.android.arouter.launcher.ARouter
import com.syvetor.basis.base.fragment.LayoutBaseFragment
import com.syvetor.drama.R
import com.syvetor.drama.constant.DramaPageUrls
import com.syvetor.drama.util.FragmentUtils
import com.syvetor.vipgift.StringDecoder
import com.syvetor.web.CommonWebViewFragment
import org.greenrobot.eventbus.EventBus
import java.util.concurrent.atomic.AtomicBoolean
import unnamed.DramaRefreshEvent
import unnamed.ResultCallback2

/**
 *  福利中心
 *
 */
class DramaFuliFragment : LayoutBaseFragment() {

    companion object {
        /** 内嵌网页是否已加载完成 */
        val fragmentLoadFinish = AtomicBoolean(false)

        /**
         * Callbacks waiting for the page load; only notifyLoadFinish empties this list, and access
         * to it is not synchronized.
         */
        private val loadFinishCallbacks = mutableListOf<() -> Unit>()

        /** 网页加载完成后执行 [callback]，已完成时立即执行 */
        fun whenFragmentLoaded(callback: () -> Unit) {
            if (fragmentLoadFinish.get()) {
                callback()
            } else {
                loadFinishCallbacks.add(callback)
            }
        }

        fun notifyLoadFinish() {
            fragmentLoadFinish.set(true)
            // The list is copied and cleared before any callback runs, so a callback that
            // re-enters this companion cannot change the list being iterated. Because the flag is
            // already true, later whenFragmentLoaded calls run immediately.
            val callbacks = ArrayList(loadFinishCallbacks)
            loadFinishCallbacks.clear()
            callbacks.forEach { it() }
        }
    }

    private var fuliFragment: LayoutBaseFragment? = null

    override fun layoutResID(): Int {
        return R.layout.gz_drama_fuli_fragment
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        DramaPageUrls.instance.resolveLoginPath {
            fuliFragment = ARouter.getInstance()
                .build(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
                .withString(
                    StringDecoder.decode(byteArrayOf(), byteArrayOf()), it)
                .withBoolean(
                    StringDecoder.decode(byteArrayOf(), byteArrayOf()), true).navigation() as LayoutBaseFragment?
            fuliFragment?.let {
                addFragment(it)
            }

        }
    }

    private fun addFragment(fragment: LayoutBaseFragment) {
        // The child is attached only when FragmentUtils does not report this fragment or its
        // parent as gone; otherwise nothing is added and the flag stays unset.
        if(!FragmentUtils.isFragmentGone(this, getParentFragment())){
            childFragmentManager.registerFragmentLifecycleCallbacks(object : FragmentManager.FragmentLifecycleCallbacks() {
                override fun onFragmentStarted(fm: FragmentManager, f: Fragment) {
                    super.onFragmentStarted(fm, f)
                    // The instance check ignores every other fragment that starts in this manager;
                    // recursive is false, so only direct children reach this check.
                    if (fragment == f && f is CommonWebViewFragment){
                        f.mQuanWebView.setResultCallback(object : ResultCallback2<Boolean>() {
                            override fun onResult(b: Boolean?) {
                                // Only an explicit false posts the refresh event; null and true
                                // skip it, but every result still marks the load finished.
                                if (b != null && !b) {
                                    EventBus.getDefault().post(DramaRefreshEvent(false, "", 0L, ""))
                                }
                                notifyLoadFinish()
                            }
                        })
                    }

                }

                }, false)
            // The commit is allowed after the state is saved, so the transaction can be lost on
            // restore instead of throwing.
            childFragmentManager.beginTransaction().replace(R.id.container, fragment).setMaxLifecycle(fragment, Lifecycle.State.RESUMED).commitAllowingStateLoss()
        }

    }


    /**
     * The child decides; before the path resolves, or if navigation returned no fragment, this
     * returns false.
     */
    override fun onBackPressed(): Boolean {
        fuliFragment?.let {
           return it.onBackPressed()
        }
        return false
    }

}
