/*
 * Adapts the SDK's drama-list callback to a plain function that receives converted DramaInfo
 * items.
 */
package com.hh.pangle.loader

import com.bytedance.sdk.dp.DPDrama
import com.bytedance.sdk.dp.IDPWidgetFactory
import com.hh.pangle.loader.DramaLoader.Companion.toDramaItem
import unnamed.DramaInfo

class DramaListCallback(
    private val callback: (List<DramaInfo>) -> Unit
) : IDPWidgetFactory.DramaCallback {

    override fun onSuccess(dataList: List<DPDrama>?, info: Map<String, Any?>?) {

        if (dataList != null) {
            // Dramas whose toDramaItem returns null are dropped, so the result can be shorter than
            // dataList.
            callback.invoke(dataList.mapNotNull { it.toDramaItem() })
        } else {
            callback.invoke(ArrayList())
        }
    }

    override fun onError(code: Int, msg: String?) {

        // The error code and message are discarded; callers only see an empty list.
        callback.invoke(ArrayList())
    }
}
