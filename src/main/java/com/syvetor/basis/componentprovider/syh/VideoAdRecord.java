package com.syvetor.basis.componentprovider.syh;

/**
 * The user's rewarded-video history: how many have been watched and the prices (ECPM) of the last ones, joined by
 * the record separator.
 */
public class VideoAdRecord {
    public long videoTimes;
    public String ecpmHistory;

    @Override
    public String toString() {
        return videoTimes + ":" + ecpmHistory;
    }
}
