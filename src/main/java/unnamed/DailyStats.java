package unnamed;

/**
 * 计次统计：当天次数、累计次数、最近一次的时间。
 */
public class DailyStats {

    /** 当天次数 */
    public int count;

    /** 累计次数 */
    public long total;

    /** 最近一次的时间（毫秒） */
    public long lastTime;
}
