/*
 * Wraps the Meishu ad source: init asks the inherited resolveAppId for an app id from the init
 * parameters, keeps it for getAppId and reports success straight away; the shown code starts no
 * SDK.
 */
package com.telmeno.core.bingomobicore;

import android.content.Context;

import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.ad.source.AdSource;
import com.telmeno.core.adcore.core.SourceInitParams;

/**
 * 美数广告源：取配置中的应用 ID 初始化联盟 SDK。
 */
public class MeishuSource extends AdSource {

    private String appId;

    @Override
    public void init(Context context, SourceInitParams params) {
        String id = resolveAppId(params, StringDecoder.decrypt(new byte[]{}, new byte[]{}),
                StringDecoder.decrypt(new byte[]{}, new byte[]{}));
        // If no id is found, init returns here, so appId stays null and neither initSucceed nor
        // any failure callback runs.
        if (id == null) {
            return;
        }
        appId = id;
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
