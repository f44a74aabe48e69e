package com.syvetor.drama.innerbuy

/**
 * 内购页面关闭事件
 */
class DramaInnerBuyDestroyEvent
