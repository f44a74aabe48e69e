package unnamed;

import android.content.Context;

/**
 * 头部创建器
 */
public interface HeaderCreator {
    /**
     * 创建头部视图
     * @param context 上下文
     * @param layout  刷新布局
     * @return 头部视图
     */
    RefreshHeader createHeader(Context context, OnRefreshListener layout);
}
