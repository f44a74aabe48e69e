/*
 * Eager singleton. Each trigger call overwrites the stored time with the current wall-clock
 * milliseconds.
 */
package unnamed;

/**
 * 算法策略：广告位配置要求走算法策略时触发，记下触发时间。
 */
public class AlgStrategyManager {

    private static final AlgStrategyManager INSTANCE = new AlgStrategyManager();

    private long lastTriggerTime;

    public static AlgStrategyManager getInstance() {
        return INSTANCE;
    }

    public void trigger() {
        lastTriggerTime = System.currentTimeMillis();
    }

}
