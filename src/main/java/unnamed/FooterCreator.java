package unnamed;

import android.content.Context;

/**
 * 尾部创建器
 */
public interface FooterCreator {
    /**
     * 创建尾部视图
     * @param context 上下文
     * @param layout  刷新布局
     * @return 尾部视图
     */
    RefreshFooter createFooter(Context context, OnRefreshListener layout);
}
