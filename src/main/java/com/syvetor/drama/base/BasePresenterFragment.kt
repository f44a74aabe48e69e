/*
 * Fragment base that forwards onCreate, onStart, onResume, onStop and onDestroy to a presenter
 * that newBasePresenter builds on first access, at onCreate at the latest.
 */
package com.syvetor.drama.base

import android.os.Bundle
import com.syvetor.basis.base.fragment.LayoutBaseFragment
import unnamed.MvpPresenter

/**
 * 持有 Presenter 的 Fragment 基类，Presenter 在首次使用时由 [newBasePresenter] 创建，
 * 并跟随 Fragment 的生命周期回调。
 */
abstract class BasePresenterFragment<T : MvpPresenter> : LayoutBaseFragment() {

    val presenter: T by lazy { newBasePresenter() }

    abstract fun newBasePresenter(): T

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        presenter.onCreate()
    }

    override fun onStart() {
        super.onStart()
        presenter.onStart()
    }

    override fun onResume() {
        super.onResume()
        presenter.onResume()
    }

    /**
     * Teardown calls reach the presenter before super, setup calls after it, so the presenter
     * never sees a half-built or half-destroyed fragment.
     */
    override fun onStop() {
        presenter.onStop()
        super.onStop()
    }

    override fun onDestroy() {
        presenter.onDestroy()
        super.onDestroy()
    }
}
