package unnamed;

/**
 * 统计状态监听器。
 *
 * 定义统计模块的状态常量，
 * 用于 {@link StatScheduler} 调度延迟上报。
 */
interface StatStateListener {

    /** 调度器创建时使用的状态 */
    int STATE_INIT = 1;

    int STATE_SCHEDULED = 2;

    /** 统计事件入队后使用的状态 */
    int STATE_RECORDED = 3;

    /**
     * 状态变更回调。
     *
     * @param state 变更后的状态，取值为 {@link #STATE_INIT}、{@link #STATE_SCHEDULED} 或 {@link #STATE_RECORDED}
     */
    void onStateChanged(int state);
}
