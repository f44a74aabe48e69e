/*
 * Holds two strings, each decoded from a pair of byte arrays when the object initializes.
 */
package unnamed

import com.syvetor.vipgift.StringDecoder

object StringConstants {
    @JvmField
    val primaryValue = StringDecoder.decode(
        byteArrayOf(), byteArrayOf()
    )

    @JvmField
    val secondaryValue = StringDecoder.decode(
        byteArrayOf(), byteArrayOf()
    )

}
