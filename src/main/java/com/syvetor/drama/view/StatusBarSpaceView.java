/*
 * Reserves a blank strip exactly as tall as the system status bar, so content below it starts
 * under the bar; its height comes from BarUtils rather than the layout, while its width follows
 * the parent's measure spec.
 */
package com.syvetor.drama.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;

import com.blankj.utilcode.util.BarUtils;

/**
 * 状态栏占位
 *
 */
public class StatusBarSpaceView extends View {
    public StatusBarSpaceView(Context context) {
        super(context);
    }

    public StatusBarSpaceView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public StatusBarSpaceView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public StatusBarSpaceView(Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The height spec is never read, so any layout height is overridden by this value.
        int statusBarHeight = BarUtils.getStatusBarHeight();
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        int width;
        if (widthMode == MeasureSpec.EXACTLY) {
            width = widthSize;
        } else {
            // In AT_MOST mode getDefaultSize still returns the parent's size; only UNSPECIFIED
            // falls back to the suggested minimum width.
            width = getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec);
        }

        setMeasuredDimension(width, statusBarHeight);
    }
}
