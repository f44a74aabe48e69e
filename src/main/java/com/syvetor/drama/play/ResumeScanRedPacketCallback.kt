package com.syvetor.drama.play

import com.syvetor.drama.datacenter.DataCenter
import unnamed.IntArrayCallback

object ResumeScanRedPacketCallback : IntArrayCallback<String?, Unit> {

    override fun invoke(buttonName: String?) {
        if (buttonName != null && DataCenter.getInstance().shouldResumeScan(buttonName)) {
            RadarRedPacketsCenter.getInstance().resumeScanLater()
        }
    }
}
