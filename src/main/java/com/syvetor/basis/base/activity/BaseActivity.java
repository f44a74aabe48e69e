package com.syvetor.basis.base.activity;

import android.os.Bundle;
import android.view.WindowManager;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import com.alibaba.android.arouter.launcher.ARouter;

/**
 * Base of the app's activities: {@link #initBeforeContentView()}, then the layout {@link #layoutResID()} names (when
 * there is one), then {@link #initView()}; the status bar takes {@link #statusBarColor()} when a subclass gives one,
 * and is translucent when {@link #isNeedTranslateBar()} says so.
 */
public abstract class BaseActivity extends AppCompatActivity {

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initBeforeContentView();
        int layout = layoutResID();
        if (layout != 0) {
            setContentView(layout);
        }
        if (isNeedTranslateBar()) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
        int statusBarColor = statusBarColor();
        if (statusBarColor != 0) {
            getWindow().setStatusBarColor(ContextCompat.getColor(this, statusBarColor));
        }
        ARouter.getInstance().inject(this);
        initView();
    }

    /** The activity's layout; 0 when the subclass sets its content itself. */
    protected int layoutResID() {
        return 0;
    }

    /** Runs before the content is set: window flags, theme changes. */
    protected void initBeforeContentView() {
    }

    /** Runs once the content is set: finding and binding views. */
    protected void initView() {
    }

    /** Whether the status bar is translucent, the content drawn under it. */
    protected boolean isNeedTranslateBar() {
        return false;
    }

    /** The colour resource of the status bar; 0 keeps the theme's. */
    protected int statusBarColor() {
        return statusBarMColor();
    }

    /** The colour resource a subclass gives its status bar; 0 keeps the theme's. */
    protected int statusBarMColor() {
        return 0;
    }
}
