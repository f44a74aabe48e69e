/*
 * Plain data group; both items and dramas hold DramaRecord lists, and nothing here fills them.
 */
package unnamed;

import com.syvetor.drama.datacenter.DramaRecord;

import java.util.List;

/**
 * 按热度类型分好的一组剧
 */
public class DramaBrief {

    public String id;

    public int type;

    public String name;

    public String title;

    public List<DramaRecord> items;

    public List<DramaRecord> dramas;
}
