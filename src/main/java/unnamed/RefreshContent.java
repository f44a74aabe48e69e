package unnamed;

import android.animation.ValueAnimator;
import android.view.MotionEvent;
import android.view.View;

/**
 * 刷新内容组件
 */

public interface RefreshContent {

    //<editor-fold desc="基本功能">

    /**
     * 获取内容视图
     */
    View getContentView();

    View getHeaderView();

    /**
     * 是否支持刷新
     */
    boolean isRefreshEnabled();

    /**
     * 是否支持上拉
     */
    boolean isLoadMoreEnabled();



    /**
     * 移动头部（内容改变）
     */
    void moveSpinner(int spinner,int startDelay,int duration);

    /**
     * 创建动画更新监听
     */
    ValueAnimator.AnimatorUpdateListener createSpinnerAnimator(int duration);

    /**
     * 设置刷新内容视图
     *
     * @param rl           刷新布局
     * @param fixedHeader  固定头部
     * @param fixedFooter  固定尾部
     */
    void setupContentViews(RefreshLayout rl, View fixedHeader, View fixedFooter);

    void setMovementListener(MovementListener listener);

    void setNestedScrollEnabled(boolean enabled);

    /**
     * 处理触摸事件
     */
    void handleTouchEvent(MotionEvent e);

    //</editor-fold>
}
