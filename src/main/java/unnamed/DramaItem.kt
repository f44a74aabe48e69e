package unnamed

/** A drama as the play page holds it; it is [com.syvetor.drama.datacenter.DramaRecord]. */
typealias DramaItem = com.syvetor.drama.datacenter.DramaRecord
