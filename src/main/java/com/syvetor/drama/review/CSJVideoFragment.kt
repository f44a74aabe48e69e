/*
 * Hosts a draw-video widget fragment from the draw widget service inside this fragment's
 * container. Once the view exists, buildDrawWidget asks the service for the widget, and its
 * callback stores the returned fragment and inserts it. The pause and resume methods forward
 * visibility to that stored fragment and do nothing until it has loaded.
 */
package com.syvetor.drama.review

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import com.syvetor.basis.base.fragment.LayoutBaseFragment
import com.syvetor.basis.componentprovider.ComponentProvider
import com.syvetor.drama.R
import unnamed.QuizDrawWidgetHandler

class CSJVideoFragment : LayoutBaseFragment() {

    private var csjFragment: Fragment? = null

    override fun layoutResID(): Int = R.layout.gz_csj_video_fragment

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        buildDrawWidget()
    }


    /**
     * 加载穿山甲widget
     */
    private fun buildDrawWidget() {
        // The callback keeps the fragment for pause and resume and ignores drawWidget.
        ComponentProvider.ComponentHub.getInstance().getDrawWidgetService()
            .loadDrawWidget(
                context, true, 2, DrawWidgetListener()
            ) { fragment, drawWidget ->
                csjFragment = fragment
                //添加到fragment
                addFragment(fragment)
            }
    }


    /**
     * Calls onHiddenChanged directly, without a hide transaction, so only the hosted fragment is
     * notified and nothing is hidden in the fragment manager.
     */
    fun onVideoPause() {
        csjFragment?.onHiddenChanged(true)
    }

    fun onVideoResume() {
        csjFragment?.onHiddenChanged(false)
    }

    private fun addFragment(fragment: Fragment) {
        // replace swaps out any earlier widget rather than stacking a second one.
        // commitAllowingStateLoss does not throw if state was already saved, but the change may be
        // lost on restore.
        childFragmentManager.beginTransaction()
            .replace(R.id.container, fragment)
            .setMaxLifecycle(fragment, Lifecycle.State.RESUMED)
            .commitAllowingStateLoss()
    }

    /**
     * Every callback is empty; only createView builds anything.
     */
    private class DrawWidgetListener : QuizDrawWidgetHandler {
        override fun release() {
        }

        override fun onShow(extras: Map<String, Any>?) {
        }

        override fun onClick(extras: Map<String, Any>) {
        }

        override fun onClose(extras: Map<String, Any>) {
        }

        override fun onResult(code: Int, extras: Map<String, Any>?) {
        }

        override fun createView(parent: ViewGroup): View {
            // The new FrameLayout uses the parent's context and is not added to the parent here.
            return FrameLayout(parent.context)
        }

        override fun bindView(
            adContainer: View,
            clickViewList: List<String>,
            interactionType: Int,
            adType: Int,
            callback: QuizDrawWidgetHandler.Callback,
            extras: Map<String, Any>
        ) {
        }
    }
}
