package unnamed;

import android.content.Context;

/**
 * 全局初始化
 */
public interface LayoutInitializer {
    /**
     * 在创建控件的时候初始化刷新布局
     *
     * @param context 上下文
     * @param layout  刷新布局
     */
    void initLayout(Context context, OnRefreshListener layout);
}
