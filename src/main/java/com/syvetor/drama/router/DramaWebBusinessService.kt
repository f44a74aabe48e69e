/*
 * Registers a web business service under the ARouter path shown, so callers can look it up by that
 * path; its init does nothing.
 */
package com.syvetor.drama.router

import android.content.Context
import com.alibaba.android.arouter.facade.annotation.Route
import com.syvetor.basis.componentprovider.web.IWebBusinessService
import com.syvetor.basis.componentprovider.web.WebComponent
import com.syvetor.drama.web.DramaWebInterface

@Route(path = "/web_business/service/main")
class DramaWebBusinessService : IWebBusinessService {
    /**
     * Each call builds a new DramaWebInterface rather than reusing one instance.
     */
    override fun createWebComponent(): WebComponent {
        return DramaWebInterface()
    }

    override fun init(context: Context?) {

    }
}
