/*
 * Ad source that resolves an app id from the init parameters and starts TTAdSdk with it. The SDK
 * answers asynchronously, and its answer is reported through initSucceed or initFailed. The debug
 * flag comes from the same parameters.
 */
package com.telmeno.core.csjcore;

import android.content.Context;

import com.bytedance.sdk.openadsdk.TTAdConfig;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.ad.source.AdSource;
import com.telmeno.core.adcore.core.SourceInitParams;

/**
 * 穿山甲广告源：取配置中的应用 ID 初始化联盟 SDK。
 */
public class CSJSource extends AdSource {

    private String appId;

    @Override
    public void init(Context context, SourceInitParams params) {
        String id = resolveAppId(params, StringDecoder.decrypt(new byte[]{}, new byte[]{}),
                StringDecoder.decrypt(new byte[]{}, new byte[]{}));
        // A missing id returns here without calling initSucceed or initFailed.
        if (id == null) {
            return;
        }
        // appId is stored before the SDK answers, so getAppId returns it even if initialisation
        // later fails.
        appId = id;
        TTAdConfig config = new TTAdConfig.Builder().appId(id).debug(params.isDebug()).build();
        TTAdSdk.init(context, config, new TTAdSdk.InitCallback() {
            @Override
            public void success() {
                initSucceed();
            }

            @Override
            public void fail(int code, String msg) {
                initFailed();
            }
        });
    }

    public String getAppId() {
        return appId;
    }

    @Override
    public String getSourceType() {
        return StringDecoder.decrypt(new byte[]{}, new byte[]{});
    }
}
