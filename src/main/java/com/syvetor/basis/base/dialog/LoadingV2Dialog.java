/*
 * A small loading panel built in code, with a spinner or an image, an optional hint and an
 * optional ad notice stacked and centred on a rounded background. The panel colour decides the
 * text colour: black on light panels and white on dark ones. The hint, image and ad notice all
 * start hidden, and their setters switch them on whether called before or after show. show() does
 * nothing when the context resolves to a finishing activity.
 */
package com.syvetor.basis.base.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.bumptech.glide.Glide;

/**
 * A small loading dialog: a spinner and a hint under it, on a rounded panel of the given colour (dark by default).
 */
public class LoadingV2Dialog extends Dialog {

    private final ProgressBar progress;
    private final ImageView imageView;
    private final TextView hintView;
    private final TextView adView;

    public LoadingV2Dialog(Context context) {
        this(context, 0);
    }

    public LoadingV2Dialog(Context context, int colorRes) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        float density = context.getResources().getDisplayMetrics().density;
        // A colorRes of 0 selects the default 0xCC000000, a mostly opaque black with alpha 204.
        int panelColor = colorRes == 0 ? 0xCC000000 : ContextCompat.getColor(context, colorRes);
        // Luminance above 0.5 counts as light. A white panel gives 1.0 and black text, while the
        // default black gives 0 and white text.
        boolean lightPanel = Color.luminance(panelColor) > 0.5f;

        LinearLayout panel = new LinearLayout(context);
        panel.setOrientation(LinearLayout.VERTICAL);
        panel.setGravity(Gravity.CENTER);
        int padding = (int) (20 * density);
        panel.setPadding(padding, padding, padding, padding);
        GradientDrawable background = new GradientDrawable();
        background.setColor(panelColor);
        background.setCornerRadius(12 * density);
        panel.setBackground(background);

        progress = new ProgressBar(context);
        progress.setIndeterminate(true);
        panel.addView(progress, new LinearLayout.LayoutParams((int) (40 * density), (int) (40 * density)));

        imageView = new ImageView(context);
        imageView.setVisibility(View.GONE);
        // The image slot is 64dp, larger than the 40dp spinner. setImageUrl shows exactly one of
        // the two.
        panel.addView(imageView, new LinearLayout.LayoutParams((int) (64 * density), (int) (64 * density)));

        hintView = new TextView(context);
        hintView.setTextColor(lightPanel ? Color.BLACK : Color.WHITE);
        hintView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        hintView.setGravity(Gravity.CENTER);
        hintView.setVisibility(View.GONE);
        LinearLayout.LayoutParams hintParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        hintParams.topMargin = (int) (10 * density);
        panel.addView(hintView, hintParams);

        adView = new TextView(context);
        // The colour is copied once here, so the ad notice matches the hint's black or white.
        adView.setTextColor(hintView.getCurrentTextColor());
        adView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
        adView.setVisibility(View.GONE);
        panel.addView(adView);

        setContentView(panel);
        // Touches outside the panel do not close it, but Back still cancels, as the dialog stays
        // cancelable by default.
        setCanceledOnTouchOutside(false);
        Window window = getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
    }

    /** The text under the spinner; none when empty. */
    public void setHint(CharSequence hint) {
        hintView.setText(hint);
        hintView.setVisibility(TextUtils.isEmpty(hint) ? View.GONE : View.VISIBLE);
    }

    /** Shows the image at the address (an animated loading picture) in place of the spinner; the spinner when empty. */
    public void setImageUrl(String imageUrl) {
        boolean hasImage = !TextUtils.isEmpty(imageUrl);
        // A non-empty address swaps the spinner for the image. An empty one restores the spinner
        // without loading anything.
        progress.setVisibility(hasImage ? View.GONE : View.VISIBLE);
        imageView.setVisibility(hasImage ? View.VISIBLE : View.GONE);
        if (hasImage) {
            Glide.with(getContext()).load(imageUrl).into(imageView);
        }
    }

    /** Whether the dialog says an ad is coming. */
    public void setIsShowAd(boolean showAd) {
        adView.setVisibility(showAd ? View.VISIBLE : View.GONE);
    }

    @Override
    public void show() {
        android.app.Activity activity = findActivity(getContext());
        // A null activity, meaning the context is not an Activity and does not wrap one, still
        // lets the dialog show.
        if (activity != null && activity.isFinishing()) {
            return;
        }
        super.show();
    }

    private static android.app.Activity findActivity(Context context) {
        // Unwraps ContextWrapper layers until an Activity is found. A ContextThemeWrapper around
        // an Activity yields the Activity, while an application context ends the loop with null.
        while (context instanceof ContextWrapper) {
            if (context instanceof android.app.Activity) {
                return (android.app.Activity) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }
}
