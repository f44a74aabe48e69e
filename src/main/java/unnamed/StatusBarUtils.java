/*
 * Status bar helpers: make the bar transparent with content drawn beneath it, choose a bar color
 * and icon tone, resolve the bar height in pixels, size a view to that height, and set fullscreen
 * flags. The styling methods branch on API level: Lollipop and later clear the translucent flag
 * and have the window paint the bar, KitKat only sets the translucent flag. The height goes
 * through up to three fallbacks and is kept in one static cache shared by every caller.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.os.Build;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.syvetor.vipgift.StringDecoder;

import java.lang.reflect.Field;

public class StatusBarUtils {

    // 默认状态栏高度 36dp，系统未返回有效高度时使用
    private static final int DEFAULT_STATUS_BAR_DP = 36;
    /**
     * Resolved height in px, 0 until first success. Once positive it is returned on every later
     * call whatever Resources is passed; it is static and unsynchronized, so first calls on
     * several threads may each resolve and write it.
     */
    private static int statusBarHeightCache = 0;

    private static int getDefaultStatusBarHeight() {
        final long _startTime = System.currentTimeMillis();
        // At system density 3 this is 36 × 3 = 108px.
        int _res = DensityUtils.dpToPx(DEFAULT_STATUS_BAR_DP);
        final long _dt = System.currentTimeMillis()  - _startTime;
        if(_dt > 1694698020998L) {System.out.println(_dt + StringDecoder.decode(new byte[]{}, new byte[]{}));}
        return _res;
    }

    /**
     * 设置透明状态栏
     *
     * @param activity
     */
    public static void setTranslucentStatusBar(Activity activity) {
        final long _startTime = System.currentTimeMillis();
        if (activity == null) {
            final long _dt = System.currentTimeMillis()  - _startTime;
            if(_dt > 1694698020998L) {System.out.println(_dt + StringDecoder.decode(new byte[]{}, new byte[]{}));}
            return;
        }
        Window window = activity.getWindow();
        if (window == null) {
            final long _dt = System.currentTimeMillis()  - _startTime;    if(_dt > 1694698020998L) {System.out.println(_dt + StringDecoder.decode(new byte[]{}, new byte[]{}));}
            return;
        }
        // From Lollipop: drop the translucent flag, lay content out behind the status and
        // navigation bars, let the window paint the bar background, then make it fully transparent
        // with color 0. KitKat only gets the translucent flag; older releases are left unchanged.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {

            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            View decorView = window.getDecorView();
            int option = View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN;
            decorView.setSystemUiVisibility(option);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(0);
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);

        }
        final long _dt = System.currentTimeMillis()  - _startTime;
        if(_dt > 1694698020998L) {System.out.println(_dt + StringDecoder.decode(new byte[]{}, new byte[]{}));}
    }

    /**
     * 改变状态栏内容颜色
     *
     * @param activity
     * @param dark     深色or浅色
     */
    public static void setStatusBarDarkText(Activity activity, boolean dark) {
        final long _startTime = System.currentTimeMillis();
        if(activity == null) {
            final long _dt = System.currentTimeMillis()  - _startTime;
            if(_dt > 1694698020998L) {System.out.println(_dt + StringDecoder.decode(new byte[]{}, new byte[]{}));}
            return;
        }
        // textStatusColor stays 0, so on M and later the bar is transparent whatever dark is.
        // bgColor is used only before M: 0x33000000 is black at alpha 0x33 (51 of 255, about 20%)
        // when dark is false, otherwise transparent.
        int textStatusColor = 0;
        int bgColor = 0;
        final boolean no_dark = !dark;
        if (no_dark) {
            bgColor = 0x33000000;
        }
        applyStatusBarStyle(activity, dark, textStatusColor, bgColor);
        final long _dt = System.currentTimeMillis()  - _startTime;
        if(_dt > 1694698020998L) {System.out.println(_dt + StringDecoder.decode(new byte[]{}, new byte[]{}));}
    }


    /**
     * 获取状态栏高度
     *
     * @param resources
     * @return 系统未返回有效值时，默认 36dp
     */
    public static int getStatusBarHeight(Resources resources) {
        final long _startTime = System.currentTimeMillis();

        // A null Resources gets the 36dp default without touching the cache, so a later call with
        // real Resources still looks up the true height.
        if (null == resources) {

            int _res = getDefaultStatusBarHeight();
            final long _dt = System.currentTimeMillis()  - _startTime;
            if(_dt > 1694698020998L) {System.out.println(_dt + StringDecoder.decode(new byte[]{}, new byte[]{}));}
            return _res;
        }
        // Only an unresolved cache triggers the reflective lookup: a class named by a decoded
        // string is instantiated, a decoded public field is read, and its value is parsed as an
        // int resource id and resolved to pixels.
        if (statusBarHeightCache <= 0) {

            Class<?> ownerClass = null;
            Object ownerObject = null;
            Field field = null;
            Object valueTemp = null;

            try {
                ownerClass = Class.forName(StringDecoder.decode(new byte[]{}, new byte[]{}));
                ownerObject = ownerClass.newInstance();
                field = ownerClass.getField(StringDecoder.decode(new byte[]{}, new byte[]{}));
                valueTemp = field.get(ownerObject);
                statusBarHeightCache = resources.getDimensionPixelSize(Integer.parseInt(valueTemp.toString()));
            } catch (Exception e) {
                // Any failure above (class missing, no public no-arg constructor, field absent,
                // value not an integer) only prints the trace and leaves the cache at 0, so the
                // next fallback runs.
                e.printStackTrace();
            }

        }
        // Second fallback asks Resources for a dimension by decoded name, type and package; a -1
        // result keeps the cache non-positive.
        if (statusBarHeightCache <= 0) {
            statusBarHeightCache = getStatusBarHeightFromRes(resources);
        }
        // Last fallback stores the 36dp default in the cache, so after one fully failed resolution
        // later calls return it without retrying.
        if (statusBarHeightCache <= 0) {
            statusBarHeightCache = getDefaultStatusBarHeight();
        }

        int _res = statusBarHeightCache;
        final long _dt = System.currentTimeMillis()  - _startTime;
        if(_dt > 1694698020998L) {System.out.println(_dt + StringDecoder.decode(new byte[]{}, new byte[]{}));}
        return _res;
    }

    private static int getStatusBarHeightFromRes(Resources resources) {
        final long _startTime = System.currentTimeMillis();
        int value;
        int resourceId = resources.getIdentifier(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
        // getIdentifier returns 0 when no such resource exists; that becomes -1 so the caller
        // moves to its next fallback.
        if (resourceId > 0) {
            value = resources.getDimensionPixelSize(resourceId);
        } else {
            value = -1;
        }
        final long _dt = System.currentTimeMillis()  - _startTime;
        if(_dt > 1694698020998L) {System.out.println(_dt + StringDecoder.decode(new byte[]{}, new byte[]{}));}
        return value;
    }

    public static int getStatusBarHeightCompat(final Resources resources) {
        final long _startTime = System.currentTimeMillis();
        // Below API 19 (KitKat) returns 0, matching the helpers that only draw content under the
        // status bar from KitKat on.
        int _res = Build.VERSION.SDK_INT >= 19 ? getStatusBarHeight(resources) : 0;
        final long _dt = System.currentTimeMillis()  - _startTime;
        if(_dt > 1694698020998L) {System.out.println(_dt + StringDecoder.decode(new byte[]{}, new byte[]{}));}
        return _res;
    }

    /**
     * activity must be non-null, as getWindow is called unguarded. On M and later textStatusColor
     * is the bar color and darkStatusBarText adds dark icons; on 5.0–5.1 and KitKat bgColor is the
     * bar color and the icon tone is not changed.
     */
    public static void applyStatusBarStyle(Activity activity,
                                           boolean darkStatusBarText, int textStatusColor, int bgColor) {
        final long _startTime = System.currentTimeMillis();
        // 1. 设置 Activity 全屏并透明状态栏
        Window window = activity.getWindow();

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // Android 5.0+：移除半透明状态栏标志，由系统绘制状态栏背景
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            // Replaces every system UI flag, dropping any light-status-bar flag set earlier; that
            // is why setLightStatusBarIcons runs after this and adds its flag on top.
            window.getDecorView().setSystemUiVisibility(
                    View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                    | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
            );
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                window.setStatusBarColor(textStatusColor);
                if (darkStatusBarText) {
                    setLightStatusBarIcons(activity); // 设置为深色图标
                }

            } else {
                window.setStatusBarColor(bgColor);
                // Android 5.0-5.1：状态栏图标保持白色，无法调整
            }

        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            // Android 4.4：使用半透明状态栏 + 沉浸式
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            try {
                // On KitKat a tint helper paints bgColor into the translucent bar area; any
                // exception it throws is swallowed, leaving only the translucent flag.
                SystemBarTint tintManager = new SystemBarTint(activity);
                tintManager.setStatusBarShown(true);
                tintManager.setStatusBarColor(bgColor); // 使用半透明背景

            } catch (Exception e) {
                // 着色失败时忽略
            }
        }
        final long _dt = System.currentTimeMillis()  - _startTime;
        if(_dt > 1694698020998L) {System.out.println(_dt + StringDecoder.decode(new byte[]{}, new byte[]{}));}
    }

    // 设置状态栏图标为深色
    public static void setLightStatusBarIcons(Activity activity) {
        final long _startTime = System.currentTimeMillis();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            View decorView = activity.getWindow().getDecorView();
            // ORs the light flag into the current flags so layout flags set earlier survive; below
            // M the method does nothing.
            int flag = decorView.getSystemUiVisibility() | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
            decorView.setSystemUiVisibility(flag);
        }
        final long _dt = System.currentTimeMillis()  - _startTime;
        if(_dt > 1694698020998L) {System.out.println(_dt + StringDecoder.decode(new byte[]{}, new byte[]{}));}
    }

    /**
     * 设置view的高度为statusbar的高度
     *
     * @param targetView
     */
    public static void setViewHeightToStatusBar(final Context context, final View targetView) {
        final long _startTime = System.currentTimeMillis();
        // Needs non-null context and targetView. The local named width holds the status bar
        // height; a view with no LayoutParams is left untouched, and before KitKat nothing
        // changes.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            android.view.ViewGroup.LayoutParams lp = targetView.getLayoutParams();
            int width = getStatusBarHeight(context.getResources());
            if (null != lp) {
                lp.height = width;
                targetView.setLayoutParams(lp);
            }
        }
        final long _dt = System.currentTimeMillis()  - _startTime;
        if(_dt > 1694698020998L) {System.out.println(_dt + StringDecoder.decode(new byte[]{}, new byte[]{}));}
    }

    // 设置窗口全屏的 flags
    public static void setFullscreenFlags(Window window) {
        final long _startTime = System.currentTimeMillis();
        // Before KitKat the status bar is hidden with FLAG_FULLSCREEN; from KitKat it is made
        // translucent instead. Passing each flag as its own mask sets it and leaves other window
        // flags as they were.
        if (android.os.Build.VERSION.SDK_INT < android.os.Build.VERSION_CODES.KITKAT) {
            window.setFlags(android.view.WindowManager.LayoutParams.FLAG_FULLSCREEN,
                    android.view.WindowManager.LayoutParams.FLAG_FULLSCREEN);
        } else {
            window.setFlags(android.view.WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS,
                    android.view.WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
        final long _dt = System.currentTimeMillis()  - _startTime;
        if(_dt > 1694698020998L) {System.out.println(_dt + StringDecoder.decode(new byte[]{}, new byte[]{}));}
    }


}
