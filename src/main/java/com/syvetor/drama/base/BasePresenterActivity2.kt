/*
 * Activity base that forwards onCreate, onStart, onResume, onStop and onDestroy to a presenter
 * that newBasePresenter makes on first access, at onCreate at the latest.
 */
package com.syvetor.drama.base

import android.os.Bundle
import com.syvetor.basis.base.activity.BaseTitleBarActivity
import unnamed.MvpPresenter

/**
 * 持有 Presenter 的 Activity 基类，Presenter 在首次使用时由 [newBasePresenter] 创建，
 * 并跟随 Activity 的生命周期回调。
 */
abstract class BasePresenterActivity2<T : MvpPresenter> : BaseTitleBarActivity() {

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
     * On the way down the presenter runs before super, while the activity is still intact; on the
     * way up it runs after super.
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
