/*
 * Contract for a page that exposes its CpuAdView and can be asked to request content.
 */
package com.telmeno.core.contentsdk.baidu;

import com.baidu.mobads.sdk.api.CpuAdView;

/**
 * 承载百度内容联盟视图的页面：取得内容视图，请求刷新内容。
 */
interface CpuContentView {
    CpuAdView getContentView();

    void requestData();
}
