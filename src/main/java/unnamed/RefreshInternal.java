package unnamed;

import android.view.View;

import com.scwang.smartrefresh.layout.constant.SpinnerStyle;

/**
 * 刷新内部组件
 */
public interface RefreshInternal extends LayoutComponent {

    //<editor-fold desc="所有内部组件通用功能">
    /**
     * 视图。该视图会被添加到Header或者Footer的容器中
     */
    View getRefreshView();

    /**
     * 获取样式
     */
    SpinnerStyle getSpinnerStyle();

    /**
     * 设置主题颜色
     */
    void setPrimaryColors(int... colors);


    /**
     * 显示手指下拉的百分比
     * @param percent       下拉百分比
     * @param offset        下拉的像素偏移量
     * @param height        Header的高度
     */
    void onPullProgress(float percent, int offset, int height);

    //</editor-fold>
    /**
     * 当下拉释放时
     * @param isDragging    true:手指拖动中  false:动画进行中
     * @param percent       下拉百分比
     * @param offset        下拉的像素偏移量
     * @param height        Header的高度
     * @param dragStartOff  手指按下时的偏移量
     */
    void onRefreshReleased(boolean isDragging, float percent, int offset, int height, int dragStartOff);

    void onRefreshStart(OnRefreshListener loadController, int height, int dragThreshold);

    void onStartAnimation(OnRefreshListener loadController,int height,int extendHeight);

    void onKernelReady(RefreshLayout layout, int height, int extendHeight);

    int onRefreshFinished(OnRefreshListener refreshLayout, boolean isSuccess);

    boolean isSupportHorizontalDrag();
}
