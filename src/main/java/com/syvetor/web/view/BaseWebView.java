/*
 * Both constructors run the same setup, so views built in code and from XML match. JavaScript, DOM
 * storage and database storage are on, and pages use the wide viewport zoomed out to fit. Media
 * plays without a tap, mixed content loads in compatibility mode, and there is no overscroll
 * effect.
 */
package com.syvetor.web.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebSettings;

import wendu.dsbridge.DWebView;

/**
 * The app's web view: a JavaScript bridge (DSBridge) web view with the settings the app's H5 pages need.
 */
public class BaseWebView extends DWebView {

    public BaseWebView(Context context) {
        super(context);
        setup();
    }

    public BaseWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setup();
    }

    @SuppressLint("SetJavaScriptEnabled")
    private void setup() {
        WebSettings settings = getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setDatabaseEnabled(true);
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        settings.setMediaPlaybackRequiresUserGesture(false);
        settings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        setOverScrollMode(OVER_SCROLL_NEVER);
    }
}
