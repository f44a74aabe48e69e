/*
 * Initialises this ad source's SDK. init resolves an app ID from the params with two decoded
 * names, keeps it, and passes it with the params' debug flag to KsAdSDK.init. The boolean result
 * is reported through initSucceed or initFailed.
 */
package com.telmeno.core.kuaishoucore;

import android.content.Context;

import com.kwad.sdk.api.KsAdSDK;
import com.kwad.sdk.api.SdkConfig;
import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.ad.source.AdSource;
import com.telmeno.core.adcore.core.SourceInitParams;

/**
 * 快手广告源：取配置中的应用 ID 初始化联盟 SDK。
 */
public class KuaiShouSource extends AdSource {

    private String appId;

    @Override
    public void init(Context context, SourceInitParams params) {
        String id = resolveAppId(params, StringDecoder.decrypt(new byte[]{}, new byte[]{}),
                StringDecoder.decrypt(new byte[]{}, new byte[]{}));
        // With no ID the method returns without calling initSucceed or initFailed.
        if (id == null) {
            return;
        }
        appId = id;
        // The result is known when this call returns, so the outcome is reported before init
        // itself returns.
        boolean started = KsAdSDK.init(context, new SdkConfig.Builder().appId(id).debug(params.isDebug()).build());
        if (started) {
            initSucceed();
        } else {
            initFailed();
        }
    }

    public String getAppId() {
        return appId;
    }

    @Override
    public String getSourceType() {
        return StringDecoder.decrypt(new byte[]{}, new byte[]{});
    }
}
