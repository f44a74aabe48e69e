/*
 * Ad source that resolves its app ID from the init parameters using two fixed keys. It keeps the
 * ID and initialises the Baidu SDK with it before reporting success.
 */
package com.telmeno.core.baiducore;

import android.content.Context;

import com.baidu.mobads.sdk.api.BDAdConfig;
import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.ad.source.AdSource;
import com.telmeno.core.adcore.core.SourceInitParams;

/**
 * 百度广告源：取配置中的应用 ID 初始化联盟 SDK。
 */
public class BaiduSource extends AdSource {

    private String appId;

    @Override
    public void init(Context context, SourceInitParams params) {
        String id = resolveAppId(params, StringDecoder.decrypt(new byte[]{}, new byte[]{}),
                StringDecoder.decrypt(new byte[]{}, new byte[]{}));
        // With no resolvable ID, init returns early: the SDK is not started, initSucceed is not
        // called and the stored appId is left unchanged.
        if (id == null) {
            return;
        }
        appId = id;
        new BDAdConfig.Builder().setAppsid(id).build(context).init();
        initSucceed();
    }

    public String getAppId() {
        return appId;
    }

    @Override
    public String getSourceType() {
        return StringDecoder.decrypt(new byte[]{}, new byte[]{});
    }
}
