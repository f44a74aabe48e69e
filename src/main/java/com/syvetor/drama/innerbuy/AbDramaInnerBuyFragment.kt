/*
 * Base fragment for inner purchase pages built on a presenter of type T, exposing a nullable
 * callback that reports which fragment finished and whether buying succeeded.
 */
package com.syvetor.drama.innerbuy

import androidx.fragment.app.Fragment
import com.syvetor.drama.base.BasePresenterFragment
import unnamed.MvpPresenter

/**
 * 内部购买页面的抽象基类，持有购买结果回调
 */
abstract class AbDramaInnerBuyFragment<T:MvpPresenter> : BasePresenterFragment<T>() {
    /**
     * 内部购买结束结果
     */
    interface InnerBuyCallback {

        /**
         * 内部购买结束时回调
         */
        fun onInnerBuyFinish(sender: Fragment, isSuccess: Boolean)
    }

    var mInnerBuyCallback:InnerBuyCallback? = null
}
