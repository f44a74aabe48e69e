// Stand-in for the CSJ/Pangle "DP" drama/news content SDK (not served by any registry): a drama, at one episode.
package com.bytedance.sdk.dp;

public class DPDrama {
    public long id;
    public String title;
    public String coverImage;
    /** 0 still updating, 1 finished. */
    public int status;
    public int total;
    /** The episode (from 1). */
    public int index;
    public String type;
    public String desc;
    public String scriptName;
    public String scriptAuthor;

    DPDrama copyAt(int episode) {
        DPDrama d = new DPDrama();
        d.id = id;
        d.title = title;
        d.coverImage = coverImage;
        d.status = status;
        d.total = total;
        d.index = episode;
        d.type = type;
        d.desc = desc;
        d.scriptName = scriptName;
        d.scriptAuthor = scriptAuthor;
        return d;
    }

    @Override
    public String toString() {
        return "DPDrama{" + id + " " + title + " " + index + "/" + total + "}";
    }
}
