/*
 * from turns a player-reported KsPlayInfo into the screens' KsDrama. It always copies the
 * duration. When tube data is present, it takes the id, title, cover, episode number, total and
 * lock state from it. Otherwise it takes only the id and title from the picked Info, and with
 * neither, the detail keeps its defaults.
 */
package com.syvetor.basis.componentprovider.thridggsdk.drama.ks;

import java.io.Serializable;

/**
 * A Kuaishou drama as the app's screens show it.
 */
public class KsDrama implements Serializable {
    /**
     * Created together with the drama, so from and its callers can fill the detail fields without
     * a null check.
     */
    public Detail detail = new Detail();
    /** The played episode's length in milliseconds. */
    public long duration;

    /** The drama of a played episode. */
    public static KsDrama from(KsPlayInfo playInfo) {
        // A null play info gives a null drama, so the PageListener and VideoListener handlers can
        // receive null.
        if (playInfo == null) {
            return null;
        }
        KsDrama drama = new KsDrama();
        drama.duration = playInfo.videoDuration;
        KsPlayInfo.TubeInfo tube = playInfo.tubeInfo;
        if (tube != null) {
            drama.detail.dramaId = tube.tubeId;
            // The long tube id is narrowed to int; an id such as 2147483648 wraps to -2147483648,
            // while dramaId keeps the full value.
            drama.detail.dramaKey = (int) tube.tubeId;
            drama.detail.title = tube.tubeName;
            drama.detail.coverImage = tube.coverUrl;
            drama.detail.episodeIndex = tube.episodeNumber;
            drama.detail.total = tube.totalEpisodeCount;
            drama.detail.locked = tube.locked;
        } else if (playInfo.info != null) {
            drama.detail.dramaId = playInfo.info.numericId;
            drama.detail.dramaKey = (int) playInfo.info.numericId;
            drama.detail.title = playInfo.info.titleText;
        }
        return drama;
    }

    public static class Detail implements Serializable {
        public long dramaId;
        public Integer dramaKey;
        public String title;
        public String desc;
        public String coverImage;
        public int episodeIndex;
        public int total;
        public boolean locked;
        public boolean selected;
    }
}
