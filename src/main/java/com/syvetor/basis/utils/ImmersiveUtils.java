/*
 * Makes the status bar see-through and lets the activity's content extend beneath it, taking a
 * different route on API levels before Lollipop.
 */
package com.syvetor.basis.utils;

import android.app.Activity;
import android.graphics.Color;
import android.os.Build;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

/**
 * Lays an activity out behind a transparent status bar.
 */
public class ImmersiveUtils {

    public static void setImmersive(Activity activity) {
        if (activity == null) {
            return;
        }
        Window window = activity.getWindow();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // The translucent flag would draw its own tint over the bar; clearing it and asking
            // the window to draw bar backgrounds lets the transparent colour take effect.
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(Color.TRANSPARENT);
            View decor = window.getDecorView();
            // ORs onto the current flags so other visibility settings survive; LAYOUT_STABLE keeps
            // the insets the same while bars hide and show.
            decor.setSystemUiVisibility(decor.getSystemUiVisibility()
                    | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        } else {
            // Older versions have no setStatusBarColor, so the translucent flag is the only way to
            // show content behind the bar.
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
    }
}
