package unnamed;

/**
 * 待执行的跳转目标。
 */
public class NavigationTarget {
}
