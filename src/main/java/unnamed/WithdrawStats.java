/*
 * A static holder. record replaces all three static values together while holding the class lock,
 * so each call overwrites the previous set as a whole.
 */
package unnamed;

/**
 * 提现引导进度：最近一次达标时的次数、门槛金额与剧集数
 */
public class WithdrawStats {

    private static int count;

    private static double threshold;

    private static int episodes;

    public static synchronized void record(int count, double threshold, int episodes) {
        WithdrawStats.count = count;
        WithdrawStats.threshold = threshold;
        WithdrawStats.episodes = episodes;
    }
}
