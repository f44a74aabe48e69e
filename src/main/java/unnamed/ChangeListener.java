package unnamed;

/**
 * 变化监听器接口
 * 监听对象的状态变化
 */
public interface ChangeListener {
    /**
     * 变化回调方法
     * @param success 变化是否成功
     */
    void onChanged(boolean success);
}
