package unnamed;

/**
 * 上拉加载尾界面
 */
@SuppressWarnings("unused")
public interface RefreshFooter extends RefreshInternal {

    /**
     * 设置数据全部加载完成
     */
    boolean setNoMoreData(boolean noMoreData);
}
