package com.syvetor.basis.widget;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

/**
 * A tip laid over the top of the ad page just shown (what the user gets for watching it); it goes after a few
 * seconds.
 */
public class AdTipView extends TextView {

    private static final long SHOW_MILLIS = 3000L;

    private final Activity activity;
    private String adActionKey;

    public AdTipView(Activity activity) {
        super(activity);
        this.activity = activity;
        float density = activity.getResources().getDisplayMetrics().density;
        setTextColor(Color.WHITE);
        setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        setGravity(Gravity.CENTER);
        int padding = (int) (12 * density);
        setPadding(padding, padding / 2, padding, padding / 2);
        GradientDrawable background = new GradientDrawable();
        background.setColor(0xB3000000);
        background.setCornerRadius(16 * density);
        setBackground(background);
    }

    /** The tip for the ad of the given action key; {@code icon} is an optional image address shown with it. */
    public void setTipInfo(String adActionKey, String tip, String icon) {
        this.adActionKey = adActionKey;
        setText(tip);
    }

    /** Shows the tip over the activity, if it was set for this action key. */
    public void show(String adActionKey) {
        if (activity.isFinishing() || !TextUtils.equals(this.adActionKey, adActionKey)) {
            return;
        }
        ViewGroup decor = (ViewGroup) activity.getWindow().getDecorView();
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.CENTER_HORIZONTAL);
        params.topMargin = (int) (80 * getResources().getDisplayMetrics().density);
        decor.addView(this, params);
        postDelayed(() -> ViewHelper.removeFromParent(this), SHOW_MILLIS);
    }
}
