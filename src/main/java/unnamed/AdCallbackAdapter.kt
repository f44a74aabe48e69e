package unnamed

/** The ad listener with empty callbacks to override; it is [com.syvetor.basis.componentprovider.syh.AdListener]. */
typealias AdCallbackAdapter = com.syvetor.basis.componentprovider.syh.AdListener
