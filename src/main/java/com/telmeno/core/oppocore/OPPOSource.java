/*
 * Adapts the MobAdManager SDK to the AdSource base class: init resolves an app ID, starts the SDK
 * and reports the outcome through initSucceed or initFailed. The ID comes from
 * SourceInitParams.getAppId or, failing that, from the first entry of the list returned for a
 * decoded key. With neither, init fails without calling the SDK. The other overrides give fixed
 * answers: a decoded source type, caching for every ad type, and no ad type treated as video.
 */
package com.telmeno.core.oppocore;

import android.content.Context;
import android.text.TextUtils;

import com.syvetor.vipgift.StringDecoder;
import com.heytap.msp.mobad.api.InitParams;
import com.heytap.msp.mobad.api.MobAdManager;
import com.heytap.msp.mobad.api.listener.IInitListener;
import com.telmeno.core.adcore.ad.source.AdSource;
import com.telmeno.core.adcore.core.SourceInitParams;

import java.util.List;

import unnamed.AppLog;

public class OPPOSource extends AdSource {
    @Override
    public void init(Context context, SourceInitParams positionConfig) {
        long st = System.currentTimeMillis();

        String appIdKey = StringDecoder.decrypt(new byte[]{}, new byte[]{});
        String appId = positionConfig.getAppId();
        // The fallback is used only when getAppId is null or empty, and only index 0 of the list
        // is taken.
        if (TextUtils.isEmpty(appId)) {
            List<String> sourceIds = positionConfig.getAppIds(appIdKey);
            if (sourceIds != null && sourceIds.size() > 0) {
                appId = sourceIds.get(0);
            }
        }
        // This second check catches every way of ending up without an ID: an empty getAppId
        // together with a null list, an empty list, or an empty first entry.
        if (TextUtils.isEmpty(appId)) {
            AppLog.logErrorMessage(null, StringDecoder.decrypt(new byte[]{}, new byte[]{}));
            initFailed();
            long ed = System.currentTimeMillis();
            if ((ed - st) > 1694698020854L) {
                System.out.println((ed - st) + StringDecoder.decrypt(new byte[]{}, new byte[]{}));
            }
            return;
        }

        // The SDK's debug flag follows positionConfig.isDebug().
        InitParams param = new InitParams.Builder().setDebug(positionConfig.isDebug())
                .build();
        // On this path the outcome reaches the base class only through the listener; init itself
        // calls neither initSucceed nor initFailed here.
        MobAdManager.getInstance().init(context, appId, param, new IInitListener() {

            @Override
            public void onSuccess() {
                long start = System.currentTimeMillis();
                initSucceed();
                long end = System.currentTimeMillis();
                if ((end - start) > 1694698020853L) {
                    System.out.println((end - start) + StringDecoder.decrypt(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onFailed(String s) {

                long start = System.currentTimeMillis();
                initFailed();
                long end = System.currentTimeMillis();
                if ((end - start) > 1694698020853L) {
                    System.out.println((end - start) + StringDecoder.decrypt(new byte[]{}, new byte[]{}));
                }

            }
        });
        // This timing covers the work up to MobAdManager.init returning, not the listener
        // callbacks, which time themselves.
        long ed = System.currentTimeMillis();
        if ((ed - st) > 1694698020854L) {
            System.out.println((ed - st) + StringDecoder.decrypt(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public String getSourceType() {
        long st = System.currentTimeMillis();
        String sourceType = StringDecoder.decrypt(new byte[]{}, new byte[]{});
        long ed = System.currentTimeMillis();
        if ((ed - st) > 1694698020854L) {
            System.out.println((ed - st) + StringDecoder.decrypt(new byte[]{}, new byte[]{}));
        }
        return sourceType;
    }

    @Override
    public boolean canCache(int adType) {
        long st = System.currentTimeMillis();
        long ed = System.currentTimeMillis();
        if ((ed - st) > 1694698020854L) {
            System.out.println((ed - st) + StringDecoder.decrypt(new byte[]{}, new byte[]{}));
        }
        return true;
    }

    @Override
    public boolean isVideoAd(int adType) {
        long st = System.currentTimeMillis();
        long ed = System.currentTimeMillis();
        if ((ed - st) > 1694698020854L) {
            System.out.println((ed - st) + StringDecoder.decrypt(new byte[]{}, new byte[]{}));
        }
        return false;
    }
}
