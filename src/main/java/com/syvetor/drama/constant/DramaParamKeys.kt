/*
 * Holds the page, URL and flag parameter keys as Java-visible static fields, each decoded once
 * when the object initializes.
 */
package com.syvetor.drama.constant

import com.syvetor.vipgift.StringDecoder

/**
 * 剧模块共享的参数 key 常量。
 */
object DramaParamKeys {
    @JvmField
    val paramKeyPage: String = StringDecoder.decode(byteArrayOf(), byteArrayOf())

    @JvmField
    val paramKeyUrl: String = StringDecoder.decode(byteArrayOf(), byteArrayOf())

    @JvmField
    val paramKeyFlag: String = StringDecoder.decode(byteArrayOf(), byteArrayOf())
}
