package unnamed;

/**
 * 另一组计次统计，结构与 {@link DailyStats} 相同。
 */
public class WeeklyStats extends DailyStats {
}
