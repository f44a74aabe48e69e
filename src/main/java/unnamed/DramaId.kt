package unnamed

/** A drama of the drama SDK (id, title, cover, episodes); it is [DramaInfo]. */
typealias DramaId = DramaInfo
