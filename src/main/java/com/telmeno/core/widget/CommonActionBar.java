/*
 * A horizontal bar with a back icon followed by a title, both created in code, so no layout
 * resource is needed. Tapping the icon does nothing until setBackButtonOnClickListener is called.
 */
package com.telmeno.core.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * 页面顶部的标题栏：返回按钮和标题。
 */
public class CommonActionBar extends LinearLayout {

    private final ImageView backButton;
    private final TextView titleView;

    public CommonActionBar(Context context) {
        this(context, null);
    }

    /**
     * The one-argument constructor calls this one with null attrs, so both build the same two
     * children in the same order: icon first, then title.
     */
    public CommonActionBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        backButton = new ImageView(context);
        backButton.setImageResource(android.R.drawable.ic_menu_revert);
        titleView = new TextView(context);
        // A single-argument setTextSize reads the value in sp, so the title scales with the user's
        // font size.
        titleView.setTextSize(17);
        addView(backButton);
        addView(titleView);
    }

    public void setBackButtonOnClickListener(View.OnClickListener listener) {
        backButton.setOnClickListener(listener);
    }

    public void setTitle(String title) {
        titleView.setText(title);
    }
}
