package unnamed;

/**
 * 内容视图检测器
 */
public interface ContentChecker {
    /**
     * 检测内容视图是否能够下拉
     * @return 是否能下拉
     */
    boolean canRefreshContent(OnRefreshListener layout);
}
