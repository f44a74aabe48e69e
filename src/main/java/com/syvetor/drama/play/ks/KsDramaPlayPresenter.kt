/*
 * Implements the MvpPresenter lifecycle hooks with empty bodies, so start, stop and destroy have
 * no effect here.
 */
package com.syvetor.drama.play.ks

import unnamed.MvpPresenter

/**
 * 快手短剧播放页的 Presenter：播放由快手内容页自己驱动，这里只跟随页面的生命周期
 */
class KsDramaPlayPresenter : MvpPresenter {

    override fun onStart() {}

    override fun onStop() {}

    override fun onDestroy() {}
}
