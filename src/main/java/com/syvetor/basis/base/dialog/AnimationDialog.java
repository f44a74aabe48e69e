package com.syvetor.basis.base.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;

/**
 * A dialog whose content slides in from below when it opens and slides out before it closes. Subclasses give the
 * layout ({@link #getLayoutResource()}) and bind it in {@link #init()}; {@link #callDismiss()} runs once it has closed.
 */
public abstract class AnimationDialog extends Dialog {

    private static final long DURATION = 250L;
    private boolean dismissing;

    public AnimationDialog(Context context) {
        this(context, 0);
    }

    public AnimationDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    /** The dialog's layout; 0 when {@link #init()} builds the content itself. */
    protected int getLayoutResource() {
        return 0;
    }

    /** Binds the content once it is set. */
    protected void init() {
    }

    /** Runs after the dialog has closed. */
    protected void callDismiss() {
    }

    /** The content's opening animation; null for the default slide-in. */
    protected AnimationSet getInAnimation() {
        return null;
    }

    /** The content's closing animation; null for the default slide-out. */
    protected AnimationSet getOutAnimation() {
        return null;
    }

    /** Closes at once, without the closing animation. */
    public void dismissNoAnimation() {
        View content = content();
        if (content != null) {
            content.animate().cancel();
            content.clearAnimation();
        }
        finishDismiss();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        int layout = getLayoutResource();
        if (layout != 0) {
            setContentView(layout);
        }
        Window window = getWindow();
        if (window != null) {
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        init();
    }

    @Override
    public void show() {
        super.show();
        dismissing = false;
        View content = content();
        AnimationSet in = getInAnimation();
        if (content != null && in != null) {
            content.startAnimation(in);
        } else if (content != null) {
            content.setTranslationY(content.getResources().getDisplayMetrics().heightPixels / 4f);
            content.setAlpha(0f);
            content.animate().translationY(0f).alpha(1f).setDuration(DURATION).start();
        }
    }

    @Override
    public void dismiss() {
        if (dismissing) {
            return;
        }
        View content = content();
        if (content == null || !isShowing()) {
            finishDismiss();
            return;
        }
        dismissing = true;
        AnimationSet out = getOutAnimation();
        if (out != null) {
            out.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {
                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    finishDismiss();
                }

                @Override
                public void onAnimationRepeat(Animation animation) {
                }
            });
            content.startAnimation(out);
            return;
        }
        content.animate().translationY(content.getHeight()).alpha(0f).setDuration(DURATION)
                .withEndAction(this::finishDismiss).start();
    }

    private void finishDismiss() {
        dismissing = false;
        super.dismiss();
        callDismiss();
    }

    private View content() {
        Window window = getWindow();
        if (window == null) {
            return null;
        }
        ViewGroup root = window.findViewById(android.R.id.content);
        return root == null || root.getChildCount() == 0 ? null : root.getChildAt(0);
    }
}
