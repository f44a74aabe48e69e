package unnamed;

/**
 * 刷新内容的滑动监听。
 */
public interface MovementListener {
}
