/*
 * Host contract for a Xiaoman page: receives the web title and handles closing.
 */
package com.telmeno.core.contentsdk.base.scene.xiaoman;

/**
 * 小满场景页面的宿主：接收网页标题，响应关闭页面。
 */
public interface ExtraFunctionHost {
    void onReceivedTitle(String title);

    void onFinishActivity();
}
