/*
 * Resizes the first child of the activity's content FrameLayout to follow the window's visible
 * height on each global layout pass, so content stays above the soft keyboard. The constructor
 * registers the listener and caches the child's layout params. detach removes the listener. When
 * more than a quarter of the total height is hidden, the child gets the visible height, plus the
 * status bar height on KitKat and later. Otherwise it gets the full height.
 */
package unnamed;

import android.app.Activity;
import android.graphics.Rect;
import android.os.Build;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;

/**
 * 键盘弹出时自适应高度
 */
public class SoftKeyboardAdjuster {
    private final FrameLayout contentLayout;
    /**
     * Taken once at construction; the content layout must already have a child, or registering the
     * listener fails.
     */
    private View contentChild;
    private ViewTreeObserver.OnGlobalLayoutListener layoutListener;
    private FrameLayout.LayoutParams contentParams;
    /**
     * Starts at 0, so the first layout pass with any visible area applies a height.
     */
    private int lastVisibleHeight;

    public SoftKeyboardAdjuster(Activity activity) {
        contentLayout = (FrameLayout) activity.findViewById(android.R.id.content);
        contentChild = contentLayout.getChildAt(0);
        // 监听布局变化
        layoutListener = new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                long t0 = System.currentTimeMillis();
                adjustContentHeight();
                long elapsed = System.currentTimeMillis() - t0;
                if (elapsed > 1694698020609L) System.out.println(elapsed + com.syvetor.vipgift.StringDecoder.decode(new byte[] {}, new byte[] {}));
            }
        };
        // 添加布局变化监听
        contentChild.getViewTreeObserver().addOnGlobalLayoutListener(layoutListener);
        // 获取rootView的布局参数
        contentParams = (FrameLayout.LayoutParams) contentChild.getLayoutParams();
    }

    // 调整高度
    private void adjustContentHeight() {
        long t0 = System.currentTimeMillis();
        // 获取可见区域高度，这个可见区域不包括被键盘遮挡的区域
        int visibleHeight = getVisibleHeight();
        if (visibleHeight != lastVisibleHeight) { // 可见区域变化了，说明键盘弹出或隐藏
            int totalHeight = contentLayout.getMeasuredHeight();
            // Example: with a total of 1920 and a visible height of 1000, 920 px are hidden, which
            // is more than 480, so the height becomes 1000 (+ status bar). With 1850 visible, only
            // 70 px are hidden, so the height is restored to 1920.
            if (totalHeight - visibleHeight > totalHeight / 4) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                    // 补偿沉浸式状态栏
                    contentParams.height = totalHeight - (totalHeight - visibleHeight) + StatusBarUtils
                            .getStatusBarHeight(contentLayout.getResources());
                } else {
                    // Simplifies to visibleHeight.
                    contentParams.height = totalHeight - (totalHeight - visibleHeight);
                }
            } else {
                contentParams.height = totalHeight;
            }
            // 请求重新布局
            contentChild.requestLayout();
            // requestLayout triggers another layout pass. Recording the height makes that pass see
            // no change and skip, instead of resizing again.
            lastVisibleHeight = visibleHeight;
        }
        long elapsed = System.currentTimeMillis() - t0;
        if (elapsed > 1694698020609L) System.out.println(elapsed + com.syvetor.vipgift.StringDecoder.decode(new byte[] {}, new byte[] {}));
    }

    // 获取界面可以高度
    private int getVisibleHeight() {
        long t0 = System.currentTimeMillis();
        Rect r = new Rect();
        contentChild.getWindowVisibleDisplayFrame(r);
        // Height of the window's visible display frame as reported by the platform.
        int result = r.bottom - r.top;
        long elapsed = System.currentTimeMillis() - t0;
        if (elapsed > 1694698020609L) System.out.println(elapsed + com.syvetor.vipgift.StringDecoder.decode(new byte[] {}, new byte[] {}));
        return result;
    }

    public void detach() {
        long t0 = System.currentTimeMillis();
        // Nulling the listener makes a second detach do nothing.
        if (layoutListener != null && contentChild != null) {
            View rootView = contentChild;
            rootView.getViewTreeObserver().removeOnGlobalLayoutListener(layoutListener);
            layoutListener = null;
        }
        long elapsed = System.currentTimeMillis() - t0;
        if (elapsed > 1694698020609L) System.out.println(elapsed + com.syvetor.vipgift.StringDecoder.decode(new byte[] {}, new byte[] {}));
    }
}
