/*
 * A tip banner view that starts hidden, takes its content through setContent, and appears only
 * through showDelayed. After 100 ms, showDelayed checks that tip text is present and that the
 * requested tag equals the stored one. On a match it renders the text as HTML, loads an optional
 * 36dp icon, and attaches itself to the top activity's content view. Otherwise it stays hidden.
 * The class name serves as the view tag, so each content view keeps at most one such tip, and a
 * newer one replaces an older one.
 */
package com.syvetor.drama.a;

import android.app.Activity;
import android.content.Context;
import android.text.Html;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.syvetor.basis.utils.ImageLoader;
import com.syvetor.drama.R;

import unnamed.TaskScheduler;

public class ATipView extends FrameLayout {
    private final Context hostContext;
    private TextView textView;
    private ImageView iconView;
    private String tipText;
    /**
     * Matched against the argument of showDelayed; this is separate from the View tag set in
     * attachTo.
     */
    private String tag;
    private String imageUrl;

    public ATipView(@NonNull Context context) {
        this(context, null);
    }

    public ATipView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ATipView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        hostContext = context;
        // The layout is inflated with this view as root, so its children become direct children
        // here.
        initView();
        setVisibility(GONE);
    }

    private void initView() {
        LayoutInflater.from(hostContext).inflate(R.layout.gz_a_tip, this);
        textView = (TextView) findViewById(R.id.tv_tip);
        iconView = (ImageView) findViewById(R.id.iv_icon);
    }

    /**
     * Only stores the values; nothing is rendered until showDelayed runs a matching check.
     */
    public void setContent(String tag, String tipText, String iconUrl) {
        this.tag = tag;
        this.tipText = tipText;
        this.imageUrl = iconUrl;
    }

    public void hideTip() {
        setVisibility(GONE);
        removeFromParent();
    }

    public void showDelayed(String tag) {
        final String tagCopy = tag;
        // The fields are read when the task runs, so a setContent call made within the 100 ms
        // still counts.
        TaskScheduler.runDelayed(() -> showIfTagMatches(tagCopy), 100L);
    }

    public void removeFromParent() {
        ViewParent par = getParent();
        if (par != null && par instanceof ViewGroup) {
            ((ViewGroup) par).removeView(this);
        }
    }

    public void attachToTopActivity() {
        final Activity activity = ActivityUtils.getTopActivity();
        View content = activity.findViewById(android.R.id.content);
        // Using the class name as the tag lets attachTo find any ATipView already in the same
        // content view.
        final String tagRef = getClass().getName();
        if(content instanceof ViewGroup) {
            // Attaching is posted to the content view's queue, so it happens after the current
            // pass.
            content.post(() -> {
                attachTo(content, tagRef);
            });
        }
    }

    private void showIfTagMatches(String tagCopy) {
        final String tagCopyInner = tagCopy;
        // For example, after setContent("home", ...), showDelayed("detail") fails the equals check
        // and only hides the view.
        if(!TextUtils.isEmpty(tipText)
                && !TextUtils.isEmpty(tagCopyInner)
                && tagCopyInner.equals(tag)) {
            // 1. setText
            textView.setText(Html.fromHtml(tipText));

            // 2. setIcon
            if(!TextUtils.isEmpty(imageUrl)) {
                ImageLoader.loadImage(getContext().getApplicationContext(),
                        iconView, imageUrl,
                        SizeUtils.dp2px(36f),
                        SizeUtils.dp2px(36f) );
                iconView.setVisibility(VISIBLE);
            } else {
                iconView.setVisibility(GONE);
            }

            attachToTopActivity();
            // This runs before the posted attach, so the view is already visible when it is added.
            setVisibility(VISIBLE);
        } else {
            setVisibility(GONE);
        }
    }

    private void attachTo(View content, String tagRef) {
        ATipView found = (ATipView) content.findViewWithTag(tagRef);
        if(found != null) {
            // This instance is already attached there, so nothing needs to change.
            if(found == this) {
                return;
            }
            ((ViewGroup)content).removeView(found);
        }

        setTag(tagRef);
        // addView throws if the child still has a parent, so any previous parent is detached
        // first; the -2 sizes are WRAP_CONTENT.
        removeFromParent();
        ((ViewGroup)content).addView(this, new LayoutParams(-2, -2));
        // Draws the tip above the content view's other children.
        bringToFront();
    }
}
