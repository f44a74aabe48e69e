/*
 * Wraps whatever content a subclass sets in a vertical LinearLayout, topped by a 48dp title bar
 * built in code from titleBarOptions(). Both setContentView overloads end in the View one, so a
 * layout id set during BaseActivity.onCreate is inflated and wrapped the same way.
 * titleBarOptions() is asked again on every setContentView call, and a null result sets the
 * content bare.
 */
package com.syvetor.basis.base.activity;

import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * An activity with a title bar above its content, as {@link #titleBarOptions()} describes it; no bar when it gives
 * null.
 */
public abstract class BaseTitleBarActivity extends BaseLoadingActivity {

    protected abstract TitleBarOptions titleBarOptions();

    @Override
    public void setContentView(int layoutResID) {
        // The layout is inflated with a null parent, so its root's own layout params are dropped.
        // The wrapper supplies new ones.
        setContentView(getLayoutInflater().inflate(layoutResID, null));
    }

    @Override
    public void setContentView(View view) {
        TitleBarOptions options = titleBarOptions();
        if (options == null) {
            super.setContentView(view);
            return;
        }
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        root.addView(createTitleBar(options), new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, dp(48)));
        // Height 0 with weight 1 makes the content fill whatever the bar leaves.
        root.addView(view, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f));
        super.setContentView(root);
    }

    private View createTitleBar(TitleBarOptions options) {
        FrameLayout bar = new FrameLayout(this);
        bar.setBackgroundColor(options.backgroundColor);
        if (options.showBack) {
            ImageView back = new ImageView(this);
            back.setImageResource(android.R.drawable.ic_menu_revert);
            back.setScaleType(ImageView.ScaleType.CENTER);
            // The back button only runs onBackPressed, so a subclass overriding that method
            // changes what the button does.
            back.setOnClickListener(v -> onBackPressed());
            bar.addView(back, new FrameLayout.LayoutParams(dp(48), ViewGroup.LayoutParams.MATCH_PARENT, Gravity.START));
        }
        TextView title = new TextView(this);
        title.setText(options.title);
        title.setTextColor(options.titleColor);
        title.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
        title.setSingleLine(true);
        bar.addView(title, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        return bar;
    }

    private int dp(int value) {
        // The value is rounded to the nearest pixel. At density 2.625, dp(48) = (int)(126 + 0.5) =
        // 126.
        return (int) (value * getResources().getDisplayMetrics().density + 0.5f);
    }
}
