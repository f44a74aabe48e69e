package com.syvetor.basis.componentprovider.thridggsdk.drama.ks;

import com.kwad.sdk.api.tube.KSTubeChannelData;

import java.io.Serializable;

/**
 * A Kuaishou drama ("tube") of the drama list, with the channel data its player opens it with.
 */
public class KsEpisodeInfo implements Serializable {
    public String authorId;
    public String authorName;
    public long tubeId;
    public String tubeName;
    public int totalEpisodeCount;
    public long playCount;
    public String coverUrl;
    public boolean isFinished;
    public int freeEpisodeCount;
    public int unlockEpisodeCount;
    /** The price (ECPM) the drama's ads are worth. */
    public double price;
    public transient KSTubeChannelData channelData;
}
