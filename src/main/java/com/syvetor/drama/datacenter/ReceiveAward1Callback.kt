/*
 * Stores the received text on the award bean, then posts the bean to the optional success callback
 * through TaskScheduler, or only sets the text.
 */
package com.syvetor.drama.datacenter

import com.syvetor.drama.model.ReceiveAwardBean
import kotlin.jvm.internal.Lambda
import unnamed.TaskScheduler

internal class ReceiveAward1Callback(
    private val awardBean: ReceiveAwardBean,
    private val successCallback: Function1<ReceiveAwardBean, Unit>?
) : Lambda<Unit>(1), Function1<String, Unit> {
    override fun invoke(text: String) {
        awardBean.awardText = text
        TaskScheduler.post {
            successCallback?.invoke(awardBean)
        }
    }
}
