// Stand-in for the Kuaishou ads + content SDK (not served by any registry): the drama episode an item of a drama
// content page plays.
package com.kwad.sdk.api.tube;

import java.io.Serializable;

public class KSTubeData implements Serializable {
    private static final long serialVersionUID = 1L;

    private String authorId;
    private String authorName;
    private long tubeId;
    private String tubeName;
    private int episodeNumber;
    private int totalEpisodeCount;
    private long playCount;
    private String coverUrl;
    private boolean isFinished;
    private boolean isLocked;
    private int freeEpisodeCount;
    private int unlockEpisodeCount;

    public KSTubeData() {
    }

    /** The episode's drama, as listed. */
    public KSTubeData(KSTubeChannelData channel, int episodeNumber, boolean locked) {
        this.authorId = channel.getAuthorId();
        this.authorName = channel.getAuthorName();
        this.tubeId = channel.getTubeId();
        this.tubeName = channel.getTubeName();
        this.episodeNumber = episodeNumber;
        this.totalEpisodeCount = channel.getTotalEpisodeCount();
        this.playCount = channel.getPlayCount();
        this.coverUrl = channel.getCoverUrl();
        this.isFinished = channel.isFinished();
        this.isLocked = locked;
        this.freeEpisodeCount = channel.getFreeEpisodeCount();
        this.unlockEpisodeCount = channel.getUnlockEpisodeCount();
    }

    public String getAuthorId() {
        return authorId;
    }

    public String getAuthorName() {
        return authorName;
    }

    public long getTubeId() {
        return tubeId;
    }

    public String getTubeName() {
        return tubeName;
    }

    public int getEpisodeNumber() {
        return episodeNumber;
    }

    public int getTotalEpisodeCount() {
        return totalEpisodeCount;
    }

    public long getPlayCount() {
        return playCount;
    }

    public String getCoverUrl() {
        return coverUrl;
    }

    public boolean isFinished() {
        return isFinished;
    }

    public boolean isLocked() {
        return isLocked;
    }

    public int getFreeEpisodeCount() {
        return freeEpisodeCount;
    }

    public int getUnlockEpisodeCount() {
        return unlockEpisodeCount;
    }

    @Override
    public String toString() {
        return "KSTubeData{" + tubeName + " " + episodeNumber + "/" + totalEpisodeCount + (isLocked ? " locked" : "") + "}";
    }
}
