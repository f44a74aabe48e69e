/*
 * A centered LinearLayout holding one button labeled with the platform's OK string. The button is
 * private, so callers reach it only by passing a click listener to setRetryClickListener, which
 * replaces any earlier listener.
 */
package com.telmeno.core.adcore.ad.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

/**
 * 加载失败时显示的视图，带一个重试按钮。
 */
public class CommonErrorView extends LinearLayout {

    private final Button retryButton;

    public CommonErrorView(Context context) {
        this(context, null);
    }

    public CommonErrorView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER);
        retryButton = new Button(context);
        retryButton.setText(android.R.string.ok);
        addView(retryButton);
    }

    public void setRetryClickListener(View.OnClickListener listener) {
        retryButton.setOnClickListener(listener);
    }
}
