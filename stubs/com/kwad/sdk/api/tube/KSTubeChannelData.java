// Stand-in for the Kuaishou ads + content SDK (not served by any registry): one drama ("tube") as listed by a
// drama page.
package com.kwad.sdk.api.tube;

import java.io.Serializable;

public class KSTubeChannelData implements Serializable {
    private static final long serialVersionUID = 1L;

    private String authorId;
    private String authorName;
    private long tubeId;
    private String tubeName;
    private int totalEpisodeCount;
    private long playCount;
    private String coverUrl;
    private boolean isFinished;
    private int freeEpisodeCount;
    private int unlockEpisodeCount;

    private KSTubeChannelData() {
    }

    public static KSTubeChannelData obtain() {
        return new KSTubeChannelData();
    }

    public String getAuthorId() {
        return authorId;
    }

    public KSTubeChannelData setAuthorId(String authorId) {
        this.authorId = authorId;
        return this;
    }

    public String getAuthorName() {
        return authorName;
    }

    public KSTubeChannelData setAuthorName(String authorName) {
        this.authorName = authorName;
        return this;
    }

    public long getTubeId() {
        return tubeId;
    }

    public KSTubeChannelData setTubeId(long tubeId) {
        this.tubeId = tubeId;
        return this;
    }

    public String getTubeName() {
        return tubeName;
    }

    public KSTubeChannelData setTubeName(String tubeName) {
        this.tubeName = tubeName;
        return this;
    }

    public int getTotalEpisodeCount() {
        return totalEpisodeCount;
    }

    public KSTubeChannelData setTotalEpisodeCount(int totalEpisodeCount) {
        this.totalEpisodeCount = totalEpisodeCount;
        return this;
    }

    public long getPlayCount() {
        return playCount;
    }

    public KSTubeChannelData setPlayCount(long playCount) {
        this.playCount = playCount;
        return this;
    }

    public String getCoverUrl() {
        return coverUrl;
    }

    public KSTubeChannelData setCoverUrl(String coverUrl) {
        this.coverUrl = coverUrl;
        return this;
    }

    public boolean isFinished() {
        return isFinished;
    }

    public KSTubeChannelData setFinished(boolean finished) {
        this.isFinished = finished;
        return this;
    }

    public int getFreeEpisodeCount() {
        return freeEpisodeCount;
    }

    public KSTubeChannelData setFreeEpisodeCount(int freeEpisodeCount) {
        this.freeEpisodeCount = freeEpisodeCount;
        return this;
    }

    public int getUnlockEpisodeCount() {
        return unlockEpisodeCount;
    }

    public KSTubeChannelData setUnlockEpisodeCount(int unlockEpisodeCount) {
        this.unlockEpisodeCount = unlockEpisodeCount;
        return this;
    }
}
