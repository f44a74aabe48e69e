package com.syvetor.basis.base.activity;

import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import com.alibaba.android.arouter.launcher.ARouter;

/**
 * Base of the app's activities: {@link #initBeforeContentView()}, then the layout {@link #layoutResID()} names (when
 * there is one), then {@link #initView()}; the status bar takes {@link #statusBarColor()} when a subclass gives one.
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

    /** The colour resource of the status bar; 0 keeps the theme's. */
    protected int statusBarColor() {
        return 0;
    }
}
