/*
 * Calls lazyFetchData once, on the first onResume of this fragment instance. dataFetched is a
 * plain field, so a newly created instance fetches again.
 */
package com.syvetor.drama.base

import unnamed.MvpPresenter

/**
 * 懒加载的 Presenter Fragment：第一次可见（onResume）时调用 [lazyFetchData] 拉取数据
 */
abstract class BasePresenterFragment2<T : MvpPresenter> : BasePresenterFragment<T>() {

    private var dataFetched = false

    abstract fun lazyFetchData()

    override fun onResume() {
        super.onResume()
        if (!dataFetched) {
            dataFetched = true
            lazyFetchData()
        }
    }
}
