package unnamed;

/**
 * 操作完成监听器接口
 * 用于监听操作的完成事件
 */
public interface FinishListener {
    /**
     * 完成回调方法
     * @param success 操作是否成功
     * @param message 完成信息或错误信息
     */
    void onFinished(boolean success, String message);
}
