/*
 * Variant of the common web page that hides the window title.
 */
package com.telmeno.core.adcore.web;

import android.os.Bundle;
import android.view.Window;

/**
 * 通用网页页面的样式 1：不带标题栏。
 */
public class CommonWebViewStyle1Activity extends CommonWebViewActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // This must run before super.onCreate, which calls setContentView, because requesting a
        // window feature after content is set throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
    }
}
