/*
 * Full-screen loading cover built in code: a translucent black layer centring a 44dp spinner and
 * white description text. The window is transparent and stretched to the whole screen, so the
 * layer's own colour is the visible dim. Touches outside never close it, and Back closes it only
 * when cancelable is true.
 */
package com.syvetor.basis.base.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * A loading dialog that covers the whole page (dimmed) with a spinner and a description.
 */
public class CoverPageLoadingDialog extends Dialog {

    private final TextView descView;

    /**
     * @param desc       the description under the spinner
     * @param cancelable whether Back closes it
     * @param dimBehind  whether the page behind is dimmed further
     */
    public CoverPageLoadingDialog(Context context, String desc, boolean cancelable, boolean dimBehind) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        float density = context.getResources().getDisplayMetrics().density;
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setGravity(Gravity.CENTER);
        // Alpha 0x99 is 153 of 255, about 60% opaque black.
        root.setBackgroundColor(0x99000000);
        ProgressBar progress = new ProgressBar(context);
        progress.setIndeterminate(true);
        root.addView(progress, new LinearLayout.LayoutParams((int) (44 * density), (int) (44 * density)));
        descView = new TextView(context);
        descView.setTextColor(Color.WHITE);
        descView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        params.topMargin = (int) (12 * density);
        root.addView(descView, params);
        setContentView(root);
        // showDesc runs only after descView is in the layout. An empty or null desc hides the text
        // line, leaving the spinner alone.
        showDesc(desc);
        setCancelable(cancelable);
        setCanceledOnTouchOutside(false);
        Window window = getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            // When dimBehind is false, the window's own dim is cleared and only the layer's colour
            // darkens the page.
            if (!dimBehind) {
                window.clearFlags(android.view.WindowManager.LayoutParams.FLAG_DIM_BEHIND);
            }
        }
    }

    /**
     * This can run while the dialog is showing to change or hide the description.
     */
    public void showDesc(String desc) {
        descView.setText(desc);
        descView.setVisibility(TextUtils.isEmpty(desc) ? View.GONE : View.VISIBLE);
    }
}
