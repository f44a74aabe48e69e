/*
 * Fills a DramaPlayActivity's route fields from the intent that launched it. inject casts the
 * target, then reads each field by its key. When the extras bundle is missing or lacks a key, the
 * field keeps the value it already had. String fields and int fields reach that fallback in two
 * different ways.
 */
package com.syvetor.drama.play

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter
import com.syvetor.vipgift.StringDecoder

// ARouter finds this class by the "$$ARouter$$Autowired" suffix, so the name must stay as it is
class `DramaPlayActivity$$ARouter$$Autowired` : ISyringe {
    private var serializationService: SerializationService? = null

    override fun inject(target: Any) {
        serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
        // The cast throws ClassCastException if inject is handed anything other than a
        // DramaPlayActivity.
        val host = target as DramaPlayActivity
        // String fields test extras for null first, and getString falls back to the current value
        // when the key is absent.
        host.dramaId = if (host.intent.extras == null) host.dramaId else host.intent.extras!!.getString(StringDecoder.decode(byteArrayOf(), byteArrayOf()), host.dramaId)
        host.moduleName = if (host.intent.extras == null) host.moduleName else host.intent.extras!!.getString(StringDecoder.decode(byteArrayOf(), byteArrayOf()), host.moduleName)
        // Int fields use getIntExtra, which returns the given default when extras are absent, so
        // no null check is needed.
        host.moduleOrder = host.intent.getIntExtra(StringDecoder.decode(byteArrayOf(), byteArrayOf()), host.moduleOrder)
        host.searchKeywords = if (host.intent.extras == null) host.searchKeywords else host.intent.extras!!.getString(StringDecoder.decode(byteArrayOf(), byteArrayOf()), host.searchKeywords)
        host.continueEntrance = if (host.intent.extras == null) host.continueEntrance else host.intent.extras!!.getString(StringDecoder.decode(byteArrayOf(), byteArrayOf()), host.continueEntrance)
        host.dramaSourceType = host.intent.getIntExtra(StringDecoder.decode(byteArrayOf(), byteArrayOf()), host.dramaSourceType)
    }
}
