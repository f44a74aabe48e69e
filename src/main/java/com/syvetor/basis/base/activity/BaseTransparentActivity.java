package com.syvetor.basis.base.activity;

import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

/**
 * An activity laid over the previous one: its window takes {@link #activityBackgroundColor()} (usually transparent)
 * and its content {@link #backgroundColor()} (usually a dim).
 */
public abstract class BaseTransparentActivity extends BaseActivity {

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setBackgroundDrawable(new ColorDrawable(ContextCompat.getColor(this, activityBackgroundColor())));
        android.view.View content = findViewById(android.R.id.content);
        if (content != null) {
            content.setBackgroundColor(ContextCompat.getColor(this, backgroundColor()));
        }
    }

    /** The content root the layout sits in. */
    protected android.view.View getBaseContentMain() {
        return findViewById(android.R.id.content);
    }

    /** The colour resource of the window behind the content. */
    protected int activityBackgroundColor() {
        return android.R.color.transparent;
    }

    /** The colour resource of the content's background. */
    protected int backgroundColor() {
        return android.R.color.transparent;
    }
}
