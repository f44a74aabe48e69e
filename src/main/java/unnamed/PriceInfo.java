/*
 * A plain data holder with public fields: the reward amount as text and its drama record.
 */
package unnamed;

import com.syvetor.drama.datacenter.DramaRecord;

/**
 * 领奖结果：奖励金额与对应的短剧。
 */
public class PriceInfo {

    public String priceValue;

    public DramaRecord dramaItem;
}
