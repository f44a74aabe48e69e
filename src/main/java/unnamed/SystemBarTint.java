package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;

import com.syvetor.vipgift.StringDecoder;

import java.lang.reflect.Method;

public class SystemBarTint {

	// 5.0透明 4.4半透明
	public static final int translucentColor = 0x99000000;

	public static class SystemBarConfig {

		private static final String statusBarResName = StringDecoder.decode(new byte[]{},
                new byte[]{});
		private static final String portraitNavBarResName = StringDecoder.decode(new byte[]{},
                new byte[]{});
		private static final String landscapeNavBarResName = StringDecoder.decode(new byte[]{},
                new byte[]{});
		private static final String navBarWidthResName = StringDecoder.decode(new byte[]{},
                new byte[]{});

        private static final String hasNavBarResName = StringDecoder.decode(new byte[]{},
                new byte[]{});

		private final boolean isPortrait;
		private final float smallestWidthDp;
		private final int statusBarHeight;
		private final int actionBarHeight;
		private final boolean hasNavBar;
		private final int navBarHeight;
		private final int navBarWidth;
		private final boolean statusBarTint;
		private final boolean navBarTint;

		private SystemBarConfig(Activity activity, boolean statusBarTint, boolean navBarTint) {
			Resources res = activity.getResources();
			isPortrait = res.getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT;
			smallestWidthDp = computeSmallestWidthDp(activity);

			statusBarHeight = getDimensionByName(res, StringDecoder.decode(new byte[]{},
                    new byte[]{}));
			actionBarHeight = measureActionBarHeight (activity);
			navBarHeight = measureNavBarHeight (activity);
			navBarWidth = measureNavBarWidth (activity);
			hasNavBar = navBarHeight > 0;
			this.statusBarTint = statusBarTint;
			this.navBarTint = navBarTint;
		}

		private int measureActionBarHeight (Context context) {
			int statusTextHeight;
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
				TypedValue tv = new TypedValue ();
				context.getTheme ().resolveAttribute (android.R.attr.actionBarSize, tv, true);
				statusTextHeight = TypedValue.complexToDimensionPixelSize (tv.data, context.getResources ().getDisplayMetrics ());
			} else {
				statusTextHeight = 0;
			}
			return statusTextHeight;
		}

		private int measureNavBarHeight (Context context) {
			Resources res = context.getResources ();
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH && hasNavBarOnDevice (context)) {
				return getDimensionByName (res, isPortrait ? portraitNavBarResName : landscapeNavBarResName);
			} else {
				return 0;
			}
		}

		private int measureNavBarWidth (Context context) {
			Resources res = context.getResources ();
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH && hasNavBarOnDevice (context)) {
				return getDimensionByName (res, navBarWidthResName);
			} else {
				return 0;
			}
		}

		private boolean hasNavBarOnDevice (Context context) {
			Resources res = context.getResources ();
			int resourceId = res.getIdentifier (hasNavBarResName, StringDecoder.decode(new byte[]{},
                    new byte[]{}), StringDecoder.decode(new byte[]{},
                    new byte[]{}));
			if (resourceId != 0) {
				boolean hasNav = res.getBoolean (resourceId);
				// check override flag (see static block)
                if (StringDecoder.decode(new byte[]{},
                        new byte[]{}).equals(systemPropertyValue2)) {
					hasNav = false;
                } else if (StringDecoder.decode(new byte[]{},
                        new byte[]{}).equals(systemPropertyValue2)) {
					hasNav = true;
				}
				return hasNav;
			} else { // fallback
				return !ViewConfiguration.get (context).hasPermanentMenuKey ();
			}
		}

		private int getDimensionByName (Resources res, String name) {
			int resourceId = res.getIdentifier (name, StringDecoder.decode(new byte[]{},
                    new byte[]{}), StringDecoder.decode(new byte[]{},
                    new byte[]{}));
			if (resourceId > 0) {
				return res.getDimensionPixelSize (resourceId);
			}
			return 0;
		}

		private float computeSmallestWidthDp (Activity activity) {
			DisplayMetrics dm = new DisplayMetrics ();
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
				activity.getWindowManager ().getDefaultDisplay ().getRealMetrics (dm);
			} else {
				activity.getWindowManager ().getDefaultDisplay ().getMetrics (dm);
			}
			float widthDp = dm.widthPixels / dm.density;
			float heightDp = dm.heightPixels / dm.density;
			return Math.min (widthDp, heightDp);
		}

		public boolean isTablet () {
			return (smallestWidthDp >= 600) || isPortrait;
		}

		public int getStatusBarHeight () {
			return statusBarHeight;
		}

		public int getActionBarHeight () {
			return actionBarHeight;
		}

		public boolean hasNavBar () {
			return hasNavBar;
		}

		public int getNavBarHeight () {
			return navBarHeight;
		}

		public int getNavBarWidth () {
			return navBarWidth;
		}

		public int getTopInset(boolean apply) {
			return (statusBarTint ? statusBarHeight : 0)
					+ (apply ? actionBarHeight : 0);
		}

		public int getBottomInset() {
			return (navBarTint && isTablet()) ? navBarHeight : 0;
		}

		public int getRightInset() {
			return (navBarTint && !isTablet()) ? navBarWidth : 0;
		}

	}

	private final SystemBarConfig config;
	private boolean hasNavBarTint;
	private boolean hasStatusBarTint;

	private boolean navBarShown;
	private boolean statusBarShown;

	private View statusBarView;
	private View navBarView;

	private static String systemPropertyValue2;

	static {
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
			try {
				Class c = Class.forName (StringDecoder.decode(new byte[]{},
                        new byte[]{}));
				Method m = c.getDeclaredMethod (StringDecoder.decode(new byte[]{}, new byte[]{}), String.class);
				m.setAccessible (true);
				systemPropertyValue2 = (String) m.invoke (null, StringDecoder.decode(new byte[]{},
                        new byte[]{}));
			} catch (Throwable e) {
				systemPropertyValue2 = null;
			}
		}
	}

	/**
	 * Creates the tint views for the translucent system bars of the host activity.
	 *
	 * @param activity
	 *            The host activity.
	 */
	public SystemBarTint (Activity activity) {
		Window win = activity.getWindow ();
		ViewGroup decorViewGroup = (ViewGroup) win.getDecorView ();

		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
			TypedArray a = activity.obtainStyledAttributes (new int[] {
					android.R.attr.windowTranslucentStatus,
					android.R.attr.windowTranslucentNavigation
			});
			try {
				hasStatusBarTint = a.getBoolean (0, false);
				hasNavBarTint = a.getBoolean (1, false);
			} finally {
				a.recycle ();
			}

			WindowManager.LayoutParams winParams = win.getAttributes ();
			int bits = WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS;
			if ((winParams.flags & bits) != 0) {
				hasStatusBarTint = true;
			}
			bits = WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION;
			if ((winParams.flags & bits) != 0) {
				hasNavBarTint = true;
			}
		}

		// SystemBarConfig 包含了关于系统栏的各种信息，比如HasNavBar判断，是否为平板设计等。

		config = new SystemBarConfig (activity, hasStatusBarTint, hasNavBarTint);
		if (!config.hasNavBar ()) {
			hasNavBarTint = false;
		}

		if (hasStatusBarTint) {
			addStatusBarView (activity,decorViewGroup);
		}

		if (hasNavBarTint) {
			addNavBarView(activity,decorViewGroup);
		}
	}

	/**
	 * Enable tinting of the system status bar.
	 *
	 * If the platform is running Jelly Bean or earlier, or translucent system
	 * UI modes have not been enabled in either the theme or via window flags,
	 * then this method does nothing.
	 *
	 * @param enabled
	 *            True to enable tinting, false to disable it (default).
	 */
	public void setStatusBarShown (boolean enabled) {
		statusBarShown = enabled;
		if (hasStatusBarTint) {
			statusBarView.setVisibility (enabled ? View.VISIBLE: View.GONE);
		}
	}

	/**
	 * Enable tinting of the system navigation bar.
	 *
	 * If the platform does not have soft navigation keys, is running Jelly Bean
	 * or earlier, or translucent system UI modes have not been enabled in
	 * either the theme or via window flags, then this method does nothing.
	 *
	 * @param enabled
	 *            True to enable tinting, false to disable it (default).
	 */
	public void setNavBarShown (boolean enabled) {
		navBarShown = enabled;
		if (hasNavBarTint) {
			navBarView.setVisibility (enabled ? View.VISIBLE: View.GONE);
		}
	}

	/**
	 * Apply the specified color tint to all system UI bars.
	 *
	 * @param color
	 *            The color of the background tint.
	 */
	public void setSystemBarColor (int color) {
		setStatusBarColor (color);
		setNavBarColor (color);
	}

	/**
	 * Apply the specified color tint to all system UI bars.
	 *
	 * @param resId
	 *            The identifier of the resource for the color of the background
	 *            tint.
	 */
	public void setSystemBarResource (int resId) {
		setStatusBarResource (resId);
		setNavBarResource (resId);
	}

	/**
	 * Apply the specified drawable to all system UI bars.
	 *
	 * @param drawable
	 *            The drawable to use as the background.
	 */
	public void setSystemBarDrawable (Drawable drawable) {
		setStatusBarDrawable (drawable);
		setNavBarDrawable (drawable);
	}

	/**
	 * Set the transparency of the all system UI bars.
	 *
	 * @param alpha
	 *            The alpha to use
	 */
	public void setSystemBarAlpha (float alpha) {
		setStatusBarAlpha (alpha);
		setNavBarAlpha (alpha);
	}

	/**
	 * Apply the specified color tint to the system status bar.
	 *
	 * @param color
	 *            The color of the background tint.
	 */
	public void setStatusBarColor (int color) {
		if (hasStatusBarTint) {
			statusBarView.setBackgroundColor (color);
		}
	}

	/**
	 * Apply the specified color tint to the system status bar.
	 *
	 * @param resId
	 *            The identifier of the resource for the color of the background
	 *            tint.
	 */
	public void setStatusBarResource (int resId) {
		if (hasStatusBarTint) {
			statusBarView.setBackgroundResource (resId);
		}
	}

	/**
	 * Apply the specified drawable to the system status bar.
	 *
	 * @param drawable
	 *            The drawable to use as the background.
	 */
	@SuppressWarnings ("deprecation")
	public void setStatusBarDrawable (Drawable drawable) {
		if (hasStatusBarTint) {
			statusBarView.setBackgroundDrawable (drawable);
		}
	}

	/**
	 * Set the transparency of the system status bar.
	 *
	 * @param alpha
	 *            The alpha to use
	 */
	public void setStatusBarAlpha (float alpha) {
		if (hasStatusBarTint && Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
			statusBarView.setAlpha (alpha);
		}
	}

	/**
	 * Apply the specified color tint to the system navigation bar.
	 *
	 * @param color
	 *            The color of the background tint.
	 */
	public void setNavBarColor (int color) {
		if (hasNavBarTint) {
			navBarView.setBackgroundColor (color);
		}
	}

	/**
	 * Apply the specified color tint to the system navigation bar.
	 *
	 * @param resId
	 *            The identifier of the resource for the color of the background
	 *            tint.
	 */
	public void setNavBarResource (int resId) {
		if (hasNavBarTint) {
			navBarView.setBackgroundResource (resId);
		}
	}

	/**
	 * Apply the specified drawable to the system navigation bar.
	 *
	 * @param drawable
	 *            The drawable to use as the background.
	 */
	@SuppressWarnings ("deprecation")
	public void setNavBarDrawable (Drawable drawable) {
		if (hasNavBarTint) {
			navBarView.setBackgroundDrawable (drawable);
		}
	}

	/**
	 * Set the transparency of the system navigation bar.
	 *
	 * @param alpha
	 *            The alpha to use
	 */
	public void setNavBarAlpha (float alpha) {
		if (hasNavBarTint && Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
			navBarView.setAlpha (alpha);
		}
	}

	/**
	 * Get the system bar configuration.
	 *
	 * @return The system bar configuration for the current device configuration.
	 */
	public SystemBarConfig getConfig () {
		return config;
	}

	/**
	 * Is tinting enabled for the system status bar?
	 *
	 * @return True if enabled, False otherwise.
	 */
	public boolean isStatusBarShown () {
		return statusBarShown;
	}

	/**
	 * Is tinting enabled for the system navigation bar?
	 *
	 * @return True if enabled, False otherwise.
	 */
	public boolean isNavBarShown () {
		return navBarShown;
	}

	private void addStatusBarView (Context context, ViewGroup container) {
		statusBarView = new View (context);
		FrameLayout.LayoutParams params = new FrameLayout.LayoutParams (
				ViewGroup.LayoutParams.MATCH_PARENT, config.getStatusBarHeight());
		params.gravity = Gravity.TOP;
		if (hasNavBarTint && !config.isTablet()) {
			params.rightMargin = config.getNavBarWidth ();
		}
		statusBarView.setLayoutParams (params);
		statusBarView.setBackgroundColor (translucentColor);
		statusBarView.setVisibility (View.GONE);
		container.addView (statusBarView);
	}

	private void addNavBarView (Context context, ViewGroup container) {
		navBarView = new View (context);
		FrameLayout.LayoutParams params;
		if (config.isTablet()) {
			params = new FrameLayout.LayoutParams (
					ViewGroup.LayoutParams.MATCH_PARENT, config.getNavBarHeight());
			params.gravity = Gravity.BOTTOM;
		} else {
			params = new FrameLayout.LayoutParams (config.getNavBarWidth(), ViewGroup.LayoutParams.MATCH_PARENT);
			params.gravity = Gravity.RIGHT;
		}
		navBarView.setLayoutParams (params);
		navBarView.setBackgroundColor (translucentColor);
		navBarView.setVisibility (View.GONE);
		container.addView (navBarView);
	}

}
