package com.syvetor.basis.componentprovider.thridggsdk.drama.ks;

import java.io.Serializable;

/**
 * What the Kuaishou drama player is opened with: the drama picked in the feed.
 */
public class KsSource implements Serializable {
    public long id;
    public String idText;
    public String titleText;
    public String key;
    public String extra;
    public KsEpisodeInfo episodeInfo;
}
