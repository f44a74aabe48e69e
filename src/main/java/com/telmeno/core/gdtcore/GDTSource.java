/*
 * Initialises this ad source's SDK. init resolves an app ID from the params through resolveAppId
 * with two decoded names, keeps it, starts GDTAdSdk with it, and reports the start result through
 * initSucceed or initFailed.
 */
package com.telmeno.core.gdtcore;

import android.content.Context;

import com.qq.e.comm.managers.GDTAdSdk;
import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.ad.source.AdSource;
import com.telmeno.core.adcore.core.SourceInitParams;

/**
 * 广点通广告源：取配置中的应用 ID 初始化联盟 SDK。
 */
public class GDTSource extends AdSource {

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
        // Registration and start are separate calls. The outcome is reported only from the start
        // listener, so it may arrive after init has returned.
        GDTAdSdk.initWithoutStart(context, id);
        GDTAdSdk.start(new GDTAdSdk.OnStartListener() {
            @Override
            public void onStartSuccess() {
                initSucceed();
            }

            @Override
            public void onStartFailed(Exception e) {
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
