package com.telmeno.core.gdtcore;

import android.content.Context;
import android.text.TextUtils;

import com.qq.e.comm.managers.GDTAdSdk;
import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.ad.source.AdSource;
import com.telmeno.core.adcore.core.SourceInitParams;

import java.util.List;

import unnamed.AppLog;

/**
 * 广点通广告源：取配置中的应用 ID 初始化联盟 SDK。
 */
public class GDTSource extends AdSource {

    private String appId;

    @Override
    public void init(Context context, SourceInitParams params) {
        String appIdKey = StringDecoder.decrypt(new byte[]{}, new byte[]{});
        String id = params.getAppId();
        if (TextUtils.isEmpty(id)) {
            List<String> sourceIds = params.getAppIds(appIdKey);
            if (sourceIds != null && sourceIds.size() > 0) {
                id = sourceIds.get(0);
            }
        }
        if (TextUtils.isEmpty(id)) {
            AppLog.logErrorMessage(null, StringDecoder.decrypt(new byte[]{}, new byte[]{}));
            initFailed();
            return;
        }
        appId = id;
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
