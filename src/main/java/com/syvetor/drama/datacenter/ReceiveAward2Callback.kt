package com.syvetor.drama.datacenter

import com.syvetor.drama.model.ReceiveAwardBean
import kotlin.jvm.internal.Lambda
import unnamed.Callback1
import unnamed.TaskScheduler

internal class ReceiveAward2Callback(
    private val awardBean: ReceiveAwardBean,
    private val successCallback: Callback1<ReceiveAwardBean, Unit>?
) : Lambda<Unit>(1), Callback1<String, Unit> {
    override fun invoke(text: String) {
        awardBean.awardText = text
        TaskScheduler.post {
            successCallback?.invoke(awardBean)
        }
    }
}
