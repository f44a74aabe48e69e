package com.syvetor.basis.componentprovider.thridggsdk.drama.ks;

import java.io.Serializable;

/**
 * An episode of a Kuaishou drama as its player reports it: the content item and its drama ("tube") data, or the
 * drama picked elsewhere ({@link Info}).
 */
public class KsPlayInfo implements Serializable {
    public String id;
    public int position;
    public long videoDuration;
    public TubeInfo tubeInfo;
    public Info info;
    /** The player's own item (the SDK's content item). */
    public transient Object contentItem;

    /** The drama ("tube") the episode belongs to. */
    public static class TubeInfo implements Serializable {
        public String authorId;
        public String authorName;
        public long tubeId;
        public String tubeName;
        public int episodeNumber;
        public int totalEpisodeCount;
        public long playCount;
        public String coverUrl;
        public boolean finished;
        public boolean locked;
        public int freeEpisodeCount;
        public int unlockEpisodeCount;
    }

    /** A drama picked in a list: its id, title, key and extra data. */
    public static class Info implements Serializable {
        public long numericId;
        public String titleText;
        public String key;
        public String extra;
    }
}
