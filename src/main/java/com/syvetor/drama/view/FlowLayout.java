/*
 * Places visible children left to right in rows, starting a new row when the next child would pass
 * the content width. onMeasure and onLayout walk children in the same order, skip GONE ones and
 * use the same wrap test, so the rows they compute match; spacing comes from a dimension resource
 * and separates both items and rows.
 */
package com.syvetor.drama.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;

import com.syvetor.drama.R;
import com.syvetor.drama.util.DimenUtils;

/**
 * 流式布局：子 View 从左到右排，一行放不下时换行；子 View 之间留 8dp 间距
 */
public class FlowLayout extends ViewGroup {

    public FlowLayout(Context context) {
        super(context);
    }

    public FlowLayout(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    private int spacing() {
        return DimenUtils.getDimensionPixelSize(R.dimen.gz_dp_8);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        // UNSPECIFIED width means no limit, so every child stays on one row.
        int maxWidth = widthMode == MeasureSpec.UNSPECIFIED ? Integer.MAX_VALUE
                : widthSize - getPaddingLeft() - getPaddingRight();
        int spacing = spacing();
        int lineWidth = 0;
        int lineHeight = 0;
        int usedWidth = 0;
        int totalHeight = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            measureChild(child, widthMeasureSpec, heightMeasureSpec);
            int childWidth = child.getMeasuredWidth();
            int childHeight = child.getMeasuredHeight();
            // Wrap only when the row already has a child, so a child wider than maxWidth sits
            // alone on its own row. With maxWidth 200 and spacing 16, widths 100 then 90 need 206,
            // so the 90 starts a new row.
            if (lineWidth > 0 && lineWidth + spacing + childWidth > maxWidth) {
                totalHeight += lineHeight + spacing;
                lineWidth = 0;
                lineHeight = 0;
            }
            lineWidth += (lineWidth > 0 ? spacing : 0) + childWidth;
            lineHeight = Math.max(lineHeight, childHeight);
            usedWidth = Math.max(usedWidth, lineWidth);
        }
        // Adds the last row's height, which the loop never closes; with no visible children this
        // adds 0.
        totalHeight += lineHeight;
        // EXACTLY takes the given width; AT_MOST shrinks to the widest row plus padding, capped at
        // the limit; UNSPECIFIED uses the widest row plus padding.
        int width = widthMode == MeasureSpec.EXACTLY ? widthSize
                : Math.min(usedWidth + getPaddingLeft() + getPaddingRight(), widthMode == MeasureSpec.AT_MOST ? widthSize : Integer.MAX_VALUE);
        int height = resolveSize(totalHeight + getPaddingTop() + getPaddingBottom(), heightMeasureSpec);
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int maxRight = r - l - getPaddingRight();
        int spacing = spacing();
        int x = getPaddingLeft();
        int y = getPaddingTop();
        int lineHeight = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            int childWidth = child.getMeasuredWidth();
            int childHeight = child.getMeasuredHeight();
            // Same wrap rule as onMeasure, since x already includes the spacing after the previous
            // child.
            if (x > getPaddingLeft() && x + childWidth > maxRight) {
                x = getPaddingLeft();
                y += lineHeight + spacing;
                lineHeight = 0;
            }
            child.layout(x, y, x + childWidth, y + childHeight);
            x += childWidth + spacing;
            lineHeight = Math.max(lineHeight, childHeight);
        }
    }
}
