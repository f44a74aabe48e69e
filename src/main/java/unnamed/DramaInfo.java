/*
 * Plain holder for one drama's details, mapped to and from JSON by fastjson through each field's
 * @JSONField name. copyForNewEpisode makes a copy with playback reset to the first episode, and
 * toString prints every field except csjDPDrama.
 */
package unnamed;

import com.alibaba.fastjson.annotation.JSONField;
import com.syvetor.vipgift.StringDecoder;

/**
 * 短剧信息实体类
 */
public class DramaInfo {
    // 状态常量
    public static final int STATUS_UPDATING = 0;

    /**
     * status holds STATUS_UPDATING or STATUS_FINISHED and starts as updating.
     */
    public static final int STATUS_FINISHED = 1;

    @JSONField(name = "id")
    public long dramaId;

    @JSONField(name = "title")
    public String title;

    @JSONField(name = "coverImage")
    public String coverImage;

    @JSONField(name = "total")
    public int total;

    @JSONField(name = "type")
    public String type;

    @JSONField(name = "desc")
    public String desc;

    @JSONField(name = "scriptName")
    public String scriptName;

    @JSONField(name = "scriptAuthor")
    public String scriptAuthor;

    @JSONField(name = "csjDPDrama")
    public Object csjDPDrama;

    @JSONField(name = "status")
    public int status =  STATUS_UPDATING;

    /**
     * current starts at 1, and copyForNewEpisode resets it to 1 as well.
     */
    @JSONField(name = "current")
    public int current = 1;

    /**
     * 创建副本，当前集重置为1
     */
    public static DramaInfo copyForNewEpisode(DramaInfo source) {
        // Fields are copied by hand, so a field added to the class must also be added here or the
        // copy keeps that field's default.
        DramaInfo copy = new DramaInfo();
        copy.dramaId = source.dramaId;
        copy.title = source.title;
        copy.coverImage = source.coverImage;
        copy.status = source.status;
        copy.total = source.total;
        copy.current = 1;
        copy.type = source.type;
        copy.desc = source.desc;
        copy.scriptName = source.scriptName;
        copy.scriptAuthor = source.scriptAuthor;
        // Plain assignment, so the copy and the source share one csjDPDrama object; a change made
        // through one is seen through the other.
        copy.csjDPDrama = source.csjDPDrama;

        return copy;
    }

    @Override
    public String toString() {
        // The text between fields comes from StringDecoder; csjDPDrama is left out of the output.
        return StringDecoder.decode(new byte[]{}, new byte[]{}) + dramaId + StringDecoder.decode(new byte[]{}, new byte[]{}) + title + '\'' +
               StringDecoder.decode(new byte[]{}, new byte[]{}) + coverImage + '\'' +
               StringDecoder.decode(new byte[]{}, new byte[]{}) + status +
                  StringDecoder.decode(new byte[]{}, new byte[]{}) + total +
                StringDecoder.decode(new byte[]{}, new byte[]{}) + current +
               StringDecoder.decode(new byte[]{}, new byte[]{}) + type + '\'' +
                StringDecoder.decode(new byte[]{}, new byte[]{}) + desc + '\'' +
               StringDecoder.decode(new byte[]{}, new byte[]{}) + scriptName + '\'' +
               StringDecoder.decode(new byte[]{}, new byte[]{}) + scriptAuthor + '\'' +
                '}';
    }
}
