/*
 * Adjusts an activity's status bar. On Lollipop and later it colors or clears the bar through
 * window flags, and on KitKat it falls back to a SystemBarTint overlay view. On Marshmallow and
 * later it toggles the light-status-bar bit, and it shifts or sizes content and views by the
 * status bar height. That height is measured once into a static field by cacheStatusBarHeight and
 * then shared by every sizing method through getStatusBarHeight, so the first activity measured
 * fixes the value for all later calls.
 */
package unnamed;

import android.app.Activity;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.Rect;
import android.os.Build;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;

import com.syvetor.vipgift.StringDecoder;

public class StatusBarUtils2 {

    /**
     * Cached height in pixels; zero or less means not yet measured, and any positive value is kept
     * and reused by all later calls.
     */
    private static int statusBarHeight = 0;

	/**
	 * 缓存资源中的状态栏高度(状态栏高度可根据设置全面屏,横/竖屏等导致的全屏变换)
	 */
	public static void cacheStatusBarHeight (Activity activity) {
		// Skips measuring when a positive height is already cached.
		if (statusBarHeight <= 0) {
			Rect frame = new Rect();
			// measure the top of window if traslucent bar is set
            activity.getWindow().getDecorView().getWindowVisibleDisplayFrame(frame);
			// The top edge of the visible display frame equals the status bar height when the
			// window is laid out below the bar; it is 0 when the window draws under the bar, which
			// sends the code to the resource lookup.
			statusBarHeight = frame.top;
			if (statusBarHeight <= 0) {
				Resources res = activity.getResources();
				// Falls back to a dimension resource looked up by name, type and package, read as
				// a pixel size.
				int resid = res.getIdentifier(StringDecoder.decode(new byte[]{},
                        new byte[]{}),
						StringDecoder.decode(new byte[]{},
                                new byte[]{}),
						StringDecoder.decode(new byte[]{},
                                new byte[]{}));
				statusBarHeight = res.getDimensionPixelSize(resid);
			}
		}
	}

	/**
	 * Measures on demand, so callers need not call cacheStatusBarHeight first.
	 */
	public static int getStatusBarHeight(Activity activity) {
		if(statusBarHeight <= 0) {
			cacheStatusBarHeight(activity);
		}
		return statusBarHeight;
	}

    /** 设置状态栏颜色 */
    public static void setStatusBarColor2(Activity activity, boolean darkMode, int statusColor, int navigationBarColor){
        Window window = activity.getWindow();
        // Clears the translucent flag and sets layout flags so content extends under the bar,
        // while FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS lets setStatusBarColor take effect.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) { //5.0及以上
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            // Only API 23 and later uses statusColor and may switch to dark icons; API 21 and 22
            // get navigationBarColor instead, since the light-status-bar flag needs API 23.
            if (Build.VERSION.SDK_INT >= 23){
                window.setStatusBarColor(statusColor);
                //dark icon for android 6.0
				if (darkMode){
                    setLightStatusBar(activity);
                }
            }else{
                window.setStatusBarColor(navigationBarColor);
            }
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {//4.4
            // On KitKat the bar is made translucent and a SystemBarTint overlay is colored; any
            // exception from the overlay is swallowed and darkMode is ignored.
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            try{
                SystemBarTint tint = new SystemBarTint(activity);
                tint.setStatusBarShown(true);
                tint.setSystemBarColor(navigationBarColor);//not support darkMode
            }catch (Exception e){

            }
        }
    }

    /** android6.0状态栏亮色主题(灰色图标) */
    public static void setLightStatusBar(Activity activity){
        // ORs the light-status-bar bit into the current flags so bits set earlier, such as the
        // layout flags, are kept.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            View decorView = activity.getWindow().getDecorView();
            int vis = decorView.getSystemUiVisibility();
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                vis |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
            }
            decorView.setSystemUiVisibility(vis);
        }
    }

    /** 清除android6.0状态栏亮色主题(恢复为白色图标) */
    public static void clearLightStatusBar(Activity activity){
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            View decorView = activity.getWindow().getDecorView();
            int vis = decorView.getSystemUiVisibility();
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                // Clears only the light-status-bar bit and leaves the other flags as they were.
                vis &= ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
            }
            decorView.setSystemUiVisibility(vis);
        }
    }

    /** 是否拥有android6.0状态栏亮色主题(灰色图标)*/
    public static boolean isLightStatusBar(Activity activity){
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            View decorView = activity.getWindow().getDecorView();
            int systemUiVisibility = decorView.getSystemUiVisibility();
            // Below API 23 the result is always false.
            if ((systemUiVisibility&View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR) == View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR){
                return true;
            }else{
                return false;
            }
        }else{
            return false;
        }
    }

    /** 状态栏透明 */
    public static void makeStatusBarTransparent(Activity activity){
        // Below KitKat nothing changes.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                Window window = activity.getWindow();
                window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
                window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
                window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                // A transparent color together with the layout-fullscreen flag lets content show
                // through the bar.
                window.setStatusBarColor(Color.TRANSPARENT);
            } else {
                try{
                    SystemBarTint tint = new SystemBarTint(activity);
                    // On KitKat the tint overlay is hidden instead of recoloring the window.
                    tint.setStatusBarShown(false);
                }catch (Exception e){
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * 设置content的顶部外边距为状态栏高度(需要在Activity的onContentChanged方法后调用)
     */
    public static void setContentTopMargin(Activity activity){
        // The margin is set to the height rather than increased, so repeated calls still leave one
        // status bar's worth of margin.
        int statusBar = getStatusBarHeight(activity);
        View view = activity.findViewById(android.R.id.content);
        if(view instanceof ViewGroup) {
            // The first child of the content frame is the activity's own layout, and its params
            // are cast to FrameLayout params.
            View content = ((ViewGroup) view).getChildAt(0);
            if(content != null) {
                FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) content.getLayoutParams();
                params.topMargin = statusBar;
                content.setLayoutParams(params);
            }
        }
	}

    /** 设置View的顶部外边距(android4.4以上才有状态栏) */
    public static <T extends ViewGroup.MarginLayoutParams> void setViewTopMargin(Activity activity, View view) {
        try {
            int statusBarHeight = getStatusBarHeight(activity);
            // The margin is written straight into the view's existing params object; params that
            // are not margin params throw a ClassCastException, which is caught and printed.
            T margin = (T) view.getLayoutParams();
            margin.topMargin = statusBarHeight;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /** 设置View的顶部内边距(android4.4以上才有状态栏) */
    public static void setViewTopPadding(Activity activity, View view) {
        try {
            int statusBarHeight = getStatusBarHeight(activity);
            // Only the top padding is replaced with the height; left, right and bottom padding are
            // kept.
            view.setPadding(view.getPaddingLeft(),statusBarHeight,view.getPaddingRight(),view.getPaddingBottom());
            view.requestLayout();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /** 设置View的高度(把View转变为状态栏) */
    public static void setViewToStatusBarHeight(Activity activity, View view){
        // An extra height of 0 makes the view exactly as tall as the status bar.
        setViewHeightWithStatusBar(activity,view,0);
    }

    /** 设置View的高度(View高度等于状态栏高度+extraHeight) */
    public static void setViewHeightWithStatusBar(Activity activity, View view, int extraHeight){
        try {
            int statusBarHeight = getStatusBarHeight(activity);
            ViewGroup.LayoutParams params  = view.getLayoutParams();
            // For example, a height of 72 px with extraHeight 48 gives 120 px; exceptions such as
            // null layout params are caught and printed.
            params.height = statusBarHeight+extraHeight;
            view.setLayoutParams(params);
            view.requestLayout();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 删除content的顶部外边距(需要在Activity的onContentChanged方法后调用,
     * 且可调用一次)
     */
    public static void resetContentTopMargin(Activity activity){
        int statusBar = getStatusBarHeight(activity);
        View view = activity.findViewById(android.R.id.content);
        if(view instanceof ViewGroup) {
            View content = ((ViewGroup) view).getChildAt(0);
            if(content != null) {
                FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) content.getLayoutParams();
                // Subtracts only when the margin is at least the height, so a margin of 72 with a
                // height of 72 becomes 0, while a margin of 40 is left alone and never goes
                // negative.
                if(params != null && params.topMargin >= statusBar) {
                    params.topMargin -= statusBar;
                    content.setLayoutParams(params);
                }

            }
        }
    }

    /** 设置状态栏背景(android4.4以上有效,系统版本低于5.0的使用半透明着色) */
    public static void setStatusBarBackground(Activity activity, int color){
        // On Lollipop and later the color is set directly, which shows only if the window already
        // draws system bar backgrounds, as setStatusBarColor2 or makeStatusBarTransparent arrange.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                Window window = activity.getWindow();
                window.setStatusBarColor(color);
            } else {
                try{
                    // The KitKat path shows the overlay and tints both overlay views with the same
                    // color.
                    SystemBarTint tint = new SystemBarTint(activity);
                    tint.setStatusBarShown(true);
                    tint.setSystemBarColor(color);
                }catch (Exception e){
                    e.printStackTrace();
                }
            }
        }
    }
}
