/*
 * Failure handler for view-time unlock requests; it discards the message.
 */
package com.syvetor.drama.play.csj


internal object ViewTimeErrorCallback : Function1<String, Unit> {
            override operator fun invoke(arg: String) {
            }

}
