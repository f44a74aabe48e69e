package unnamed;

import android.animation.ValueAnimator;

import com.scwang.smartrefresh.layout.constant.RefreshState;

/**
 * 刷新控制器
 */

public interface RefreshLayout {



    //<editor-fold desc="通用功能">
    /**
     * 设置自定义的Header
     * @param header Refresh头部
     */
    RefreshLayout setRefreshHeader(RefreshInternal header);

    /**
     * 设置自定义的Header
     * @param header        刷新头部
     * @param extendedMode  附加标志
     */
    RefreshLayout setRefreshHeaderWithFlag(RefreshInternal header, boolean extendedMode);

    /**
     * 设置指定的Header和显示高度
     * @param header        刷新头部
     * @param heightDP      指定的高度
     */
    RefreshLayout setRefreshHeaderHeight(RefreshInternal header, int heightDP);

    /**
     * 设置刷新状态
     */
    RefreshLayout setState(RefreshState state);


    //</editor-fold>

    //<editor-fold desc="基本功能--开启和关闭">

    /**
     * 设置是否启用下拉刷新功能
     */
    RefreshLayout setRefreshEnabled(boolean enabled);


    /**
     * 获取内容视图
     */

    OnRefreshListener getRefreshContent();

    //</editor-fold>

    ValueAnimator animateSpinner(int durationFactor);

    //<editor-fold desc="逻辑逻辑--写">
    RefreshLayout animateSpinnerTo(int spinner, boolean animate);

    RefreshLayout setHeaderDragRate(int rate);

    //</editor-fold>

    //<editor-fold desc="底层--核心">
    RefreshContent getRefreshKernel();

    //</editor-fold>

    //<editor-fold desc="底层--底部--写">

    RefreshLayout setRefreshFooterEnabled(RefreshInternal refreshFooter, boolean enabled);

    //</editor-fold>

    RefreshLayout resetLayout();

}
