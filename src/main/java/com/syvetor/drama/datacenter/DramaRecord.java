/*
 * Holds one user's viewing record for a drama that comes from one of two sources, a DramaInfo or a
 * KsDrama, and maps it to JSON through fastjson names that differ from the Java field names.
 * Per-episode lock and finish flags live in the nested EpisodeInfo list, and the count and
 * max-index helpers scan that list. copy uses those helpers to recompute the finished totals
 * instead of taking the old values. The title, id, count and image getters read dpDrama first and
 * fall back to ksDrama, so a record holding both reports the DramaInfo values.
 */
package com.syvetor.drama.datacenter;

import com.alibaba.fastjson.annotation.JSONField;
import com.syvetor.basis.componentprovider.thridggsdk.drama.ks.KsDrama;
import com.syvetor.vipgift.StringDecoder;

import java.util.ArrayList;
import java.util.List;

import unnamed.DramaInfo;

public class DramaRecord {

    /**
     * Stored keys come from these annotation names, so renaming a Java field keeps stored JSON
     * readable, while changing a name string stops earlier stored records from mapping onto the
     * field.
     */
    @JSONField(name = "gzdpDrama")
    public DramaInfo dpDrama;

    @JSONField(name = "gzKSDrama")
    public KsDrama ksDrama;

    @JSONField(name = "dramaSourceType")
    public int sourceType = 1;

    /**
     * 已观看到的剧集编号
     */
    @JSONField(name = "lastViewNo")
    public int lastViewNo;

    /**
     * 最后观看剧集的时间
     */
    @JSONField(name = "lastViewTime")
    public String lastViewTime;

    @JSONField(name = "gzType")
    public int gzType;

    @JSONField(name = "unLockEpisodes")
    public List<String> unlockEpisodes;

    @JSONField(name = "finishEpisodes")
    public List<String> finishEpisodes;

    /**
     * 解锁到的剧集编号
     */
    @JSONField(name = "indexUnlock")
    public int indexUnlock;

    /**
     * 全部剧集信息
     */
    @JSONField(name = "episode")
    public List<EpisodeInfo> episodes;

    /**
     * 排序
     */
    @JSONField(name = "viewOrder")
    public int viewOrder;

    //API热度类型
    @JSONField(name = "heatType")
    public int heatType;

    /**
     * api热度
     */
    @JSONField(name = "heatNum")
    public long heatNum;

    /**
     * 领取完结奖励的集数，
     */
    @JSONField(name = "receiveFinishAwardNo")
    public int finishAwardNo = -1;

    /**
     * copy fills these two from countFinished and maxFinishedIndex over the copied episode list,
     * not from the old record's values.
     */
    @JSONField(name = "isFinishedNum")
    public int finishedNum;

    @JSONField(name = "isFinishedMaxNum")
    public int finishedMaxNum;

    //不参与序列化
    @JSONField(serialize = false)
    public Integer sourceId;

    /**
     * These source fields are excluded from serialization and copy does not carry them over, so a
     * copied record has all three null.
     */
    @JSONField(serialize = false)
    public String sourceName;

    @JSONField(serialize = false)
    public String sourceUrl;

    //数据副本
    public static DramaRecord copy(DramaRecord old) {
        // dpDrama goes through DramaInfo.copyForNewEpisode and each EpisodeInfo is copied one by
        // one. unlockEpisodes, finishEpisodes and ksDrama are assigned by reference, so changes to
        // those lists or that object through either record show in both.
        DramaRecord record = new DramaRecord();
        record.dpDrama = DramaInfo.copyForNewEpisode(old.dpDrama);
        // A zero heat count is replaced by a number derived from the title's hash, so the copied
        // dpDrama must have a non-null title; for example a hash of -123456 gives 3456.
        if (old.heatNum == 0) {
            record.heatNum = hashToId(record.dpDrama.title.hashCode());
        } else {
            record.heatNum = old.heatNum;
        }
        record.heatType = old.heatType;
        record.lastViewNo = old.lastViewNo;
        record.lastViewTime = old.lastViewTime;
        record.unlockEpisodes = old.unlockEpisodes;
        record.finishEpisodes = old.finishEpisodes;
        record.indexUnlock = old.indexUnlock;
        record.gzType = old.gzType;
        record.finishAwardNo = old.finishAwardNo;
        // When old has no episode list, the copy keeps episodes null, which the helpers below
        // treat as no episodes.
        if (old.episodes != null) {
            List<EpisodeInfo> episodes = new ArrayList<>();
            for (EpisodeInfo info : old.episodes) {
                episodes.add(EpisodeInfo.copy(info));
            }
            record.episodes = episodes;
        }
        // These run after episodes is set, so they count the copied list; a record without
        // episodes gets 0 for both.
        record.finishedNum = record.countFinished();
        record.finishedMaxNum = record.maxFinishedIndex();
        record.viewOrder = old.viewOrder;
        record.ksDrama = old.ksDrama;
        record.sourceType = old.sourceType;
        return record;
    }

    // 取哈希绝对值的后四位
    public static long hashToId(int hash) {
        // Keeps the last four decimal digits of the absolute hash: 98765432 gives 5432.
        return Math.abs(hash) % 10000;
    }

    // 单集信息
    public static class EpisodeInfo implements Comparable {

        @JSONField(name = "episodeIndex")
        public Integer index;

        @JSONField(name = "isLock")
        public boolean locked;

        @JSONField(name = "isFinished")
        public boolean finished;

        @JSONField(name = "episode")
        public String title;

        /**
         * The title is the index placed between two fixed strings from StringDecoder, and finished
         * keeps its default of false.
         */
        public static EpisodeInfo create(int index, boolean locked) {
            EpisodeInfo info = new EpisodeInfo();
            info.index = index;
            info.title = StringDecoder.decode(new byte[]{}, new byte[]{}) + index + StringDecoder.decode(new byte[]{}, new byte[]{});
            info.locked = locked;
            return info;
        }

        /**
         * Every field is an immutable Integer, boolean or String, so the copy can be changed
         * without affecting old.
         */
        public static EpisodeInfo copy(EpisodeInfo old) {
            EpisodeInfo info = new EpisodeInfo();
            info.index = old.index;
            info.title = old.title;
            info.locked = old.locked;
            info.finished = old.finished;
            return info;
        }

        /**
         * Orders by index in ascending order; Integer.compareTo needs both indexes to be non-null.
         */
        public int compareIndex(EpisodeInfo another) {
            return index.compareTo(another.index);
        }

        /**
         * Comparable is raw here, so the argument is cast, and any object that is not an
         * EpisodeInfo throws ClassCastException.
         */
        @Override
        public int compareTo(Object o) {
            return compareIndex((EpisodeInfo)o);
        }

        @Override
        public String toString() {
            return StringDecoder.decode(new byte[]{}, new byte[]{}) + index +
                    StringDecoder.decode(new byte[]{}, new byte[]{}) + locked +
                    '}';
        }
    }

    /**
     * Takes a 1-based episode number: num 1 reads episodes.get(0), while 0, a negative number or a
     * number beyond the list size returns null instead of throwing.
     */
    public EpisodeInfo getEpisode(int num) {
        if (episodes != null) {
            num -= 1;
            return num >= 0 && episodes.size() > num ? episodes.get(num) : null;
        } else {
            return null;
        }
    }

    /**
     * This is also 1-based but has no range check, so index must be between 1 and the list size or
     * get throws IndexOutOfBoundsException; with no episode list, every episode reports as
     * unlocked.
     */
    public boolean isEpisodeLocked(int index) {
        if (episodes != null) {
            return episodes.get(index - 1).locked;
        } else {
            return false;
        }
    }

    public int countUnlocked() {
        int sum = 0;
        if (episodes != null) {
            for (EpisodeInfo episode : episodes) {
                if (!episode.locked) {
                    sum++;
                }
            }
        }
        return sum;
    }

    public int countFinished() {
        int sum = 0;
        if (episodes != null) {
            for (EpisodeInfo episode : episodes) {
                if (episode.finished) {
                    sum++;
                }
            }
        }
        return sum;
    }

    /**
     * Returns the highest index among locked episodes, or 0 when none is locked or there is no
     * list; locked indexes 3 and 7 give 7 in any list order.
     */
    public int maxLockedIndex() {
        int max = 0;
        if (episodes != null) {
            for (EpisodeInfo episode : episodes) {
                if (episode.locked && episode.index > max) {
                    max = episode.index;
                }
            }
        }
        return max;
    }

    /**
     * Same scan as maxLockedIndex but over the finish flags; copy stores the result in
     * finishedMaxNum.
     */
    public int maxFinishedIndex() {
        int max = 0;
        if (episodes != null) {
            for (EpisodeInfo episode : episodes) {
                if (episode.finished && episode.index > max) {
                    max = episode.index;
                }
            }
        }
        return max;
    }

    /**
     * Returns an empty string, not null, when neither source is set.
     */
    public String getTitle() {
        if (dpDrama != null) {
            return dpDrama.title;
        } else if (ksDrama != null) {
            return ksDrama.detail.title;
        }
        return "";
    }

    /**
     * Returns -1 when neither source is set.
     */
    public long getId() {
        if (dpDrama != null) {
            return dpDrama.dramaId;
        } else if (ksDrama != null) {
            return ksDrama.detail.dramaId;
        }
        return -1L;
    }

    /**
     * The count depends on the source: for dpDrama it is the size of the local episode list, and
     * for ksDrama it is the total from its detail.
     */
    public int getEpisodeCount(){
        if (dpDrama != null) {
            return episodes == null ? 0 : episodes.size();
        } else if (ksDrama != null) {
            return ksDrama.detail.total;
        }
        return 0;
    }

    /**
     * Returns dpDrama's current or ksDrama's detail.episodeIndex, and 0 when neither source is
     * set.
     */
    public int getTotalNum() {
        if (dpDrama != null) {
            return dpDrama.current;
        } else if (ksDrama != null) {
            return ksDrama.detail.episodeIndex;
        }
        return 0;
    }

    /**
     * For dpDrama this returns the desc field. This method and getImageUrl fall back to the same
     * ksDrama cover image, and unlike the getters above they check detail for null and skip a
     * source whose value is null.
     */
    public String getCoverUrl() {
        if (dpDrama != null && dpDrama.desc != null) {
            return dpDrama.desc;
        }else if (ksDrama != null && ksDrama.detail != null && ksDrama.detail.coverImage != null) {
            return ksDrama.detail.coverImage;
        }
        return "";
    }

    public String getImageUrl() {
        if (dpDrama != null && dpDrama.coverImage != null) {
            return dpDrama.coverImage;
        }else if (ksDrama != null && ksDrama.detail != null && ksDrama.detail.coverImage != null) {
            return ksDrama.detail.coverImage;
        }
        return "";
    }

    @Override
    public String toString() {
        // Includes only some fields; ksDrama, sourceType, the award number and the finish totals
        // are not part of the text.
        return StringDecoder.decode(new byte[]{}, new byte[]{}) + dpDrama +
                StringDecoder.decode(new byte[]{}, new byte[]{}) + heatNum +
                StringDecoder.decode(new byte[]{}, new byte[]{}) + lastViewNo +
                StringDecoder.decode(new byte[]{}, new byte[]{}) + lastViewTime + '\'' +
                StringDecoder.decode(new byte[]{}, new byte[]{}) + unlockEpisodes +
                StringDecoder.decode(new byte[]{}, new byte[]{}) + indexUnlock +
                StringDecoder.decode(new byte[]{}, new byte[]{}) + episodes +
                '}';
    }
}
