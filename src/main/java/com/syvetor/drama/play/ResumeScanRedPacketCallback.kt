/*
 * Singleton listener that resumes the radar red-packet scan later, only when a non-null button
 * name passes DataCenter's shouldResumeScan check.
 */
package com.syvetor.drama.play

import com.syvetor.drama.datacenter.DataCenter

object ResumeScanRedPacketCallback : Function1<String?, Unit> {

    override fun invoke(buttonName: String?) {
        if (buttonName != null && DataCenter.getInstance().shouldResumeScan(buttonName)) {
            RadarRedPacketsCenter.getInstance().resumeScanLater()
        }
    }
}
