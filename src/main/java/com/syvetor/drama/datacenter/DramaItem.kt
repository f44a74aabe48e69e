package com.syvetor.drama.datacenter

/** 剧：即 [DramaRecord]（调用方有的用这个名字） */
typealias DramaItem = DramaRecord
