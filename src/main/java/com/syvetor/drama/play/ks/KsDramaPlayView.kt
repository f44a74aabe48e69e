package com.syvetor.drama.play.ks

/**
 * 快手短剧播放页
 */
interface KsDramaPlayView
