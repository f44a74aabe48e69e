package com.syvetor.basis.componentprovider.web;

import wendu.dsbridge.DWebView;

/**
 * A JavaScript interface added to every app web page (DSBridge): created with the page, destroyed with it.
 */
public interface IDWebView extends WebComponent {

    void onCreate(DWebView webView, InjectJSContainer container);

    void onDestroy(DWebView webView);
}
