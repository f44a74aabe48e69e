package unnamed;

/**
 * 变化监听器注册中心接口
 * 支持注册和移除监听器
 */
public interface ChangeListenerRegistry {
    /**
     * 添加变化监听器
     * @param listener 监听器
     */
    void addListener(ChangeListener listener);
    
    /**
     * 移除变化监听器
     * @param listener 监听器
     */
    void removeListener(ChangeListener listener);
}
