/*
 * Activity whose whole content is one WebView with JavaScript on. onCreate loads the URL passed in
 * the KEY_URL extra, back steps through the page history before closing, and onDestroy releases
 * the view.
 */
package com.telmeno.core.adcore.web;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.syvetor.vipgift.StringDecoder;

/**
 * 通用网页页面：打开启动参数中的链接。
 */
public class CommonWebViewActivity extends Activity {

    public static final String KEY_URL = StringDecoder.decode(new byte[]{}, new byte[]{});

    protected WebView webView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        webView = new WebView(this);
        // A plain WebViewClient keeps link navigation inside this WebView.
        webView.setWebViewClient(new WebViewClient());
        webView.getSettings().setJavaScriptEnabled(true);
        setContentView(webView);
        String url = getIntent().getStringExtra(KEY_URL);
        // An absent or empty extra leaves a blank page rather than failing.
        if (!TextUtils.isEmpty(url)) {
            webView.loadUrl(url);
        }
    }

    @Override
    public void onBackPressed() {
        if (webView != null && webView.canGoBack()) {
            webView.goBack();
            return;
        }
        super.onBackPressed();
    }

    @Override
    protected void onDestroy() {
        if (webView != null) {
            // Clearing the field lets the null check in onBackPressed skip the destroyed view.
            webView.destroy();
            webView = null;
        }
        super.onDestroy();
    }
}
