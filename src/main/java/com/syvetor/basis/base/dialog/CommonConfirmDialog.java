/*
 * Builds a confirmation dialog entirely in code: a white rounded panel holding a bold centred
 * title, a grey subtitle and two equal-width text buttons side by side. All sizes scale with
 * screen density, and the window is 80% of the screen wide. Clicks go to the OnBtnClickListener
 * when one is set, and either button just dismisses when none is. With a listener set, closing the
 * dialog is left to that listener.
 */
package com.syvetor.basis.base.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * A confirmation dialog: a title, a subtitle and two buttons (A, usually "cancel", and B, usually "confirm").
 */
public class CommonConfirmDialog extends Dialog {

    private final TextView titleView;
    private final TextView subTitleView;
    private final TextView btnA;
    private final TextView btnB;
    private OnBtnClickListener listener;

    public CommonConfirmDialog(Context context) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        float density = context.getResources().getDisplayMetrics().density;
        // This is 20dp truncated to pixels, for example 60px at density 3. The panel's bottom
        // padding is half of it.
        int padding = (int) (20 * density);

        LinearLayout panel = new LinearLayout(context);
        panel.setOrientation(LinearLayout.VERTICAL);
        panel.setPadding(padding, padding, padding, padding / 2);
        GradientDrawable background = new GradientDrawable();
        background.setColor(Color.WHITE);
        background.setCornerRadius(12 * density);
        panel.setBackground(background);

        titleView = new TextView(context);
        titleView.setTextColor(Color.BLACK);
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
        titleView.setTypeface(Typeface.DEFAULT_BOLD);
        titleView.setGravity(Gravity.CENTER);
        panel.addView(titleView, matchWrap());

        subTitleView = new TextView(context);
        subTitleView.setTextColor(0xFF666666);
        subTitleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        subTitleView.setGravity(Gravity.CENTER);
        LinearLayout.LayoutParams subParams = matchWrap();
        // Half the padding separates the subtitle from the title, and the full padding sits above
        // the button row.
        subParams.topMargin = padding / 2;
        panel.addView(subTitleView, subParams);

        LinearLayout buttons = new LinearLayout(context);
        buttons.setOrientation(LinearLayout.HORIZONTAL);
        // A is grey and B is red. Neither button has text until setBtnAText or setBtnBText is
        // called.
        btnA = button(context, 0xFF666666);
        btnB = button(context, 0xFFFF4A4A);
        // Width 0 with weight 1 on each button splits the row evenly, at a height of 44dp.
        buttons.addView(btnA, new LinearLayout.LayoutParams(0, (int) (44 * density), 1f));
        buttons.addView(btnB, new LinearLayout.LayoutParams(0, (int) (44 * density), 1f));
        LinearLayout.LayoutParams buttonsParams = matchWrap();
        buttonsParams.topMargin = padding;
        panel.addView(buttons, buttonsParams);

        // When a listener is set, the dialog does not dismiss itself on click, so the listener
        // must call dismiss.
        btnA.setOnClickListener(v -> {
            if (listener != null) {
                listener.onBtnAClick();
            } else {
                dismiss();
            }
        });
        btnB.setOnClickListener(v -> {
            if (listener != null) {
                listener.onBtnBClick();
            } else {
                dismiss();
            }
        });

        setContentView(panel);
        Window window = getWindow();
        if (window != null) {
            // The transparent window background lets the panel's rounded corners show.
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            // The width is 80% of the screen, for example 864px on a 1080px-wide screen.
            window.setLayout((int) (context.getResources().getDisplayMetrics().widthPixels * 0.8f),
                    ViewGroup.LayoutParams.WRAP_CONTENT);
        }
    }

    private static LinearLayout.LayoutParams matchWrap() {
        return new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    private static TextView button(Context context, int color) {
        TextView button = new TextView(context);
        button.setTextColor(color);
        button.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        button.setGravity(Gravity.CENTER);
        return button;
    }

    public void setTitleText(CharSequence title) {
        titleView.setText(title);
        // Null or empty text hides the title. Until a setter runs, the title and subtitle views
        // stay visible even though they are empty.
        titleView.setVisibility(TextUtils.isEmpty(title) ? View.GONE : View.VISIBLE);
    }

    public void setSubTitle(CharSequence subTitle) {
        subTitleView.setText(subTitle);
        subTitleView.setVisibility(TextUtils.isEmpty(subTitle) ? View.GONE : View.VISIBLE);
    }

    public void setBtnAText(CharSequence text) {
        btnA.setText(text);
    }

    public void setBtnBText(CharSequence text) {
        btnB.setText(text);
    }

    /**
     * A new listener takes effect on the next click. Passing null brings back dismiss-on-click.
     */
    public void setOnBtnClickListener(OnBtnClickListener listener) {
        this.listener = listener;
    }

    public interface OnBtnClickListener {
        void onBtnAClick();

        void onBtnBClick();
    }
}
