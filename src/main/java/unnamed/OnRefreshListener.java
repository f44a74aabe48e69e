package unnamed;

/**
 * 刷新布局（刷新内部组件的创建、初始化与回调所面对的布局）。
 */
public interface OnRefreshListener {
}
