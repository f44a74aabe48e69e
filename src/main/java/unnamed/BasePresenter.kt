package unnamed

/** The old pages' presenter base (pause / resume / destroy); it is [com.syvetor.drama.base.BasePresenter]. */
typealias BasePresenter = com.syvetor.drama.base.BasePresenter
