/*
 * Reports an exposure event for one drama record through ClickTracker, tagged with the fragment's
 * module name, module order and search keywords.
 */
package com.syvetor.drama.play.csj

import com.syvetor.drama.datacenter.DramaRecord
import unnamed.ClickTracker

internal class DramaDetailExposureAction(private val dramaItem: DramaRecord, private val fragment: CSJDramaPlayFragment) : Function0<Unit> {
            override operator fun invoke() {
                ClickTracker.trackExposure(dramaItem, fragment.moduleName, fragment.moduleOrder, fragment.searchKeywords)
            }

}
